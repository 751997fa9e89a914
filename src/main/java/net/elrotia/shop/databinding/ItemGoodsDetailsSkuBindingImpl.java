/*
 * Binds one SKU row of a goods-details list. The type label shows the spec name, and the separator
 * appears for every row except position 0. setItemData and setItemPosition each store a value, set
 * one dirty bit and request a rebind. executeBindings later takes and clears the bits under the
 * lock and updates only the views whose inputs changed. The tag flow layout is handed to the
 * superclass, and no binding here writes to it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemGoodsDetailsSkuBindingImpl extends ItemGoodsDetailsSkuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tagSku, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View separator;

    public ItemGoodsDetailsSkuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot view array. Slot 3 is found through the R.id.tagSku entry
        // in sViewsWithIds, and the other slots come from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGoodsDetailsSkuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared, so onFieldChange never has a registered field
        // to react to.
        super(bindingComponent, root, 0
            , (net.elrotia.shop.widget.flowlayout.TagFlowLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags are cleared once the views are captured, and setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        this.separator = (android.view.View) bindings[1];
        this.separator.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flag value with only the full-rebind bit 0x4, so the
        // first pass fills both the label and the separator.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending item bits can be dropped because 0x4
                // alone already selects every update in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the full-rebind bit set in the constructor,
            // until executeBindings clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.itemData and BR.itemPosition match the ids that setItemData and setItemPosition notify. Any other id
            // returns false and changes nothing.
            if (BR.itemData == variableId) {
                setItemData((net.elrotia.shop.bean.GoodsDetailsInfo.SpecsBean) variable);
            }
            else if (BR.itemPosition == variableId) {
                setItemPosition((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsDetailsInfo.SpecsBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x2 is tested through mask 0x6 in executeBindings, so a new item refreshes only
            // the type label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x5, so a position change touches only the separator.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so every change is
        // reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and zeroed under the lock, so a setter called during this pass marks
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemPosition = mItemPosition;
        java.lang.String itemDataName = null;
        net.elrotia.shop.bean.GoodsDetailsInfo.SpecsBean itemData = mItemData;
        int itemPositionVISIBLEGONE = 0;

        // Mask 0x6 means itemData or full rebind. A null itemData leaves the name null, so the
        // label is set to no text.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemData != null) {
                    // read ItemData.name
                    itemDataName = itemData.name;
                }
        }
        // Mask 0x5 means itemPosition or full rebind. safeUnbox turns a null position into 0.
        // Position 0 or null gives GONE, position 3 gives VISIBLE, and any negative position also
        // counts as nonzero and shows the separator.
        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(ItemPosition) != 0
                boolean itemPositionBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemPosition) != 0;
            if((dirtyFlags & 0x5L) != 0) {
                if(itemPositionBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the separator is hidden for the first item
                itemPositionVISIBLEGONE = ((itemPositionBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.separator.setVisibility(itemPositionVISIBLEGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, itemDataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: itemPosition
        0x2L: itemData
        0x4L: full rebind
    */
}
