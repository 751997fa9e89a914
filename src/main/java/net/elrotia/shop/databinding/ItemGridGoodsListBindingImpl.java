/*
 * Concrete data binding for item_grid_goods_list with no bound expressions. The constructor maps
 * the inflated tree into a four-slot array, passes the three id'd views to the superclass and
 * marks the binding dirty. executeBindings later only clears that dirty state. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags, each accessing it under the instance
 * lock.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.ResizableMaxHeightImageView;

import net.elrotia.shop.R;

public class ItemGridGoodsListBindingImpl extends ItemGridGoodsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_goods_pic, 1);
        sViewsWithIds.put(R.id.tv_goods_price, 2);
        sViewsWithIds.put(R.id.iv_favorite, 3);
    }
    // views
    @NonNull
    private final CardView cardView;

    public ItemGridGoodsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGridGoodsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1 and 2 are cast in the order the superclass constructor declares its
        // parameters, not in slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ResizableMaxHeightImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.cardView = (CardView) bindings[0];
        // Clears the tag the root carried from inflation; setRootTag then tags the root with this
        // binding.
        this.cardView.setTag(null);
        setRootTag(root);
        // The field initializer has already set all bits by now. This call narrows the flags to
        // 0x1 and requests a rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty flags to 0; nothing is written to the views here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
