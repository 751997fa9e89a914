/*
 * Binds the store screen's inflated tree to the thirty view fields of its parent class. A static
 * table gives each view id a slot from 1 to 30. mapBindings walks the hierarchy and fills a
 * 31-slot array, and the constructor casts each slot and passes it on by position. A single dirty
 * bit, guarded by this object's lock, tracks whether a rebind is pending. With no variables or
 * observed fields, executeBindings only clears it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class ActivityStoreBindingImpl extends ActivityStoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each key is a view id and each value is an index into the bindings array. Index 0 is
        // reserved for the root ConstraintLayout, so the values run from 1 to 30 with none
        // repeated.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 1);
        sViewsWithIds.put(R.id.ll_store_search, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.iv_home_search, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_store_name, 6);
        sViewsWithIds.put(R.id.tv_store_follow_status, 7);
        sViewsWithIds.put(R.id.iv_small_search, 8);
        sViewsWithIds.put(R.id.iv_store_share, 9);
        sViewsWithIds.put(R.id.iv_store_menu, 10);
        sViewsWithIds.put(R.id.load_page, 11);
        sViewsWithIds.put(R.id.scroller_layout, 12);
        sViewsWithIds.put(R.id.cl_store_info, 13);
        sViewsWithIds.put(R.id.iv_store_logo, 14);
        sViewsWithIds.put(R.id.tv_store_name1, 15);
        sViewsWithIds.put(R.id.tv_store_total, 16);
        sViewsWithIds.put(R.id.view_line, 17);
        sViewsWithIds.put(R.id.tv_store_follow, 18);
        sViewsWithIds.put(R.id.tv_official_icon, 19);
        sViewsWithIds.put(R.id.tv_preferred_store, 20);
        sViewsWithIds.put(R.id.tv_authorized_store, 21);
        sViewsWithIds.put(R.id.tv_store_score, 22);
        sViewsWithIds.put(R.id.tv_store_follow_status1, 23);
        sViewsWithIds.put(R.id.viewPager, 24);
        sViewsWithIds.put(R.id.radioGroup, 25);
        sViewsWithIds.put(R.id.rb_home, 26);
        sViewsWithIds.put(R.id.rb_products, 27);
        sViewsWithIds.put(R.id.rb_category, 28);
        sViewsWithIds.put(R.id.tv_contact_seller, 29);
        sViewsWithIds.put(R.id.iv_vouchers, 30);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1L means every bit is set, so the binding is dirty until the constructor's invalidateAll
     * sets this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the root plus the thirty mapped views. Any value added to sViewsWithIds must stay
        // below this length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order and the argument order differ. For example, R.id.et_search maps to 3, so
        // bindings[3] is cast to ClearEditText and passed third, for etSearch. iv_vouchers maps to
        // 30 but is passed tenth, as the last ImageView.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.elrotia.widgets.clearedittext.ClearEditText) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.LinearLayout) bindings[2]
                , (com.elrotia.widgets.loading.LoadPage) bindings[11]
                , (android.widget.RadioGroup) bindings[25]
                , (android.widget.RadioButton) bindings[28]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[27]
                , (com.google.android.material.appbar.AppBarLayout) bindings[12]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[29]
                , (com.elrotia.widgets.textview.BrandOfficialTextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[17]
                , (net.elrotia.shop.widget.NoScrollViewPager) bindings[24]
        );
        // Slot 0 always holds the root view that mapBindings started from.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag was used only while mapBindings located it, so it is cleared once mapping
        // is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the new binding with a pending rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block. It schedules executeBindings instead of running it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id as handled and stores nothing, because the layout declares none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so clearing the flag ends the pending state.
            mDirtyFlags = 0L;
        }
    }
}
