/*
 * Binds a search result item. It copies the image, sale tag, title and two prices from
 * SearchItemInfo into two parallel view sets, shows one set depending on the crosswise flag, and
 * routes root clicks to the presenter. Each setter stores a value, ORs a bit into mDirtyFlags and
 * schedules a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose inputs changed. The bits are 0x1 crosswise, 0x2 item data, 0x4 presenter, 0x8 position and
 * 0x10 full refresh.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrotia.widgets.imageview.ResizableImageView;

import net.elrotia.shop.bean.SearchItemInfo;
import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

/**
 * The class implements OnClickListener.Listener so that the click callback created in the
 * constructor can call back into _internalCallbackOnClick with its source id.
 */
public class ItemSearchBindingImpl extends ItemSearchBinding implements
        OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * This is the root RelativeLayout at bindings index 0, and it carries the click listener for
     * the whole item.
     */
    private final RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * The sale-tag images sit at indexes 6 and 12, one per view set, and both are fed the same
     * bigDiscountSaleTag string.
     */
    private final ImageView mboundView6;
    private final android.widget.ImageView mboundView12;
    /**
     * The field starts with every bit set, and the constructor's invalidateAll call narrows it to
     * 0x10 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 13 tagged views of the layout into an array indexed 0 to 12,
        // which the private constructor then casts to the declared view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13 /* numBindings */, sIncludes, sViewsWithIds));
    }

    /**
     * The index order follows the layout's tags: for example, 2 is iv and 8 is ivH, 1 and 7 are
     * the two content frames, and 3 and 9 are the two titles.
     */
    private ItemSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ResizableImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
        );
        // Clearing each view's tag removes the marker mapBindings used to find that view, which
        // leaves the tag free for other code.
        this.iv.setTag(null);
        this.ivH.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.slContent.setTag(null);
        this.slContentH.setTag(null);
        this.tvDiscountPrice.setTag(null);
        this.tvDiscountPriceH.setTag(null);
        this.tvMinPrice.setTag(null);
        this.tvMinPriceH.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleH.setTag(null);
        // This stores the binding on the root view, so a later bind(view) returns it instead of
        // mapping the views again.
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 1);
        // Marking everything dirty makes the first executeBindings pass fill every view and attach
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // can be applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters use, so a bit that another thread
        // ORed in is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids BR.crosswiseItem, BR.itemData, BR.presenter and BR.itemPosition must match the variable ids used by the callers. Returns false for
        // any other id so the caller can tell that this layout lacks the variable. A value of the
        // wrong type throws ClassCastException.
        if (BR.crosswiseItem == variableId) {
            setCrosswiseItem((Boolean) variable);
        } else if (BR.itemData == variableId) {
            setItemData((SearchItemInfo) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((BaseBindingItemPresenter) variable);
        } else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter runs the same steps in order: store the field, OR its bit under the lock,
     * notify observers of that BR id, then request a rebind. Bits pile up until executeBindings
     * clears them, so several setters called before the next pass cost only one pass.
     */
    public void setCrosswiseItem(@Nullable Boolean CrosswiseItem) {
        this.mCrosswiseItem = CrosswiseItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.crosswiseItem);
        super.requestRebind();
    }

    public void setItemData(@Nullable SearchItemInfo ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    /**
     * No block in executeBindings tests bit 0x4, so a new presenter only matters on the next
     * click; the same holds for position and bit 0x8.
     */
    public void setPresenter(@Nullable BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    /**
     * The method returns false because no observable fields are registered (the local field count
     * is 0), so there are no field changes to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The method copies and zeroes mDirtyFlags under the lock. A setter called while the views are
     * being updated therefore sets a fresh bit for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean CrosswiseItem = mCrosswiseItem;
        net.elrotia.shop.bean.SearchItemInfo ItemData = mItemData;

        boolean CrosswiseItemUnboxed = false;
        int CrosswiseItemViewGoneViewVISIBLE = 0;
        int CrosswiseItemViewVISIBLEViewGone = 0;
        java.lang.String ItemDataImage = null;
        java.lang.String ItemDataBigDiscountSaleTag = null;
        java.lang.String ItemDataTitle = null;
        int ItemDataMinPrice = 0;
        int ItemDataMinListPrice = 0;
        boolean ItemDataMinPriceLessThanMinListPrice = false;
        int ItemDataMinPriceLessThanMinListPriceViewVISIBLEViewGone = 0;

        // Mask 0x11 runs this block when the crosswise flag changed or on a full refresh.
        // safeUnbox maps null to false. When the flag is true, slContent is GONE and slContentH is
        // VISIBLE; when it is null or false, the states are reversed.
        if ((dirtyFlags & 0x11L) != 0) {

                // read safeUnbox(CrosswiseItem)
                CrosswiseItemUnboxed = ViewDataBinding.safeUnbox(CrosswiseItem);
            if ((dirtyFlags & 0x11L) != 0) {
                if (CrosswiseItemUnboxed) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }

                // read safeUnbox(CrosswiseItem) ? View.GONE : View.VISIBLE
                CrosswiseItemViewGoneViewVISIBLE = (CrosswiseItemUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read safeUnbox(CrosswiseItem) ? View.VISIBLE : View.GONE
                CrosswiseItemViewVISIBLEViewGone = (CrosswiseItemUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Mask 0x12 covers item data changes and full refresh. With null ItemData every local
        // keeps its default, so both prices are 0, 0 < 0 is false, and the adapters receive null
        // strings.
        if ((dirtyFlags & 0x12L) != 0) {

                if (ItemData != null) {
                    // read ItemData.minPrice
                    ItemDataMinPrice = ItemData.minPrice;
                    // read ItemData.image
                    ItemDataImage = ItemData.image;
                    // read ItemData.bigDiscountSaleTag
                    ItemDataBigDiscountSaleTag = ItemData.bigDiscountSaleTag;
                    // read ItemData.title
                    ItemDataTitle = ItemData.title;
                    // read ItemData.minListPrice
                    ItemDataMinListPrice = ItemData.minListPrice;
                }

                // read ItemData.minPrice < ItemData.minListPrice
                ItemDataMinPriceLessThanMinListPrice = ItemDataMinPrice < ItemDataMinListPrice;
            // For example, minPrice 80 and minListPrice 100 give 80 < 100, so tvDiscountPriceH
            // becomes VISIBLE; equal prices such as 100 and 100 make it GONE.
            if ((dirtyFlags & 0x12L) != 0) {
                if (ItemDataMinPriceLessThanMinListPrice) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read ItemData.minPrice < ItemData.minListPrice ? View.VISIBLE : View.GONE
                ItemDataMinPriceLessThanMinListPriceViewVISIBLEViewGone = (ItemDataMinPriceLessThanMinListPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // Both frames are set in the same pass, so exactly one of them is visible after any
            // change to the flag.
            this.slContent.setVisibility(CrosswiseItemViewGoneViewVISIBLE);
            this.slContentH.setVisibility(CrosswiseItemViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // Both view sets receive the same values on every pass, so whichever frame is
                // visible already shows the current item.
                DataBindingUtils.onDisplayTopRadius(this.iv, ItemDataImage);
                DataBindingUtils.onDisplayTopRadius(this.ivH, ItemDataImage);
                DataBindingUtils.onNotPlaceholderImage(this.mboundView12, ItemDataBigDiscountSaleTag);
                DataBindingUtils.onNotPlaceholderImage(this.mboundView6, ItemDataBigDiscountSaleTag);
                // The discount-price views are fed minListPrice and the min-price views are fed
                // minPrice, both passed as ints through onMoneyText.
                DataBindingUtils.onMoneyText(this.tvDiscountPrice, ItemDataMinListPrice);
                DataBindingUtils.onMoneyText(this.tvDiscountPriceH, ItemDataMinListPrice);
                // Only the H-suffixed discount price has its visibility tied to minPrice <
                // minListPrice; this method leaves the visibility of tvDiscountPrice unchanged.
                this.tvDiscountPriceH.setVisibility(ItemDataMinPriceLessThanMinListPriceViewVISIBLEViewGone);
                DataBindingUtils.onMoneyText(this.tvMinPrice, ItemDataMinPrice);
                DataBindingUtils.onMoneyText(this.tvMinPriceH, ItemDataMinPrice);
            TextViewBindingAdapter.setText(this.tvTitle, ItemDataTitle);
            TextViewBindingAdapter.setText(this.tvTitleH, ItemDataTitle);
        }
        // The listener object never changes, so it is attached only on a full refresh (bit 0x10),
        // which the constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {

            // On a root click, the callback reads mItemData, mPresenter and mItemPosition at that
            // moment and calls presenter.onItemClick(position, data). With no presenter the click
            // does nothing, and position or data may be null.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, this.mCallback47);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ItemData
        net.elrotia.shop.bean.SearchItemInfo ItemData = mItemData;
        // presenter
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        // ItemPosition
        java.lang.Integer ItemPosition = mItemPosition;
        // presenter != null





        if (presenter != null) {
            // callback presenter onItemClick


            presenter.onItemClick(ItemPosition, ItemData);        }
    }

}
