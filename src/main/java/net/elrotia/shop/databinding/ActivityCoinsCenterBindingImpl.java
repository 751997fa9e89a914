/*
 * Concrete binding for the coins center layout. A static table assigns each id'd view a slot from
 * 1 to 23, and mapBindings walks the inflated tree once to fill a 24-slot array. The private
 * constructor casts the slots into the superclass fields and keeps slot 0 as the root
 * ConstraintLayout. No variables are declared, so setVariable stores nothing and executeBindings
 * only clears the dirty flags that invalidateAll sets at the end of construction.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ActivityCoinsCenterBindingImpl extends ActivityCoinsCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;

        // The array size passed to mapBindings must stay one above the highest slot here: 23 + 1 =
        // 24, with slot 0 taken by the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_menu, 2);
        sViewsWithIds.put(R.id.view_bg_top1, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.scroller_layout, 5);
        sViewsWithIds.put(R.id.ll_expire_tips, 6);
        sViewsWithIds.put(R.id.tv_expire_tips, 7);
        sViewsWithIds.put(R.id.iv_expire_tips_close, 8);
        sViewsWithIds.put(R.id.view_card_top, 9);
        sViewsWithIds.put(R.id.tv_account_coins_value, 10);
        sViewsWithIds.put(R.id.tv_account_coins, 11);
        sViewsWithIds.put(R.id.iv_remind_me, 12);
        sViewsWithIds.put(R.id.cl_inner_card_container, 13);
        sViewsWithIds.put(R.id.tv_check_in_title, 14);
        sViewsWithIds.put(R.id.coins_check_in_view, 15);
        sViewsWithIds.put(R.id.tv_check_in, 16);
        sViewsWithIds.put(R.id.cl_banner, 17);
        sViewsWithIds.put(R.id.banner_topup_top, 18);
        sViewsWithIds.put(R.id.cl_task_container, 19);
        sViewsWithIds.put(R.id.tv_coins_task_title, 20);
        sViewsWithIds.put(R.id.rv_tasks, 21);
        sViewsWithIds.put(R.id.sliding_tab_layout, 22);
        sViewsWithIds.put(R.id.view_pager2, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCoinsCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityCoinsCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // parameter, bannerTopupTop, takes slot 18, and toolbar takes slot 1.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (net.elrotia.shop.part.coins.ui.CoinsCheckInView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[5]
            , (com.elrotia.widgets.tablayout.SlidingTabLayout) bindings[22]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveViewPager2) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag; setRootTag on the next line then ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the binding starts with pending work even though nothing is bound; the
        // first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true.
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
        // With no variables declared, every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, since the constructor passes a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; resetting the flags to 0 is the whole effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
