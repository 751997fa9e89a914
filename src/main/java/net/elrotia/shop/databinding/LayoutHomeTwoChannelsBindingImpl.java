/*
 * Builds the two-channels binding by letting mapBindings collect fifteen views into an array, then
 * passing them to the parent constructor by slot. Twelve views are found by id through
 * sViewsWithIds, and the three ConstraintLayouts are found through tags. Nothing is data-bound, so
 * the dirty flag is the only state, and executeBindings only clears it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutHomeTwoChannelsBindingImpl extends LayoutHomeTwoChannelsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. For example, R.id.tv_more
        // maps to 11, and the private constructor passes slot 11 as tvMore. Slots 0 to 2 have no
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_left_channel_title, 3);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_left_channel_sub_title, 4);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_left_channel_one, 5);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_left_channel_two, 6);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_right_channel_title, 7);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_right_channel_sub_title, 8);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_right_channel_one, 9);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_right_channel_two, 10);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_more, 11);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_single_channel_title, 12);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_single_channel_sub_title, 13);
        sViewsWithIds.put(net.elrotia.shop.R.id.rv_single_channels, 14);
    }

    private long mDirtyFlags = -1L;

    public LayoutHomeTwoChannelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 15 is the array size: slots 0 to 14, one per view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }

    private LayoutHomeTwoChannelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: tvLeftChannelSubTitle
        // comes from slot 4 and is passed before tvLeftChannelTitle from slot 3.
        super(bindingComponent, roots[0]
            , 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[5]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[6]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[9]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[10]
            , (net.elrotia.shop.part.main.widgets.HomeRecyclerView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
        );
        // Only the three views without an id entry have their tags cleared.
        this.clLeftChannels.setTag(null);
        this.clRightChannels.setTag(null);
        this.clSingleChannels.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty and schedules a rebind right after the views are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag under the same lock as invalidateAll keeps hasPendingBindings
        // consistent; no view is updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
