/*
 * Data binding base for activity_search_kt, exposing the screen's views: a ClearEditText, a
 * FlowLayout, three ImageViews, a LinearLayout, a RecyclerView and two TextViews. Inflation and
 * binding are delegated to ViewDataBinding with this layout id, and each overload without a
 * component argument supplies DataBindingUtil's default one, so callers normally use the short
 * forms.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.clearedittext.ClearEditText;
import com.elrotia.widgets.flow.FlowLayout;

import net.elrotia.shop.R;

public abstract class ActivitySearchKtBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearching;

  @NonNull
  public final FlowLayout flowHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final RecyclerView rvHotSearchKey;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvHotSearchTitle;

  /**
   * Fields are assigned in the order the concrete binding passes its casts; adding or reordering a
   * view means changing both this parameter list and the subclass's index table together.
   */
  public ActivitySearchKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etSearching, FlowLayout flowHistory, ImageView ivBack,
      ImageView ivDeleteHistory, ImageView ivSearch, LinearLayout llTitleBar,
      RecyclerView rvHotSearchKey, TextView tvHistoryTitle, TextView tvHotSearchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearching = etSearching;
    this.flowHistory = flowHistory;
    this.ivBack = ivBack;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivSearch = ivSearch;
    this.llTitleBar = llTitleBar;
    this.rvHotSearchKey = rvHotSearchKey;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHotSearchTitle = tvHotSearchTitle;
  }

  @NonNull
  public static ActivitySearchKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and forwards to the four-argument form, which inflates against
    // parent and attaches only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchKtBinding>inflateInternal(inflater, R.layout.activity_search_kt, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToParent false, so the returned
    // root has no parent.
    return ViewDataBinding.<ActivitySearchKtBinding>inflateInternal(inflater, R.layout.activity_search_kt, null, false, component);
  }

  public static ActivitySearchKtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchKtBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding from ViewDataBinding's shared bind for this layout id, narrowed to this
    // type for callers.
    return (ActivitySearchKtBinding)bind(component, view, R.layout.activity_search_kt);
  }
}
