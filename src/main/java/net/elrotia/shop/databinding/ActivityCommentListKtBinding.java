/*
 * Declares the three view handles of the comment-list layout and the static ways to obtain a
 * binding for it. The inflate overloads fill in the default component and the layout resource id
 * before passing the work to the data-binding runtime. bind attaches a binding to a view that is
 * already inflated. The runtime creates the concrete subclass that maps the views; no variable
 * setters are declared here.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCommentListKtBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvCommentList;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores each view handle as given; the local field count goes to ViewDataBinding, which sizes
     * its table of observable registrations from it.
     */
    public ActivityCommentListKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvCommentList, SmartRefreshLayout smartRefreshLayout,
        MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvCommentList = rvCommentList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCommentListKtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentListKtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommentListKtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attach, so the root comes back
        // unattached.
        return ViewDataBinding.<ActivityCommentListKtBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.activity_comment_list_kt, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCommentListKtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommentListKtBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.activity_comment_list_kt, parent, attachToParent, component);
    }

    public static ActivityCommentListKtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCommentListKtBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime resolving this layout id to the matching binding class.
        return (ActivityCommentListKtBinding)bind(component, view, net.elrotia.shop.R.layout.activity_comment_list_kt);
    }
}
