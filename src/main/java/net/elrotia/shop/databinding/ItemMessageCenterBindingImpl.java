/*
 * Binds one message-center row: title, description, a time-zone formatted last time, and the
 * visibility of the content, time, arrow, unread count and a plain view, chosen from the item and
 * its position. Each setter sets one dirty bit and requests a rebind. itemData is also registered
 * as observable field 0, so a change the bean reports marks it dirty again. executeBindings takes
 * the bits and recomputes only the expressions whose masks they touch. One click listener on the
 * root forwards taps to the presenter with the current position and item.
 */
package net.elrotia.shop.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.TimeUtils;
import net.elrotia.shop.BR;

public class ItemMessageCenterBindingImpl extends ItemMessageCenterBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemMessageCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: 0 root, 1 title, 2 unread count, 3 content, 4 right arrow, 5
        // last time, 6 the plain view, and 7 the image found through R.id.iv_image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is declared, and slot 0 holds the itemData registration that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightArrow.setTag(null);
        this.tvContent.setTag(null);
        this.tvLastTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUnreadCount.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask used by executeBindings, so the first pass sets all texts,
                // all visibilities and the click listener.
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
            // Dispatches by BR id. Any other id returns false and changes nothing.
            if (BR.itemData == variableId) {
                setItemData((net.elrotia.shop.bean.MessageCenterListBean) variable);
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

    public void setItemData(@Nullable net.elrotia.shop.bean.MessageCenterListBean ItemData) {
        // Registers the new bean as observable field 0 in place of the previous one, so its later
        // property changes arrive through onFieldChange.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xc and 0xd, so a position change refreshes the arrow, the
            // time visibility, the unread count and the plain view, but not the texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in none of executeBindings' masks, so a new presenter changes no view and
            // only matters when the click handler reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the itemData slot registered by setItemData, the only slot this binding uses.
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((net.elrotia.shop.bean.MessageCenterListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(net.elrotia.shop.bean.MessageCenterListBean ItemData, int fieldId) {
        // Only field id 0 marks itemData dirty, and returning true lets the base class schedule a
        // rebind. Any other field id returns false and is ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared under the lock, so setter calls made during this pass
            // mark the next one.
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.MessageCenterListBean itemData = mItemData;
        java.lang.Integer itemPosition = mItemPosition;
        java.lang.String itemDataDescribe = null;
        java.lang.String itemDataLastTime = null;
        java.lang.String timeForTimeZoneItemDataLastTime = null;
        java.lang.String itemDataTitle = null;
        int itemDataUnreadCount = 0;
        int safeUnboxItemPosition = 0;
        boolean itemDataUnreadCountInt0GT = false;
        boolean itemPositionInt2GT = false;
        boolean itemPositionInt3LT = false;
        boolean textUtilsIsEmptyItemDataDescribe = false;
        boolean unreadAndItemPositionInt2GT = false;
        boolean hideUnreadCount = false;
        int ItemDataVISIBLEGONE = 0;
        int itemPositionInt2GTVISIBLEGONE = 0;
        int itemPositionInt3LTVISIBLEGONE = 0;
        int unreadAndItemPositionInt2GTVISIBLEGONE = 0;
        int hideUnreadCountGONEVISIBLE = 0;

        // Mask 0xd covers itemData, itemPosition and full rebind, and leaves out the presenter bit
        // 0x2.
        if ((dirtyFlags & 0xdL) != 0) {

            // The texts depend only on the item, so this inner block runs under 0x9. A null item
            // passes null to getTimeForTimeZone and hides the content, since TextUtils.isEmpty is
            // true for both null and empty text.
            if ((dirtyFlags & 0x9L) != 0) {

                if (itemData != null) {
                    // read ItemData.lastTime
                    itemDataLastTime = itemData.lastTime;
                    // read ItemData.describe
                    itemDataDescribe = itemData.describe;
                    // read ItemData.title
                    itemDataTitle = itemData.title;
                }


                // read TimeUtils.getTimeForTimeZone(ItemData.lastTime)
                timeForTimeZoneItemDataLastTime = TimeUtils.getTimeForTimeZone(itemDataLastTime);
                // read TextUtils.isEmpty(ItemData.describe)
                textUtilsIsEmptyItemDataDescribe = TextUtils.isEmpty(itemDataDescribe);
                if((dirtyFlags & 0x9L) != 0) {
                    if(textUtilsIsEmptyItemDataDescribe) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read TextUtils.isEmpty(ItemData.describe) ? View.GONE : View.VISIBLE
                ItemDataVISIBLEGONE = ((textUtilsIsEmptyItemDataDescribe) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // This is read outside the 0x9 block because the unread-based visibilities also
                // change when only the position changes. A null item gives unreadCount 0.
                if (itemData != null) {
                    // read ItemData.unreadCount
                    itemDataUnreadCount = itemData.unreadCount;
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ItemPosition)
                safeUnboxItemPosition = androidx.databinding.ViewDataBinding.safeUnbox(itemPosition);
                // read ItemData.unreadCount > 0
                itemDataUnreadCountInt0GT = (itemDataUnreadCount) > (0);
                // read safeUnbox(ItemPosition) > 2
                itemPositionInt2GT = (safeUnboxItemPosition) > (2);
            if((dirtyFlags & 0xdL) != 0) {
                if(!itemDataUnreadCountInt0GT) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(itemPositionInt2GT) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ItemData.unreadCount > 0 && safeUnbox(ItemPosition) > 2
                unreadAndItemPositionInt2GT = itemDataUnreadCountInt0GT & itemPositionInt2GT;
            if((dirtyFlags & 0xdL) != 0) {
                if(unreadAndItemPositionInt2GT) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // The plain view shows only for rows past position 2 that have unread messages.
                // For example, position 5 with unreadCount 4 shows it, while position 5 with 0
                // unread hides it.
                unreadAndItemPositionInt2GTVISIBLEGONE = ((unreadAndItemPositionInt2GT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // safeUnbox gives 0 for a null position. Positions 0 to 2 show the right arrow and
            // hide the last time; position 3 and above hide the arrow and show the time.
            if ((dirtyFlags & 0xcL) != 0) {

                // read safeUnbox(ItemPosition) > 2 ? View.VISIBLE : View.GONE
                itemPositionInt2GTVISIBLEGONE = ((itemPositionInt2GT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(ItemPosition) < 3
                itemPositionInt3LT = (safeUnboxItemPosition) < (3);
                if((dirtyFlags & 0xcL) != 0) {
                    if(itemPositionInt3LT) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read safeUnbox(ItemPosition) < 3 ? View.VISIBLE : View.GONE
                itemPositionInt3LTVISIBLEGONE = ((itemPositionInt3LT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Paired with the plain view above: position 1 with 3 unread gives count VISIBLE and view
        // GONE, position 4 with 3 unread gives count GONE and view VISIBLE, and 0 unread hides
        // both.
        if ((dirtyFlags & 0xdL) != 0) {

                // the unread count is only shown for the first three items with unread messages
                hideUnreadCount = !itemDataUnreadCountInt0GT || itemPositionInt2GT;
            if((dirtyFlags & 0xdL) != 0) {
                if(hideUnreadCount) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                hideUnreadCountGONEVISIBLE = ((hideUnreadCount) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is set only on a full rebind, because mCallback1 never changes and
            // later passes can skip it.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        // These are the position-only updates, applying values computed in the 0xc block.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rightArrow.setVisibility(itemPositionInt3LTVISIBLEGONE);
            this.tvLastTime.setVisibility(itemPositionInt2GTVISIBLEGONE);
        }
        // These are the item-only updates: the texts and the content visibility from the 0x9
        // block.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemDataDescribe);
            this.tvContent.setVisibility(ItemDataVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastTime, timeForTimeZoneItemDataLastTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
        // Both views depend on the item and the position, hence mask 0xd.
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvUnreadCount.setVisibility(hideUnreadCountGONEVISIBLE);
            this.view.setVisibility(unreadAndItemPositionInt2GTVISIBLEGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemData
        net.elrotia.shop.bean.MessageCenterListBean itemData = mItemData;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The fields are read at click time, so the latest presenter, position and item are used
        // even before a rebind. sourceId goes unchecked because this binding creates a single
        // callback.
        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter set, a click does nothing.
        if (presenterJavaLangObjectNull) {



            // The position is passed as the boxed value and may be null.
            presenter.onItemClick(itemPosition, itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: itemData
        0x2L: presenter
        0x4L: itemPosition
        0x8L: full rebind
    */
}
