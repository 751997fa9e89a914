/*
 * Holds one store's share of a cart or order: its items, delivery details, amounts, remark and
 * view-state flags. It is Serializable, but the RecyclerView and the two single GoodsInfo fields
 * are transient, so they are skipped when the object is written and come back null after it is
 * read.
 */
package net.elrotia.shop.bean;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

public class StoresBean implements Serializable {

    private static final long serialVersionUID = -2019925790355870868L;
    public long    storeId;
    public String  saleOrderCode;
    public long    saleOrderId;
    public int     subTotal;
    public boolean invalid;
    public String  name;
    public String  remark;
    public int     type;
    public int     status;
    public List<GoodsInfo> items;
    public DeliveryBean        delivery;
    public boolean             isPromotionHighlight;
    public boolean             isInputRemark;
    public int                 payMethod;
    public int                 dueAmount;
    public int                 preAmount;
    public List<GoodsInfo>     showItems;
    public boolean             isExpandableView;
    /**
     * RecyclerView does not implement Serializable, so without transient, serializing this object
     * while the field is set would throw NotSerializableException.
     */
    public transient RecyclerView recyclerView;
    public transient GoodsInfo    recommendItem;
    public transient GoodsInfo    invalidItem;
    public           boolean      isCheck;

    public StoresBean() {
        invalid = false;
    }

    /**
     * Nested and serialized along with its store, so it declares its own serialVersionUID.
     */
    public static class DeliveryBean implements Serializable {
        private static final long serialVersionUID = 3565134242982958833L;
        public boolean       isInternational;
        public List<String>  info;
        public int           storePostage;
    }

}
