/*
 * Concrete binding for item_my_comment_goods. mapBindings walks the inflated tree into a four-slot
 * array: the root at slot 0, and iv_image, tv_goods_name and btn_review at slots 1 to 3, as set in
 * sViewsWithIds. There are no variables or observed fields, so rebinding only cycles a one-bit
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public class ItemMyCommentGoodsBindingImpl extends ItemMyCommentGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_goods_name, 2);
        sViewsWithIds.put(R.id.btn_review, 3);
    }
    @NonNull
    private final ConstraintLayout constraintLayout;

    public ItemMyCommentGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyCommentGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameter order btnReview, ivImage,
        // tvGoodsName, giving slot 3, then 1, then 2. Passing them in slot order would hand views
        // to the wrong parameters.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RoundBorderImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.constraintLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the only work, since no view values are set from variables;
        // afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
