/*
 * Concrete binding for the pay-status dialog layout. The layout has no bound variables or
 * expressions, so the class only locates views and runs an empty binding pass. The public
 * constructor walks the inflated tree with mapBindings to fill a 15-slot array: sViewsWithIds
 * fixes the slot of each view that has an id, and slot 0 holds the root ScrollView. The private
 * constructor then casts those slots into the base-class fields. One dirty bit records that the
 * first pass has not run yet, and executeBindings just clears it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class DialogFragmentMpasePayStatusBindingImpl extends DialogFragmentMpasePayStatusBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot example: R.id.iv_close maps to 2, so bindings[2] becomes ivClose in the private
        // constructor; moving an index here means moving the matching cast there, or the wrong
        // view is cast into a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_mpase_logo, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.ll_verify_container, 3);
        sViewsWithIds.put(R.id.tv_verify_status_content, 4);
        sViewsWithIds.put(R.id.small_loading_view, 5);
        sViewsWithIds.put(R.id.tv_loading, 6);
        sViewsWithIds.put(R.id.iv_mpase_bg, 7);
        sViewsWithIds.put(R.id.ll_timeout_container, 8);
        sViewsWithIds.put(R.id.tv_timeout_status_content, 9);
        sViewsWithIds.put(R.id.tv_timeout_status_tips, 10);
        sViewsWithIds.put(R.id.tv_refresh_status, 11);
        sViewsWithIds.put(R.id.tv_try_again, 12);
        sViewsWithIds.put(R.id.tv_pay_bill, 13);
        sViewsWithIds.put(R.id.tv_other_payment, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DialogFragmentMpasePayStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are slot 0 for the root plus the fourteen ids mapped above; the resulting array
        // feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogFragmentMpasePayStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.elrotia.widgets.loading.LoadingIndicatorView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root ScrollView's plain tag once mapping is done, leaving it free for other
        // use.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on that same view returns this
        // instance.
        setRootTag(root);
        // Marks the first pass as pending, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0 alone, the only flag this layout
                // defines, which stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here: the value is discarded and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so the pass only clears the flags, under the same lock that
        // invalidateAll uses.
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
