/*
 * Holds typed references to the views of the activity_pay_result_jump layout, along with the
 * static factories that build the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind with it, so callers receive the concrete subclass that fills these fields.
 * The views cover a payment-success panel and a processing panel, plus a refresh layout, a nested
 * scroller and a recycler list. This class sets no text or visibility on them; it only exposes
 * them.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

public abstract class ActivityPayResultJumpBinding extends ViewDataBinding {
    /**
     * Each reference is final and assigned only by the constructor; the subclass takes it from its
     * slot, for example ivPaymentResultStatus from slot 5. A binding therefore never switches to
     * other views.
     */
    @NonNull
    public final ImageView ivPaymentResultStatus;
    @NonNull
    public final ImageView ivPaymentStatus1;
    @NonNull
    public final ImageView ivPaymentStatus2;
    @NonNull
    public final LinearLayout llOrderSn;
    @NonNull
    public final ConstraintLayout llPaymentProcessing;
    @NonNull
    public final LinearLayout llPaymentSuccess;
    /**
     * refreshLayout, scrollerLayout and rvRecommend use SmartRefreshLayout,
     * ConsecutiveScrollerLayout and RecyclerView. If the tag type in the layout changes, the field
     * type here and the cast in the subclass must change with it, or the cast fails when the
     * binding is built.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvRecommend;
    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvPaidAmount;
    @NonNull
    public final TextView tvPayleftTime;
    @NonNull
    public final TextView tvPaymentProcessTips;
    @NonNull
    public final TextView tvPaymentProcessing;
    @NonNull
    public final TextView tvPaymentRefresh;
    @NonNull
    public final TextView tvPaymentResultStatus;
    @NonNull
    public final TextView tvPaymentResultTips;
    @NonNull
    public final TextView tvPaymentResultUnchangedExplain;
    @NonNull
    public final TextView tvPaymentResultViewOrder;
    @NonNull
    public final TextView tvRecommendTitle;
    @NonNull
    public final TextView tvSavedAmount;

    /**
     * Stores 22 views in parameter order after the parent constructor runs. Twelve of them are
     * TextViews matched only by position, so a caller that reorders its arguments swaps those
     * views without any error.
     */
    public ActivityPayResultJumpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPaymentResultStatus, ImageView ivPaymentStatus1, ImageView ivPaymentStatus2,
        LinearLayout llOrderSn, ConstraintLayout llPaymentProcessing, LinearLayout llPaymentSuccess,
        SmartRefreshLayout refreshLayout, RecyclerView rvRecommend,
        ConsecutiveScrollerLayout scrollerLayout, MaterialToolbar toolbar, TextView tvOrderNo,
        TextView tvPaidAmount, TextView tvPayleftTime, TextView tvPaymentProcessTips,
        TextView tvPaymentProcessing, TextView tvPaymentRefresh, TextView tvPaymentResultStatus,
        TextView tvPaymentResultTips, TextView tvPaymentResultUnchangedExplain,
        TextView tvPaymentResultViewOrder, TextView tvRecommendTitle, TextView tvSavedAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPaymentResultStatus = ivPaymentResultStatus;
        this.ivPaymentStatus1 = ivPaymentStatus1;
        this.ivPaymentStatus2 = ivPaymentStatus2;
        this.llOrderSn = llOrderSn;
        this.llPaymentProcessing = llPaymentProcessing;
        this.llPaymentSuccess = llPaymentSuccess;
        this.refreshLayout = refreshLayout;
        this.rvRecommend = rvRecommend;
        this.scrollerLayout = scrollerLayout;
        this.toolbar = toolbar;
        this.tvOrderNo = tvOrderNo;
        this.tvPaidAmount = tvPaidAmount;
        this.tvPayleftTime = tvPayleftTime;
        this.tvPaymentProcessTips = tvPaymentProcessTips;
        this.tvPaymentProcessing = tvPaymentProcessing;
        this.tvPaymentRefresh = tvPaymentRefresh;
        this.tvPaymentResultStatus = tvPaymentResultStatus;
        this.tvPaymentResultTips = tvPaymentResultTips;
        this.tvPaymentResultUnchangedExplain = tvPaymentResultUnchangedExplain;
        this.tvPaymentResultViewOrder = tvPaymentResultViewOrder;
        this.tvRecommendTitle = tvRecommendTitle;
        this.tvSavedAmount = tvSavedAmount;
    }

  /**
   * When attachToRoot is true, the view is inflated into root. Otherwise root only lends layout
   * parameters.
   */
  @NonNull
  public static ActivityPayResultJumpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayResultJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayResultJumpBinding>inflateInternal(inflater, R.layout.activity_pay_result_jump, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the returned root has no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityPayResultJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayResultJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayResultJumpBinding>inflateInternal(inflater, R.layout.activity_pay_result_jump, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating one, using the default component.
   */
  public static ActivityPayResultJumpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayResultJumpBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPayResultJumpBinding)bind(component, view, R.layout.activity_pay_result_jump);
  }
}
