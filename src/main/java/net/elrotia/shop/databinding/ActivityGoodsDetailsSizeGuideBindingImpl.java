/*
 * Binds the size-guide screen's layout. The constructor maps a toolbar, a text container, a hint
 * text view and a resizable image view out of the inflated tree into the inherited fields, then
 * marks the binding dirty. The layout has no variables and no observed fields, so its invalidate,
 * pending-check and execute cycle only sets and clears one flag bit.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ActivityGoodsDetailsSizeGuideBindingImpl extends ActivityGoodsDetailsSizeGuideBinding{

    /**
     * There are no included layouts here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a slot in the bindings array. Slot 0 holds the root
        // ConstraintLayout, so the four ids take slots 1 to 4, and the array length passed to
        // mapBindings is 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_text_guide, 2);
        sViewsWithIds.put(R.id.tv_hint_text, 3);
        sViewsWithIds.put(R.id.iv_size_guide, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGoodsDetailsSizeGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetailsSizeGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elrotia.widgets.imageview.ResizableHeightImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the tag the root carried for mapping; setRootTag then links the root view back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is this layout's only flag; it asks for a full refresh, which
                // executeBindings later clears.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
