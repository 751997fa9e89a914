/*
 * Exposes four views of the top-up records screen layout, a loading page, a refresh layout, a
 * records list and a toolbar. It creates a binding either by inflating that layout or by binding a
 * view already inflated from it. All factories end in ViewDataBinding, which builds the concrete
 * subclass for the layout id and passes the views into the protected constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadPage;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_topup_center_records. The Impl class maps the views by id.
 */
public abstract class ActivityTopupCenterRecordsBinding extends ViewDataBinding {
  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTopupRecords;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Subclasses must pass the views in this alphabetical field order. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityTopupCenterRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadPage loadPage,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvTopupRecords,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadPage = loadPage;
    this.refreshLayout = refreshLayout;
    this.rvTopupRecords = rvTopupRecords;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTopupCenterRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTopupCenterRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopupCenterRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root, and a non-null root supplies the layout params.
    return ViewDataBinding.<ActivityTopupCenterRecordsBinding>inflateInternal(inflater, R.layout.activity_topup_center_records, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTopupCenterRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same layout, with no parent and no attaching.
    return ViewDataBinding.<ActivityTopupCenterRecordsBinding>inflateInternal(inflater, R.layout.activity_topup_center_records, null, false, component);
  }

  public static ActivityTopupCenterRecordsBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_topup_center_records.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopupCenterRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the library picks the binding class by this layout id.
    return (ActivityTopupCenterRecordsBinding)bind(component, view, R.layout.activity_topup_center_records);
  }
}
