/*
 * Maps the head_goods_description views into an indexed array and hands them to the abstract
 * parent. It tracks pending work in a bit mask guarded by the instance lock. Setting item data or
 * position here only stores the value: neither marks anything dirty nor requests a rebind. So
 * executeBindings does nothing to this layout's views; it clears the mask and forwards binding to
 * the web view stub's binding once that stub has been inflated.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.loading.LoadingIndicatorView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsDetailsInfo;
import net.elrotia.shop.view.ArrowExpandableView;
import net.elrotia.shop.BR;

public class HeadGoodsDescriptionBindingImpl extends HeadGoodsDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so slots 0 to 6
        // give the count of 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.recyclerView_specification, 3);
        sViewsWithIds.put(R.id.iv_arrow_desc, 4);
        sViewsWithIds.put(R.id.vs_webView, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }

    /**
     * Bit 0x1 marks a change inside the observed item data and 0x4 is set by invalidateAll; the
     * initial -1 sets every bit, so work counts as pending even before the constructor finishes.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public HeadGoodsDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HeadGoodsDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, local field 0, which onFieldChange treats as
        // the item data; slot 5 holds the raw ViewStub, so it is wrapped before being passed up.
        super(bindingComponent, root, 1, (ArrowExpandableView) bindings[1], (ArrowExpandableView) bindings[4], (LinearLayout) bindings[2],
                (LoadingIndicatorView) bindings[6], (RecyclerView) bindings[3], new ViewStubProxy((ViewStub) bindings[5])
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the stub to this binding so the binding created when the stub inflates is tied to
        // this one.
        this.vsWebView.setContainingBinding(this);
        setRootTag(root);
        // Runs last, so the first rebind it requests happens only after every field above is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits rather than adding to them; hasPendingBindings stays true
            // until executeBindings zeroes the mask.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reflects only this binding's own mask; pending work in the stub's inflated binding
            // is not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 53: ItemData, 54: ItemPosition
        if (BR.itemData == variableId) {
            setItemData((GoodsDetailsInfo) variable);
        } else if (BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable GoodsDetailsInfo ItemData) {
        // Stores only, with no dirty bit, notification or rebind request.
        this.mItemData = ItemData;
    }

    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot reserved in the constructor; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeItemData((GoodsDetailsInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemData(GoodsDetailsInfo ItemData, int fieldId) {
        // Field id 0 is the data binding library's id for "all properties"; only that case sets
        // bit 0x1, and a change to one named property is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The stub's binding exists only after inflation, so before then nothing is forwarded.
        if (vsWebView.getBinding() != null) {
            executeBindingsOn(vsWebView.getBinding());
        }
    }
}
