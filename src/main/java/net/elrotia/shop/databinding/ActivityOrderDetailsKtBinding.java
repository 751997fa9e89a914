/*
 * Declares the typed view fields for the order-details layout, plus the factory methods that
 * inflate or bind it. The generated subclass fills each field once through the constructor with
 * views it found by id, so callers reach views directly instead of searching the tree. The short
 * inflate and bind overloads pass the default data-binding component to the deprecated overloads.
 * Those overloads do the work through ViewDataBinding with R.layout.activity_order_details_kt and
 * cast the result back to this type.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.part.order.widgets.OrderDetailsBottomLayout;
import net.elrotia.shop.part.order.widgets.OrderDetailsCancelStatusLayout;
import net.elrotia.shop.part.order.widgets.OrderDetailsCostInfoLayout;
import net.elrotia.shop.part.order.widgets.OrderDetailsDeliveryInfoLayout;
import net.elrotia.shop.part.order.widgets.OrderDetailsNoticeLayout;

/**
 * The class is abstract, so inflate and bind return the concrete subclass that ViewDataBinding
 * creates for this layout, typed as this class.
 */
public abstract class ActivityOrderDetailsKtBinding extends ViewDataBinding {

    /**
     * Each field is final and marked non-null. It holds the view object created at inflation for
     * the matching id and never points elsewhere afterwards.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final OrderDetailsBottomLayout layoutBottom;
    @NonNull
    public final OrderDetailsCancelStatusLayout layoutCancelStatus;
    @NonNull
    public final OrderDetailsCostInfoLayout layoutCostInfo;
    @NonNull
    public final OrderDetailsDeliveryInfoLayout layoutDeliveryInfo;
    @NonNull
    public final OrderDetailsNoticeLayout layoutNotice;
    @NonNull
    public final LinearLayout llStoreContainer;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvRecommend;
    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final TextView tvBarTitle;
    @NonNull
    public final TextView tvCountDownDesc;
    @NonNull
    public final TextView tvRecommendTitle;
    @NonNull
    public final View viewDividerCancelStatus;
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
     * passes 0. Views must arrive in this alphabetical order. Two ImageViews and three TextViews
     * share types, so swapping any of them would still compile.
     */
    public ActivityOrderDetailsKtBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivBack
            , ImageView ivRefresh
            , OrderDetailsBottomLayout layoutBottom
            , OrderDetailsCancelStatusLayout layoutCancelStatus
            , OrderDetailsCostInfoLayout layoutCostInfo
            , OrderDetailsDeliveryInfoLayout layoutDeliveryInfo
            , OrderDetailsNoticeLayout layoutNotice
            , LinearLayout llStoreContainer
            , SmartRefreshLayout refreshLayout
            , RecyclerView rvRecommend
            , ConsecutiveScrollerLayout scrollerLayout
            , ConstraintLayout toolbar
            , TextView tvBarTitle
            , TextView tvCountDownDesc
            , TextView tvRecommendTitle
            , View viewDividerCancelStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivRefresh = ivRefresh;
        this.layoutBottom = layoutBottom;
        this.layoutCancelStatus = layoutCancelStatus;
        this.layoutCostInfo = layoutCostInfo;
        this.layoutDeliveryInfo = layoutDeliveryInfo;
        this.layoutNotice = layoutNotice;
        this.llStoreContainer = llStoreContainer;
        this.refreshLayout = refreshLayout;
        this.rvRecommend = rvRecommend;
        this.scrollerLayout = scrollerLayout;
        this.toolbar = toolbar;
        this.tvBarTitle = tvBarTitle;
        this.tvCountDownDesc = tvCountDownDesc;
        this.tvRecommendTitle = tvRecommendTitle;
        this.viewDividerCancelStatus = viewDividerCancelStatus;
    }

    @NonNull
    public static ActivityOrderDetailsKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as its default, so adapters installed with
        // DataBindingUtil.setDefaultComponent apply here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailsKtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached until the caller adds its root to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderDetailsKtBinding bind(@NonNull View view) {
        // Expects the already inflated root view of this layout. The cast relies on
        // ViewDataBinding building the binding registered for activity_order_details_kt.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOrderDetailsKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root at once. With false, root
        // only supplies layout parameters.
        return (ActivityOrderDetailsKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_details_kt, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityOrderDetailsKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ActivityOrderDetailsKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_details_kt, null, false, component);
    }

    @Deprecated
    public static ActivityOrderDetailsKtBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind takes the component before the view, the reverse of this method's
        // own parameter order.
        return (ActivityOrderDetailsKtBinding) ViewDataBinding.bind(component, view, R.layout.activity_order_details_kt);
    }
}
