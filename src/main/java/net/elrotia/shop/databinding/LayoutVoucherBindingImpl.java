/*
 * Concrete binding for the voucher layout. It gathers the layout's twelve tagged views into an
 * array and passes them to the parent constructor in the order its parameters expect. After that
 * it tracks one dirty flag. No variables or observed fields exist, so a rebind only clears
 * mDirtyFlags and never writes to a view.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutVoucherBindingImpl extends LayoutVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, meaning there are no included layouts and no id-only views. mapBindings
        // therefore finds every view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout's top-level views arrive as an array. mapBindings fills 12 slots, one for
        // each view passed on below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private LayoutVoucherBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (ImageView) bindings[8]
            , (View) bindings[5]
            , (View) bindings[0]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        // Clears each tag that marked a view for mapBindings, which leaves the tag slot free for
        // other code.
        this.check.setTag(null);
        this.groupVoucherRight.setTag(null);
        this.ivVoucherBg.setTag(null);
        this.ivVoucherDisable.setTag(null);
        this.llReasons.setTag(null);
        this.tvGetNow.setTag(null);
        this.tvToUse.setTag(null);
        this.tvVoucherPrice.setTag(null);
        this.tvVoucherTime.setTag(null);
        this.tvVoucherType.setTag(null);
        this.tvVoucherUserRange.setTag(null);
        this.viewNightOverlay.setTag(null);
        // Stores this binding on the root views, so a later bind on the same view can find it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. requestRebind schedules
                // executeBindings, which sets the flag back to 0.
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
            // Stores nothing and returns true for any variableId.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
