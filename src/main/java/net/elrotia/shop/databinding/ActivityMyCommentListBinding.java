/*
 * Exposes the four views of the comment-list screen layout as final public fields and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Every factory ends in the data binding library, which creates the concrete subclass for this
 * layout id and passes it the views. The fields are set once in the constructor and never change
 * afterwards.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_my_comment_list. The Impl class maps the views by id.
 */
public abstract class ActivityMyCommentListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only a subclass can call this. _localFieldCount goes to ViewDataBinding unchanged, and the
   * four views are stored exactly as passed.
   */
  protected ActivityMyCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      MaterialToolbar toolbar,
      TextView tvRight,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which concrete binding to construct for the inflated tree.
    return ViewDataBinding.<ActivityMyCommentListBinding>inflateInternal(inflater, R.layout.activity_my_comment_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCommentListBinding>inflateInternal(inflater, R.layout.activity_my_comment_list, null, false, component);
  }

  public static ActivityMyCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_my_comment_list, since that is what
    // makes the library return this binding type.
    return (ActivityMyCommentListBinding)bind(component, view, R.layout.activity_my_comment_list);
  }
}
