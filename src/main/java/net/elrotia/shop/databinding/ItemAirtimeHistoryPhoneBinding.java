/*
 * Holds a layout made of a single TextView root; bind does no child lookup, only a cast that
 * throws ClassCastException if the inflated root is not a TextView.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

/**
 * A view binding for use in generated data binding code.
 */
public final class ItemAirtimeHistoryPhoneBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemAirtimeHistoryPhoneBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirtimeHistoryPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirtimeHistoryPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when the root is not attached, parent lets the inflater size it with the parent's
    // layout params.
    View root = inflater.inflate(R.layout.item_airtime_history_phone, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirtimeHistoryPhoneBinding bind(@NonNull View rootView) {
    // This runtime null check runs regardless of the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    return new ItemAirtimeHistoryPhoneBinding((TextView) rootView);
  }
}
