/*
 * Adds nothing to the base adapter: getMyItemViewType is not overridden, so every item gets
 * ITEM_VIEW_TYPE and the layout passed in.
 */
package net.elrotia.shop.widget.databindingadapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * Adapter whose items all use one row layout.
 */
public class SingleTypeBindingAdapter<T, B extends ViewDataBinding> extends BaseDataBindingAdapter<T, B> {

    public SingleTypeBindingAdapter(Context context, List<T> list, int layoutId) {
        super(context, list, layoutId);
    }
}
