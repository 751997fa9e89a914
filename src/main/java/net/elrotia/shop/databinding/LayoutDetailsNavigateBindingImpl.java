/*
 * Completes the navigation binding. It finds the six views in one pass over the tree, hands them
 * to the parent constructor and keeps a dirty flag. The layout declares no variables or
 * expressions, so a rebind has nothing to write into the views and only clears that flag. The flag
 * therefore records whether the first scheduled rebind has run yet.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsGoodsImageBannerView;

public class LayoutDetailsNavigateBindingImpl extends LayoutDetailsNavigateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The four tab items are found by view id and go into slots 2 to 5. Slots 0 and 1 (banner and
    // tab layout) are not listed, so they must be found through the binding tags on those views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_item_details_product, 2);
    sViewsWithIds.put(R.id.tab_item_details_reviews, 3);
    sViewsWithIds.put(R.id.tab_item_details_desc, 4);
    sViewsWithIds.put(R.id.tab_item_details_rec, 5);
  }

  public LayoutDetailsNavigateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] views) {
    // mapBindings walks the tree once and fills a 6-slot array, one slot per view the parent
    // exposes.
    this(bindingComponent, views, mapBindings(bindingComponent, views, 6, sIncludes, sViewsWithIds));
  }
  private LayoutDetailsNavigateBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. Slot 4 (desc) is passed
    // before slot 2 (product), so reordering these lines would put a different tab in a field
    // without any cast error.
    super(bindingComponent, views[0], 0
      , (DetailsGoodsImageBannerView) bindings[0]
      , (TabItem) bindings[4]
      , (TabItem) bindings[2]
      , (TabItem) bindings[5]
      , (TabItem) bindings[3]
      , (TabLayout) bindings[1]
      );
    // Only the tag-found views carry a lookup tag. Clearing it makes a later getTag() on them
    // return null instead of that marker.
    this.bannerDetailsImages.setTag(null);
    this.tabLayoutDetailsNav.setTag(null);
    setRootTag(views);
    // Marks everything dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit stands for "everything changed". It is written under the same lock that
        // hasPendingBindings and executeBindings read it under.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so every id is reported as set and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no change can require a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing to push into views. Clearing the flags is what lets hasPendingBindings return
      // false afterwards.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set. The field initializer runs before the constructor body, where
   * invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
