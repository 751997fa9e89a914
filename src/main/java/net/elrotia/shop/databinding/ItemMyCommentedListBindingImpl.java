/*
 * Concrete binding for the commented-list row. It maps the inflated view tree into a 13-slot
 * array, with slot 0 as the ConstraintLayout root, slots 1 and 2 as the frame containers, slots 3
 * and 4 as the two nested bindings, and slots 5 to 12 as views looked up by id. The row has no
 * variables of its own. Its only work is to track the two nested bindings as observed local fields
 * and to forward invalidation, lifecycle and execution to them. mDirtyFlags is read and written
 * under the instance lock.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ItemMyCommentedListBindingImpl extends ItemMyCommentedListBinding  {

    /**
     * Describes where nested layouts sit in the tree. It is sized 13 to match the bindings array
     * that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include named item_three_image_layout lives inside the view at slot 1, and its
        // binding is stored at slot 3. The follow-up layout lives inside slot 2, and its binding
        // goes to slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"item_three_image_layout"},
            new int[] {3},
            new int[] {R.layout.item_three_image_layout});
        sIncludes.setIncludes(2, 
            new String[] {"layout_follow_up_comment"},
            new int[] {4},
            new int[] {R.layout.layout_follow_up_comment});
        // Maps view ids to array slots so mapBindings can place views that have ids but no binding
        // tag. For example, tv_comment_date goes to slot 5 and is later cast to TextView for
        // tvCommentDate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_comment_date, 5);
        sViewsWithIds.put(R.id.rb_comment_star, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.iv_goods_image, 9);
        sViewsWithIds.put(R.id.tv_goods_name, 10);
        sViewsWithIds.put(R.id.tv_additional_review, 11);
        sViewsWithIds.put(R.id.tv_change_review, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMyCommentedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMyCommentedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 reserves local fields 0 and 1, which onFieldChange uses for the two nested
        // bindings. The casts pick slots by index, so each one must match the slot assigned in the
        // static block.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (net.elrotia.shop.databinding.ItemThreeImageLayoutBinding) bindings[3]
            , (net.elrotia.shop.databinding.LayoutFollowUpCommentBinding) bindings[4]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[9]
            , (com.elrotia.widgets.materialratingbar.MaterialRatingBar) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[8]
            );
        // Clears the binding tags placed on these containers and the root, so the tags are not
        // found again when the tree is looked up later.
        this.flCommentImages.setTag(null);
        this.flFollowUpComment.setTag(null);
        // Registers each nested binding as a child of this one, so pending work and changes in the
        // nested bindings reach this binding.
        setContainedBinding(this.includeCommentImages);
        setContainedBinding(this.includeFollowUpComment);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass. The field initializer for mDirtyFlags has already run at
        // this point, so invalidateAll overwrites its -1.
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a follow-up binding change, bit 0x2 marks a comment-images change and bit 0x4
     * marks full invalidation. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier 0x1 or 0x2 bits are dropped. The nested
                // bindings are then invalidated separately.
                mDirtyFlags = 4L;
        }
        includeCommentImages.invalidateAll();
        includeFollowUpComment.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this row has pending work or either nested binding does. The nested
            // bindings are checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCommentImages.hasPendingBindings()) {
            return true;
        }
        if (includeFollowUpComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so no id is dispatched.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the follow-up binding and slot 1 holds the comment-images binding. Any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFollowUpComment((net.elrotia.shop.databinding.LayoutFollowUpCommentBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCommentImages((net.elrotia.shop.databinding.ItemThreeImageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCommentImages(net.elrotia.shop.databinding.ItemThreeImageLayoutBinding includeCommentImages, int fieldId) {
        // Only field id 0, which signals a whole-object change, marks this row dirty. Other field
        // ids return false, and no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeFollowUpComment(net.elrotia.shop.databinding.LayoutFollowUpCommentBinding includeFollowUpComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so that the nested bindings follow the same lifecycle as this row.
        super.setLifecycleOwner(lifecycleOwner);
        includeCommentImages.setLifecycleOwner(lifecycleOwner);
        includeFollowUpComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all flags before delegating. Each nested binding then runs its own pending
            // bindings through executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeCommentImages);
        executeBindingsOn(includeFollowUpComment);
    }
}
