/*
 * Maps the head_goods_reviews views into a three-slot array and passes them to the abstract
 * parent. It keeps a lock-guarded dirty mask. Storing item data or position sets no bit and
 * requests no rebind. executeBindings only clears the mask, so binding changes nothing on the
 * arrow or the list; whatever fills them has to happen outside this class.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsDetailsInfo;
import net.elrotia.shop.view.ArrowExpandableView;
import net.elrotia.shop.BR;

public class HeadGoodsReviewsBindingImpl extends HeadGoodsReviewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and the two ids take slots 1 and 2, which is why mapBindings is asked
        // for 3 slots.
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.recyclerView_reviews, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction; later only 0x1
     * (item data changed) and 0x4 (invalidateAll) are ever set.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public HeadGoodsReviewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HeadGoodsReviewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for observing the item data.
        super(bindingComponent, root, 1, (ArrowExpandableView) bindings[1], (RecyclerView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root now that its view has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the rebind it requests never sees a partly
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with the single invalidate bit instead of OR-ing it in.
            mDirtyFlags = 4L;
        }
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
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not accepted.
        boolean variableSet = true;
        // 53: ItemData, 54: ItemPosition
        if (BR.itemData == variableId) {
            setItemData((GoodsDetailsInfo) variable);
        } else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable GoodsDetailsInfo ItemData) {
        // Only stores the value; no dirty bit or rebind follows, so the views are not refreshed by
        // this call.
        this.mItemData = ItemData;
    }

    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemData((GoodsDetailsInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemData(GoodsDetailsInfo ItemData, int fieldId) {
        // Id 0 means the whole observed object changed; changes to an individual named property
        // are reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound expressions, clearing the mask is the whole bind pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
