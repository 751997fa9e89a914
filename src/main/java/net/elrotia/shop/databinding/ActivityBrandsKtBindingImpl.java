/*
 * Concrete binding for activity_brands_kt. The constructor runs mapBindings over the inflated tree
 * with room for five views: the root ConstraintLayout in slot 0 and four id-bearing views in slots
 * 1 to 4. It then casts each slot to its field type, tags the root with this binding and schedules
 * a first rebind. That rebind only clears the dirty flag, because executeBindings updates no
 * views.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

public class ActivityBrandsKtBindingImpl extends ActivityBrandsKtBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order, not field order. rv_hot_brands is slot 3 and rv_all_brands is
        // slot 4, so the super call passes bindings[4] first, because rvAllBrands comes first
        // alphabetically.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_hot_brands, 3);
        sViewsWithIds.put(R.id.rv_all_brands, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityBrandsKtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBrandsKtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[3]
            , (MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the layout marker tag from the root before setRootTag replaces it with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    /**
     * All bits stay set until the constructor's invalidateAll, so hasPendingBindings is true from
     * creation until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
