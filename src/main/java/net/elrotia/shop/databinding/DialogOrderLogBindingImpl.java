/*
 * Makes the dialog_order_log layout forward two clicks to the bound OrderLogDialogFragment. The
 * constructor maps the layout's views into a nine-slot array, passes the named ones up, and marks
 * the binding dirty. The first executeBindings then installs a click listener on llEmpty and on
 * the ImageView in slot 1. Clicks arrive in _internalCallbackOnClick, which reads mView at click
 * time, so a fragment set after the listeners exist still gets the events. mDirtyFlags is read and
 * written under synchronized(this).
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class DialogOrderLogBindingImpl extends DialogOrderLogBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 0 to 2 (root, ImageView, llEmpty)
        // are not listed because mapBindings finds them by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_track_no, 4);
        sViewsWithIds.put(R.id.tv_start_delivery_no, 5);
        sViewsWithIds.put(R.id.tv_end_delivery_no, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.tv_empty, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogOrderLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length, covering slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogOrderLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the binding tags that mapBindings used to find these views.
        this.llEmpty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        mCallback2 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x2 set, so the first pass installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops bit 0x1. No code in executeBindings tests
                // 0x1, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any set bit, including 0x1 alone, which executeBindings
            // does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A value of the wrong type under BR.view throws ClassCastException at the cast instead of
        // returning false.
        boolean variableSet = true;
        // BR.view is the id of the "view" variable. Any other id returns false.
        if (BR.view == variableId) {
            setView((net.elrotia.shop.widget.dialogfragment.OrderLogDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable net.elrotia.shop.widget.dialogfragment.OrderLogDialogFragment View) {
        // Sets bit 0x1, notifies observers of BR.view, and requests a rebind. The listeners
        // already read mView lazily, so the rebind changes no view.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change made during binding
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 reinstalls the listeners, and only invalidateAll sets it. A setView call
        // alone leaves them in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.llEmpty.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A sourceId other than 1 or 2 does nothing. With no fragment set, both clicks are
        // ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                net.elrotia.shop.widget.dialogfragment.OrderLogDialogFragment view = mView;


                // mView is read once for both the check and the call, so a setView(null) in
                // between cannot cause a NullPointerException.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.onEmpty();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // view
                net.elrotia.shop.widget.dialogfragment.OrderLogDialogFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
