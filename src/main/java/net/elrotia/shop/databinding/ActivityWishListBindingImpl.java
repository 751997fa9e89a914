/*
 * Fills the base class view fields from the mapped view tree and otherwise performs no binding
 * work. The dirty mask has a single bit, 0x1, which invalidateAll sets. executeBindings only
 * clears the mask, so hasPendingBindings turns false after the first pass and no pass changes any
 * view.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.loading.LoadPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.view.LoginGuideTextView;

public class ActivityWishListBindingImpl extends ActivityWishListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 hold the child views that have ids, and slot 0 is the root LinearLayout, so
        // mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_login_guide, 2);
        sViewsWithIds.put(R.id.load_page, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rv_wish_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWishListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWishListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elrotia.widgets.loading.LoadPage) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (net.elrotia.shop.view.LoginGuideTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit in the mask, so hasPendingBindings stays true until
                // executeBindings runs.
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
        // Returns true for any id and ignores variable. Nothing is stored and no dirty bit is set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the mask; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
