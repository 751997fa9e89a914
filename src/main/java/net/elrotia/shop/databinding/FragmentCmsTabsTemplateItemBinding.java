/*
 * Holds typed references to five views of the fragment_cms_tabs_template_item layout, which has a
 * FrameLayout root: a top ImageView, TextView and LinearLayout, a SmartRefreshLayout and a
 * ConsecutiveScrollerLayout. Callers go through inflate, which inflates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each id in a fixed order. It
 * builds the object only when every lookup succeeds, and otherwise throws an exception that names
 * the first id it did not find.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;

/**
 * View binding for R.layout.fragment_cms_tabs_template_item.
 */
public final class FragmentCmsTabsTemplateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final TextView tvTop;

  private FragmentCmsTabsTemplateItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTop,
      @NonNull LinearLayout llTop,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.llTop = llTop;
    this.refreshLayout = refreshLayout;
    this.scrollerLayout = scrollerLayout;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsTabsTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is never attached, so it comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsTabsTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, and the view is added by hand afterwards, so
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_cms_tabs_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsTabsTemplateItemBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched, so after a break it names the view that was
    // missing. For example, if ll_top is absent, the exception reports the resource name of
    // R.id.ll_top, and the refresh, scroller and text ids are never searched.
    int id;
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroller_layout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // This line runs only after all five lookups succeed. The cast requires the layout root to
      // be a FrameLayout.
      return new FragmentCmsTabsTemplateItemBinding((FrameLayout) rootView, ivTop, llTop, refreshLayout, scrollerLayout, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
