/*
 * Abstract data-binding type for the fragment_home_v3 layout, exposing an ImageView, a
 * RecyclerView and a SmartRefreshLayout as final public fields. The static inflate and bind
 * methods name the layout resource and let ViewDataBinding build the concrete subclass, which
 * passes the located views into the constructor. Methods without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

public abstract class FragmentHomeV3Binding extends ViewDataBinding {
    /**
     * Views arrive in the alphabetical order of their field names, ImageView first, so the
     * subclass must pass them in that order.
     */
    public FragmentHomeV3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivHomeBack2top, RecyclerView rvHomeRecommend, SmartRefreshLayout smartHotHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHomeBack2top = ivHomeBack2top;
        this.rvHomeRecommend = rvHomeRecommend;
        this.smartHotHome = smartHotHome;
    }
    // views
    @NonNull
    public final ImageView ivHomeBack2top;
    @NonNull
    public final RecyclerView rvHomeRecommend;
    @NonNull
    public final SmartRefreshLayout smartHotHome;

    @NonNull
    public static FragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller adds the returned root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeV3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_v3, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_v3, null, false, component);
    }

    @Deprecated
    public static FragmentHomeV3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns ViewDataBinding.
        return (FragmentHomeV3Binding)bind(component, view, R.layout.fragment_home_v3);
    }
}
