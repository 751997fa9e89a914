/*
 * Fills a chat row that shows a goods card from a ChatListBean: avatar with nickname, goods image,
 * title, sale price and a formatted creation time. Only setItemData marks the binding dirty and
 * requests a rebind; setItemPosition and setPresenter just store their values. executeBindings
 * snapshots and clears mDirtyFlags, reads the bean's fields with a null check at each step, and
 * passes the results to binding adapters. No observable object is registered, so changes inside
 * the bean show only after another setItemData or invalidateAll.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemChatGoodsBindingImpl extends ItemChatGoodsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 6 holds rl_goods_info, found by its id; slots 0 to 5 are the views that binding
        // expressions target.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_goods_info, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemChatGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 time text, 2 avatar, 3 goods image, 4 title, 5 price, 6
        // goods-info container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemChatGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (net.elrotia.shop.view.AvatarView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view has its mapping tag cleared; rlGoodsInfo is not touched because it was
        // found by id, not by tag.
        this.icMineAvatar.setTag(null);
        this.ivGoodsImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is the invalidate-all bit and is inside mask 0xa, so the first pass
                // after construction binds every view, even with no data set.
                mDirtyFlags = 0x8L;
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
        // Same variable ids as the other item bindings: BR.itemPosition itemPosition, BR.itemData itemData, BR.presenter
        // presenter.
        if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.ChatListBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.bean.ChatListBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // 0x2 is flag 1 (itemData), the other bit in mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        // Stores the value without setting a dirty bit or requesting a rebind, so calling this
        // alone changes no view.
        this.mItemPosition = ItemPosition;
    }
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so there is never a local field to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setItemData during this pass set a fresh bit for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.String itemDataAvatarUrl = null;
        net.elrotia.shop.bean.ChatListBean itemData = mItemData;
        java.lang.String itemDataContentSkuImageUrl = null;
        java.lang.String itemDataContentSkuTitle = null;
        java.lang.String itemDataNick = null;
        java.lang.String timeUtilsGetTimeForTimeZoneItemDataCreateAt = null;
        java.lang.String itemDataCreateAt = null;
        net.elrotia.shop.bean.ChatListBean.ContentBean itemDataContent = null;
        int itemDataContentSalePrice = 0;

        // 0xa = itemData (0x2) | invalidate-all (0x8). With itemData null, every string stays null
        // and the price stays 0, and those values still go to the adapters below.
        if ((dirtyFlags & 0xaL) != 0) {

                if (itemData != null) {
                    // read itemData.avatarUrl
                    itemDataAvatarUrl = itemData.avatarUrl;
                    // read itemData.content
                    itemDataContent = itemData.content;
                    // read itemData.createAt
                    itemDataCreateAt = itemData.createAt;
                    // read itemData.nick
                    itemDataNick = itemData.nick;
                }
                // content is checked on its own, so a bean without content still binds avatar,
                // nickname and time.
                if (itemDataContent != null) {
                    // read itemData.content.skuImageUrl
                    itemDataContentSkuImageUrl = itemDataContent.skuImageUrl;
                    // read itemData.content.skuTitle
                    itemDataContentSkuTitle = itemDataContent.skuTitle;
                    // read itemData.content.salePrice
                    itemDataContentSalePrice = itemDataContent.salePrice;
                }

                // read net.elrotia.shop.utils.TimeUtils.getTimeForTimeZone(itemData.createAt)
                timeUtilsGetTimeForTimeZoneItemDataCreateAt = net.elrotia.shop.utils.TimeUtils.getTimeForTimeZone(itemDataCreateAt);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The nickname goes to the avatar view along with the URL, not to a text view of its
            // own.
            net.elrotia.shop.view.AvatarView.onAvatarViewInfo(this.icMineAvatar, itemDataAvatarUrl, itemDataNick);
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivGoodsImage, itemDataContentSkuImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDataContentSkuTitle);
            // The sale price is passed as the raw int; turning it into display text is left to
            // onMoneyText.
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.mboundView5, itemDataContentSalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, timeUtilsGetTimeForTimeZoneItemDataCreateAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): itemData
        flag 3 (0x8L): null
    flag mapping end*/
}
