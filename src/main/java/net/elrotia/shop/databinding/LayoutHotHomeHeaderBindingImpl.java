/*
 * Links the home header layout's views to the fields of its abstract binding. The public
 * constructor walks the view tree once through mapBindings, which fills an eleven-slot array whose
 * positions come from the id table in the static block. The private constructor casts each slot to
 * its widget and passes ten of them up, keeping slot 0, the root LinearLayout, for itself. The
 * only state is the dirty flag, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, each under the instance lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.base.KiliBanner;
import com.elrotia.widgets.loading.LoadingPartLayout;
import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeEightImageBannerView;
import net.elrotia.shop.part.main.widgets.HomeFlashSaleView;
import net.elrotia.shop.part.main.widgets.HomeFourImageBannerView;
import net.elrotia.shop.part.main.widgets.HomeHotBrandView;
import net.elrotia.shop.part.main.widgets.HomeSixImageBannerView;
import net.elrotia.shop.part.main.widgets.HomeTwoChannelsView;
import net.elrotia.shop.part.main.widgets.HomeTwoRowsGridView;

/**
 * Maps the views of R.layout.layout_hot_home_header by id. The layout has no variables, so a rebind only clears the flags.
 */
public class LayoutHotHomeHeaderBindingImpl extends LayoutHotHomeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root; the highest value here, 10, is why
        // the array passed to mapBindings has length 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_banner, 1);
        sViewsWithIds.put(R.id.banner_single_image_view, 2);
        sViewsWithIds.put(R.id.four_banner_view, 3);
        sViewsWithIds.put(R.id.six_banner_view, 4);
        sViewsWithIds.put(R.id.eight_banner_view, 5);
        sViewsWithIds.put(R.id.flash_sale_view, 6);
        sViewsWithIds.put(R.id.two_channels_view, 7);
        sViewsWithIds.put(R.id.hot_brand_view, 8);
        sViewsWithIds.put(R.id.two_rows_grid_view, 9);
        sViewsWithIds.put(R.id.recommend_loading, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutHotHomeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutHotHomeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so bindings[2] comes
        // first; a slot holding a different widget type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (KiliBanner) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (HomeEightImageBannerView) bindings[5]
            , (HomeFlashSaleView) bindings[6]
            , (HomeFourImageBannerView) bindings[3]
            , (HomeHotBrandView) bindings[8]
            , (LoadingPartLayout) bindings[10]
            , (HomeSixImageBannerView) bindings[4]
            , (HomeTwoChannelsView) bindings[7]
            , (HomeTwoRowsGridView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind requested, so hasPendingBindings is true
        // until executeBindings first runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen in one locked step, so a flag set by invalidateAll
            // afterwards survives for the next pass; the value read here goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
