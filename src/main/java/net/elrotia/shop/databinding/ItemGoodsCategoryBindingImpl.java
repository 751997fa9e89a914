/*
 * Binds a category row: it sets the icon from the whole GoodsSubCategoryBean, shows the item's
 * name in a TextView and wires a ripple layout's click to the presenter. Each setter stores its
 * value, sets its own dirty bit (item 0x1, presenter 0x2, position 0x4) and requests a rebind;
 * invalidateAll sets 0x8. executeBindings redraws icon and name when 0x1 or 0x8 is set, but
 * attaches the click listener only on 0x8. On a click, the current item, position and presenter
 * are read from the fields, so setters called after binding take effect without another pass. The
 * item is not observed, so edits inside it show only after setItemData or invalidateAll.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.elrotia.shop.BR;

public class ItemGoodsCategoryBindingImpl extends ItemGoodsCategoryBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final net.elrotia.shop.view.CommonRippleLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;

    public ItemGoodsCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four tagged views: index 0 is the root LinearLayout, 1 the ripple layout, 2 the
        // icon ImageView and 3 the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGoodsCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so no variable here is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.elrotia.shop.view.CommonRippleLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The click listener is built once per binding, with this object as its Listener and
        // source id 1, before invalidateAll schedules the first pass that attaches it.
        mCallback58 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 reaches the click-listener branch, so the listener is set again only
                // after a full invalidate; 0x8 also matches the 0x9 mask for icon and name.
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
        // Unknown ids return false; a value of the wrong type for a known id fails in the cast.
        boolean variableSet = true;
        // 53: itemData, 70: presenter, 54: itemPosition
        if (BR.itemData == variableId) {
            setItemData((net.elrotia.shop.bean.GoodsSubCategoryBean) variable);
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
    public void setItemData(@Nullable net.elrotia.shop.bean.GoodsSubCategoryBean ItemData) {
        // The item is stored without being observed, so only this setter or invalidateAll redraws
        // its name and icon.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            // Bit 0x4 is tested by no branch of executeBindings, so this requests a pass that
            // redraws nothing; the click handler reads the new position directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 matches neither executeBindings mask; the new presenter is still used on the
            // next click, because the handler reads mPresenter at that moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since with no local field slots no observed field exists to report a
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.GoodsSubCategoryBean itemData = mItemData;
        java.lang.String itemDataName = null;

        // Example: setItemData alone leaves 0x1, and 0x1 & 0x9 is nonzero, so the name is read;
        // setPresenter alone leaves 0x2, and 0x2 & 0x9 is 0, so nothing here runs.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item leaves the name null, while the icon helper still receives the null
                // item itself.
                if (itemData != null) {
                    // read itemData.name
                    itemDataName = itemData.getName();
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // The icon helper receives the whole bean rather than one of its properties.
            net.elrotia.shop.utils.DataBindingUtils.onGoodsCategoryImage(this.ivIcon, itemData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDataName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Hands the single callback to the ripple layout through DataBindingUtils.setOnClick.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView1, mCallback58);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        net.elrotia.shop.bean.GoodsSubCategoryBean itemData = mItemData;
        net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter presenter = mPresenter;
        java.lang.Integer itemPosition = mItemPosition;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A click that arrives before a presenter is set is dropped; item and position are passed
        // on even when null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(itemPosition, itemData);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
