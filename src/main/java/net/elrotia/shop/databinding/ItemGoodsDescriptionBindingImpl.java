/*
 * Binds a description row by building the title text from the PropsBean name followed by the
 * space, colon and space string resources, and setting it on tvTitle. Only setItemData marks a
 * dirty bit (0x1) and requests a rebind; setItemPosition just stores its value because no view
 * reads it. invalidateAll sets bit 0x4, and executeBindings rewrites the title when either bit
 * falls in the 0x5 mask.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemGoodsDescriptionBindingImpl extends ItemGoodsDescriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_desc has an id but no expression, so it lands in slot 2 and reaches the base class as
        // tvDesc; nothing in this class writes to it.
        sViewsWithIds.put(R.id.tv_desc, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemGoodsDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the title at 1 and the description at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGoodsDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x4 set, so the title is written even if itemData is never
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Unknown ids return false, and the position branch stores the value without scheduling
        // any work.
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsDetailsInfo.PropsBean) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsDetailsInfo.PropsBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        // No bit is set and no rebind is requested here, so changing only the position leaves
        // hasPendingBindings false.
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means data set during this pass marks 0x1 again and gets its
            // own pass.
            mDirtyFlags = 0;
        }
        java.lang.String AndroidxDatabindingViewDataBindingSafeUnboxMItemDataNameTvTitleGetResourcesGetStringRSpace = null;
        java.lang.String tvTitleAndroidStringSpace = null;
        java.lang.String AndroidxDatabindingViewDataBindingSafeUnboxMItemDataName = null;
        java.lang.String AndroidxDatabindingViewDataBindingSafeUnboxMItemDataNameTvTitleGetResourcesGetStringRColon = null;
        net.elrotia.shop.bean.GoodsDetailsInfo.PropsBean itemData = mItemData;

        // 0x5 covers data (0x1) and full refresh (0x4); for example, after setItemData the flags
        // are 0x1, 0x1 & 0x5 is 0x1, and the title is rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {


                // If itemData or its name is null, Java string concatenation turns the null into
                // the text "null" at the start of the title.
                if (itemData != null) {
                    // read itemData.name
                    AndroidxDatabindingViewDataBindingSafeUnboxMItemDataName = itemData.name;
                }

                // read itemData.name + (tvTitle.getResources().getString(R.string.space))
                AndroidxDatabindingViewDataBindingSafeUnboxMItemDataNameTvTitleGetResourcesGetStringRSpace = AndroidxDatabindingViewDataBindingSafeUnboxMItemDataName + (tvTitle.getResources().getString(R.string.space));
                // read ((itemData.name + (tvTitle.getResources().getString(R.string.space)))) + (tvTitle.getResources().getString(R.string.colon))
                AndroidxDatabindingViewDataBindingSafeUnboxMItemDataNameTvTitleGetResourcesGetStringRColon = AndroidxDatabindingViewDataBindingSafeUnboxMItemDataNameTvTitleGetResourcesGetStringRSpace + (tvTitle.getResources().getString(R.string.colon));
                // read ((((itemData.name + (tvTitle.getResources().getString(R.string.space)))) + (tvTitle.getResources().getString(R.string.colon)))) + (tvTitle.getResources().getString(R.string.space))
                tvTitleAndroidStringSpace = AndroidxDatabindingViewDataBindingSafeUnboxMItemDataNameTvTitleGetResourcesGetStringRColon + (tvTitle.getResources().getString(R.string.space));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the title is set; tvDesc and the root are not changed by any binding pass.
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleAndroidStringSpace);
        }
    }
}
