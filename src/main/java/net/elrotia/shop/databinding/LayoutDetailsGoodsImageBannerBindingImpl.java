/*
 * Concrete binding for the image-banner layout. mapBindings fills a five-slot array in one pass:
 * tagged views go to slots 0 to 3, and the Banner goes to slot 4 by its id. The private
 * constructor then casts the slots into the parent's fields. A single mDirtyFlags value, guarded
 * by synchronized(this), records whether a rebind is pending, and executeBindings only clears it.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

import net.elrotia.shop.R;

public class LayoutDetailsGoodsImageBannerBindingImpl extends LayoutDetailsGoodsImageBannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the Banner is found by id, and it goes to slot 4, which the private constructor passes as
   * bannerDetailsGoodsImage.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.banner_details_goods_image, 4);
  }

  public LayoutDetailsGoodsImageBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // The size 5 covers slots 0 to 4, one slot for each view parameter of the parent constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutDetailsGoodsImageBannerBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0], 0
        , (Banner) bindings[4]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[1]
        );
    // Clears the lookup tags on the four tag-located views. The Banner, found by id, has no such
    // tag to clear.
    this.flBannerContainer.setTag(null);
    this.tvDetailsIndicatorCurrent.setTag(null);
    this.tvDetailsIndicatorTotal.setTag(null);
    this.viewDetailsBannerIndicator.setTag(null);
    // Records this binding on the root view, so a later lookup on that root finds this instance.
    setRootTag(root);
    // Leaves a rebind pending, so hasPendingBindings stays true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Returns true for any variableId and discards the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the dirty flags to 0, because there are no view values to compute.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
