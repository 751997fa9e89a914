/*
 * Builds the binding for fragment_store_products. mapBindings collects the root LinearLayout and
 * six id'd views into a seven-slot array, and each slot is then cast to the type the abstract
 * class expects. After storing and clearing the root's tag and calling setRootTag, the constructor
 * calls invalidateAll, which requests the first rebind. Every read and write of mDirtyFlags
 * happens while holding this object's lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.fragment_store_products by id. The layout has no variables, so a rebind only clears the flags.
 */
public class FragmentStoreProductsBindingImpl extends FragmentStoreProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the indexes cast in the private constructor. For
        // example, check_box_grid_line is slot 3, which becomes the first view argument.
        sViewsWithIds.put(R.id.cl_search_filter_container, 1);
        sViewsWithIds.put(R.id.tv_sort_type, 2);
        sViewsWithIds.put(R.id.check_box_grid_line, 3);
        sViewsWithIds.put(R.id.load_page, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.rv_goods_list, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentStoreProductsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentStoreProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (LoadPage) bindings[4]
            , (SmartRefreshLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings relied on to identify the layout, now
        // that the lookup is done.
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

    /**
     * Always false, because no variable id is recognised.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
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
     * Every bit is set before the constructor body runs, so hasPendingBindings reports true from
     * the moment the object exists.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
