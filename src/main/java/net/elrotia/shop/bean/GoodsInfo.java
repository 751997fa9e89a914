/*
 * Holds one product's display, cart, pricing, promotion and traffic-source data as a data-binding
 * observable that can also travel through Java serialization. Most fields are public and are read
 * or written directly. Only checked, isShowDeleteOrEditor and countrySymbol are bindable, and
 * their setters call notifyPropertyChanged so that bound views refresh. Writing those fields
 * directly skips the notification, so changes the UI must show should go through the setters. The
 * other getters and setters only read or assign their field.
 */
package net.elrotia.shop.bean;

import com.elrotia.data.gxbean.goods.PrepaymentBean;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.elrotia.data.gxbean.goods.GiftActivityBean;

import java.io.Serializable;
import java.util.List;
import net.elrotia.shop.BR;

public class GoodsInfo extends BaseObservable implements Serializable {
    public String title;
    private String timeCreated;
    private String spec;
    public String image;
    public int count;
    private long id;
    public long cartId;
    private int salePrice;
    private int dealPrice;
    public int subDealPrice;
    /**
     * No method here assigns discountPrice, so getDiscountPrice returns 0 unless the field is
     * filled some other way, such as by deserialization.
     */
    private int discountPrice;
    public long sku;
    public long skuId;
    public int stock;
    public long listingId;
    /**
     * Selection state shown by bound checkboxes. setChecked notifies BR.checked, but assigning the
     * public field directly does not.
     */
    @Bindable
    public boolean checked;
    public boolean invalid;
    /**
     * This field is not bindable and has no setter, so changing it does not by itself refresh any
     * bound view.
     */
    public boolean isShowCheckBoxOrDelete = false;
    @Bindable
    public boolean isShowDeleteOrEditor = false;
    public long promotionId;
    /**
     * Fixed so that instances serialized earlier still deserialize after compatible changes to the
     * class. Changing this value makes those stored objects fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7254054091687346903L;
    //启用状态
    public boolean online;
    public boolean coin;//币支付
    public boolean cod;//货到付款
    public int activityType;
    public int minListPrice;//最低市场价
    public int maxListPrice;//最高市场价
    public int listPrice;//市场价
    public int minPrice;//最低售价
    public int maxPrice;//最高售价
    public String modelName;//型号名
    public int groupBuyersGoals;//团购成团人数
    public int needBuyers;//已参团人数
    public int categoryId; //category_id
    public String authorCode; // 运营变量
    public int skuStatus;//商品sku状态
    public boolean isPromotionHighlight;//是否满减
    @Bindable
    private String countrySymbol;
    public String referSource;
    public String referCode;
    public String internalLatestTrafficSourceType;
    public long referSourceId;
    public String internalLatestTrafficSourceModule;
    public String insideLatestTrafficSourceValue;

    public long activityId;
    public boolean isGoodsImageGone;// 搜索页面运营商品

    public boolean voucher;
    public HomeListTypeInfo headInfo;// 标题


    /*运营点位*/
    public int type;//运营位type
    public GoodsActivityBean activity;//运营位 seckill,todays_deal
    public String algId;
    public int amount;
    public String reqId;
    public PromotionInfoBean promotionInfo;//运营位 tag = promotion 使用
    public List<PromotionInfoBean> promotionList;
    public List<GiftActivityBean> giftActivities; //满赠活动列表
    public PrepaymentBean prepayment;

    public long getId() {
        return id;
    }

    /**
     * Takes an int, which is widened into the long id field. setSku below does the same for sku.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(int dealPrice) {
        this.dealPrice = dealPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public long getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Assigns the field before notifying, so a listener that reads checked in its callback sees
     * the new value.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(BR.checked);
    }

    public void setShowDeleteOrEditor(boolean showDeleteOrEditor) {
        isShowDeleteOrEditor = showDeleteOrEditor;
        notifyPropertyChanged(BR.isShowDeleteOrEditor);
    }

    public long getListingId() {
        return listingId;
    }

    public void setListingId(long listingId) {
        this.listingId = listingId;
    }

    public String getCountrySymbol() {
        return countrySymbol;
    }

    /**
     * countrySymbol is private, so other classes change it only through this setter, and each
     * change refreshes views bound to BR.countrySymbol.
     */
    public void setCountrySymbol(String countrySymbol) {
        this.countrySymbol = countrySymbol;
        notifyPropertyChanged(BR.countrySymbol);
    }

}
