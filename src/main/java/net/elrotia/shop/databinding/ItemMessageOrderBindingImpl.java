/*
 * Binds one order-message row. The MessageOderListBean's avatar, title, content and creation time
 * fill an image and three text views, and its hasRead flag picks grey or dark text colours and
 * hides the unread dot. A click on the inner RelativeLayout is passed to the presenter. Each
 * setter sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the
 * bits under a lock, works out every display value from the item in one block and then applies
 * them. invalidateAll sets the only bit that attaches the click listener, so construction must end
 * with it.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemMessageOrderBindingImpl extends ItemMessageOrderBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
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
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the layout and fills a seven-slot array, which the private constructor
     * unpacks by index.
     */
    public ItemMessageOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from constructor order: 0 is cardView (the root), 2 ivAvatar, 6
     * tvContent, 4 tvTime, 5 tvTitle and 3 viewPoint. Slot 1 is the clickable RelativeLayout kept
     * here. Changing an index without its matching cast binds the wrong view or throws
     * ClassCastException.
     */
    private ItemMessageOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.elrotia.shop.widget.ShadowLayoutView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.cardView.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.viewPoint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x8, which the 0x9 mask also matches. The next pass therefore
     * recomputes every view value and reattaches the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, even bits for the presenter or position that update no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false for ids this layout does not have. A wrongly typed
     * value throws ClassCastException, while null is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.MessageOderListBean) variable);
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

    /**
     * Bit 0x1 is the only setter bit that makes executeBindings recompute and apply the row's
     * values.
     */
    public void setItemData(@Nullable net.elrotia.shop.bean.MessageOderListBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is not tested when binding. The presenter takes effect when the next click reads
     * mPresenter.
     */
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Bit 0x4 updates no view; the position is read only at click time.
     */
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    /**
     * Returns false because the binding registers no observable fields (count 0).
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The locked copy-and-clear keeps any bit set by a setter during this pass for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.MessageOderListBean itemData = mItemData;
        boolean itemDataHasRead = false;
        java.lang.String javaLangStringItemDataCreateTime = null;
        java.lang.String itemDataContent = null;
        java.lang.String itemDataSenderAvatar = null;
        java.lang.String itemDataTitle = null;
        int itemDataHasReadTvTimeColor = 0;
        int itemDataHasReadTvContentColor = 0;
        int itemDataHasReadTvTitleColor = 0;
        int itemDataHasReadViewGONEViewVISIBLE = 0;
        boolean itemDataTitleEmpty = false;
        boolean itemDataContentEmpty = false;
        int itemDataTitleEmptyViewGONEViewVISIBLE = 0;
        int itemDataContentEmptyViewGONEViewVISIBLE = 0;
        java.lang.String timeUtilsGetTimeForTimeZone = null;

        // Example: a null itemData leaves every string null and hasRead false. The row then
        // renders as unread: black_33 title and time, gray_66 content, the dot visible, and title
        // and content hidden because they are empty. A read item instead gets gray_99 for all
        // three texts and a GONE dot. getColorFromResource resolves each colour through the given
        // view's context.
        if ((dirtyFlags & 0x9L) != 0) {

                if (itemData != null) {
                    // read itemData.hasRead
                    itemDataHasRead = itemData.hasRead;
                    // read itemData.senderAvatar
                    itemDataSenderAvatar = itemData.senderAvatar;
                    // read itemData.title
                    itemDataTitle = itemData.title;
                    // read itemData.content
                    itemDataContent = itemData.content;
                    // read itemData.createTime
                    javaLangStringItemDataCreateTime = itemData.createTime;
                }
            // 0x8a20 marks the read branch and 0x4510 the unread branch of the four hasRead
            // choices, in the local copy only; later code tests just 0x8 and 0x9.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataHasRead) {
                        dirtyFlags |= 0x8a20L;
                }
                else {
                        dirtyFlags |= 0x4510L;
                }
            }


                // read itemData.hasRead ? gray_99 : black_33
                itemDataHasReadTvTimeColor = getColorFromResource(tvTime, itemDataHasRead ? R.color.gray_99 : R.color.black_33);
                // read itemData.hasRead ? gray_99 : gray_66
                itemDataHasReadTvContentColor = getColorFromResource(tvContent, itemDataHasRead ? R.color.gray_99 : R.color.gray_66);
                // read itemData.hasRead ? View.GONE : View.VISIBLE
                itemDataHasReadViewGONEViewVISIBLE = ((itemDataHasRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read itemData.hasRead ? gray_99 : black_33
                itemDataHasReadTvTitleColor = getColorFromResource(tvTitle, itemDataHasRead ? R.color.gray_99 : R.color.black_33);

                // TextUtils.isEmpty is true for null or a zero-length string, so a missing title
                // or content hides its view. A string made only of spaces counts as not empty and
                // stays visible.
                itemDataTitleEmpty = android.text.TextUtils.isEmpty(itemDataTitle);
                itemDataContentEmpty = android.text.TextUtils.isEmpty(itemDataContent);
                // read TimeUtils.getTimeForTimeZone(itemData.createTime, "dd MMM yyyy      HH:mm")
                timeUtilsGetTimeForTimeZone = net.elrotia.shop.utils.TimeUtils.getTimeForTimeZone(javaLangStringItemDataCreateTime, "dd MMM yyyy      HH:mm");
            // These branch bits (0x80/0x40 for the title, 0x2000/0x1000 for the content below) are
            // set on the local copy alone and affect nothing later in this pass.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataTitleEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataContentEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read itemData.title.empty ? View.GONE : View.VISIBLE
                itemDataTitleEmptyViewGONEViewVISIBLE = ((itemDataTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read itemData.content.empty ? View.GONE : View.VISIBLE
                itemDataContentEmptyViewGONEViewVISIBLE = ((itemDataContentEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every row view is set in the same pass, so a switch from unread to read greys the texts
        // and hides the dot together.
        if ((dirtyFlags & 0x9L) != 0) {

            // The avatar value goes to DataBindingUtils.onDisplayImage as is, including null when
            // the item or its avatar is missing.
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivAvatar, itemDataSenderAvatar);
            this.tvContent.setVisibility(itemDataContentEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemDataContent);
            this.tvContent.setTextColor(itemDataHasReadTvContentColor);
            this.tvTime.setTextColor(itemDataHasReadTvTimeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, timeUtilsGetTimeForTimeZone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
            this.tvTitle.setVisibility(itemDataTitleEmptyViewGONEViewVISIBLE);
            this.tvTitle.setTextColor(itemDataHasReadTvTitleColor);
            this.viewPoint.setVisibility(itemDataHasReadViewGONEViewVISIBLE);
        }
        // Only a full invalidation reaches this line; changing the item alone leaves the listener
        // in place.
        if ((dirtyFlags & 0x8L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView1, mCallback7);
        }
    }



    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemData
        net.elrotia.shop.bean.MessageOderListBean itemData = mItemData;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;



        // Values are read when the click happens, so a presenter or position set after the last
        // rebind is still used. Without a presenter the click is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onItemClick(itemPosition, itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): presenter
        flag 2 (0x4L): itemPosition
        flag 3 (0x8L): null
    flag mapping end*/
}
