/*
 * Renders one category row: the root background, an indicator view and the name text all follow
 * SearchCategoriesBean.isCheck, and a root click is forwarded to SearchFilterCategoryPop. Each
 * setter stores a value, ORs a bit into mDirtyFlags and schedules a rebind, and executeBindings
 * consumes the bits. The bits are 0x1 position, 0x2 item data, 0x4 presenter and 0x8 full refresh.
 * Only item data and full refresh change views; position and presenter are read when a click
 * arrives.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.SearchCategoriesBean;
import net.elrotia.shop.generated.callback.OnClickListener;
import net.elrotia.shop.part.search.pop.SearchFilterCategoryPop;
import net.elrotia.shop.BR;

public class ItemSearchCategrotyBindingImpl extends ItemSearchCategrotyBinding implements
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
     * This is the root LinearLayout at index 0, and executeBindings sets its background color and
     * click listener.
     */
    private final LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    /**
     * Index 1 is the indicator shown only for a checked item, and index 2 is the name text whose
     * color follows the same flag.
     */
    private final android.view.View mboundView1;
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    public ItemSearchCategrotyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the three tagged views into indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3 /* numBindings */, sIncludes, sViewsWithIds));
    }

    private ItemSearchCategrotyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The tags are cleared above, and this binding is stored on the root, so bind(view) can
        // find it later without mapping again.
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 1);
        // Setting bit 0x8 makes the first pass fill all views and attach the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    /**
     * Each branch tests a different id, so the order of the checks does not matter; an unknown id
     * returns false without side effects.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Uses the same ids as the other item bindings (BR.itemData, BR.presenter, BR.itemPosition). A value of the wrong type
        // throws ClassCastException.
        if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else if (BR.itemData == variableId) {
            setItemData((SearchCategoriesBean) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((SearchFilterCategoryPop) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemData(@Nullable SearchCategoriesBean ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    public void setPresenter(@Nullable SearchFilterCategoryPop Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Position uses bit 0x1 here; no block in executeBindings tests that bit, so the value matters
     * only at click time.
     */
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }

    /**
     * The method returns false because no observable fields are registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are taken and cleared under the lock, so changes made during this pass schedule a
     * pass of their own.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.SearchCategoriesBean ItemData = mItemData;

        int ItemDataIsCheckViewVISIBLEViewGone = 0;
        int mboundView2AndroidColorTabColorMboundView2AndroidColorBlack35 = 0;
        int mboundView0AndroidColorWhiteMboundView0AndroidColorGrayFcfb = 0;
        boolean ItemDataIsCheck = false;
        java.lang.String ItemDataName = null;

        // Mask 0xa runs this block on an item data change or a full refresh. With null ItemData,
        // isCheck stays false and name stays null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (ItemData != null) {
                    // read ItemData.isCheck
                    ItemDataIsCheck = ItemData.isCheck;
                    // read ItemData.name
                    ItemDataName = ItemData.name;
                }
            // For example, isCheck true gives a white background, a VISIBLE indicator and tabColor
            // text; false gives a gray_fcfb background, a GONE indicator and black_35 text.
            if ((dirtyFlags & 0xaL) != 0) {
                if (ItemDataIsCheck) {
                        dirtyFlags |= 0x2a0L;
                }
                else {
                        dirtyFlags |= 0x150L;
                }
            }


                // read ItemData.isCheck ? @color/tabColor : @color/black_35
                mboundView2AndroidColorTabColorMboundView2AndroidColorBlack35 = ((ItemDataIsCheck) ? (getColorFromResource(mboundView2, R.color.tabColor)) : (getColorFromResource(mboundView2, R.color.black_35)));
                // read ItemData.isCheck ? View.VISIBLE : View.GONE
                ItemDataIsCheckViewVISIBLEViewGone = ((ItemDataIsCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ItemData.isCheck ? @color/white : @color/gray_fcfb
                mboundView0AndroidColorWhiteMboundView0AndroidColorGrayFcfb = ((ItemDataIsCheck) ? (getColorFromResource(mboundView0, R.color.white)) : (getColorFromResource(mboundView0, R.color.gray_fcfb)));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // The color int is wrapped as a drawable because setBackground takes a Drawable;
            // getColorFromResource resolved each color through the view's context.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(mboundView0AndroidColorWhiteMboundView0AndroidColorGrayFcfb));
            this.mboundView1.setVisibility(ItemDataIsCheckViewVISIBLEViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemDataName);
            this.mboundView2.setTextColor(mboundView2AndroidColorTabColorMboundView2AndroidColorBlack35);
        }
        // The listener is attached only on a full refresh because mCallback56 never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // A root click reads position, data and presenter at that moment and calls
            // presenter.onCategoryItemClick(position, data); with no presenter, nothing happens.
            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.mboundView0, this.mCallback56);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ItemData
        net.elrotia.shop.bean.SearchCategoriesBean ItemData = mItemData;
        // presenter
        net.elrotia.shop.part.search.pop.SearchFilterCategoryPop presenter = mPresenter;
        // ItemPosition
        java.lang.Integer ItemPosition = mItemPosition;
        // presenter != null





        if (presenter != null) {
            // callback presenter onCategoryItemClick


            presenter.onCategoryItemClick(ItemPosition, ItemData);        }
    }

}
