/*
 * Wraps the views of the address_item_dialog_my_address layout so callers reach them through final
 * fields instead of repeated lookups. The inflate overloads create the view tree and pass its root
 * to bind. Bind looks up the nine child views by id in a fixed order and builds the instance. Bind
 * can also be used on its own for a tree inflated elsewhere. The root must be a ConstraintLayout,
 * and a missing child stops the lookup with an exception naming that id.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.k_address.R;

public final class AddressItemDialogMyAddressBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddressChecked;

  @NonNull
  public final LinearLayout llAddressDetails;

  @NonNull
  public final TextView tvDetailsAddress;

  @NonNull
  public final TextView tvDisable;

  @NonNull
  public final TextView tvMainAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View viewDisableCover;

  @NonNull
  public final View viewDivider;

  public AddressItemDialogMyAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddressChecked, @NonNull LinearLayout llAddressDetails,
      @NonNull TextView tvDetailsAddress, @NonNull TextView tvDisable,
      @NonNull TextView tvMainAddress, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull View viewDisableCover, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivAddressChecked = ivAddressChecked;
    this.llAddressDetails = llAddressDetails;
    this.tvDetailsAddress = tvDetailsAddress;
    this.tvDisable = tvDisable;
    this.tvMainAddress = tvMainAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewDisableCover = viewDisableCover;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemDialogMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemDialogMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent with attach set to false so the parent can still supply layout
    // params, then attaches by hand below; when attachToParent is true the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.address_item_dialog_my_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemDialogMyAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each lookup leaves this labelled block at its first null, so when several views are absent
    // only the earliest in this order, starting with iv_address_checked, is reported.
    missingId: {
      id = R.id.iv_address_checked;
      ImageView ivAddressChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressChecked == null) {
        break missingId;
      }

      id = R.id.ll_address_details;
      LinearLayout llAddressDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAddressDetails == null) {
        break missingId;
      }

      id = R.id.tv_details_address;
      TextView tvDetailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsAddress == null) {
        break missingId;
      }

      id = R.id.tv_disable;
      TextView tvDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
        break missingId;
      }

      id = R.id.tv_main_address;
      TextView tvMainAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMainAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_disable_cover;
      View viewDisableCover = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableCover == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new AddressItemDialogMyAddressBinding((ConstraintLayout) rootView, ivAddressChecked,
          llAddressDetails, tvDetailsAddress, tvDisable, tvMainAddress, tvName, tvPhone,
          viewDisableCover, viewDivider);
    }
    // Turns the numeric id into its resource name, so a missing tv_phone, for example, is reported
    // by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
