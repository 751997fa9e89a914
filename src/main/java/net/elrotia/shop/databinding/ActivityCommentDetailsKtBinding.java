/*
 * Declares the view handles and the two variables of the comment-details layout, along with the
 * static entry points that produce a concrete binding. inflate and bind supply the default
 * component and the layout resource id to the data-binding runtime. The runtime builds the
 * subclass that maps the views and applies the values. Callers set the activity and the view model
 * through the abstract setters. The getters return whatever was last set, or null before any set.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.part.comment.activity.CommentDetailsKtActivity;
import net.elrotia.shop.part.comment.viewmodel.CommentDetailsKtViewModel;

public abstract class ActivityCommentDetailsKtBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView btnSend;

    @NonNull
    public final AppCompatCheckBox cbAnonymous;

    @NonNull
    public final AppCompatEditText etInputReply;

    @NonNull
    public final LinearLayout llCommentContainer;

    @NonNull
    public final RecyclerView rvCommentDetails;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @Bindable
    protected CommentDetailsKtActivity mActivity;

    @Bindable
    protected CommentDetailsKtViewModel mViewModel;

    /**
     * The local field count goes to ViewDataBinding, which sizes its table of observable
     * registrations from it. Each view argument is stored as given in its final field.
     */
    public ActivityCommentDetailsKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView btnSend, AppCompatCheckBox cbAnonymous, AppCompatEditText etInputReply,
        LinearLayout llCommentContainer, RecyclerView rvCommentDetails,
        SmartRefreshLayout smartRefreshLayout, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.cbAnonymous = cbAnonymous;
        this.etInputReply = etInputReply;
        this.llCommentContainer = llCommentContainer;
        this.rvCommentDetails = rvCommentDetails;
        this.smartRefreshLayout = smartRefreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the subclass; getActivity reads the protected field that the implementation
     * writes.
     */
    public abstract void setActivity(@Nullable CommentDetailsKtActivity activity);

    @Nullable
    public CommentDetailsKtActivity getActivity() {
        return mActivity;
    }

    /**
     * The subclass decides whether setting a new view model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable CommentDetailsKtViewModel viewModel);

    @Nullable
    public CommentDetailsKtViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCommentDetailsKtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component from DataBindingUtil, which stays null unless the app sets
        // one. When attachToParent is true, the root is also added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentDetailsKtBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToParent false, so the inflated root is returned
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommentDetailsKtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityCommentDetailsKtBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.activity_comment_details_kt, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCommentDetailsKtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding created for it, so the
        // generic type must match the layout passed here.
        return ViewDataBinding.<ActivityCommentDetailsKtBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.activity_comment_details_kt, parent, attachToParent, component);
    }

    public static ActivityCommentDetailsKtBinding bind(@NonNull View view) {
        // Meant for a view already inflated from this layout; the layout id lets the runtime pick
        // the matching binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCommentDetailsKtBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCommentDetailsKtBinding)bind(component, view, net.elrotia.shop.R.layout.activity_comment_details_kt);
    }
}
