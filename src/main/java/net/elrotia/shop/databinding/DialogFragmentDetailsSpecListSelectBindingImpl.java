/*
 * Builds the concrete binding for the spec-selection layout. A static table assigns each of 27
 * view ids a slot, mapBindings fills a 28-slot array from the inflated tree, and the constructor
 * casts the slots into the parent's fields. No variables or observed fields exist, so the rebind
 * cycle only tracks mDirtyFlags: invalidateAll sets it to 1 and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//商品详情规格选择弹框
public class DialogFragmentDetailsSpecListSelectBindingImpl extends DialogFragmentDetailsSpecListSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout, and ids take slots 1 to 27 in this order. For
        // example, bt_details_dialog_add_cart takes slot 26, which the constructor casts and
        // passes first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.elrotia.shop.R.id.cl_promotions, 1);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_promotions_title, 2);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_closing_in, 3);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_count_down, 4);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_date, 5);
        sViewsWithIds.put(net.elrotia.shop.R.id.cl_top_container, 6);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_sku_goods, 7);
        sViewsWithIds.put(net.elrotia.shop.R.id.view_sku_goods_overlay, 8);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_sku_goods_price, 9);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_sku_goods_instock, 10);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_dialog_close, 11);
        sViewsWithIds.put(net.elrotia.shop.R.id.cl_et_inventory, 12);
        sViewsWithIds.put(net.elrotia.shop.R.id.view_quantity_bg, 13);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_sub_quantity, 14);
        sViewsWithIds.put(net.elrotia.shop.R.id.et_sku_quantity, 15);
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_add_quantity, 16);
        sViewsWithIds.put(net.elrotia.shop.R.id.view_quantity_line1, 17);
        sViewsWithIds.put(net.elrotia.shop.R.id.view_quantity_line2, 18);
        sViewsWithIds.put(net.elrotia.shop.R.id.view_divider1, 19);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_goods_status, 20);
        sViewsWithIds.put(net.elrotia.shop.R.id.rv_spec_list, 21);
        sViewsWithIds.put(net.elrotia.shop.R.id.part_loading, 22);
        sViewsWithIds.put(net.elrotia.shop.R.id.btn_dialog_spec_select_confirm, 23);
        sViewsWithIds.put(net.elrotia.shop.R.id.btn_dialog_spec_arrival_reminders, 24);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_details_operation, 25);
        sViewsWithIds.put(net.elrotia.shop.R.id.bt_details_dialog_add_cart, 26);
        sViewsWithIds.put(net.elrotia.shop.R.id.bt_details_dialog_buy_now, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogFragmentDetailsSpecListSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root slot plus the 27 ids in the table; a new id needs both a table entry and
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DialogFragmentDetailsSpecListSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so slots 26, 27, 24 and
        // 23 come first. Each cast must match the view type found at that id, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (com.elrotia.widgets.loading.LoadingPartLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (com.elrotia.widgets.textview.HMSCountDownTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root, so a later lookup on
        // that view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags drops from all ones to 1 and a first
        // rebind is requested.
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
            // Any nonzero value counts as pending, from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; every id and value, null included, yields true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no change is handled and the result is false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only marks the binding clean. The
            // lock pairs with the other accesses to mDirtyFlags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
