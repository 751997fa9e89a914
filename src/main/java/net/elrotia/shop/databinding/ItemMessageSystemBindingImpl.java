/*
 * Binds one system-message row: it copies the message's title, avatar URL, last time and read flag
 * into the views, grays both texts and hides the unread dot once the message is read, and forwards
 * row clicks to the presenter. Each setter stores its variable, sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits and writes only the views
 * whose inputs changed. The bits are 0x1 for itemData, 0x2 for presenter, 0x4 for itemPosition and
 * 0x8 for a full refresh. The message object is not observed, so edits to its fields show only
 * after setItemData is called again.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemMessageSystemBindingImpl extends ItemMessageSystemBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is found through its binding tag, so no view has to be located
     * by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    /**
     * mapBindings fills six slots, 0 to 5, one per tagged view; slot 1 is the inner RelativeLayout
     * that receives the click listener and has no public field.
     */
    public ItemMessageSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.elrotia.shop.widget.ShadowLayoutView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        // The tags were needed only so mapBindings could find the views; they are reset to null
        // once each view is held in a field.
        this.cardView.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.viewPoint.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback48 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so that the first pass both fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: the 0x8 bit alone selects every group in
                // executeBindings, so any other pending bits are redundant.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, which includes the moment right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids BR.itemData, BR.presenter and BR.itemPosition are shared with the other item bindings. An unknown id
        // returns false. A value of the wrong type throws ClassCastException.
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.MessageSystemListBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.bean.MessageSystemListBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x1 drives the avatar, text, color and dot updates through the 0x9 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is tested by no mask in executeBindings, so setting a presenter changes no
            // view; the click handler reads mPresenter when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // Bit 0x4 also lies outside both masks; the position is read only when a click is
            // handled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so a change notification can never cause a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a setter running during this pass sets
            // its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.MessageSystemListBean itemData = mItemData;
        boolean itemDataHasRead = false;
        int tvTimeAndroidColorGrayTvTimeAndroidColorBlack33 = 0;
        int tvTitleAndroidColorGrayTvTitleAndroidColorBlack33 = 0;
        boolean itemDataHasReadViewPointAndroidViewGONEViewPointAndroidViewVISIBLE = false;
        java.lang.String itemDataAvatarUrl = null;
        int viewPointAndroidVisibility = 0;
        java.lang.String itemDataLastTime = null;
        java.lang.String itemDataTitle = null;
        java.lang.String tvTimeAndroidStringDdMMMYyyyHHMM = null;

        // Example: after setItemData alone dirtyFlags is 0x1, and 0x1 & 0x9 is nonzero, so every
        // message-dependent value is recomputed; after setPresenter alone it is 0x2 and this block
        // is skipped.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null message every local keeps its default: null strings and hasRead
                // false, so the row shows as unread, with black_33 text and a visible dot.
                if (itemData != null) {
                    // read itemData.lastTime
                    itemDataLastTime = itemData.lastTime;
                    // read itemData.hasRead
                    itemDataHasRead = itemData.hasRead;
                    // read itemData.avatarUrl
                    itemDataAvatarUrl = itemData.avatarUrl;
                    // read itemData.title
                    itemDataTitle = itemData.title;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataHasRead) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read TimeUtils.getTimeForTimeZone(itemData.lastTime, "dd MMM yyyy      HH:mm")
                tvTimeAndroidStringDdMMMYyyyHHMM = net.elrotia.shop.utils.TimeUtils.getTimeForTimeZone(itemDataLastTime, "dd MMM yyyy      HH:mm");


                // read !itemData.hasRead ? @color/black_33 : @color/gray_99
                tvTimeAndroidColorGrayTvTimeAndroidColorBlack33 = itemDataHasRead ? getColorFromResource(tvTime, R.color.gray_99) : getColorFromResource(tvTime, R.color.black_33);
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataHasRead) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !itemData.hasRead ? @color/black_33 : @color/gray_99
                tvTitleAndroidColorGrayTvTitleAndroidColorBlack33 = itemDataHasRead ? getColorFromResource(tvTitle, R.color.gray_99) : getColorFromResource(tvTitle, R.color.black_33);


                // read itemData.hasRead ? View.GONE : View.VISIBLE
                itemDataHasReadViewPointAndroidViewGONEViewPointAndroidViewVISIBLE = itemDataHasRead;
                // read itemData.hasRead ? View.GONE : View.VISIBLE
                viewPointAndroidVisibility = itemDataHasReadViewPointAndroidViewGONEViewPointAndroidViewVISIBLE ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // All six view writes share one mask, so a message change always refreshes the avatar,
            // both colors, both texts and the dot together.
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivAvatar, itemDataAvatarUrl);
            this.tvTime.setTextColor(tvTimeAndroidColorGrayTvTimeAndroidColorBlack33);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimeAndroidStringDdMMMYyyyHHMM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
            this.tvTitle.setTextColor(tvTitleAndroidColorGrayTvTitleAndroidColorBlack33);
            this.viewPoint.setVisibility(viewPointAndroidVisibility);
        }
        // The listener is attached only on a full refresh, that is, once after construction or
        // after invalidateAll, because mCallback48 never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView1, this.mCallback48);
        }
    }
    /**
     * Copies the fields into locals so a concurrent setter cannot swap the presenter between the
     * null check and the call; sourceId goes unused because this row has a single listener.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemData
        net.elrotia.shop.bean.MessageSystemListBean itemData = mItemData;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;



        // A null itemPosition or itemData is passed through as is; only a missing presenter stops
        // the call.
        if (presenter != null) {
            // presenter method
            presenter.onItemClick(itemPosition, itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
