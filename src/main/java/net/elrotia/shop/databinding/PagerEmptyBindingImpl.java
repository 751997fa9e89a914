/*
 * Concrete binding for the empty-page layout. mapBindings finds one tagged view at index 0 and
 * finds three more by id at indices 1 to 3. The constructor passes all four views on in the
 * parent's parameter order. No variables or observed fields exist, so a rebind only clears
 * mDirtyFlags and leaves the views untouched.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class PagerEmptyBindingImpl extends PagerEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views found by id alone. mapBindings puts ll_content at index 1, iv_image at index
        // 2 and tv_empty_msg at index 3, which leaves index 0 for the tagged view that becomes
        // pageEmpty.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_empty_msg, 3);
    }

    public PagerEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the one tagged view plus the three id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PagerEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Only pageEmpty was found by tag, so only its tag is cleared. The other three were
        // located by id.
        this.pageEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a rebind as pending until executeBindings resets it to 0.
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
