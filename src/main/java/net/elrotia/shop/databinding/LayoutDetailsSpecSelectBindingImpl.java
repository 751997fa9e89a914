/*
 * Concrete binding for the spec-selection layout: it maps the twelve tagged views of that layout
 * into the base-class fields and tracks one dirty flag. No views are looked up by id, so every
 * slot in the bindings array comes from a binding tag, and every view has its tag cleared after
 * mapping. executeBindings only clears the flag and leaves the views untouched, because this
 * binding holds no variables.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.flow.FlowLayout;
import com.elrotia.widgets.imageview.RoundBorderImageView;

public class LayoutDetailsSpecSelectBindingImpl extends LayoutDetailsSpecSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutDetailsSpecSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array size of 12 must cover the highest tag index, 11; mapBindings places each view
        // at the index its tag names.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private LayoutDetailsSpecSelectBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order follows tag numbers, not field order: tvSelectedSpecTitle is slot 0,
        // ivSpecMore is slot 1, and the five images are slots 5 to 9.
        super(bindingComponent, roots[0]
                , 0
                , (FlowLayout) bindings[2]
                , (Group) bindings[4]
                , (RoundBorderImageView) bindings[5]
                , (RoundBorderImageView) bindings[6]
                , (RoundBorderImageView) bindings[7]
                , (RoundBorderImageView) bindings[8]
                , (RoundBorderImageView) bindings[9]
                , (ImageView) bindings[1]
                , (TextView) bindings[0]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
        );
        // initialize components
        this.flTextSpec.setTag(null);
        this.groupColorSpec.setTag(null);
        this.ivSpecImage1.setTag(null);
        this.ivSpecImage2.setTag(null);
        this.ivSpecImage3.setTag(null);
        this.ivSpecImage4.setTag(null);
        this.ivSpecImage5.setTag(null);
        this.ivSpecMore.setTag(null);
        this.tvSelectedSpecTitle.setTag(null);
        this.tvSpecCount.setTag(null);
        this.tvSpecName.setTag(null);
        this.tvTextSpecTotal.setTag(null);
        // Registers this binding on the root views, so a later lookup of the binding for the same
        // view finds this instance.
        this.setRootTag(roots);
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
        // Reports true for any id and stores nothing, since this binding has no variable fields.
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
            // Clearing the flag is the whole rebind here, so hasPendingBindings turns false
            // without any view changing.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
