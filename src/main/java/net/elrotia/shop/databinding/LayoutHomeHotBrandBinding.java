/*
 * Exposes the views of the home hot-brand layout as public final fields: a title TextView, a
 * "more" ImageView, a HomeRecyclerView, and a FrameLayout with a progress View inside. It also
 * provides static bind and inflate entry points. The convenience overloads add DataBindingUtil's
 * default component and call the deprecated overloads. Those look the binding up through
 * ViewDataBinding by this layout's resource id and cast it to this type. The concrete subclass
 * passes the views into the constructor, so the fields stay fixed for the binding's lifetime.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeRecyclerView;

/**
 * This class holds all view bindings for {@code layout_home_hot_brand.xml}
 * layouts.
 */
public abstract class LayoutHomeHotBrandBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flHorizontalProgress;
    @NonNull
    public final HomeRecyclerView rvHotBrand;
    @NonNull
    public final ImageView tvMore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewHorizontalProgress;

    /**
     * Stores the subclass-supplied views in parameter order. _localFieldCount goes to
     * ViewDataBinding for its observed-field set.
     */
    @SuppressWarnings("unchecked")
    public LayoutHomeHotBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FrameLayout flHorizontalProgress, HomeRecyclerView rvHotBrand,
                                        ImageView tvMore, TextView tvTitle, View viewHorizontalProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHorizontalProgress = flHorizontalProgress;
        this.rvHotBrand = rvHotBrand;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.viewHorizontalProgress = viewHorizontalProgress;
    }

    /**
     * The view must come from the hot-brand layout, since the lookup is keyed on that layout's id.
     */
    public static LayoutHomeHotBrandBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeHotBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // With attachToRoot true the tree is added to root. Otherwise root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHomeHotBrandBinding bind(@NonNull View root, @Nullable Object component) {
        // Has the data binding library find or create this layout's binding, then casts it to this
        // type.
        return (LayoutHomeHotBrandBinding) ViewDataBinding.bind(component, root, R.layout.layout_home_hot_brand);
    }

    @Deprecated
    @NonNull
    public static LayoutHomeHotBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds together, forwarding component to the new binding.
        return (LayoutHomeHotBrandBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_home_hot_brand, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeHotBrandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters apply only after it is
        // added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeHotBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same route as the four-argument inflate, with a null parent and no attachment.
        return (LayoutHomeHotBrandBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_home_hot_brand, null, false, component);
    }

}
