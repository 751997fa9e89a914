/*
 * Declares the typed view fields for the order-list layout, activity_order_list_v2: a toolbar, a
 * sliding tab strip, a ViewPager2, a LinearLayout, a TextView and an ImageView. It also provides
 * the factory methods that inflate or bind the layout. The generated subclass passes in views
 * found by id, and this class keeps them in public final fields. The short overloads supply the
 * default data-binding component and defer to deprecated overloads that call ViewDataBinding and
 * cast the result.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.tablayout.SlidingTabLayout;

import net.elrotia.shop.R;

public abstract class ActivityOrderListV2Binding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llProfileView;
    @NonNull
    public final SlidingTabLayout slidingTabLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView tvView;
    @NonNull
    public final ViewPager2 viewPage;
    /**
     * Parameters come in alphabetical field order, which differs from the slot numbers the
     * subclass uses, so callers must follow this order.
     */
    public ActivityOrderListV2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivClose
            , LinearLayout llProfileView
            , SlidingTabLayout slidingTabLayout
            , MaterialToolbar toolbar
            , TextView tvView
            , ViewPager2 viewPage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llProfileView = llProfileView;
        this.slidingTabLayout = slidingTabLayout;
        this.toolbar = toolbar;
        this.tvView = tvView;
        this.viewPage = viewPage;
    }

    @NonNull
    public static ActivityOrderListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderListV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached until the caller adds it to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderListV2Binding bind(@NonNull View view) {
        // For the cast to this type to hold, the view must be the root of an inflated
        // activity_order_list_v2.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOrderListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the tree is not added
        // to it.
        return (ActivityOrderListV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_list_v2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityOrderListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityOrderListV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_list_v2, null, false, component);
    }

    @Deprecated
    public static ActivityOrderListV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOrderListV2Binding) ViewDataBinding.bind(component, view, R.layout.activity_order_list_v2);
    }
}
