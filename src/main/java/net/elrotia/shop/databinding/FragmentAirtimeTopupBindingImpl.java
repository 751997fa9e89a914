/*
 * Binds the airtime top-up fragment layout, holding twenty-one views found by id. The views
 * include a banner, four operator images, two RecyclerViews, an amount EditText, two
 * ConstraintLayout groups and several text views. The constructor has mapBindings fill twenty-two
 * slots, casts each slot to its view type and passes them to the superclass in that class's
 * parameter order, then marks the binding dirty. The layout has no variables, so rebinding only
 * takes and clears mDirtyFlags under the object lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.fragment_airtime_topup by id. The layout has no variables, so a rebind only clears the flags.
 */
public class FragmentAirtimeTopupBindingImpl extends FragmentAirtimeTopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 21 in layout order. Slot 0 is kept for the root, so the array length
        // passed below is 21 + 1 = 22.
        sViewsWithIds.put(R.id.banner_topup_center, 1);
        sViewsWithIds.put(R.id.tv_topup_partner, 2);
        sViewsWithIds.put(R.id.iv_safaricom, 3);
        sViewsWithIds.put(R.id.iv_airtel, 4);
        sViewsWithIds.put(R.id.iv_telkom, 5);
        sViewsWithIds.put(R.id.iv_orange, 6);
        sViewsWithIds.put(R.id.group_topup_grid_container, 7);
        sViewsWithIds.put(R.id.tv_topup_grid_title, 8);
        sViewsWithIds.put(R.id.rv_charge_amount, 9);
        sViewsWithIds.put(R.id.ll_other_amount_container, 10);
        sViewsWithIds.put(R.id.tv_topup_currency, 11);
        sViewsWithIds.put(R.id.et_topup_amount, 12);
        sViewsWithIds.put(R.id.rv_vouchers, 13);
        sViewsWithIds.put(R.id.tv_topup_tips, 14);
        sViewsWithIds.put(R.id.tv_topup_tips_content, 15);
        sViewsWithIds.put(R.id.btn_return_to_choose, 16);
        sViewsWithIds.put(R.id.btn_continue_pay, 17);
        sViewsWithIds.put(R.id.view_more_services, 18);
        sViewsWithIds.put(R.id.tv_more_services, 19);
        sViewsWithIds.put(R.id.iv_mobile_data, 20);
        sViewsWithIds.put(R.id.tv_mobile_data, 21);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAirtimeTopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and places each view in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentAirtimeTopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot
        // 17 (btn_continue_pay) comes second and slot 16 (btn_return_to_choose) third, and slot 18
        // (view_more_services) comes last as a plain View. Each cast must match the view that the
        // id in that slot names, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (Banner) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (EditText) bindings[12]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[20]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[10]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (View) bindings[18]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag that mapBindings read from the root LinearLayout. setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, since no variable can change.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a concurrent invalidateAll
            // from being lost. The copy is not used because nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the superclass constructor returns. invalidateAll in the
     * constructor body then replaces this all-ones value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
