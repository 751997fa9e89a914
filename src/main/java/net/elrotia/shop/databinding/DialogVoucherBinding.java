package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.VoucherDialogFragment;

/**
 * Binding for the dialog_voucher layout. The ImageView in slot 1 is not exposed here; only the
 * concrete subclass holds it.
 */
public abstract class DialogVoucherBinding extends ViewDataBinding {

  /**
   * The View.
   */
  @Bindable
  protected VoucherDialogFragment mView;
  /**
   * The Ll tips.
   */
  @NonNull
  public final LinearLayout llTips;
  /**
   * The Recycler view.
   */
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * The Rl content.
   */
  @NonNull
  public final RelativeLayout rlContent;
  /**
   * The Tv not used.
   */
  @NonNull
  public final TextView tvNotUsed;
  /**
   * The Tv select.
   */
  @NonNull
  public final TextView tvSelect;
  /**
   * The Tv title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Instantiates a new Dialog voucher binding.
   *
   * @param _bindingComponent the binding component
   * @param _root the root
   * @param _localFieldCount the local field count
   * @param llTips the ll tips
   * @param recyclerView the recycler view
   * @param rlContent the rl content
   * @param tvNotUsed the tv not used
   * @param tvSelect the tv select
   * @param tvTitle the tv title
   */
  public DialogVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTips, RecyclerView recyclerView, RelativeLayout rlContent, TextView tvNotUsed,
      TextView tvSelect, TextView tvTitle) {
    // The field order here follows the constructor parameters, not the slot order in the bindings
    // array.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTips = llTips;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.tvNotUsed = tvNotUsed;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds an already inflated view, using the default binding component.
   */
  public static DialogVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gets view.
   *
   * @return the view
   */
  @Nullable
  public VoucherDialogFragment getView() {
    return mView;
  }

  /**
   * Sets view.
   *
   * @param view the view
   */
  public abstract void setView(@Nullable VoucherDialogFragment view);

  @Deprecated
  public static DialogVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from dialog_voucher.
    return (DialogVoucherBinding)bind(component, view, R.layout.dialog_voucher);
  }

  @Deprecated
  @NonNull
  public static DialogVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogVoucherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached, so the caller must add it to a parent.
    return (DialogVoucherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voucher, null, false, component);
  }
}
