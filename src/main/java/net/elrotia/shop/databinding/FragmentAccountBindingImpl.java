/*
 * Builds the fragment_account binding from a view hierarchy. A static table maps thirty-five view
 * ids to array slots 1 to 35. mapBindings fills a 36-slot array from that table, and the private
 * constructor casts each slot to the type the parent constructor expects, in the parent's
 * parameter order. There are no variables or observable fields, so binding work comes down to one
 * dirty bit: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the indices the private constructor reads. For
        // example, R.id.banner_account goes to slot 21, and bindings[21] becomes bannerAccount,
        // the first parent argument.
        sViewsWithIds.put(R.id.scroller_layout, 1);
        sViewsWithIds.put(R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.cl_title_bar, 3);
        sViewsWithIds.put(R.id.iv_mine_card_background, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.view_avatar_red_dot, 6);
        sViewsWithIds.put(R.id.tv_nickname, 7);
        sViewsWithIds.put(R.id.iv_setting, 8);
        sViewsWithIds.put(R.id.view_settings_red_dot, 9);
        sViewsWithIds.put(R.id.iv_country, 10);
        sViewsWithIds.put(R.id.btn_check_in, 11);
        sViewsWithIds.put(R.id.iv_account_daily_remind, 12);
        sViewsWithIds.put(R.id.tv_my_wishlist, 13);
        sViewsWithIds.put(R.id.tv_followed_store, 14);
        sViewsWithIds.put(R.id.tv_recent_viewed, 15);
        sViewsWithIds.put(R.id.cl_my_order, 16);
        sViewsWithIds.put(R.id.tv_order_title, 17);
        sViewsWithIds.put(R.id.tv_order_more, 18);
        sViewsWithIds.put(R.id.rv_my_order, 19);
        sViewsWithIds.put(R.id.cl_account_banner, 20);
        sViewsWithIds.put(R.id.banner_account, 21);
        sViewsWithIds.put(R.id.cl_my_assets, 22);
        sViewsWithIds.put(R.id.tv_assets_title, 23);
        sViewsWithIds.put(R.id.ll_account_wallet, 24);
        sViewsWithIds.put(R.id.tv_wallet_amount, 25);
        sViewsWithIds.put(R.id.ck_account_balance, 26);
        sViewsWithIds.put(R.id.ll_account_vouchers, 27);
        sViewsWithIds.put(R.id.tv_account_vouchers, 28);
        sViewsWithIds.put(R.id.ll_account_coins, 29);
        sViewsWithIds.put(R.id.tv_account_coins, 30);
        sViewsWithIds.put(R.id.cl_my_services, 31);
        sViewsWithIds.put(R.id.tv_service_title, 32);
        sViewsWithIds.put(R.id.rv_account_service, 33);
        sViewsWithIds.put(R.id.tv_recommend_title, 34);
        sViewsWithIds.put(R.id.rv_recommend, 35);
    }
    /**
     * All bits are set at construction, so the binding reports pending work even before
     * invalidateAll runs. -1L is nonzero, which is the only thing hasPendingBindings checks.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 36 is one more than the highest slot in sViewsWithIds, which leaves slot 0 for
        // the refresh layout; that view has no entry in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order, so the slot indices jump around:
        // btnCheckIn reads slot 11 and ckAccountBalance reads slot 26. If a slot holds a different
        // view type, the cast fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Clears the tag of the slot-0 view once mapping has read it. setRootTag then records this
        // binding on the root view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass, which does nothing
        // but clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables. requestRebind is called
                // after the lock is released.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is
        // nothing to react to and no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so a pass only resets the flags to 0.
            // hasPendingBindings then stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
