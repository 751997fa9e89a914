/*
 * Gives typed, final references to the children of the item_paid_order_list_v2 layout, whose root
 * is a ConstraintLayout. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated view to bind. Both paths end in bind, which looks up each
 * required child by id and passes them all to the constructor. If any one child is not found, no
 * binding is built and bind throws a NullPointerException naming that id. The object holds no
 * other state, so one instance can be kept per inflated view and read freely.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.flow.FlowLayout;

import net.elrotia.shop.R;

/**
 * Holds one field per looked-up child plus the root; every field is final and is set once in the
 * constructor.
 */
public final class ItemPaidOrderListV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogisticsType;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final FlowLayout llBtnContainer;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvBuyAgain;

  @NonNull
  public final TextView tvCancelRefund;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentAmountValue;

  @NonNull
  public final TextView tvReviewOrder;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTrackOrder;

  @NonNull
  public final View viewDivider;

  public ItemPaidOrderListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogisticsType, @NonNull ImageView ivStore,
      @NonNull FlowLayout llBtnContainer, @NonNull RecyclerView rvGoodsList,
      @NonNull TextView tvBuyAgain, @NonNull TextView tvCancelRefund, @NonNull TextView tvMore,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPaymentAmount, @NonNull TextView tvPaymentAmountValue,
      @NonNull TextView tvReviewOrder, @NonNull TextView tvStoreName,
      @NonNull TextView tvTrackOrder, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivLogisticsType = ivLogisticsType;
    this.ivStore = ivStore;
    this.llBtnContainer = llBtnContainer;
    this.rvGoodsList = rvGoodsList;
    this.tvBuyAgain = tvBuyAgain;
    this.tvCancelRefund = tvCancelRefund;
    this.tvMore = tvMore;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentAmountValue = tvPaymentAmountValue;
    this.tvReviewOrder = tvReviewOrder;
    this.tvStoreName = tvStoreName;
    this.tvTrackOrder = tvTrackOrder;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaidOrderListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not resolved against
    // any parent, so a caller that adds the view to a container later may need to set layout
    // params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaidOrderListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from it, but
    // attachment is left to the next step. With attachToParent true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_paid_order_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaidOrderListV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before searching, so when a lookup returns
    // null and the block is left early, id still names the view that was not found. For example,
    // if tv_more is absent, id equals R.id.tv_more when the code after the block runs.
    missingId: {
      id = R.id.iv_logistics_type;
      // findChildViewById searches the views below rootView, so a matching id anywhere in the tree
      // is accepted, not only on a direct child.
      ImageView ivLogisticsType = ViewBindings.findChildViewById(rootView, id);
      if (ivLogisticsType == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      FlowLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.rv_goods_list;
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_buy_again;
      TextView tvBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAgain == null) {
        break missingId;
      }

      id = R.id.tv_cancel_refund;
      TextView tvCancelRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRefund == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount_value;
      TextView tvPaymentAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_review_order;
      TextView tvReviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewOrder == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_track_order;
      TextView tvTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackOrder == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemPaidOrderListV2Binding((ConstraintLayout) rootView, ivLogisticsType, ivStore,
          llBtnContainer, rvGoodsList, tvBuyAgain, tvCancelRefund, tvMore, tvOrderNo, tvOrderStatus,
          tvPaymentAmount, tvPaymentAmountValue, tvReviewOrder, tvStoreName, tvTrackOrder,
          viewDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
