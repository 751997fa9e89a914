/*
 * Exposes the store screen's views as typed, final fields. The constructor assigns each one once,
 * and the static entry points bind an existing view tree or inflate R.layout.activity_store. The
 * two-argument bind and three-argument inflate fill in DataBindingUtil's default component and
 * forward to the deprecated overloads that take a component. Those overloads call ViewDataBinding
 * and downcast the result, so the view or layout they receive must match R.layout.activity_store.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ActivityStoreBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStoreInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clToolbar;
    /**
     * Typed as ClearEditText from the widgets package, so its own methods are available without a
     * cast.
     */
    @NonNull
    public final com.elrotia.widgets.clearedittext.ClearEditText etSearch;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivHomeSearch;
    @NonNull
    public final android.widget.ImageView ivSmallSearch;
    @NonNull
    public final android.widget.ImageView ivStoreLogo;
    @NonNull
    public final android.widget.ImageView ivStoreMenu;
    @NonNull
    public final android.widget.ImageView ivStoreShare;
    @NonNull
    public final android.widget.ImageView ivVouchers;
    @NonNull
    public final android.widget.LinearLayout llStoreSearch;
    /**
     * Holds a LoadPage from the widgets package. This class only stores the reference and never
     * changes what it shows.
     */
    @NonNull
    public final com.elrotia.widgets.loading.LoadPage loadPage;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final android.widget.RadioButton rbCategory;
    @NonNull
    public final android.widget.RadioButton rbHome;
    @NonNull
    public final android.widget.RadioButton rbProducts;
    /**
     * The name and the type differ here, because scrollerLayout holds an AppBarLayout.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout scrollerLayout;
    @NonNull
    public final android.widget.TextView tvAuthorizedStore;
    @NonNull
    public final android.widget.TextView tvContactSeller;
    /**
     * The only text field typed as BrandOfficialTextView rather than plain TextView.
     */
    @NonNull
    public final com.elrotia.widgets.textview.BrandOfficialTextView tvOfficialIcon;
    @NonNull
    public final android.widget.TextView tvPreferredStore;
    @NonNull
    public final android.widget.TextView tvStoreFollow;
    @NonNull
    public final android.widget.TextView tvStoreFollowStatus;
    /**
     * A separate view from tvStoreFollowStatus, mapped from its own id, tv_store_follow_status1.
     * Updating one leaves the other unchanged.
     */
    @NonNull
    public final android.widget.TextView tvStoreFollowStatus1;
    @NonNull
    public final android.widget.TextView tvStoreName;
    /**
     * A separate view from tvStoreName, mapped from tv_store_name1. Text set on one does not
     * appear on the other.
     */
    @NonNull
    public final android.widget.TextView tvStoreName1;
    @NonNull
    public final android.widget.TextView tvStoreScore;
    @NonNull
    public final android.widget.TextView tvStoreTotal;
    /**
     * Typed only as View, so anything beyond the base View methods needs a cast.
     */
    @NonNull
    public final android.view.View viewLine;
    /**
     * Holds a NoScrollViewPager from the app's own widget package, not the plain ViewPager type.
     */
    @NonNull
    public final net.elrotia.shop.widget.NoScrollViewPager viewPager;

    /**
     * The parameters follow the fields in alphabetical order, and callers must pass views in
     * exactly this order. Two ConstraintLayouts, seven ImageViews and many TextViews share a type,
     * so a swapped argument still compiles but binds the wrong view.
     */
    public ActivityStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clStoreInfo, ConstraintLayout clToolbar, com.elrotia.widgets.clearedittext.ClearEditText etSearch, ImageView ivBack, ImageView ivHomeSearch, ImageView ivSmallSearch, ImageView ivStoreLogo, ImageView ivStoreMenu, ImageView ivStoreShare, ImageView ivVouchers, LinearLayout llStoreSearch, com.elrotia.widgets.loading.LoadPage loadPage, RadioGroup radioGroup, RadioButton rbCategory, RadioButton rbHome, RadioButton rbProducts, com.google.android.material.appbar.AppBarLayout scrollerLayout, TextView tvAuthorizedStore, TextView tvContactSeller, com.elrotia.widgets.textview.BrandOfficialTextView tvOfficialIcon, TextView tvPreferredStore, TextView tvStoreFollow, TextView tvStoreFollowStatus, TextView tvStoreFollowStatus1, TextView tvStoreName, TextView tvStoreName1, TextView tvStoreScore, TextView tvStoreTotal, View viewLine, net.elrotia.shop.widget.NoScrollViewPager viewPager
    ) {
        // The parent stores the root and the component before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);

        this.clStoreInfo = clStoreInfo;
        this.clToolbar = clToolbar;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivHomeSearch = ivHomeSearch;
        this.ivSmallSearch = ivSmallSearch;
        this.ivStoreLogo = ivStoreLogo;
        this.ivStoreMenu = ivStoreMenu;
        this.ivStoreShare = ivStoreShare;
        this.ivVouchers = ivVouchers;
        this.llStoreSearch = llStoreSearch;
        this.loadPage = loadPage;
        this.radioGroup = radioGroup;
        this.rbCategory = rbCategory;
        this.rbHome = rbHome;
        this.rbProducts = rbProducts;
        this.scrollerLayout = scrollerLayout;
        this.tvAuthorizedStore = tvAuthorizedStore;
        this.tvContactSeller = tvContactSeller;
        this.tvOfficialIcon = tvOfficialIcon;
        this.tvPreferredStore = tvPreferredStore;
        this.tvStoreFollow = tvStoreFollow;
        this.tvStoreFollowStatus = tvStoreFollowStatus;
        this.tvStoreFollowStatus1 = tvStoreFollowStatus1;
        this.tvStoreName = tvStoreName;
        this.tvStoreName1 = tvStoreName1;
        this.tvStoreScore = tvStoreScore;
        this.tvStoreTotal = tvStoreTotal;
        this.viewLine = viewLine;
        this.viewPager = viewPager;

    }

    public static ActivityStoreBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component. The view must be the root of activity_store,
        // or the cast in the two-argument bind fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component. root and attachToRoot keep their LayoutInflater
        // meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStoreBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind chooses the binding class by layout id, which makes this downcast
        // hold for a matching view.
        return (ActivityStoreBinding) bind(component, view, R.layout.activity_store);
    }

    @Deprecated
    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root the view gets no parent layout params. With attachToRoot true it is
        // added to root.
        return (ActivityStoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_store, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view it returns is unattached.
        return (ActivityStoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_store, null, false, component);
    }
}
