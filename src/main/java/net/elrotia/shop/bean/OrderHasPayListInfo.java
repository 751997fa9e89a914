/*
 * Holds one paid order or package (codes, timestamps, address, notices, items, amounts and status)
 * as a Java-serializable observable. address, postage, isDefaultAddress and isNetDeliveryInfo are
 * bindable, and each has a setter that assigns and then notifies bound views. Gson fills
 * payAmountList from the JSON key payAmount through @SerializedName. PayAmountBean is the amount
 * and type pair that OrderDetailsInfo also uses.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import net.elrotia.shop.BR;

public class OrderHasPayListInfo extends BaseObservable implements Serializable {
    /**
     * Fixed so that stored instances stay readable after compatible class changes.
     */
    private static final long serialVersionUID = 545358309351312327L;
    public String code;
    public String createdAt;
    public String paidAt;
    public String purchasedAt;
    public String matchedAt;
    public String shippedAt;
    public String collectedAt;
    @Bindable
    public ShoppingAddressInfo address;
    public List<String> delivery;
    public List<String> notice;
    public List<GoodsInfo> items;
    public long shipOrderId;
    public long batchId;
    public long packageId;
    public long billId;
    public boolean isOpenItem;
    @Bindable
    public int postage;
    public int discount;
    public int itemTotal;
    public int redeem;
    //订单状态
    public int status;
    public int region;
    public int payMoney;
    public String viewShowTime;


    //销售单编号
    public long saleOrderId;
    public String saleOrderCode;
    //销售单创建时间
    public String saleOrderCreatedAt;

    public List<GoodsInfo> itemsData;
    @Bindable
    public boolean isDefaultAddress;
    @Bindable
    public boolean isNetDeliveryInfo;

    //获取支付信息 cod 使用
    @SerializedName("payAmount")
    public List<PayAmountBean> payAmountList;

    public void setDefaultAddress(boolean defaultAddress) {
        isDefaultAddress = defaultAddress;
        notifyPropertyChanged(BR.isDefaultAddress);
    }

    /**
     * Replacing the whole address object notifies BR.address. Editing fields inside the current
     * ShoppingAddressInfo does not go through this setter.
     */
    public void setAddress(ShoppingAddressInfo address) {
        this.address = address;
        notifyPropertyChanged(BR.address);
    }

    public void setNetDeliveryInfo(boolean netDeliveryInfo) {
        isNetDeliveryInfo = netDeliveryInfo;
        notifyPropertyChanged(BR.isNetDeliveryInfo);
    }

    public void setPostage(int postage) {
        this.postage = postage;
        notifyPropertyChanged(BR.postage);
    }

    public static class PayAmountBean implements Serializable{
        public int amount;
        public int type;
    }
}
