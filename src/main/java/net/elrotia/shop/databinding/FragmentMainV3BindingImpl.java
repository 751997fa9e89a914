/*
 * Builds the binding for FragmentMainV3Binding from a seven-slot array filled by mapBindings and
 * casts each slot into the superclass fields. It holds no variables, so binding work reduces to
 * setting and clearing a dirty flag under the object's lock.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class FragmentMainV3BindingImpl extends FragmentMainV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0 and is not listed; the constructor casts it to LoadPage, so
        // cl_home_fragment_root at slot 1 lies within it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_home_fragment_root, 1);
        sViewsWithIds.put(R.id.refresh_home, 2);
        sViewsWithIds.put(R.id.top_view, 3);
        sViewsWithIds.put(R.id.search_view_home, 4);
        sViewsWithIds.put(R.id.tab_layout_home, 5);
        sViewsWithIds.put(R.id.view_pager_home, 6);
    }

    public FragmentMainV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover 0 through 6, one past the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMainV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are ordered by the superclass parameters: clHomeFragmentRoot (slot 1) first and
        // LoadPage (slot 0) second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.elrotia.widgets.loading.LoadPage) bindings[0]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (net.elrotia.shop.part.main.widgets.HomeSearchView) bindings[4]
            , (net.elrotia.shop.part.main.widgets.HomeTabLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Instead of clearing the root's tag, this replaces it with the load_page_tag string, so
        // code that reads loadPageHome's tag after binding gets that string.
        this.loadPageHome.setTag(this.loadPageHome.getResources().getString(R.string.load_page_tag));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks work pending so hasPendingBindings returns true until executeBindings
                // runs.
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
        // Accepts every id without storing anything.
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
            // Only resets the flag, since no view value depends on any input.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
