/*
 * Concrete binding for the four-image banner. The constructor maps the inflated views into a
 * five-slot array, hands them to the parent, clears their lookup tags, tags the roots with this
 * binding and schedules a first rebind. One long, mDirtyFlags, records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it, both under this object's lock. No
 * variables or observable fields are bound, so executeBindings writes nothing to the views.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutHomeMultiImageBanner4BindingImpl extends LayoutHomeMultiImageBanner4Binding  {

    /**
     * Both stay null: with no included layouts and no id-keyed views, mapBindings finds all five
     * views from their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutHomeMultiImageBanner4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutHomeMultiImageBanner4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Zero local fields. Slot order matches the names here, e.g. bindings[1] becomes
        // ivItemMultiOne and bindings[4] becomes ivItemMultiFour.
        super(bindingComponent, roots[0], 0
            , (com.elrotia.widgets.imageview.ResizableHeightImageView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.elrotia.widgets.imageview.ResizableHeightImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // These tags were only needed by mapBindings, so they are cleared once each view is held
        // in a field.
        this.ivBg.setTag(null);
        this.ivItemMultiFour.setTag(null);
        this.ivItemMultiOne.setTag(null);
        this.ivItemMultiThree.setTag(null);
        this.ivItemMultiTwo.setTag(null);
        // Storing this binding on the roots lets later bind calls on them return it instead of
        // mapping again.
        setRootTag(roots);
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
            // True from construction until the first executeBindings, because the field starts
            // with every bit set and invalidateAll leaves bit 0 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id and value.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
