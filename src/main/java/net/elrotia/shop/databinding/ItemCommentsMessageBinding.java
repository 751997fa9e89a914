/*
 * Holds direct references to the views of the comments message row, with no observation or
 * rebinding. The views are an avatar, a cover image, four text views, a divider and a dot. inflate
 * builds the view tree and hands it to bind. bind looks up each required child by id in a fixed
 * order and either returns a filled binding or throws an exception naming the first id it could
 * not find. Callers then work with the views through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public final class ItemCommentsMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundBorderImageView ivCoverImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDot;

  /**
   * Stores the views exactly as given. bind is the path that checks they exist.
   */
  public ItemCommentsMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull RoundBorderImageView ivCoverImg, @NonNull TextView tvContent,
      @NonNull TextView tvSubContent, @NonNull TextView tvTime, @NonNull TextView tvUserName,
      @NonNull View viewDivider, @NonNull View viewDot) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCoverImg = ivCoverImg;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.viewDivider = viewDivider;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, then adds the root by hand.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_comments_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentsMessageBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw below can name the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw; only a complete set reaches
    // the return.
    missingId: {
      id = R.id.iv_avatar;
      // Searches the descendants of rootView for this id.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover_img;
      RoundBorderImageView ivCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemCommentsMessageBinding((ConstraintLayout) rootView, ivAvatar, ivCoverImg,
          tvContent, tvSubContent, tvTime, tvUserName, viewDivider, viewDot);
    }
    // Example: if tv_time is absent, id still holds R.id.tv_time, and its resource name is added
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
