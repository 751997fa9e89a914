/*
 * Binds the item_data_top_up_config layout, a ConstraintLayout root with four text views exposed
 * as public final fields. Inflation follows a single path: the layout is inflated against the
 * parent so its layout params apply, added to the parent only when asked, and then passed to bind.
 * bind resolves the four ids in declaration order and stops at the first one that is absent,
 * naming it by resource name in a NullPointerException. It builds the binding only when all four
 * ids resolve.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemDataTopUpConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDataPay;

  @NonNull
  public final TextView tvDataPayAmount;

  @NonNull
  public final TextView tvDataValue;

  @NonNull
  public final TextView tvDataWhatAppText;

  public ItemDataTopUpConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDataPay, @NonNull TextView tvDataPayAmount,
      @NonNull TextView tvDataValue, @NonNull TextView tvDataWhatAppText) {
    this.rootView = rootView;
    this.tvDataPay = tvDataPay;
    this.tvDataPayAmount = tvDataPayAmount;
    this.tvDataValue = tvDataValue;
    this.tvDataWhatAppText = tvDataWhatAppText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataTopUpConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so attachToParent is false and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataTopUpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, while attachToRoot false keeps
    // the returned view the layout root itself.
    View root = inflater.inflate(R.layout.item_data_top_up_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataTopUpConfigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Breaking out of this block leaves id set to the first missing view, which the code after the
    // block reports.
    missingId: {
      id = R.id.tv_data_pay;
      TextView tvDataPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPay == null) {
        break missingId;
      }

      id = R.id.tv_data_pay_amount;
      TextView tvDataPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_data_value;
      TextView tvDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataValue == null) {
        break missingId;
      }

      id = R.id.tv_data_what_app_text;
      TextView tvDataWhatAppText = ViewBindings.findChildViewById(rootView, id);
      if (tvDataWhatAppText == null) {
        break missingId;
      }

      // Casts rootView, so bind accepts only the ConstraintLayout root of this layout.
      return new ItemDataTopUpConfigBinding((ConstraintLayout) rootView, tvDataPay,
          tvDataPayAmount, tvDataValue, tvDataWhatAppText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
