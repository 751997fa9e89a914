/*
 * Declares the typed view fields of the item_cart_invalid_goods layout for the data binding
 * library, which supplies the concrete subclass that fills them. Every inflate and bind overload
 * ends in one of the two deprecated variants that take a binding component; the overloads without
 * a component pass DataBindingUtil's default one.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public abstract class ItemCartInvalidGoodsBinding extends ViewDataBinding {

    @NonNull
    public final RoundBorderImageView ivImage;
    @NonNull
    public final RoundBorderImageView ivImageCover;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvReminder;
    @NonNull
    public final TextView tvSimilar;
    @NonNull
    public final TextView tvSpec;



    /**
     * Passes the binding component, root view and observed-field count up to ViewDataBinding, then
     * stores the seven views exactly as the subclass hands them over, with no checks.
     */
    public ItemCartInvalidGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundBorderImageView ivImage, RoundBorderImageView ivImageCover, TextView tvGoodsName, TextView tvPrice, TextView tvReminder, TextView tvSimilar, TextView tvSpec) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivImage = ivImage;
        this.ivImageCover = ivImageCover;
        this.tvGoodsName = tvGoodsName;
        this.tvPrice = tvPrice;
        this.tvReminder = tvReminder;
        this.tvSimilar = tvSimilar;
        this.tvSpec = tvSpec;
    }

    /**
     * Yields a detached root, since it ends in inflate with a null parent and attachToRoot false.
     */
    @NonNull
    public static ItemCartInvalidGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCartInvalidGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCartInvalidGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflate(inflater, null, false, bindingComponent);
    }

    /**
     * inflateInternal inflates through DataBindingUtil, so the binding registered for this layout
     * id is the one returned; unlike the view-binding classes, attachToRoot is passed straight
     * through.
     */
    @Deprecated
    @NonNull
    public static ItemCartInvalidGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
         return ViewDataBinding.<ItemCartInvalidGoodsBinding>inflateInternal(inflater, R.layout.item_cart_invalid_goods, root, attachToRoot, bindingComponent);

    }

    /**
     * The cast assumes the view was inflated from item_cart_invalid_goods, the layout id passed
     * along with it.
     */
    @Deprecated
    public static ItemCartInvalidGoodsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCartInvalidGoodsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_cart_invalid_goods);

    }

    public static ItemCartInvalidGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
