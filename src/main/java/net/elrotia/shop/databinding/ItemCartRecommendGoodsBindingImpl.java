/*
 * Forwards a StoresBean row's recommendItem, the position and the presenter into the included
 * item_home_like_new binding. Each setter stores its value, sets one bit in mDirtyFlags under the
 * lock, notifies and requests a rebind. executeBindings then snapshots and clears the flags and
 * pushes only the changed values to the child before running the child's bindings. onFieldChange
 * turns changes from the watched recommendItem (local field 0) and the child binding (local field
 * 1) into more dirty bits. invalidateAll and hasPendingBindings also reach the child, so both
 * layouts refresh together.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.elrotia.shop.BR;

public class ItemCartRecommendGoodsBindingImpl extends ItemCartRecommendGoodsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: slot 0 is the root RelativeLayout and slot 1 is the included
        // item_home_like_new layout, registered as an include inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"item_home_like_new"},
            new int[] {1},
            new int[] {net.elrotia.shop.R.layout.item_home_like_new});
        // No view here needs a slot found by id; every slot comes from the include setup above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCartRecommendGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 2-element array indexed by the slots
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCartRecommendGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: 0 watches itemData.recommendItem and 1 watches
        // itemRecommend, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (net.elrotia.shop.databinding.ItemHomeLikeNewBinding) bindings[1]
            );
        // Links the child to this binding so a rebind the child asks for is handled through this
        // one.
        setContainedBinding(this.itemRecommend);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 (0x20) is set, and each mask in executeBindings (0x25, 0x30, 0x28)
                // contains it, so all three child setters run on the next pass.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, so a full refresh also rebinds its own views, not just the
        // values passed to it.
        itemRecommend.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since executeBindings runs the child's
        // bindings as part of this pass.
        if (itemRecommend.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids BR.itemData, BR.presenter and BR.itemPosition are the variable ids for itemData, presenter and itemPosition. Unknown
        // ids return false, so the caller can tell the variable does not belong to this layout.
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.StoresBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.bean.StoresBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // 0x4 is flag 2 (itemData), part of mask 0x25, so the next pass re-reads recommendItem
            // and re-registers its listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x8 is flag 3 (presenter), picked up by mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // 0x10 is flag 4 (itemPosition), picked up by mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemRecommend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the recommendItem object registered in executeBindings; any
                // other local field id returns false.
                return onChangeItemDataRecommendItem((net.elrotia.shop.bean.GoodsInfo) object, fieldId);
            case 1 :
                return onChangeItemRecommend((net.elrotia.shop.databinding.ItemHomeLikeNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDataRecommendItem(net.elrotia.shop.bean.GoodsInfo ItemDataRecommendItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Flag 0 (0x1) is inside mask 0x25, so a change on the current
                        // recommendItem reassigns it to the child on the next pass; other field
                        // ids return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemRecommend(net.elrotia.shop.databinding.ItemHomeLikeNewBinding ItemRecommend, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets flag 1 (0x2) so this binding reports pending work; executeBindings
                        // clears it along with every other flag.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter called during this pass sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.StoresBean itemData = mItemData;
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        java.lang.Integer itemPosition = mItemPosition;
        net.elrotia.shop.bean.GoodsInfo itemDataRecommendItem = null;

        // 0x25 = recommendItem (0x1) | itemData (0x4) | invalidate-all (0x20). Example: after only
        // setItemData, dirtyFlags is 0x4, so this block and the child's setItemData run while the
        // position and presenter blocks are skipped.
        if ((dirtyFlags & 0x25L) != 0) {

                if (itemData != null) {
                    // read itemData.recommendItem
                    itemDataRecommendItem = itemData.recommendItem;
                }
                // Re-registering slot 0 moves the change listener from the previous recommendItem
                // to the new one, and with null, when itemData or its recommendItem is null,
                // leaves nothing watched.
                updateRegistration(0, itemDataRecommendItem);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.itemRecommend.setItemData(itemDataRecommendItem);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.itemRecommend.setItemPosition((itemPosition));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.itemRecommend.setPresenter((presenter));
        }
        // Runs the child's pending bindings now so the values just set appear in the same pass.
        executeBindingsOn(itemRecommend);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData.recommendItem
        flag 1 (0x2L): itemRecommend
        flag 2 (0x4L): itemData
        flag 3 (0x8L): presenter
        flag 4 (0x10L): itemPosition
        flag 5 (0x20L): null
    flag mapping end*/
}
