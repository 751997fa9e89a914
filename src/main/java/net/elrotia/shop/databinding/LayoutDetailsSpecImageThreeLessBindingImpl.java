/*
 * Binds the views of the spec-image layout into the fields of its base binding and keeps the
 * dirty-flag state that the data binding runtime uses to decide when a rebind is due. The public
 * constructor has mapBindings fill a six-slot array from the root views, and the private
 * constructor casts those slots into position. invalidateAll sets the one flag, executeBindings
 * clears it, and hasPendingBindings reports it. No variables or observable fields are bound, so a
 * rebind changes no view.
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

import com.elrotia.widgets.matisse.internal.ui.widget.RoundedRectangleImageView;

import net.elrotia.shop.R;

public class LayoutDetailsSpecImageThreeLessBindingImpl extends LayoutDetailsSpecImageThreeLessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id take fixed slots 3 to 5; slots 0 to 2 are filled from binding tags on
        // the root, overlay and sold-out views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_spec_image, 3);
        sViewsWithIds.put(R.id.iv_spec_image_preview, 4);
        sViewsWithIds.put(R.id.tv_spec_value, 5);
    }

    public LayoutDetailsSpecImageThreeLessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private LayoutDetailsSpecImageThreeLessBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
                , 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (RoundedRectangleImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[1]
        );
        // initialize components
        this.ctlThreeLessContainer.setTag(null);
        // Only the tag-found views in slots 0 to 2 have their tags cleared; the id-found views in
        // slots 3 to 5 are left as they are.
        this.ivDetailsSoldOut.setTag(null);
        this.viewGrayOverlay.setTag(null);
        this.setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; once set, hasPendingBindings reports true until
            // executeBindings clears it.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
