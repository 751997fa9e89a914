/*
 * Concrete binding for the top-up payment result layout that locates twenty-two tagged views once
 * and hands them to the parent's constructor. They range from a refresh layout and a scroller to
 * six TopUpLabelView rows, two button ids and a recommendation list. The layout declares no
 * variables, so setVariable refuses every id, onFieldChange reports no change, and the dirty mask
 * only tracks whether the first bind has run. executeBindings consumes that flag and leaves the
 * views as inflated.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;
import net.elrotia.shop.part.topup.TopUpLabelView;

/**
 * Maps the views of R.layout.activity_top_up_pay_result by id. The layout has no variables, so a rebind only clears the flags.
 */
public class ActivityTopUpPayResultBindingImpl extends ActivityTopUpPayResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 22, and slot 0 is the root, so mapBindings needs 23 slots. Changing
        // a slot here without changing the matching cast below gives a field the wrong view or
        // causes a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_records, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.scroller_layout, 4);
        sViewsWithIds.put(R.id.iv_topup_progress, 5);
        sViewsWithIds.put(R.id.tv_payment_status, 6);
        sViewsWithIds.put(R.id.tv_pay_progress, 7);
        sViewsWithIds.put(R.id.tv_pay_progress_tips, 8);
        sViewsWithIds.put(R.id.iv_refresh_status, 9);
        sViewsWithIds.put(R.id.tv_payment_completed, 10);
        sViewsWithIds.put(R.id.tv_payment_method, 11);
        sViewsWithIds.put(R.id.view_divider, 12);
        sViewsWithIds.put(R.id.label_mobile_number, 13);
        sViewsWithIds.put(R.id.label_payment_amount, 14);
        sViewsWithIds.put(R.id.label_paid_amount, 15);
        sViewsWithIds.put(R.id.label_payment_method, 16);
        sViewsWithIds.put(R.id.label_order_no, 17);
        sViewsWithIds.put(R.id.label_description, 18);
        sViewsWithIds.put(R.id.btn_topup_again, 19);
        sViewsWithIds.put(R.id.btn_shop_now, 20);
        sViewsWithIds.put(R.id.tv_recommend_title, 21);
        sViewsWithIds.put(R.id.rv_recommend, 22);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTopUpPayResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills one array element per slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityTopUpPayResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order rather than slot order. Slot 20
        // (btn_shop_now) comes first and slot 19 (btn_topup_again) second, both as TextView, and
        // slot 12 (view_divider) goes last as a plain View.
        super(bindingComponent, root, 0
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (ImageView) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (TopUpLabelView) bindings[18]
            , (TopUpLabelView) bindings[13]
            , (TopUpLabelView) bindings[17]
            , (TopUpLabelView) bindings[15]
            , (TopUpLabelView) bindings[14]
            , (TopUpLabelView) bindings[16]
            , (SmartRefreshLayout) bindings[3]
            , (RecyclerView) bindings[22]
            , (ConsecutiveScrollerLayout) bindings[4]
            , (MaterialToolbar) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            , (View) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag, then tags the root with this binding so the library can
        // find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial mask into 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single flag, and with no variables no other bit is ever set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a bind is still owed, as it is right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is refused.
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
            // Snapshot and reset happen together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
