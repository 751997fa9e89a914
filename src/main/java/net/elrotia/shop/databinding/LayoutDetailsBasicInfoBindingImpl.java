/*
 * Concrete binding for layout_details_basic_info: it locates every view once, passes each one to
 * the parent constructor, and tracks pending work with a single dirty flag. A static table maps
 * view ids to slots in the array that mapBindings fills. Slots 0 and 1 are not in that table, and
 * their tags are cleared after mapping. No variable or field is bound, so setVariable,
 * onFieldChange and executeBindings do nothing beyond flag bookkeeping.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class LayoutDetailsBasicInfoBindingImpl extends LayoutDetailsBasicInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots. For example, R.id.tv_details_price goes to
        // slot 8, which the constructor casts to TextView and passes on as tvDetailsPrice.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_promotions_title, 2);
        sViewsWithIds.put(R.id.tv_closing_in, 3);
        sViewsWithIds.put(R.id.tv_count_down, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.view_basic_info_bg, 6);
        sViewsWithIds.put(R.id.group_goods_price, 7);
        sViewsWithIds.put(R.id.tv_details_price, 8);
        sViewsWithIds.put(R.id.tv_details_line_price, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.tv_details_discount, 11);
        sViewsWithIds.put(R.id.fl_promotion_tag, 12);
        sViewsWithIds.put(R.id.tv_details_goods_desc, 13);
        sViewsWithIds.put(R.id.cl_details_basic_info_review, 14);
        sViewsWithIds.put(R.id.rb_details_basic_info_review_grade, 15);
        sViewsWithIds.put(R.id.tv_details_basic_info_review_grade, 16);
        sViewsWithIds.put(R.id.view_details_basic_info_review_line, 17);
        sViewsWithIds.put(R.id.tv_details_basic_info_review_count, 18);
        sViewsWithIds.put(R.id.iv_account_right, 19);
        sViewsWithIds.put(R.id.tv_prepayment_tips, 20);
        sViewsWithIds.put(R.id.tv_promotions_message, 21);
        sViewsWithIds.put(R.id.view_basic_info_hor_divider, 22);
        sViewsWithIds.put(R.id.view_spec_select_block, 23);
    }

    public LayoutDetailsBasicInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 24 is the size of the bindings array, one slot for each view field, at indexes 0 through
        // 23.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 24, sIncludes, sViewsWithIds));
    }
    private LayoutDetailsBasicInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Views are matched by slot, not by name: slot 14 becomes clDetailsBasicInfoReview and
        // slot 0 becomes clPromotionsContainer. Any change to the id table needs the matching cast
        // here. Passing 0 means no observable field is tracked.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.elrotia.widgets.flow.FlowLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (com.elrotia.widgets.materialratingbar.MaterialRatingBar) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (com.elrotia.widgets.textview.HMSCountDownTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[10]
            , (net.elrotia.shop.part.goodsdetails.widgets.DetailsBasicInfoSpecSelectView) bindings[23]
            );
        // These two views are located without an id entry, so the slot tags used to find them are
        // cleared once mapping is done.
        this.clPromotionsContainer.setTag(null);
        this.flBasicInfo.setTag(null);
        // Records this binding on the root view, so a later bind call on the same view can find
        // it.
        setRootTag(roots);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit ever set; it means that everything needs rebinding.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and its value is dropped. Nothing is stored and no flag is
        // set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no change can trigger a rebind; with 0 local fields, nothing is
        // registered to call this anyway.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is no expression to evaluate, so a pass only resets the flag, which starts at -1
        // and is set to 0x1 by the constructor. hasPendingBindings then stays false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
