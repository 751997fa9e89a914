/*
 * Binds an OrderLogBean's createdAt, passed through TimeUtils.getTimeForTimeZone, into the row's
 * time TextView. The other four views are found by id and exposed to callers but left untouched
 * here. No variable is observed, so only setItemData (bit 1) and invalidateAll (bit 8) create
 * work. executeBindings tests both bits together with mask 9. itemPosition and presenter are
 * stored only.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.elrotia.shop.R;
import net.elrotia.shop.part.order.bean.net.OrderLogBean;
import net.elrotia.shop.utils.TimeUtils;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

public class ItemOrderLogBindingImpl extends ItemOrderLogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to bindings slots 2 to 5; slot 0 is the root and slot 1 is the time view, which
        // is reached by its binding tag rather than an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_Line, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.iv_point, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemOrderLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the time view and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemOrderLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so edits inside the bean never reach onFieldChange. The indexes are
        // rearranged to the superclass parameter order; for example ivPoint comes from index 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (View) bindings[2]
        );
        mDirtyFlags = -1L;

        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);

        // Only the root and the time view carry binding tags that need clearing.
        this.tvTime.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean isSet = true;

        if (BR.itemData == variableId) { // BR.itemData
            setItemData((OrderLogBean) object);
        } else if (BR.presenter == variableId) { // BR.presenter
            setPresenter((BaseBindingItemPresenter) object);
        } else if (BR.itemPosition == variableId) { // BR.itemPosition
            setItemPosition((Integer) object);
        } else {
            isSet = false;
        }

        return isSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false, because with no observed fields there is nothing to mark dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        OrderLogBean itemData = mItemData;

        String orderLogBeanCreatedAt = null;

        if ((dirtyFlags & 9) != 0) {

            // When itemData is null the string stays null, yet it is still handed to
            // TimeUtils.getTimeForTimeZone below.
            if (itemData != null) {
                // read itemData.createdAt
                orderLogBeanCreatedAt = itemData.getCreatedAt();
            }
            // read TimeUtils.getTimeForTimeZone(itemData.createdAt)
            orderLogBeanCreatedAt = TimeUtils.getTimeForTimeZone(orderLogBeanCreatedAt);
        }

        // Mask 9 combines bit 1 from setItemData and bit 8 from invalidateAll, so the first pass
        // after construction always writes the time.
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, orderLogBeanCreatedAt);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setItemData(@Nullable OrderLogBean itemData) {
        // No updateRegistration call, so later changes inside the bean appear only after another
        // setItemData or invalidateAll.
        this.mItemData = itemData;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(@Nullable Integer itemPosition) {
        // Stored only; no view reads the position, so no dirty bit is set.
        this.mItemPosition = itemPosition;
    }

    @Override
    public void setPresenter(@Nullable BaseBindingItemPresenter presenter) {
        this.mPresenter = presenter;
    }
}
