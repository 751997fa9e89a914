/*
 * Abstract binding type for the pop_user_profile_edit layout. It holds the five views that have
 * ids as final fields, plus two bindable variables: a UserAgeBean info and a
 * UserProfileEditPopWindow view. Callers get instances only through the static inflate and bind
 * methods, which pass the layout id to ViewDataBinding's inflateInternal or bind and cast the
 * result. The setters are left to a concrete subclass, which decides which changes schedule a
 * rebind.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.UserAgeBean;
import net.elrotia.shop.part.mine.popwindow.UserProfileEditPopWindow;

public abstract class PopUserProfileEditBinding extends ViewDataBinding {
    /**
     * Holds whatever the subclass setInfo stored. getInfo returns it, and it is null until set.
     */
    @Bindable
    protected UserAgeBean mInfo;
    @Bindable
    protected UserProfileEditPopWindow mView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewGender;

    /**
     * The views arrive already cast by the subclass from its mapped bindings array and are
     * assigned once. _localFieldCount is the number of observable fields to watch.
     */
    public PopUserProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, RelativeLayout rlContent, TextView tvText, TextView tvTitle,
        View viewGender) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlContent = rlContent;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
        this.viewGender = viewGender;
    }

    @Nullable
    public UserAgeBean getInfo() {
        return mInfo;
    }

    @Nullable
    public UserProfileEditPopWindow getView() {
        return mView;
    }

    /**
     * Implemented by the subclass, which alone decides whether storing a new value also triggers a
     * rebind.
     */
    public abstract void setInfo(@Nullable UserAgeBean info);

    public abstract void setView(@Nullable UserProfileEditPopWindow view);

    @NonNull
    public static PopUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates R.layout.pop_user_profile_edit. With attachToRoot false, root only provides
        // layout params. The cast assumes the layout id resolves to a PopUserProfileEditBinding
        // subclass.
        return (PopUserProfileEditBinding)inflateInternal(inflater, R.layout.pop_user_profile_edit, root, attachToRoot, component);
    }

    @NonNull
    public static PopUserProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return (PopUserProfileEditBinding)inflateInternal(inflater, R.layout.pop_user_profile_edit, null, false, component);
    }

    public static PopUserProfileEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopUserProfileEditBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds to an already inflated view, which must be the root of a pop_user_profile_edit
        // layout.
        return (PopUserProfileEditBinding)bind(component, view, R.layout.pop_user_profile_edit);
    }
}
