/*
 * Concrete header binding. The constructor maps the LinearLayout root and five id-carrying
 * children into a six-slot array, passes the children in the base constructor's order and
 * schedules one rebind. Dirty state lives in mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock. No
 * expressions are evaluated, so a rebind only clears the flag.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutHomeFirstHotCategoryHeaderBindingImpl extends LayoutHomeFirstHotCategoryHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 follow the order in which the ids are put. Slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_home_first_category, 1);
        sViewsWithIds.put(R.id.four_banner_view, 2);
        sViewsWithIds.put(R.id.six_banner_view, 3);
        sViewsWithIds.put(R.id.eight_banner_view, 4);
        sViewsWithIds.put(R.id.load_page_home_category, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutHomeFirstHotCategoryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutHomeFirstHotCategoryHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: eight-image banner from slot 4,
        // four-image banner from 2, LoadPage from 5, RecyclerView from 1 and six-image banner from
        // 3.
        super(bindingComponent, root, 0
            , (net.elrotia.shop.part.main.widgets.HomeEightImageBannerView) bindings[4]
            , (net.elrotia.shop.part.main.widgets.HomeFourImageBannerView) bindings[2]
            , (com.elrotia.widgets.loading.LoadPage) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (net.elrotia.shop.part.main.widgets.HomeSixImageBannerView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root. setRootTag then lets the binding be found from the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and value without storing anything, and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // to the base is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag set by the constructor's invalidateAll. The field starts as all ones
            // but becomes 0x1 before the first rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
