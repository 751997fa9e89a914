/*
 * View binding for a layout whose root is itself a TextView, so rootView and tvTag always refer to
 * the same object. Both inflate overloads reach bind through the three-argument inflate, which
 * casts the root.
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

public final class ItemCommentGoodsCategoryTagBinding implements ViewBinding {

  public final TextView rootView;

  @NonNull
  public final TextView tvTag;

  public ItemCommentGoodsCategoryTagBinding(TextView rootView, TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentGoodsCategoryTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentGoodsCategoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the inflated view as the returned root;
    // inflating with true would return the parent.
    View root = inflater.inflate(R.layout.item_comment_goods_category_tag, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentGoodsCategoryTagBinding bind(@NonNull View rootView) {
    // Annotations are not checked at runtime, hence the explicit null test.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a TextView.
    TextView tvTag = (TextView) rootView;
    return new ItemCommentGoodsCategoryTagBinding((TextView) rootView, tvTag);
  }
}
