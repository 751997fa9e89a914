/*
 * Fills the goods comment binding's fields from an inflated view tree. mapBindings walks the tree
 * once and returns a nine-slot array: slot 0 is the root LinearLayout, and slots 1 to 8 follow the
 * ids in the static block. The private constructor casts these slots and passes them up. A dirty
 * flag guarded by the instance lock is the only state; invalidateAll sets it and executeBindings
 * clears it.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imagebox.KiliMediaBox;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;
import net.elrotia.shop.R;

/**
 * Maps the views of R.layout.layout_item_goods_comment by id. The layout has no variables, so a rebind only clears the flags.
 */
public class LayoutItemGoodsCommentBindingImpl extends LayoutItemGoodsCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pic, 1);
        sViewsWithIds.put(R.id.rb_goods, 2);
        sViewsWithIds.put(R.id.tv_ratings, 3);
        sViewsWithIds.put(R.id.et_comment, 4);
        sViewsWithIds.put(R.id.tv_edit_hint, 5);
        sViewsWithIds.put(R.id.tv_commit_count, 6);
        sViewsWithIds.put(R.id.media_selector_grid_view, 7);
        sViewsWithIds.put(R.id.tv_add_photos_tips, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutItemGoodsCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight mapped ids; the count has to cover the largest slot
        // number, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutItemGoodsCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4], the EditText, goes first because the superclass orders its parameters by
        // field name; each cast must match the widget the id names in the layout.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (ImageView) bindings[1]
            , (KiliMediaBox) bindings[7]
            , (MaterialRatingBar) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is rejected and the object is ignored.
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
            // Swapping the flags to zero under the lock makes hasPendingBindings false afterwards;
            // the copied value has nothing to drive.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
