/*
 * Binds one sub-category row. The row's text view shows the item's name, coloured by whether the
 * item is checked, and a click on the root layout goes to the presenter with the item and its
 * position. Setters store a value, set its bit in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. Clicks reach _internalCallbackOnClick through mCallback62, and that method reads the
 * current fields at click time.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.BR;

public class ItemSearchSubCategrotyBindingImpl extends ItemSearchSubCategrotyBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback62;

    public ItemSearchSubCategrotyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the two tagged views into an array: the root layout at index 0 and the text view at
        // index 1. The private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSearchSubCategrotyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed for change notifications, which is why
        // onFieldChange just returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x8, so the first executeBindings runs every
        // branch, including attaching the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even the presenter or position bit that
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
        // BR.itemData, BR.presenter and BR.itemPosition are the ids mapped here to itemData, presenter and itemPosition. Any other
        // id leaves everything unchanged and returns false.
        if (BR.itemData == variableId) {
            // The casts throw ClassCastException if a value of another type is passed for one of
            // these ids.
            setItemData((net.elrotia.shop.bean.SearchCategoriesBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((net.elrotia.shop.part.search.pop.SearchFilterCategoryPop) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable net.elrotia.shop.bean.SearchCategoriesBean ItemData) {
        this.mItemData = ItemData;
        // The field itself is written outside the lock; only the flag update is synchronized.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    public void setPresenter(@Nullable net.elrotia.shop.part.search.pop.SearchFilterCategoryPop Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings tests neither 0x2 nor 0x4, so a new presenter or position changes no
            // view; the click handler reads them when the row is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemPosition);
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
            // Copying and clearing the flags in one locked step means a setter that runs during
            // binding marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataName = null;
        int colorNameIsselect = 0;
        net.elrotia.shop.bean.SearchCategoriesBean itemData = mItemData;
        boolean nameIsselect = false;

        // 0x9 is the itemData bit plus the all bit. Example: after setItemData alone the flags are
        // 0x1, and 0x1 & 0x9 is nonzero, so the name and colour refresh; 0x1 & 0x8 is zero, so the
        // click listener is not attached again.
        if ((dirtyFlags & 0x9L) != 0) {
                // With a null item the name stays null and the checked state stays false, so the
                // text is cleared and drawn in black_35.
                if (itemData != null) {
                    // read itemData.name
                    itemDataName = itemData.name;
                    // read itemData.isCheck
                    nameIsselect = itemData.isCheck;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(nameIsselect) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Checked items use tabColor and unchecked ones black_35, resolved against the
                // text view's resources.
                colorNameIsselect = getColorFromResource(mboundView1, nameIsselect ? R.color.tabColor : R.color.black_35);
        }
        // mCallback62 is final and never changes, so it is attached only on a full invalidation
        // (0x8).
        if ((dirtyFlags & 0x8L) != 0) {

            DataBindingUtils.setOnClick(this.mboundView0, mCallback62);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemDataName);
            this.mboundView1.setTextColor(colorNameIsselect);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemData
        net.elrotia.shop.bean.SearchCategoriesBean itemData = mItemData;
        // presenter
        net.elrotia.shop.part.search.pop.SearchFilterCategoryPop presenter = mPresenter;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;



        // Without a presenter a click does nothing; itemPosition and itemData are passed on as
        // they are, null included.
        if (presenter != null) {
            // presenter != null
            // presenter.onSubCategoryItemClick(itemPosition, itemData)
            presenter.onSubCategoryItemClick(itemPosition, itemData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): presenter
        flag 2 (0x4L): itemPosition
        flag 3 (0x8L): all
        flag 4 (0x10L): itemData.isCheck ? @color/tabColor : @color/black_35
        flag 5 (0x20L): itemData.isCheck ? @color/tabColor : @color/black_35
    flag mapping end*/
}
