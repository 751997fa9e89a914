/*
 * Exposes the views of the home flash-sale layout as public final fields: a logo and a "more"
 * ImageView, an HMSCountDownTextView, a tip TextView and a HomeRecyclerView. Static bind and
 * inflate methods give callers a binding. Each convenience overload adds DataBindingUtil's default
 * component and delegates to a deprecated overload that calls ViewDataBinding with this layout's
 * resource id. The result is cast back to this type. The concrete subclass supplies the views
 * through the constructor, so the fields are fixed once an instance exists.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.textview.HMSCountDownTextView;

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeRecyclerView;

/**
 * This class holds all view bindings for {@code layout_home_flash_sale.xml}
 * layouts.
 */
public abstract class LayoutHomeFlashSaleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivFlashSaleMore;
    @NonNull
    public final ImageView ivHomeFlashSaleLogo;
    @NonNull
    public final HMSCountDownTextView mhcvHomeFlashSaleTime;
    @NonNull
    public final HomeRecyclerView rlvHomeFlashSale;
    @NonNull
    public final TextView tvCountTimeTips;

    /**
     * The subclass passes the views in this parameter order. _localFieldCount is forwarded to
     * ViewDataBinding to size its observed-field set.
     */
    @SuppressWarnings("unchecked")
    public LayoutHomeFlashSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView ivFlashSaleMore, ImageView ivHomeFlashSaleLogo,
                                         HMSCountDownTextView mhcvHomeFlashSaleTime,
                                         HomeRecyclerView rlvHomeFlashSale, TextView tvCountTimeTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFlashSaleMore = ivFlashSaleMore;
        this.ivHomeFlashSaleLogo = ivHomeFlashSaleLogo;
        this.mhcvHomeFlashSaleTime = mhcvHomeFlashSaleTime;
        this.rlvHomeFlashSale = rlvHomeFlashSale;
        this.tvCountTimeTips = tvCountTimeTips;
    }

    /**
     * The view must belong to the flash-sale layout, because the binding is looked up by that
     * layout's id.
     */
    public static LayoutHomeFlashSaleBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeFlashSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root. Otherwise root only provides
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHomeFlashSaleBinding bind(@NonNull View root, @Nullable Object component) {
        // Lets the data binding library find or create the binding for this layout. The cast
        // assumes the library returns this type.
        return (LayoutHomeFlashSaleBinding) ViewDataBinding.bind(component, root, R.layout.layout_home_flash_sale);
    }

    @Deprecated
    @NonNull
    public static LayoutHomeFlashSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds in one call, forwarding component to the new binding.
        return (LayoutHomeFlashSaleBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_home_flash_sale, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML layout parameters of the root take effect only once
        // it is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeFlashSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Takes the same route as the four-argument inflate, with a null parent and no attachment.
        return (LayoutHomeFlashSaleBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_home_flash_sale, null, false, component);
    }

}
