/*
 * Fills one order-details goods row from a GoodsInfo and forwards taps on the row to the
 * presenter. Each setter stores its variable, raises a bit in mDirtyFlags under the object's lock
 * and requests a rebind. executeBindings later takes and clears those bits in one step and
 * rewrites only the views whose inputs changed. The item is also registered as an observable, so a
 * whole-object change notification from it sets the same bit as calling setItemData. The click
 * listener is attached once, during the full invalidation the constructor triggers, and reads the
 * current item, position and presenter at tap time.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsActivityBean;
import net.elrotia.shop.bean.GoodsInfo;
import com.elrotia.data.gxbean.goods.PrepaymentBean;
import net.elrotia.shop.view.OrderDetailsGoodsListV2View;
import net.elrotia.shop.BR;

public class ItemOrderDetailsImageV2BindingImpl extends ItemOrderDetailsImageV2Binding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the gift container is located by id; it lands in slot 9 of the bindings array,
        // after the nine views tagged by the layout in slots 0 to 8.
        sViewsWithIds.put(R.id.ll_gift_container, 9);
    }

    @NonNull
    private final TextView tvMostBuyers;
    /**
     * Carries id 1 back into _internalCallbackOnClick, where it is the row's one click source.
     */
    @Nullable
    private final android.view.View.OnClickListener callback;
    /**
     * Bit 1 is the item, 2 the presenter, 4 the position and 8 a full rebind; higher bits are set
     * only on the local copy inside executeBindings, to record which branch of each conditional
     * was taken.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderDetailsImageV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks the base class for ten slots: the nine tagged views plus the one view listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemOrderDetailsImageV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (net.elrotia.shop.view.TextViewNotPaddingView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.ivGoodsFlashsaleTag.setTag(null);
        this.ivImage.setTag(null);
        this.llContent.setTag(null);
        // The most-buyers label has no public field; it is taken from slot 5 and used only by this
        // class.
        this.tvMostBuyers = (android.widget.TextView) bindings[5];
        this.tvMostBuyers.setTag(null);
        this.tvNumber.setTag(null);
        this.tvPaidTips.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSpec.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        callback = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first pass fills every view and also attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them, which discards the -1 start value; bit 8
            // alone is enough because every view-writing block in executeBindings also tests it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was not accepted.
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsInfo) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.view.OrderDetailsGoodsListV2View) variable);
        } else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable GoodsInfo ItemData) {
        // Moves observation from the previous item to this one in local field 0, so change
        // notifications from the new item reach onFieldChange.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable OrderDetailsGoodsListV2View Presenter) {
        // The pass this requests rewrites no view for a presenter or position change alone, since
        // executeBindings reads neither; the click handler picks up the new values when the row is
        // tapped.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemData((net.elrotia.shop.bean.GoodsInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemData(GoodsInfo ItemData, int fieldId) {
        // Only field id 0 marks the row dirty; a notification with any other field id is ignored
        // and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so bits that a setter raises while this pass runs
            // survive into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsInfo itemData = mItemData;
        double prepaymentRatio = 0.0;
        int itemDataSalePrice = 0;
        String itemDataImage = null;
        GoodsActivityBean itemDataActivity = null;
        PrepaymentBean itemDataPrepayment = null;
        String itemDataSpec = null;
        String itemDataTitle = null;
        int itemDataNeedBuyers = 0;
        boolean activityIsNull = false;
        boolean noNeedBuyers = false;
        boolean prepaymentIsNull = false;
        boolean activityIsGroupBuy = false;
        int activityType = 0;
        String numberText = null;

        // Reads every GoodsInfo field once; a null item leaves the defaults of 0 and null.
        // Example: a count of 2 makes numberText the text of string x followed by "2".
        if ((dirtyFlags & 0x9L) != 0) {
            int itemDataCount = 0;
            if (itemData != null) {
                itemDataSalePrice = itemData.getSalePrice();
                itemDataImage = itemData.getImage();
                itemDataCount = itemData.getCount();
                itemDataActivity = itemData.activity;
                itemDataTitle = itemData.getTitle();
                itemDataNeedBuyers = itemData.needBuyers;
                itemDataPrepayment = itemData.prepayment;
                itemDataSpec = itemData.getSpec();
            }
            String countText = String.valueOf(itemDataCount);
            activityIsNull = itemDataActivity == null;
            noNeedBuyers = itemDataNeedBuyers <= 0;
            prepaymentIsNull = itemDataPrepayment == null;
            // Each bit pair records which side a test took, so later blocks compute only the
            // operand their branch will actually use.
            dirtyFlags |= activityIsNull ? 0x8000L : 0x4000L;
            dirtyFlags |= noNeedBuyers ? 0x80L : 0x40L;
            dirtyFlags |= prepaymentIsNull ? 0x20L : 0x10L;
            activityType = itemDataActivity != null ? itemDataActivity.activityType : 0;
            if (itemDataPrepayment != null) {
                prepaymentRatio = itemDataPrepayment.prepaymentRatio;
            }
            numberText = tvNumber.getResources().getString(R.string.x) + countText;
            // activityType is 0 whenever the activity is missing, so a null activity records 0x400
            // here as well as 0x8000.
            activityIsGroupBuy = activityType == 5;
            dirtyFlags |= activityIsGroupBuy ? 0x800L : 0x400L;
        }

        // prepayment present: unpaid while its state is 0
        int prepaymentState = 0;
        boolean prepaymentUnpaid = false;
        // Runs only when a prepayment is present; state 0 counts as unpaid.
        if ((dirtyFlags & 0x10L) != 0) {
            prepaymentState = itemDataPrepayment != null ? itemDataPrepayment.state : 0;
            prepaymentUnpaid = prepaymentState == 0;
        }

        // activity missing or not a group buy: fall back to the goods' own activity type
        int itemDataActivityType = 0;
        boolean showMostBuyers = false;
        // Needed when the activity is missing or its type is not 5. The goods' own activityType
        // then decides whether the buyers label shows, and it replaces activityType below when the
        // activity is null.
        if ((dirtyFlags & 0x8400L) != 0) {
            itemDataActivityType = itemData != null ? itemData.activityType : 0;
            showMostBuyers = (dirtyFlags & 0x400L) != 0 && itemDataActivityType == 5;
        }

        // The activity's groupBuyersGoals is the fallback, used only when needBuyers is 0 or less.
        // Example: needBuyers 3 gives 3; needBuyers 0 with groupBuyersGoals 10 gives 10;
        // needBuyers 0 and no activity gives 0.
        int buyersCount = (dirtyFlags & 0x80L) != 0 && itemDataActivity != null ? itemDataActivity.groupBuyersGoals : 0;
        String mostBuyersText = null;
        int mostBuyersVisibility = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            // A missing prepayment is treated the same as an unpaid one, which later hides the
            // paid tips.
            if (prepaymentIsNull) {
                prepaymentUnpaid = true;
            }
            if (!noNeedBuyers) {
                buyersCount = itemDataNeedBuyers;
            }
            if (activityIsGroupBuy) {
                showMostBuyers = true;
            }
            // Example: an activity of type 2 keeps 2. With no activity and a goods activityType of
            // 5, the tag view receives 5 and the buyers label is also shown.
            if (activityIsNull) {
                activityType = itemDataActivityType;
            }
            dirtyFlags |= prepaymentUnpaid ? 0x2000L : 0x1000L;
            dirtyFlags |= showMostBuyers ? 0x200L : 0x100L;
            mostBuyersText = String.format(tvMostBuyers.getResources().getString(R.string.most_be_people), Integer.valueOf(buyersCount));
            mostBuyersVisibility = showMostBuyers ? View.VISIBLE : View.GONE;
        } else {
            // These values matter only under bit 0x9, which is not set on this path, so no view
            // below is rewritten from them.
            activityType = 0;
            prepaymentUnpaid = false;
        }

        // Paid tips show only for a prepayment whose state is neither 0 nor -1. A null prepayment
        // or state 0 counts as unpaid and hides them, state -1 hides them directly, and state 1
        // leaves them visible.
        boolean hidePaidTips = (dirtyFlags & 0x1000L) != 0
                && (itemDataPrepayment != null ? itemDataPrepayment.state : prepaymentState) == -1;
        int paidTipsVisibility = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            if (prepaymentUnpaid) {
                hidePaidTips = true;
            }
            paidTipsVisibility = hidePaidTips ? View.GONE : View.VISIBLE;
            dirtyFlags |= hidePaidTips ? 0x20000L : 0x10000L;
        }

        // Every view fed by the item is rewritten together whenever the item or everything
        // changed.
        if ((dirtyFlags & 0x9L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.onAfterSalesStatusText(this.ivGoodsFlashsaleTag, activityType);
            net.elrotia.shop.utils.DataBindingUtils.onDisplayImage(this.ivImage, itemDataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMostBuyers, mostBuyersText);
            this.tvMostBuyers.setVisibility(mostBuyersVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, numberText);
            net.elrotia.shop.utils.DataBindingUtils.bindPrepaymentRatio(this.tvPaidTips, prepaymentRatio);
            this.tvPaidTips.setVisibility(paidTipsVisibility);
            net.elrotia.shop.utils.DataBindingUtils.onMoneyText(this.tvPrice, itemDataSalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpec, itemDataSpec);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDataTitle);
        }
        // Only a full invalidation attaches the listener, so ordinary item updates leave it in
        // place.
        if ((dirtyFlags & 0x8L) != 0) {
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.llContent, callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, android.view.View view) {
        // Reads the fields at tap time rather than at bind time, so a presenter or position set
        // after binding still applies.
        net.elrotia.shop.bean.GoodsInfo itemData = mItemData;
        net.elrotia.shop.view.OrderDetailsGoodsListV2View presenter = mPresenter;
        java.lang.Integer itemPosition = mItemPosition;


        // A tap before any presenter is set does nothing.
        if (presenter != null) {
            presenter.onItemClick(itemPosition.intValue(), itemData);

        }
    }
}
