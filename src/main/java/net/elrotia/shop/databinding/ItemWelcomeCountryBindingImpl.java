/*
 * Concrete binding for the welcome country item. The constructor maps the root and three child
 * views by id, and setVariable sends BR ids to setters that store the item data, presenter and
 * position. A long of dirty flags, read and written under this object's lock, marks when a rebind
 * is pending. executeBindings only clears it and writes nothing to the views.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.data.module.CountryInfo;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.BR;

public class ItemWelcomeCountryBindingImpl extends ItemWelcomeCountryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The three ids map to bindings slots 1 to 3, matching the casts in the private
        // constructor. Slot 0 is the root, so mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemWelcomeCountryBindingImpl(@Nullable
            DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemWelcomeCountryBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clear the root's tag, then let setRootTag attach this binding to root so later lookups
        // on the same view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single nonzero bit. For example, right after construction hasPendingBindings
            // returns true, and once executeBindings has run the value is 0 and it returns false.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Per the branches below, BR.itemData maps to itemData, BR.presenter to presenter and BR.itemPosition to itemPosition. Any
        // other id returns false, which tells the caller this layout has no such variable.
        if (BR.itemData == variableId) {
            // An object of the wrong type for this id fails the cast with ClassCastException.
            setItemData((CountryInfo) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((BaseBindingItemPresenter) variable);
        } else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable CountryInfo ItemData) {
        // Only stores the value; it neither sets a dirty bit nor calls requestRebind.
        this.mItemData = ItemData;
    }

    @Override
    public void setPresenter(@Nullable BaseBindingItemPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }

    /**
     * Returns false because no observable field is registered, since the count passed to super is
     * 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
