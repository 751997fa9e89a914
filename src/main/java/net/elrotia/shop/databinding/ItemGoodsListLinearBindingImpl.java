/*
 * Concrete binding for item_goods_list_linear that maps the layout's identified views into an
 * array once and casts them into the parent's fields. The static id table and the private
 * constructor share slot numbers, with slot 0 reserved for the root ConstraintLayout. Construction
 * ends with invalidateAll. The layout defines no variables, so executeBindings only resets the
 * dirty flags.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class ItemGoodsListLinearBindingImpl extends ItemGoodsListLinearBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to the slot that the private constructor casts; for example, iv_goods maps
        // to slot 1, which is cast to RoundBorderImageView and becomes ivGoods.
        sViewsWithIds.put(R.id.iv_goods, 1);
        sViewsWithIds.put(R.id.tv_adv_label, 2);
        sViewsWithIds.put(R.id.tv_goods_name, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_original_price, 5);
        sViewsWithIds.put(R.id.rb_goods_rating, 6);
        sViewsWithIds.put(R.id.tv_goods_rating_count, 7);
        sViewsWithIds.put(R.id.iv_add_to_cart, 8);
        sViewsWithIds.put(R.id.fl_goods_service, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGoodsListLinearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root slot plus nine mapped views, and must cover the highest slot
        // number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemGoodsListLinearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.elrotia.widgets.flow.FlowLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.elrotia.widgets.imageview.RoundBorderImageView) bindings[1]
            , (com.elrotia.widgets.materialratingbar.MaterialRatingBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setRootTag records this binding on the root view after the root's own tag is cleared, so
        // a later binding lookup on that view can return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Running invalidateAll last makes sure the dirty flag is set and a rebind is requested
        // once the fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this, hasPendingBindings returns true until executeBindings clears the
                // flags to 0.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
