/*
 * Binds the item_single_channels layout, a ConstraintLayout root with a RoundBorderImageView and a
 * TextView. bind is the single lookup point, reached from both inflate overloads; it checks the
 * image view, then the price text view, and throws a NullPointerException naming the first absent
 * id.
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

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public final class ItemSingleChannelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as the widget's own type, so callers can use its methods without casting.
   */
  @NonNull
  public final RoundBorderImageView ivItemSingleChannels;

  @NonNull
  public final TextView tvItemSingleChannelsPrice;

  public ItemSingleChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderImageView ivItemSingleChannels,
      @NonNull TextView tvItemSingleChannelsPrice) {
    this.rootView = rootView;
    this.ivItemSingleChannels = ivItemSingleChannels;
    this.tvItemSingleChannelsPrice = tvItemSingleChannelsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_single_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleChannelsBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_item_single_channels;
      // The assignment enforces RoundBorderImageView: if the layout puts a plain ImageView under
      // this id, a ClassCastException is thrown here, not the NullPointerException below.
      RoundBorderImageView ivItemSingleChannels = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSingleChannels == null) {
        break missingId;
      }

      id = R.id.tv_item_single_channels_price;
      TextView tvItemSingleChannelsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSingleChannelsPrice == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to ConstraintLayout.
      return new ItemSingleChannelsBinding((ConstraintLayout) rootView, ivItemSingleChannels,
          tvItemSingleChannelsPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
