package net.elrotia.shop.widget.databindingadapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * Adapter whose items may use several row layouts: subclasses pick the view type of each item in
 * getMyItemViewType; the layout given here is the one of the default type.
 */
public class MultiTypeBindingAdapter<T, B extends ViewDataBinding> extends BaseDataBindingAdapter<T, B> {

    public MultiTypeBindingAdapter(Context context, List<T> list, int layoutId) {
        super(context, list, layoutId);
    }
}
