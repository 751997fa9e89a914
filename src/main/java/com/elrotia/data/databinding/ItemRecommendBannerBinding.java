/*
 * Holds a typed reference to the banner inside the recommend-banner item layout, whose root is a
 * CardView. inflate builds the layout and hands it to bind, which looks the banner up by id and
 * throws with its resource name if the banner is absent.
 */
package com.elrotia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.data.R;
import com.elrotia.widgets.base.KiliBanner;

public final class ItemRecommendBannerBinding implements ViewBinding {

  @NonNull
  public final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final KiliBanner bannerItemRecommend;

  public ItemRecommendBannerBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull KiliBanner bannerItemRecommend) {
    this.rootView = rootView;
    this.bannerItemRecommend = bannerItemRecommend;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters and attachment is done separately below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before the search, so breaking out of this block leaves the missing view's id
    // for the exception message. getResourceName turns that id into its full qualified resource
    // name.
    missingId: {
      id = R.id.banner_item_recommend;
      KiliBanner bannerItemRecommend = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemRecommend == null) {
        break missingId;
      }

      return new ItemRecommendBannerBinding((androidx.cardview.widget.CardView) rootView,
          bannerItemRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
