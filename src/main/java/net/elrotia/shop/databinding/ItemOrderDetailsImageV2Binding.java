/*
 * Declares the binding contract for one goods row in an order-details list. It exposes nine views
 * that callers may reach directly and three bindable variables: the goods item, its position and
 * the presenter that receives clicks. Callers get an instance from the static bind or inflate
 * methods, which resolve layout item_order_details_image_v2 against the default binding component
 * unless one is passed in. They then assign the variables through the abstract setters the
 * concrete subclass implements. Each getter returns whatever the last setter stored, without
 * touching any view.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.view.OrderDetailsGoodsListV2View;
import net.elrotia.shop.view.TextViewNotPaddingView;

public abstract class ItemOrderDetailsImageV2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGoodsFlashsaleTag;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final LinearLayout llGiftContainer;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvPaidTips;
    @NonNull
    public final TextViewNotPaddingView tvPrice;
    @NonNull
    public final TextView tvSpec;
    @NonNull
    public final TextView tvTitle;
    /**
     * The item whose fields feed the row's texts, image and visibilities; the subclass assigns it
     * in setItemData just before marking it dirty and asking for a rebind.
     */
    @Bindable
    protected GoodsInfo mItemData;
    /**
     * Boxed, so it stays null until a caller sets it; it is handed to the presenter together with
     * the item when the row is tapped.
     */
    @Bindable
    protected Integer mItemPosition;
    @Bindable
    protected OrderDetailsGoodsListV2View mPresenter;

    /**
     * The view arguments arrive already resolved by the subclass from the inflated tree; the local
     * field count tells the base class how many observable objects the subclass may register.
     */
    public ItemOrderDetailsImageV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView ivGoodsFlashsaleTag, ImageView ivImage, RelativeLayout llContent,
                                             LinearLayout llGiftContainer, TextView tvNumber, TextView tvPaidTips,
                                             TextViewNotPaddingView tvPrice, TextView tvSpec, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoodsFlashsaleTag = ivGoodsFlashsaleTag;
        this.ivImage = ivImage;
        this.llContent = llContent;
        this.llGiftContainer = llGiftContainer;
        this.tvNumber = tvNumber;
        this.tvPaidTips = tvPaidTips;
        this.tvPrice = tvPrice;
        this.tvSpec = tvSpec;
        this.tvTitle = tvTitle;
    }

    public static ItemOrderDetailsImageV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderDetailsImageV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view that is already inflated instead of creating one; the cast holds only
        // when that view was inflated from this layout.
        return (ItemOrderDetailsImageV2Binding) bind(component, view, R.layout.item_order_details_image_v2);
    }

    @NonNull
    public static ItemOrderDetailsImageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDetailsImageV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderDetailsImageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container and the result is not attached anywhere.
        return (ItemOrderDetailsImageV2Binding) inflateInternal(inflater, R.layout.item_order_details_image_v2, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemOrderDetailsImageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOrderDetailsImageV2Binding) inflateInternal(inflater, R.layout.item_order_details_image_v2, root, attachToRoot, component);
    }

    @Nullable
    public GoodsInfo getItemData() {
        return mItemData;
    }

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    @Nullable
    public OrderDetailsGoodsListV2View getPresenter() {
        return mPresenter;
    }

    /**
     * The subclass stores the value, sets a dirty bit and schedules a rebind, so the views change
     * on the next binding pass rather than inside this call.
     */
    public abstract void setItemData(@Nullable GoodsInfo itemData);

    public abstract void setItemPosition(@Nullable Integer itemPosition);

    public abstract void setPresenter(@Nullable OrderDetailsGoodsListV2View presenter);
}
