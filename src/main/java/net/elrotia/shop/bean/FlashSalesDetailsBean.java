/*
 * Holds flash-sale listing data for a details screen and reuses GoodsDetailsInfo's store, spec,
 * sku and delivery types. Four fields are bindable: inWishList, chooseSkuBean, goodsCount and
 * currencySymbol. Their setters store the value and then call notifyPropertyChanged with the
 * field's BR id so bound views refresh. Assigning those fields directly sends no notice.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.BR;

public class FlashSalesDetailsBean extends BaseObservable implements Cloneable{
    @Bindable
    public boolean inWishList;
    public long id;
    public long categoryId;
    public String title;
    public String detail;
    public GoodsDetailsInfo.StoreBean store;
    public List<GoodsDetailsInfo.SpecsBean> specs;
    public List<GoodsDetailsInfo.SkusBean> skus;
    public GoodsDetailsInfo.DeliveryBean delivery;
    public boolean postageConfigured;
    public List<GoodsDetailsRecyclerListBean> detailItems;
    public float listingScore;
    public int reviewsTotal;
    public List<PromotionsItemBean> promotions;

    public PaymentSupportBean supportPayments;
    @Bindable
    public GoodsDetailsInfo.SkusBean chooseSkuBean;
    public long listingId;
    public GoodsSystemMessageBean sysMessage;

    public String desc;
    public String faqUrl;
    public GoodsActivityBean activity;
    public List<VoucherCenterBean> vouchers;
    public List<AllSkusBean> allSkus;
    @Bindable
    public int goodsCount;
    public long timeDifferLong;
    @Bindable
    public String currencySymbol;

    public String detailUrl;

    /**
     * BR.chooseSkuBean, BR.currencySymbol and BR.goodsCount are the same ids GoodsDetailsInfo passes
     * for the matching fields.
     */
    public void setChooseSkuBean(GoodsDetailsInfo.SkusBean chooseSkuBean) {
        this.chooseSkuBean = chooseSkuBean;
        notifyPropertyChanged(BR.chooseSkuBean);
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
        notifyPropertyChanged(BR.currencySymbol);
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
        notifyPropertyChanged(BR.goodsCount);
    }

    public void setInWishList(boolean inWishList) {
        this.inWishList = inWishList;
        notifyPropertyChanged(BR.inWishList);
    }

    /**
     * A per-SKU entry with its key, inventory, check state and the list of activities, each given
     * by type and id, that the SKU belongs to.
     */
    public static class AllSkusBean {

        public boolean checkStatus;
        public String key;
        public int inventory;
        public long skuId;
        public List<SkusActivityBean> activityList;

        public static class SkusActivityBean {
            public int activityType;
            public long activityId;
        }


    }

    @Override
    public FlashSalesDetailsBean clone() {
        try {
           return (FlashSalesDetailsBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();

        }
        return null;
    }
}
