/*
 * Wraps the comment list item layout, whose root is a LinearLayout, as a view binding with no
 * child view references. inflate creates the view, and bind checks and casts it.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

public final class ItemGoodsDetailsCommentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemGoodsDetailsCommentListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsDetailsCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsDetailsCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterward. Passing true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_goods_details_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsDetailsCommentListBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null argument is caught here and reported
    // with the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a LinearLayout fails here with ClassCastException.
    return new ItemGoodsDetailsCommentListBinding((LinearLayout) rootView);
  }
}
