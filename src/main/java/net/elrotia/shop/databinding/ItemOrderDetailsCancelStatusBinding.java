/*
 * Gives typed access to the two views of the item_order_details_cancel_status layout, an image
 * view and a text view, and creates instances of itself through static factories. Every bind and
 * inflate overload ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.item_order_details_cancel_status. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass that those calls produce supplies
 * the views through the constructor.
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

import com.elrotia.widgets.imageview.ResizableHeightImageView;

import net.elrotia.shop.R;

public abstract class ItemOrderDetailsCancelStatusBinding extends ViewDataBinding {
    @NonNull
    public final ResizableHeightImageView ivCancelStatus;
    @NonNull
    public final TextView tvCancelStatus;

    /**
     * Stores the views found in the layout; _localFieldCount is handed to ViewDataBinding as the
     * number of observed fields the subclass tracks.
     */
    public ItemOrderDetailsCancelStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, ResizableHeightImageView ivCancelStatus, TextView tvCancelStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancelStatus = ivCancelStatus;
        this.tvCancelStatus = tvCancelStatus;
    }

    public static ItemOrderDetailsCancelStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ItemOrderDetailsCancelStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderDetailsCancelStatusBinding bind(@NonNull View view,
                                                           @Nullable Object bindingComponent) {
        // The cast relies on the binding that ViewDataBinding creates for this layout id being of
        // this type.
        return (ItemOrderDetailsCancelStatusBinding) bind(bindingComponent, view, R.layout.item_order_details_cancel_status);
    }

    @Deprecated
    @NonNull
    public static ItemOrderDetailsCancelStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemOrderDetailsCancelStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_order_details_cancel_status, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ItemOrderDetailsCancelStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemOrderDetailsCancelStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent until the caller adds it somewhere.
        return (ItemOrderDetailsCancelStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_order_details_cancel_status, null, false, bindingComponent);
    }
}
