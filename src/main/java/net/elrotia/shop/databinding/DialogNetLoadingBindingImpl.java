/*
 * Binds a LoadingDialogConfigBean to the loading dialog: the bean's text goes into a TextView, and
 * the loading indicator is set up once with a color resource. Setters and field-change callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later swaps the flags to
 * zero under the lock and does only the work those bits call for. The bean is registered as
 * observable slot 0, so a change to its text property reaches onFieldChange and marks just the
 * text as dirty.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class DialogNetLoadingBindingImpl extends DialogNetLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // fl_progress has no binding expression, so mapBindings finds it by id and stores it at
        // slot 3; slots 0 to 2 hold the root, the indicator and the text view, which are found
        // through their binding tags.
        sViewsWithIds.put(R.id.fl_progress, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DialogNetLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 4 slots, indices 0 to 3, and the private constructor below reads
        // all of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogNetLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observable bean registered in setData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.elrotia.widgets.loading.LoadingIndicatorView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views, once the views are
        // stored.
        this.loading.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x4, so the indicator is set up and the text is set
        // before any data arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits, but 0x4 already falls inside
                // every mask that executeBindings tests.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding untouched and returns false, so callers can
        // tell the id was not recognised.
        if (BR.data == variableId) {
            setData((net.elrotia.shop.bean.LoadingDialogConfigBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable net.elrotia.shop.bean.LoadingDialogConfigBean Data) {
        // Moves the slot-0 listener to the new bean, so only the current bean's property changes
        // mark this binding dirty; passing null just removes the registration.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 leads to the text being read and set again; the indicator is not set up a
            // second time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other localFieldId returns false
                // and causes no rebind.
                return onChangeData((net.elrotia.shop.bean.LoadingDialogConfigBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(net.elrotia.shop.bean.LoadingDialogConfigBean Data, int fieldId) {
        // fieldId 0 means every property of the bean changed. Per the flag mapping, BR.text is
        // data.text and sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Property ids other than 0 and BR.text are ignored and do not trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags inside the lock means a setter called during this pass
            // queues a fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.LoadingDialogConfigBean data = mData;
        java.lang.String dataText = null;

        // Example: after setData only 0x1 is set, and 0x1 & 0x7 is nonzero, so the text is read; a
        // null bean yields null text.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read data.text
                    dataText = (data != null) ? data.text : null;
        }
        // Runs only after invalidateAll, because neither setData nor onChangeData ever sets 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.initLoadingIndicatorView(this.loading, getColorFromResource(this.loading, R.color.red_fa2));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same mask as the read above, so dataText is always freshly read whenever it is
            // applied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.text
        flag 2 (0x4L): null
    flag mapping end*/
}
