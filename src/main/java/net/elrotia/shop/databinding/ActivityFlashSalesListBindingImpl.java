/*
 * Builds the flash sales list binding from an inflated root. sViewsWithIds gives each view with an
 * id a slot number, mapBindings fills an array of 6 slots with slot 0 as the root LinearLayout,
 * and the private constructor casts the slots into the parent's fields. The layout declares no
 * variables or observed fields, so setVariable and onFieldChange always return false, and
 * executeBindings only takes and clears the dirty flags under the lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import net.elrotia.shop.view.flashTabView.TabLayout;
import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.activity_flash_sales_list by id. The layout has no variables, so a rebind only clears the flags.
 */
public class ActivityFlashSalesListBindingImpl extends ActivityFlashSalesListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the array indices read in the private constructor. toolsBar is slot 1
        // but is passed fourth, because the parent's parameters follow field order.
        sViewsWithIds.put(R.id.toolsBar, 1);
        sViewsWithIds.put(R.id.iv_share, 2);
        sViewsWithIds.put(R.id.rv_flash_sale_category, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.view_page, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFlashSalesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the 5 views with ids plus the root in slot 0; the count must exceed the highest
        // slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityFlashSalesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (TabLayout) bindings[4]
            , (MaterialToolbar) bindings[1]
            , (ViewPager) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, setRootTag marks the root view with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag: one pending rebind with nothing to bind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
