/*
 * View binding for item_coins_tasks: a ConstraintLayout root with three ImageViews, three
 * TextViews and one plain View. inflate builds the tree unattached, optionally adds it to the
 * parent, then hands it to bind. bind checks seven ids in a fixed order and returns a populated
 * holder only when every one is found. Otherwise it throws with the resource name of the first
 * missing id.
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

import net.elrotia.shop.R;

public final class ItemCoinsTasksBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivEarned;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvCoinsCount;

  @NonNull
  public final TextView tvEarnNow;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final View viewRedDot;

  public ItemCoinsTasksBinding(ConstraintLayout rootView, ImageView ivCoin,
      ImageView ivEarned, ImageView ivTask, TextView tvCoinsCount,
      TextView tvEarnNow, TextView tvTaskName, View viewRedDot) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivEarned = ivEarned;
    this.ivTask = ivTask;
    this.tvCoinsCount = tvCoinsCount;
    this.tvEarnNow = tvEarnNow;
    this.tvTaskName = tvTaskName;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false skips the addView call, which would
    // otherwise throw on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coins_tasks, parent, false);
    // The view is added after inflation rather than through the inflater, so the returned binding
    // still points at the inflated root and not at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsTasksBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    // Lookups run from iv_coin through view_red_dot. If, say, tv_earn_now is absent, the first
    // four lookups succeed, id is left at R.id.tv_earn_now, and the last two are skipped.
    missingId: {
      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_earned;
      ImageView ivEarned = ViewBindings.findChildViewById(rootView, id);
      if (ivEarned == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      TextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tv_earn_now;
      TextView tvEarnNow = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnNow == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      // The reference is typed as View, so any widget with this id satisfies the check.
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fails with ClassCastException if the layout's root is
      // another type.
      return new ItemCoinsTasksBinding((ConstraintLayout) rootView, ivCoin, ivEarned, ivTask,
          tvCoinsCount, tvEarnNow, tvTaskName, viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
