/*
 * Holds typed references to the eight required children of the common_center_dialog layout: a
 * close icon, a content container, two content texts, cancel and ok texts, a title and a plain
 * view. Both inflate overloads end in bind, which resolves the children in a fixed order under the
 * ConstraintLayout root. A single missing id stops the search and raises a NullPointerException
 * carrying that id's resource name, so bind never returns a partly filled instance.
 */
package com.elrotia.widgets.databinding;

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

import com.elrotia.widgets.R;

public final class CommonCenterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentSub;

  @NonNull
  public final TextView tvDialogTipsCancel;

  @NonNull
  public final TextView tvDialogTipsOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view type with the view_line id is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private CommonCenterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContentContainer, @NonNull TextView tvContent,
      @NonNull TextView tvContentSub, @NonNull TextView tvDialogTipsCancel,
      @NonNull TextView tvDialogTipsOk, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContentContainer = llContentContainer;
    this.tvContent = tvContent;
    this.tvContentSub = tvContentSub;
    this.tvDialogTipsCancel = tvDialogTipsCancel;
    this.tvDialogTipsOk = tvDialogTipsOk;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the dialog layout's own root, not parent, is returned to
    // bind; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.common_center_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCenterDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Lookups run from iv_close to view_line; if several ids are missing, only the first in this
    // order is reported, such as iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The secondary content text is required too; a layout without it fails here rather than at
      // first use.
      id = R.id.tv_content_sub;
      TextView tvContentSub = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSub == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips_cancel;
      TextView tvDialogTipsCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTipsCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips_ok;
      TextView tvDialogTipsOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTipsOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new CommonCenterDialogBinding((ConstraintLayout) rootView, ivClose, llContentContainer,
          tvContent, tvContentSub, tvDialogTipsCancel, tvDialogTipsOk, tvTitle, viewLine);
    }
    // id is whatever was assigned last before the break; for example, it is the tv_dialog_tips_ok
    // id when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
