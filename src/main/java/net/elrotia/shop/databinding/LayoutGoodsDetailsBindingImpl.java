/*
 * Concrete binding for the goods details layout. It casts the views found during inflation into
 * the typed fields and keeps a one-bit dirty mask guarded by synchronizing on the instance. The
 * layout has no variables, observed fields or expressions, so executeBindings only clears the
 * mask.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.X5ViewWebView;

public class LayoutGoodsDetailsBindingImpl extends LayoutGoodsDetailsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts as all bits set, so a new binding is pending until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Maps view ids to slots 1 to 4 of the bindings array; slot 0 is the root RelativeLayout,
        // giving five slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_specification, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.recyclerView_specification, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    public LayoutGoodsDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (X5ViewWebView) bindings[4]
            );
        // The root has no id of its own, so it is kept in its own field instead of in the base
        // class.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the layout left on the root view before setRootTag stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag so that hasPendingBindings reports work until the next
                // executeBindings.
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
        // Returns true for any id without storing the value, since no variables exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Clearing the mask is the whole rebind, because no view depends on bound data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
