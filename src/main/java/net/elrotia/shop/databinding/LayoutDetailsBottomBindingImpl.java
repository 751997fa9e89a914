/*
 * Concrete binding for layout_details_bottom: it maps the layout's views into a 16-slot array and
 * passes them to the parent constructor. Slots 8 to 15 are found through the id table. Slots 0 to
 * 7 are not in the table, and each of them has its tag cleared after mapping. No variable or field
 * is bound, so a rebind only clears the single dirty flag.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;

public class LayoutDetailsBottomBindingImpl extends LayoutDetailsBottomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no included layout needs a binding of its own.
        sIncludes = null;
        // Keys are view ids and values are slots. For example, R.id.bt_details_buy_now goes to
        // slot 15, which the constructor passes on as btDetailsBuyNow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_details_chat, 8);
        sViewsWithIds.put(R.id.tv_details_chat, 9);
        sViewsWithIds.put(R.id.iv_details_wish, 10);
        sViewsWithIds.put(R.id.tv_details_store, 11);
        sViewsWithIds.put(R.id.iv_details_cart, 12);
        sViewsWithIds.put(R.id.tv_details_cart, 13);
        sViewsWithIds.put(R.id.bt_details_add_cart, 14);
        sViewsWithIds.put(R.id.bt_details_buy_now, 15);
    }

    public LayoutDetailsBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, sIncludes, sViewsWithIds));
    }
    private LayoutDetailsBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Views are matched by slot: slot 0 becomes tvHint and slot 7 becomes
        // ivDetailsAddCartAnim. Any change to the id table must be mirrored in these casts.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[0]
            );
        // These eight views fill slots 0 to 7, which have no id entry, so their slot tags are
        // cleared once mapping is done.
        this.ivDetailsAddCartAnim.setTag(null);
        this.lineBottomGoodsDetails.setTag(null);
        this.llDetailsCart.setTag(null);
        this.llDetailsChat.setTag(null);
        this.llDetailsOperation.setTag(null);
        this.llDetailsStore.setTag(null);
        this.tvCartNum.setTag(null);
        this.tvHint.setTag(null);
        // Records this binding on the root view, so a later bind call can find it.
        setRootTag(roots);
        // Sets the flag and schedules the first pass, so a pending binding exists straight after
        // construction.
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
        // Read under the same lock that invalidateAll and executeBindings use to write the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and its value ignored. Nothing is stored or marked dirty.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate, so a pass only resets the flag, which starts at -1 and is
        // set to 0x1 by the constructor.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
