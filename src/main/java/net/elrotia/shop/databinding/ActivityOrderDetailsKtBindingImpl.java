/*
 * Implements the order-details binding by finding each view of activity_order_details_kt by id and
 * handing it to ActivityOrderDetailsKtBinding. The public constructor asks mapBindings for a
 * 17-slot array. Slot 0 holds the root LinearLayout and slots 1 to 16 hold the ids in the static
 * table. The private constructor casts those slots and forwards them. Rebinding only sets and
 * clears mDirtyFlags, and executeBindings touches no view.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

/**
 * Binds activity_order_details_kt, whose root holds the title bar above the LoadPage. There are no
 * variables or observed fields.
 */
public class ActivityOrderDetailsKtBindingImpl extends ActivityOrderDetailsKtBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Because sIncludes is null, mapBindings resolves only the ids listed below. A view id
        // missing from this table gets no slot and no field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_bar_title, 3);
        sViewsWithIds.put(R.id.iv_refresh, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.scroller_layout, 6);
        sViewsWithIds.put(R.id.tv_count_down_desc, 7);
        sViewsWithIds.put(R.id.layout_cancel_status, 8);
        sViewsWithIds.put(R.id.view_divider_cancel_status, 9);
        sViewsWithIds.put(R.id.layout_delivery_info, 10);
        sViewsWithIds.put(R.id.ll_store_container, 11);
        sViewsWithIds.put(R.id.layout_cost_info, 12);
        sViewsWithIds.put(R.id.layout_notice, 13);
        sViewsWithIds.put(R.id.tv_recommend_title, 14);
        sViewsWithIds.put(R.id.rv_recommend, 15);
        sViewsWithIds.put(R.id.layout_bottom, 16);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Nonzero means bindings are pending. The value -1 lasts only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailsKtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot in sViewsWithIds, which is 16, leaving room for the
        // root at slot 0.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17,
                sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailsKtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // Passing 0 observed fields matches onFieldChange always returning false. Casts follow the
        // superclass parameter order. For example, iv_back from slot 2 comes first, iv_refresh
        // from slot 4 second, and layout_bottom from slot 16 third.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (net.elrotia.shop.part.order.widgets.OrderDetailsBottomLayout) bindings[16]
                , (net.elrotia.shop.part.order.widgets.OrderDetailsCancelStatusLayout) bindings[8]
                , (net.elrotia.shop.part.order.widgets.OrderDetailsCostInfoLayout) bindings[12]
                , (net.elrotia.shop.part.order.widgets.OrderDetailsDeliveryInfoLayout) bindings[10]
                , (net.elrotia.shop.part.order.widgets.OrderDetailsNoticeLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves this binding recorded on the
        // root, so a later lookup of the root's binding finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so a new binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1, though the
            // constructor replaces it before this can be called.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing it and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
