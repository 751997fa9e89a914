/*
 * Binds one row of the comment list layout: a root LinearLayout, sixteen child views and one
 * included layout_follow_up_comment binding. The static tables tell mapBindings which view id and
 * which include goes into which slot of an 18-entry array, and the private constructor hands those
 * slots to the superclass in its parameter order. The row has no variables. Its only state is
 * mDirtyFlags, guarded by the instance lock, where bit 0 marks a change reported by the included
 * binding and bit 1 a full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the included binding, so parent and include refresh together.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCommentListBindingImpl extends ItemCommentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 18 covers slots 0 to 17. Slot 1, the container, is declared to hold
        // layout_follow_up_comment, and that layout's binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"layout_follow_up_comment"},
            new int[] {2},
            new int[] {net.elrotia.shop.R.layout.layout_follow_up_comment});
        // Slots 3 to 17 come from these ids. Slots 0 to 2 are filled from the root, the container
        // and the include, so no id here may reuse them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.elrotia.shop.R.id.iv_comment_avatar, 3);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_comment_nickname, 4);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_comment_date, 5);
        sViewsWithIds.put(net.elrotia.shop.R.id.view_gray_line, 6);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_comment_goods_spec, 7);
        sViewsWithIds.put(net.elrotia.shop.R.id.rb_comment_star, 8);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_comment_content, 9);
        sViewsWithIds.put(net.elrotia.shop.R.id.rv_comment_grid, 10);
        sViewsWithIds.put(net.elrotia.shop.R.id.three_more_video_view, 11);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_comment_icon, 12);
        sViewsWithIds.put(net.elrotia.shop.R.id.cb_comment_like, 13);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_people_found_helpful, 14);
        sViewsWithIds.put(net.elrotia.shop.R.id.ll_comment_seller_reply, 15);
        sViewsWithIds.put(net.elrotia.shop.R.id.tv_comment_seller_reply_content, 16);
        sViewsWithIds.put(net.elrotia.shop.R.id.view_bottom_line, 17);
    }
    /**
     * The root view from slot 0, kept so its lookup tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCommentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views and the include binding
        // at the indexes set in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemCommentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is the included binding, which
        // is why onFieldChange handles only id 0. The casts must follow the superclass parameter
        // order, or views land in the wrong fields.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (net.elrotia.shop.databinding.LayoutFollowUpCommentBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (com.elrotia.widgets.materialratingbar.MaterialRatingBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (net.elrotia.shop.part.comment.widgets.ReviewThreeMoreVideoGridView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[6]
            );
        // Clears the container's lookup tag, then registers the include so its property changes
        // come back through onFieldChange as local field 0.
        this.flFollowUpComment.setTag(null);
        setContainedBinding(this.includeFollowUpComment);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing this binding on the root lets the root be matched back to it; invalidateAll then
        // schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bit 0 is dropped because a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well before the pass is requested, so it rebinds in the
        // same cycle.
        includeFollowUpComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this row has any flag set or the include still has pending
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeFollowUpComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, yet true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so its observers follow the same lifecycle.
        includeFollowUpComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field other than 0 returns false, which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFollowUpComment((net.elrotia.shop.databinding.LayoutFollowUpCommentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFollowUpComment(net.elrotia.shop.databinding.LayoutFollowUpCommentBinding IncludeFollowUpComment, int fieldId) {
        // In data binding a fieldId of 0 reports a change to all properties. It sets bit 0 and
        // returns true so a rebind is requested. Other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change that arrives
            // during the pass marks the row dirty again. This row sets no values itself and only
            // runs the include's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeFollowUpComment);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeFollowUpComment
        flag 1 (0x2L): null
    flag mapping end*/
}
