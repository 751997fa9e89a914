/*
 * Resolves the ten child views of R.layout.fragment_cms_special under its root FrameLayout with
 * plain view binding, with no data binding runtime or observers. inflate always inflates without
 * attaching, adds the result to the parent itself when asked, then calls bind. bind looks up the
 * views one after another and stops at the first absent one, turning its id into a resource name
 * for the thrown exception. Only when all ten are found does it call the private constructor.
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

import com.elrotia.widgets.loading.LoadPage;
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;

/**
 * View binding for R.layout.fragment_cms_special.
 */
public final class FragmentCmsSpecialBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and not exposed as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Private so that instances come only from bind, which has checked that every argument is
   * non-null.
   */
  private FragmentCmsSpecialBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flToolbar,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivShare,
      @NonNull ImageView ivTop,
      @NonNull LinearLayout llTop,
      @NonNull LoadPage loadPage,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivTop = ivTop;
    this.llTop = llTop;
    this.loadPage = loadPage;
    this.refreshLayout = refreshLayout;
    this.scrollerLayout = scrollerLayout;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root element's layout_ attributes have nothing to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent only provides layout params and root stays
    // the returned view rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_cms_special, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsSpecialBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still names the view that was not found.
    int id;
    // A labeled block replaces ten nested ifs. Any null lookup breaks out to the code after the
    // block, and the block cannot fall through because its last statement returns.
    missingId: {
      id = R.id.fl_toolbar;
      // findChildViewById searches below rootView. A view with this id but another class causes
      // ClassCastException at the assignment rather than a null.
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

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

      id = R.id.load_page;
      LoadPage loadPage = ViewBindings.findChildViewById(rootView, id);
      if (loadPage == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentCmsSpecialBinding((FrameLayout) rootView, flToolbar, ivBack, ivShare, ivTop, llTop, loadPage, refreshLayout, scrollerLayout, tvTitle, tvTop);
    }
    // For example, if R.id.tv_top is absent, id still holds it and getResourceName yields a name
    // such as package:id/tv_top for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException although no null was dereferenced, so callers handling a
    // missing view see this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
