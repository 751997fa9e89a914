/*
 * Fills the tab binding's fields from an inflated view tree. mapBindings walks the tree once into
 * a four-slot array: slot 0 is the root ConstraintLayout and slots 1 to 3 are the ids in the
 * static block. The private constructor casts these slots and passes them up. A dirty flag under
 * the instance lock is the only state; invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.tablayout.SlidingTabLayout;
import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.layout_new_arrival_tab by id. The layout has no variables, so a rebind only clears the flags.
 */
public class LayoutNewArrivalTabBindingImpl extends LayoutNewArrivalTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the tab strip, 2 the title and 3 the corner image; these numbers index the
        // array that the private constructor reads.
        sViewsWithIds.put(R.id.sliding_tab_layout, 1);
        sViewsWithIds.put(R.id.tv_flow_title, 2);
        sViewsWithIds.put(R.id.iv_tab_corner, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutNewArrivalTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers slot 0 for the root and the three ids, whose highest slot is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutNewArrivalTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] comes first because the superclass takes ivTabCorner first; slot order and
        // parameter order differ.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (SlidingTabLayout) bindings[1]
            , (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
