/*
 * Concrete binding for the follow-up comment layout: it maps the layout's views by index and keeps
 * a nested image-layout binding in step with itself. Dirty state is a bit mask guarded by
 * synchronizing on the instance. Bit 0x1 marks a change reported for the nested binding, and bit
 * 0x2 marks a full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to the nested binding, so the two rebind together.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import net.elrotia.shop.R;

public class LayoutFollowUpCommentBindingImpl extends LayoutFollowUpCommentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so a new binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Four slots in the bindings array. Index 0 holds the root layout, 1 the included binding,
        // and 2 and 3 the title and content text views; the include is declared inside the view at
        // index 0.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_three_image_layout"},
            new int[] {1},
            new int[] {R.layout.item_three_image_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_follow_up_title, 2);
        sViewsWithIds.put(R.id.tv_follow_up_content, 3);
    }

    public LayoutFollowUpCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFollowUpCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, for the single observed nested binding. The array
        // slots are cast in the order the base constructor expects, so the content view comes from
        // slot 3 and the title from slot 2, as registered above.
        super(bindingComponent, root, 1
            , (ItemThreeImageLayoutBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        setContainedBinding(this.includeFollowUpImages);
        // Clears the tag the layout left on the root view; setRootTag then stores this binding on
        // the root.
        this.llFollowUpComment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask rather than OR-ing it, so any earlier 0x1 bit is dropped; 0x2
                // alone still makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // The nested binding has to be invalidated here too, because executeBindings only clears
        // this mask and then runs the nested binding.
        includeFollowUpImages.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this binding's own
        // mask is zero.
        if (includeFollowUpImages.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id returns true and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeFollowUpImages.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested binding, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFollowUpImages((ItemThreeImageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFollowUpImages(ItemThreeImageLayoutBinding IncludeFollowUpImages, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Field id 0 sets bit 0x1 and returns true, which tells the base class a
                    // rebind is needed. Any other field id leaves the mask unchanged and returns
                    // false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every flag first, then runs the nested binding's pending work; no view in
            // this layout has expressions of its own.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeFollowUpImages);
    }

    /* flag mapping
        flag 0 (0x1L): includeFollowUpImages
        flag 1 (0x2L): null
    flag mapping end*/
}
