/*
 * Gives typed access to the back and close icons of the address dialog layout through plain view
 * binding, with no rebinds or observers. inflate creates the view tree and hands it to bind. bind
 * finds each required child by id and throws with the resource name of the first id it cannot
 * find. getRoot returns the LinearLayout that bind was given.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.k_address.R;

/**
 * View binding for R.layout.address_dialog_fragment_address.
 */
public final class AddressDialogFragmentAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDialogClose;

  private AddressDialogFragmentAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivDialogClose) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDialogClose = ivDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDialogFragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDialogFragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets proper layout parameters, but attaching is done by
    // hand below; when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.address_dialog_fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDialogFragmentAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is looking for before the search, so breaking out leaves id set
    // to the first view not found; for example, it is iv_dialog_close when the back icon exists
    // but the close icon does not.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new AddressDialogFragmentAddressBinding((LinearLayout) rootView, ivBack, ivDialogClose);
    }
    // getResourceName gives the full package:type/name form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
