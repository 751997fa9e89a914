/*
 * Concrete binding for the home layout, rooted in a ConstraintLayout that holds a
 * SmartRefreshLayout, a RecyclerView and an ImageView found by id. mapBindings fills a four-slot
 * array from the static id table. The private constructor passes slots 3, 2 and 1 to the parent in
 * its parameter order, keeps slot 0 as the root, then tags the root and schedules a first bind. A
 * single dirty bit records a pending rebind, which executeBindings clears without touching any
 * view.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class FragmentHomeV3BindingImpl extends FragmentHomeV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_hot_home, 1);
        sViewsWithIds.put(R.id.rv_home_recommend, 2);
        // Indices 1 to 3 must match the slots the private constructor reads, and must stay below
        // the array size of 4 given to mapBindings.
        sViewsWithIds.put(R.id.iv_home_back2top, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

    public FragmentHomeV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse, 3 then 2 then 1, because the parent takes the ImageView
        // first while the table gave it index 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0; hasPendingBindings reports true
                // until executeBindings resets the flag to 0.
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
}
