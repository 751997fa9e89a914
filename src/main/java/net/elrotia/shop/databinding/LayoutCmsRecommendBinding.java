/*
 * Holds typed references to the two views of the layout_cms_recommend layout: a RecyclerView and
 * its title TextView. inflate places the layout's views straight into the given parent and binds
 * against that parent, which then serves as the root. bind looks up the RecyclerView first and
 * then the title, and stops at the first one missing.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class LayoutCmsRecommendBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvRecommendTitle;

  public LayoutCmsRecommendBinding(@NonNull View rootView, @NonNull RecyclerView rvRecommend,
      @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.rvRecommend = rvRecommend;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCmsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it and bind searches that same
    // parent for the two children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches to the non-null parent, so the returned root is not needed;
    // bind works from parent.
    inflater.inflate(R.layout.layout_cms_recommend, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCmsRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The error reports whichever id was being looked up when the break happened. Example: if
    // rv_recommend exists but tv_recommend_title does not, id still holds tv_recommend_title when
    // the exception is built.
    missingId: {
      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      return new LayoutCmsRecommendBinding(rootView, rvRecommend, tvRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
