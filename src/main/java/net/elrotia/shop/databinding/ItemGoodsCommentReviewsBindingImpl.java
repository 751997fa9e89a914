/*
 * Binds one comment-review row. Three item variables (position, data bean and presenter) are
 * stored by setters that mark bits in mDirtyFlags and request a rebind. executeBindings then
 * clears those bits and pushes the bean's account name, avatar, formatted update time and seller
 * flag into the views. The row's root view gets a click listener whose callback forwards the
 * current position and data to the presenter. Bit 0x1 marks position, 0x2 data, 0x4 presenter and
 * 0x8 a full refresh, and every read or write of the flags happens under the instance lock.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class ItemGoodsCommentReviewsBindingImpl extends ItemGoodsCommentReviewsBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_content has an id but no binding expression, so mapBindings puts it in slot 5 of the
        // six-slot array, and the constructor passes that slot to the base class.
        sViewsWithIds.put(R.id.tv_content, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single
     * full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodsCommentReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 come from the layout's bound views and index 5 comes from the
        // tv_content id mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGoodsCommentReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.elrotia.shop.view.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with the full-refresh bit, so the click listener is attached
        // and the texts are filled (possibly with null) even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x8 alone already passes both masks tested
                // in executeBindings (0xa and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the position and presenter bits that
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.CommentReviewsListBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // executeBindings never reads the position, so this bit changes no view on its own;
            // the click callback reads mItemPosition when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }
    public void setItemData(@Nullable net.elrotia.shop.bean.CommentReviewsListBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter is only used when the click fires, so this bit, like 0x1, leads to a
            // pass that updates nothing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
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
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and triggers another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMItemDataAccountName = null;
        int itemDataIsSeller0Visible8Gone1 = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMItemDataUpdatedAt = null;
        java.lang.String AvatarViewMItemDataAccountAvatar = null;
        java.lang.String MItemDataUpdatedAtDdMMyyyyHHMM = null;
        net.elrotia.shop.bean.CommentReviewsListBean itemData = mItemData;

        // Mask 0xa joins the data bit 0x2 and the full-refresh bit 0x8; for example, after only
        // setPresenter the flags are 0x4, 0x4 & 0xa is 0, and no text view is touched.
        if ((dirtyFlags & 0xaL) != 0) {

                boolean itemDataIsSeller0 = false;

                // With a null bean every value stays null or false, so the texts are cleared and
                // the seller tag ends up hidden.
                if (itemData != null) {
                    // read itemData.accountName
                    androidxDatabindingViewDataBindingSafeUnboxMItemDataAccountName = itemData.accountName;
                    // read itemData.isSeller
                    itemDataIsSeller0 = itemData.isSeller;
                    // read itemData.updatedAt
                    androidxDatabindingViewDataBindingSafeUnboxMItemDataUpdatedAt = itemData.updatedAt;
                    // read itemData.accountAvatar
                    AvatarViewMItemDataAccountAvatar = itemData.accountAvatar;
                }

                if((dirtyFlags & 0xaL) != 0) {
                    if(itemDataIsSeller0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read itemData.isSeller ? View.VISIBLE : View.GONE
                itemDataIsSeller0Visible8Gone1 = itemDataIsSeller0 ? 0 : 8;

                // read TimeUtils.getTimeForTimeZone(itemData.updatedAt, "dd/MM/yyyy     HH:mm")
                MItemDataUpdatedAtDdMMyyyyHHMM = net.elrotia.shop.utils.TimeUtils.getTimeForTimeZone(androidxDatabindingViewDataBindingSafeUnboxMItemDataUpdatedAt, "dd/MM/yyyy     HH:mm");
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The avatar helper receives both the avatar value and the account name, and the same
            // name is also written into mboundView3.
            net.elrotia.shop.view.AvatarView.onAvatarViewInfo(this.ivAvatar, AvatarViewMItemDataAccountAvatar, androidxDatabindingViewDataBindingSafeUnboxMItemDataAccountName);
            TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxMItemDataAccountName);
            TextViewBindingAdapter.setText(this.mboundView4, MItemDataUpdatedAtDdMMyyyyHHMM);
            this.tvTag.setVisibility(itemDataIsSeller0Visible8Gone1);
        }
        // mCallback7 is fixed at construction, so the listener only needs attaching on a full
        // refresh, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemData
        net.elrotia.shop.bean.CommentReviewsListBean itemData = mItemData;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;



        // Without a presenter the click is dropped; position and data are passed on as they are,
        // including null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onItemClick(itemPosition, itemData);
        }
    }
}
