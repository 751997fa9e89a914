/*
 * Concrete binding for the eight-item banner. mapBindings collects nine views from the roots by
 * their binding tags, the parent stores them, and the constructor then clears those tags, marks
 * the roots with this binding and requests a first rebind. mDirtyFlags is the only mutable state
 * and is read and written under this object's lock. There are no variables or observed fields, so
 * executeBindings just resets the flag.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutHomeMultiImageBanner8BindingImpl extends LayoutHomeMultiImageBanner8Binding  {

    /**
     * Both null: no included layouts and no id-based lookup, so the nine views are found only
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutHomeMultiImageBanner8BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Nine slots, made up of the background at index 0 and the eight items at indices 1 to 8.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private LayoutHomeMultiImageBanner8BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot-to-item mapping is not in item order: ivItemMultiTwo is bindings[1], Four is [2],
        // Six is [3], Eight is [4], One is [5], Three is [6], Five is [7] and Seven is [8].
        super(bindingComponent, roots[0], 0
            , (com.elrotia.widgets.imageview.ResizableHeightImageView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        // After mapping, the lookup tags are no longer needed and are cleared on each held view.
        this.ivBg.setTag(null);
        this.ivItemMultiEight.setTag(null);
        this.ivItemMultiFive.setTag(null);
        this.ivItemMultiFour.setTag(null);
        this.ivItemMultiOne.setTag(null);
        this.ivItemMultiSeven.setTag(null);
        this.ivItemMultiSix.setTag(null);
        this.ivItemMultiThree.setTag(null);
        this.ivItemMultiTwo.setTag(null);
        // Tags the roots with this binding so a later bind on them finds this instance.
        setRootTag(roots);
        // Replaces the all-ones initial flag value with 1 and schedules executeBindings.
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
            // Any nonzero flag counts as pending, including the all-ones value set before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view property is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
