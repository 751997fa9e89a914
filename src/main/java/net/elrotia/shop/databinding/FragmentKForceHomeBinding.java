/*
 * Abstract data-binding type for the fragment_k_force_home layout, holding twenty-three views as
 * public final fields. These are a Banner, a ConsecutiveScrollerLayout, a RecyclerView,
 * ConstraintLayout containers, image views, LinearLayouts, text views and a plain View. The
 * concrete subclass, created through the static inflate and bind methods, finds these views and
 * passes all of them into the constructor in one call. Methods without a component argument read
 * DataBindingUtil's default component and forward to the deprecated overloads, which give the
 * layout resource to ViewDataBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.youth.banner.Banner;

import net.elrotia.shop.R;

public abstract class FragmentKForceHomeBinding extends ViewDataBinding {
    /**
     * Parameters follow the alphabetical order of the field names. The subclass must pass each
     * view in the matching position, since several share a type and a swapped pair would still
     * compile.
     */
    public FragmentKForceHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner bannerAccount, ConstraintLayout clAccountBanner, ConstraintLayout clDepositedToWallet
        , ConstraintLayout clMyServices, ConstraintLayout clSalesAmount, ConstraintLayout clSalesOrders
        , ConstraintLayout clTotalCommissions, ImageView imgArrowDown, ImageView imgEstimatedCommissions
        , LinearLayout llTimeSelect, LinearLayout llTips, RecyclerView rvAccountService
        , ConsecutiveScrollerLayout scrollerLayout, TextView tvChosenTime, TextView tvDepositedToWallet
        , TextView tvEstimatedCommissions, TextView tvSalesAmount, TextView tvSalesOrders
        , TextView tvSalesOverview, TextView tvServiceTitle, TextView tvTips
        , TextView tvTotalCommissions, View viewDivider) {
        // _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observed
        // fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAccount = bannerAccount;
        this.clAccountBanner = clAccountBanner;
        this.clDepositedToWallet = clDepositedToWallet;
        this.clMyServices = clMyServices;
        this.clSalesAmount = clSalesAmount;
        this.clSalesOrders = clSalesOrders;
        this.clTotalCommissions = clTotalCommissions;
        this.imgArrowDown = imgArrowDown;
        this.imgEstimatedCommissions = imgEstimatedCommissions;
        this.llTimeSelect = llTimeSelect;
        this.llTips = llTips;
        this.rvAccountService = rvAccountService;
        this.scrollerLayout = scrollerLayout;
        this.tvChosenTime = tvChosenTime;
        this.tvDepositedToWallet = tvDepositedToWallet;
        this.tvEstimatedCommissions = tvEstimatedCommissions;
        this.tvSalesAmount = tvSalesAmount;
        this.tvSalesOrders = tvSalesOrders;
        this.tvSalesOverview = tvSalesOverview;
        this.tvServiceTitle = tvServiceTitle;
        this.tvTips = tvTips;
        this.tvTotalCommissions = tvTotalCommissions;
        // Every field is final and assigned only here, so the same view objects stay in place for
        // the life of the binding.
        this.viewDivider = viewDivider;
    }
    // views
    @NonNull
    public final Banner bannerAccount;
    @NonNull
    public final ConstraintLayout clAccountBanner;
    @NonNull
    public final ConstraintLayout clDepositedToWallet;
    @NonNull
    public final ConstraintLayout clMyServices;
    @NonNull
    public final ConstraintLayout clSalesAmount;
    @NonNull
    public final ConstraintLayout clSalesOrders;
    @NonNull
    public final ConstraintLayout clTotalCommissions;
    @NonNull
    public final ImageView imgArrowDown;
    @NonNull
    public final ImageView imgEstimatedCommissions;
    @NonNull
    public final LinearLayout llTimeSelect;
    @NonNull
    public final LinearLayout llTips;
    @NonNull
    public final RecyclerView rvAccountService;
    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;
    @NonNull
    public final TextView tvChosenTime;
    @NonNull
    public final TextView tvDepositedToWallet;
    @NonNull
    public final TextView tvEstimatedCommissions;
    @NonNull
    public final TextView tvSalesAmount;
    @NonNull
    public final TextView tvSalesOrders;
    @NonNull
    public final TextView tvSalesOverview;
    @NonNull
    public final TextView tvServiceTitle;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTotalCommissions;
    /**
     * viewDivider is typed only as View, so any view class in the layout fits it.
     */
    @NonNull
    public final View viewDivider;

    @NonNull
    public static FragmentKForceHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwarding fixes the component to DataBindingUtil's default; callers that need another
        // one must use the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKForceHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout parameters from the XML
        // are not applied until the caller adds it to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentKForceHomeBinding bind(@NonNull View view) {
        // Returns the binding for a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentKForceHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_k_force_home and returns the binding built
        // for it, typed as this class by the return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_k_force_home, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentKForceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_k_force_home, null, false, component);
    }

    @Deprecated
    public static FragmentKForceHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited static bind returns ViewDataBinding.
        return (FragmentKForceHomeBinding)bind(component, view, R.layout.fragment_k_force_home);
    }
}
