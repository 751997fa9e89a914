/*
 * Holds the root ConstraintLayout and the six child views of the item_data_records layout, which
 * are five text views and a divider. Both inflate overloads inflate the layout, attach it to a
 * parent only if asked, and then go through bind. bind looks up each child by id in a fixed order
 * and builds the binding only when all six are found. The first id that cannot be found is
 * converted to its resource name and reported in a NullPointerException, so a layout that drops or
 * renames one of these ids fails on its first bind.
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

public final class ItemDataRecordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvRecordsStatus;

  @NonNull
  public final TextView tvRecordsTime;

  @NonNull
  public final TextView tvRecordsTitle;

  @NonNull
  public final TextView tvRecordsValue;

  @NonNull
  public final View viewDivider;

  public ItemDataRecordsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPayStatus,
      @NonNull TextView tvRecordsStatus, @NonNull TextView tvRecordsTime,
      @NonNull TextView tvRecordsTitle, @NonNull TextView tvRecordsValue,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvPayStatus = tvPayStatus;
    this.tvRecordsStatus = tvRecordsStatus;
    this.tvRecordsTime = tvRecordsTime;
    this.tvRecordsTitle = tvRecordsTitle;
    this.tvRecordsValue = tvRecordsValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout width and height
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent supplies layout params
    // and the root view itself is returned; the root is added separately below. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_data_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataRecordsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which skips the constructor call.
    missingId: {
      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_records_status;
      TextView tvRecordsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsStatus == null) {
        break missingId;
      }

      id = R.id.tv_records_time;
      TextView tvRecordsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsTime == null) {
        break missingId;
      }

      id = R.id.tv_records_title;
      TextView tvRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsTitle == null) {
        break missingId;
      }

      id = R.id.tv_records_value;
      TextView tvRecordsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemDataRecordsBinding((ConstraintLayout) rootView, tvPayStatus, tvRecordsStatus,
          tvRecordsTime, tvRecordsTitle, tvRecordsValue, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
