/*
 * Observable UI state for the cart screen: edit mode, activity recommendation visibility, total
 * price and total discount. Each setter assigns its field and then notifies the matching BR id, so
 * bound views refresh.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import net.elrotia.shop.BR;

public class ShopCartUIBean extends BaseObservable {

    /**
     * 是否显示删除或者编辑
     */
    @Bindable
    public boolean isShowDeleteOrEditor = false;

    /**
     * 是否显示活动推荐
     */
    @Bindable
    public boolean isShowActivityRecommended = false;

    /**
     * Private, so outside code reads it through getTotalPrice and changes it through
     * setTotalPrice, which notifies BR.totalPrice.
     */
    @Bindable
    private int totalPrice;

    /**
     * Public, so a direct assignment bypasses setTotalDiscount and its notification.
     */
    @Bindable
    public int totalDiscount;

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setShowActivityRecommended(boolean showActivityRecommended) {
        isShowActivityRecommended = showActivityRecommended;
        notifyPropertyChanged(BR.isShowActivityRecommended);
    }

    public void setShowDeleteOrEditor(boolean showDeleteOrEditor) {
        isShowDeleteOrEditor = showDeleteOrEditor;
        notifyPropertyChanged(BR.isShowDeleteOrEditor);
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
        notifyPropertyChanged(BR.totalDiscount);
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
        notifyPropertyChanged(BR.totalPrice);
    }

}
