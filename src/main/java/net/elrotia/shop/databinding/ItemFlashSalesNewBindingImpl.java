/*
 * Binds one flash-sale goods row: the image, the title, a price label and a money amount come from
 * a FlashSalesGoodsListBean, and a click on the inner FrameLayout is forwarded to the presenter
 * with the position and bean. goodsType picks the branch: 0 shows the Flash_Price string with the
 * activity price, and any other value shows the Deal_Price string with the discount price. Setters
 * set bits in mDirtyFlags and request a rebind, with 0x1 itemData, 0x2 presenter, 0x4 itemPosition
 * and 0x8 a full rebind. executeBindings takes and clears those bits under the lock. The progress
 * view, status image and scale text are only exposed as references and get no values here.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.BR;

public class ItemFlashSalesNewBindingImpl extends ItemFlashSalesNewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 8, the progress view, status image and scale text, are found by id and have no
     * bound expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.tv_scale, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1; this frame, not the root, receives the click listener.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;

    public ItemFlashSalesNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 frame, 2 image, 3 title, 4 price label, 5 money, and 6 to 8 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFlashSalesNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (net.elrotia.shop.widget.FlashProgressView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tags only on the tag-mapped views in slots 0 to 5.
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvFlashPrice.setTag(null);
        this.tvMoney.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 1);
        // Queues the first pass with the full-rebind bit so every bound view and the listener are
        // set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 is in every mask that updates views, so a full pass
                // covers any bits it replaces.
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
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.FlashSalesGoodsListBean) variable);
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

    @Override
    public void setItemData(@Nullable net.elrotia.shop.bean.FlashSalesGoodsListBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x1 is in mask 0x9, so the next pass re-reads every value derived from itemData,
            // including the price branch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No view depends on the presenter; the click handler reads mPresenter at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // Bit 0x4 is in no mask, so the position only matters at the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default when itemData is null or its branch is not taken, so unused
        // prices stay 0.
        int itemDataGoodsTypeEqualsZeroItemDataActivityPriceItemDataDiscountPrice = 0;
        net.elrotia.shop.bean.FlashSalesGoodsListBean itemData = mItemData;
        java.lang.String itemDataImageJavaLangString = null;
        int itemDataActivityPrice = 0;
        java.lang.String tvFlashPriceAndroidStringFlashPriceItemDataGoodsTypeEqualsZeroItemDataActivityPriceItemDataDiscountPriceTvFlashPriceAndroidStringDealPrice = null;
        int itemDataDiscountPrice = 0;
        int itemDataGoodsType = 0;
        java.lang.String itemDataTitleJavaLangString = null;
        boolean itemDataGoodsTypeEqualsZero = false;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null itemData, goodsType stays 0, so the flash branch is chosen: the
                // label is Flash_Price, the money is 0, and the image and title are null.
                if (itemData != null) {
                    // read itemData.image
                    itemDataImageJavaLangString = itemData.getImage();
                    // read itemData.title
                    itemDataTitleJavaLangString = itemData.getTitle();
                    // read itemData.goodsType
                    itemDataGoodsType = itemData.getGoodsType();
                }

                // read (itemData.goodsType) == (0)
                itemDataGoodsTypeEqualsZero = (itemDataGoodsType) == (0);
            // Bits 0x80 and 0x40 are set only on the local copy to choose which price getter runs
            // below; they never reach mDirtyFlags and do not carry into a later pass.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataGoodsTypeEqualsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read itemData.goodsType == 0 ? tvFlashPrice.getResources().getString(R.string.Flash_Price) : tvFlashPrice.getResources().getString(R.string.Deal_Price)
            tvFlashPriceAndroidStringFlashPriceItemDataGoodsTypeEqualsZeroItemDataActivityPriceItemDataDiscountPriceTvFlashPriceAndroidStringDealPrice = itemDataGoodsTypeEqualsZero ? tvFlashPrice.getResources().getString(R.string.Flash_Price) : tvFlashPrice.getResources().getString(R.string.Deal_Price);
        }

        // Example: goodsType 0 with activityPrice 990 sets 0x80, reads 990 here, and the money
        // view gets 990 beside the Flash_Price label.
        if (((dirtyFlags & 0x80L) != 0)) {

                if (itemData != null) {
                    // read itemData.activityPrice
                    itemDataActivityPrice = itemData.getActivityPrice();
                }
        }

        // Example: goodsType 2 with discountPrice 1500 sets 0x40, and the money view gets 1500
        // beside the Deal_Price label; the activity price is never read.
        if (((dirtyFlags & 0x40L) != 0)) {

                if (itemData != null) {
                    // read itemData.discountPrice
                    itemDataDiscountPrice = itemData.getDiscountPrice();
                }
        }
        // Only the price read in its branch is used; the other stays 0 and is ignored.
        if ((dirtyFlags & 0x9L) != 0) {

                // read itemData.goodsType == 0 ? itemData.activityPrice : itemData.discountPrice
                itemDataGoodsTypeEqualsZeroItemDataActivityPriceItemDataDiscountPrice = itemDataGoodsTypeEqualsZero ? itemDataActivityPrice : itemDataDiscountPrice;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is fixed, so it is attached to the frame only on a full pass.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView1, this.mCallback69);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The chosen price is passed to onMoneyText as an int, and the label string is looked
            // up through the price view's resources.
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivImage, itemDataImageJavaLangString);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvMoney, itemDataGoodsTypeEqualsZeroItemDataActivityPriceItemDataDiscountPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFlashPrice, tvFlashPriceAndroidStringFlashPriceItemDataGoodsTypeEqualsZeroItemDataActivityPriceItemDataDiscountPriceTvFlashPriceAndroidStringDealPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitleJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPosition
        java.lang.Integer itemPosition = null;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // itemData
        net.elrotia.shop.bean.FlashSalesGoodsListBean itemData1 = null;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter1 = null;

        itemData1 = mItemData;
        presenter1 = mPresenter;
        itemPosition = mItemPosition;

        // A null presenter makes the click do nothing; position and item data may be null and are
        // passed unchanged.
        presenterJavaLangObjectNull = (presenter1) != (null);
        if (presenterJavaLangObjectNull) {

            // read presenter.onItemClick(itemPosition, itemData)
            presenter1.onItemClick(itemPosition, itemData1);
        }
    }
    // all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
