/*
 * Concrete binding for the goods list screen. A static table maps 28 view ids and one included
 * filter layout to slots of a 30-entry array, and the constructor casts those slots into the
 * parent's fields. The rest keeps a dirty-flag word in step with the nested filter binding.
 * Invalidation, pending checks, the lifecycle owner and execution each reach sideSlipView after
 * this binding handles its own flags, and a change reported by the filter binding sets bit 0x1.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ActivityGoodsListBindingImpl extends ActivityGoodsListBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 30 binding slots. setIncludes(0, ...) places the include inside the view in
        // slot 0, the DrawerLayout root, and stores its binding in slot 1 with layout
        // layout_side_slip_goods_list_filter.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0
            , new String[] {"layout_side_slip_goods_list_filter"}
            , new int[] {1}
            , new int[] {R.layout.layout_side_slip_goods_list_filter});
        // Slots 2 to 29 hold views found by id. With slot 0 for the root and slot 1 for the
        // include, that makes 30 entries, matching the count given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.load_page, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.fl_go_to_cart, 5);
        sViewsWithIds.put(R.id.tv_go_to_cart, 6);
        sViewsWithIds.put(R.id.fl_top_filter, 7);
        sViewsWithIds.put(R.id.ll_filter, 8);
        sViewsWithIds.put(R.id.fl_title_container, 9);
        sViewsWithIds.put(R.id.ll_title_bar, 10);
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.et_search, 12);
        sViewsWithIds.put(R.id.fl_cart, 13);
        sViewsWithIds.put(R.id.iv_cart, 14);
        sViewsWithIds.put(R.id.tv_cart_num, 15);
        sViewsWithIds.put(R.id.ll_promotion_title_bar, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.et_promotion_search, 18);
        sViewsWithIds.put(R.id.iv_promotion_search, 19);
        sViewsWithIds.put(R.id.tv_promotion_title, 20);
        sViewsWithIds.put(R.id.cl_search_filter_container, 21);
        sViewsWithIds.put(R.id.tv_sort_type, 22);
        sViewsWithIds.put(R.id.check_box_grid_line, 23);
        sViewsWithIds.put(R.id.view_divider, 24);
        sViewsWithIds.put(R.id.ll_search_filter, 25);
        sViewsWithIds.put(R.id.tv_search_filter, 26);
        sViewsWithIds.put(R.id.iv_search_filter, 27);
        sViewsWithIds.put(R.id.view_divider1, 28);
        sViewsWithIds.put(R.id.iv_top, 29);
    }
    // views
    @NonNull
    private final androidx.drawerlayout.widget.DrawerLayout mboundView0;

    public ActivityGoodsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, index 0, which setContainedBinding
        // fills with the filter binding. Each cast takes the slot mapped to that field's id; for
        // example, checkBoxGridLine comes from slot 23, R.id.check_box_grid_line.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[10]
            , (com.elrotia.widgets.loading.LoadPage) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (net.elrotia.shop.databinding.LayoutSideSlipGoodsListFilterBinding) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[28]
            );
        this.mboundView0 = (androidx.drawerlayout.widget.DrawerLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must come after super, which assigns sideSlipView. It registers the filter binding as
        // local field 0, so its changes reach onFieldChange and it rebinds along with this one.
        setContainedBinding(this.sideSlipView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this layout's full-refresh flag; bit 0x1 is kept for changes in the
                // filter binding.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately or its
        // views would not refresh on a full rebind.
        sideSlipView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, even when this binding's own flags are 0.
        if (sideSlipView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle owner as this one.
        sideSlipView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the filter binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSideSlipView((net.elrotia.shop.databinding.LayoutSideSlipGoodsListFilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSideSlipView(net.elrotia.shop.databinding.LayoutSideSlipGoodsListFilterBinding SideSlipView, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the filter-binding bit, and returning true tells the base class that
            // a rebind is needed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the filter binding's pending bindings after this binding's flags are cleared, so
        // both finish in one pass.
        executeBindingsOn(sideSlipView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sideSlipView
        flag 1 (0x2L): null
    flag mapping end*/
}
