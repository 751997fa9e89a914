/*
 * Builds the fragment_data_topup binding. An id-to-slot table places seven views into an
 * eight-element array, with the root LinearLayout in slot 0, and the constructor hands each view
 * to the superclass by slot. One dirty-flag word, guarded by the object's lock, records a pending
 * rebind. invalidateAll sets the flag at the end of construction and requests a rebind, and
 * executeBindings clears it.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.fragment_data_topup by id. The layout has no variables, so a rebind only clears the flags.
 */
public class FragmentDataTopupBindingImpl extends FragmentDataTopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the order in which ids are listed here, which differs from the
        // alphabetical parameter order of the superclass constructor.
        sViewsWithIds.put(R.id.iv_mobile_airtime, 1);
        sViewsWithIds.put(R.id.tv_mobile_airtime, 2);
        sViewsWithIds.put(R.id.rg_data_top_up, 3);
        sViewsWithIds.put(R.id.rb_daily, 4);
        sViewsWithIds.put(R.id.rb_weekly, 5);
        sViewsWithIds.put(R.id.rb_month, 6);
        sViewsWithIds.put(R.id.rv_data_amount, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDataTopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 holds the root in slot 0 plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentDataTopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id was given. For example, rbMonth is third in the
        // parameter list but reads slot 6, because rb_month maps to 6. rbWeekly reads slot 5, and
        // tvMobileAirtime, which comes last, reads slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[3]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single flag bit, and any nonzero value means a rebind is pending.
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
        // The layout has no variables, so every variableId is declined with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock keeps this swap from interleaving with
            // invalidateAll on another thread.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The field starts with all bits set, and the constructor's invalidateAll overwrites it with
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
