/*
 * Holds non-null references to the seven views of the fragment_main_v3 layout and offers static
 * inflate and bind methods that produce them. The inflate forms go through inflateInternal and the
 * bind forms through the superclass bind, both keyed by R.layout.fragment_main_v3. The forms
 * without a component substitute DataBindingUtil's default component.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elrotia.widgets.loading.LoadPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeSearchView;
import net.elrotia.shop.part.main.widgets.HomeTabLayout;

public abstract class FragmentMainV3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHomeFragmentRoot;

  @NonNull
  public final LoadPage loadPageHome;

  @NonNull
  public final SmartRefreshLayout refreshHome;

  @NonNull
  public final HomeSearchView searchViewHome;

  @NonNull
  public final HomeTabLayout tabLayoutHome;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager2 viewPagerHome;

  /**
   * Fields are assigned in parameter order as given. The subclass casts each slot to the declared
   * type before this runs.
   */
  public FragmentMainV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHomeFragmentRoot, LoadPage loadPageHome, SmartRefreshLayout refreshHome,
      HomeSearchView searchViewHome, HomeTabLayout tabLayoutHome, View topView,
      ViewPager2 viewPagerHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHomeFragmentRoot = clHomeFragmentRoot;
    this.loadPageHome = loadPageHome;
    this.refreshHome = refreshHome;
    this.searchViewHome = searchViewHome;
    this.tabLayoutHome = tabLayoutHome;
    this.topView = topView;
    this.viewPagerHome = viewPagerHome;
  }

  @NonNull
  public static FragmentMainV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; the caller attaches the view
    // later.
    return ViewDataBinding.<FragmentMainV3Binding>inflateInternal(inflater, R.layout.fragment_main_v3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent layout parameters.
    return ViewDataBinding.<FragmentMainV3Binding>inflateInternal(inflater, R.layout.fragment_main_v3, null, false, component);
  }

  public static FragmentMainV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_main_v3, the layout id passed to the
    // superclass lookup.
    return (FragmentMainV3Binding)bind(component, view, R.layout.fragment_main_v3);
  }
}
