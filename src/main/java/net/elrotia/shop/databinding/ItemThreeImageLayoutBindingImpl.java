/*
 * Concrete binding for the three-image layout. mapBindings gathers eight child views and the root
 * into a nine-slot array, and the private constructor casts them into the superclass's field
 * order. It then clears the root tag, links the root to this binding and requests the first
 * rebind. With no variables or observed fields, rebinding only clears the dirty flag.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ItemThreeImageLayoutBindingImpl extends ItemThreeImageLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow the layout's id order here, while the constructor reorders them. fl_image3
        // is slot 5 but is passed as the second superclass view.
        sViewsWithIds.put(R.id.fl_image1, 1);
        sViewsWithIds.put(R.id.iv_image1, 2);
        sViewsWithIds.put(R.id.iv_player, 3);
        sViewsWithIds.put(R.id.iv_image2, 4);
        sViewsWithIds.put(R.id.fl_image3, 5);
        sViewsWithIds.put(R.id.iv_image3, 6);
        sViewsWithIds.put(R.id.view_overlay, 7);
        sViewsWithIds.put(R.id.tv_total_media, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemThreeImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is eight registered ids plus slot 0 for the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemThreeImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast types must match the layout's views, or a ClassCastException is thrown at
        // construction. For example, slot 7 (view_overlay) is cast only to View, while slots 2, 4
        // and 6 must be RoundBorderImageView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[2]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[4]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag has already been read by mapBindings, so it is cleared before
        // setRootTag ties the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag makes hasPendingBindings report true until executeBindings
                // resets it.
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
            // There are no expressions to evaluate, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
