/*
 * Implements the binding for view_multi_pic_choose. It tracks which variables changed in the bit
 * mask mDirtyFlags: bit 0x1 for the adapter, 0x2 for the layout manager, and 0x4 for a full
 * refresh. setAdapter and setLayoutManager set their bit and request a rebind, and invalidateAll
 * sets 0x4. executeBindings later reads and clears the mask under the object lock, then pushes
 * only the marked values into recyclerView. setVariable routes generic variable IDs to the two
 * setters.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.elrotia.shop.BR;

public class ViewMultiPicChooseBindingImpl extends ViewMultiPicChooseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ID map, mapBindings finds views only by their binding tags. That gives two
        // slots: 0 for the root LinearLayout and 1 for the RecyclerView.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewMultiPicChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three-argument constructor order matters: the views are collected into the bindings
        // array first, then cast into fields by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewMultiPicChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags set for binding lookup are cleared once the views are captured, so they do not stay
        // on the live views.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any earlier bits, including the all-ones starting value.
                // Because 0x4 is inside both the 0x5 and 0x6 masks in executeBindings, a full
                // invalidation reapplies both the adapter and the layout manager.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // BR.adapter and BR.layoutManager are the property IDs that the setters below pass to notifyPropertyChanged. Any
        // other ID returns false.
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The bit is ORed in, so setting the adapter and then the layout manager before a pass
            // gives 0x3, and both are applied together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter called during this pass marks a fresh bit
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapterValue = mAdapter;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManagerValue = mLayoutManager;
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: after only setAdapter, flags are 0x1. Then 0x1 & 0x5 is nonzero and 0x1
                // & 0x6 is zero, so only setAdapter runs on the RecyclerView.
                if ((dirtyFlags & 0x5L) != 0) {
                    this.recyclerView.setAdapter(adapterValue);
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    this.recyclerView.setLayoutManager(layoutManagerValue);
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): layoutManager
        flag 2 (0x4L): null
    flag mapping end*/
}
