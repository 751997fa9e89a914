/*
 * Concrete binding for the goods FAQ dialog layout, which closes the dialog on a tap on either the
 * close icon or the root layout. mapBindings fills a four-slot array: slot 0 is the root, slot 1
 * the close icon, and slots 2 and 3 come from the id table. Two generated callbacks carry source
 * ids 1 and 2, and _internalCallbackOnClick switches on that id. Both branches dismiss the current
 * fragment, if one is set. Dirty bits are kept under a lock on this object, and the listeners are
 * attached only when executeBindings sees the full-rebind bit.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.utils.DataBindingUtils;
import net.elrotia.shop.BR;

public class DialogFragmentGoodsFaqBindingImpl extends DialogFragmentGoodsFaqBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the loading indicator and the WebView are looked up by id. The close icon in slot 1
        // and the root in slot 0 get their slots without entries here.
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    // 0x1L: view changed, 0x2L: full rebind
    private long mDirtyFlags = -1;

    public DialogFragmentGoodsFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 gives the array length for slots 0 through 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Field order has no effect here; the constructor assigns this field before any use.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private DialogFragmentGoodsFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.elrotia.widgets.loading.LoadingIndicatorView) bindings[2]
                , (android.webkit.WebView) bindings[3]
        );
        // Clears the lookup tag on the close icon, since it is bound through an expression rather
        // than an id.
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback83 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Source id 2 belongs to the close-icon listener, the second case in the click switch.
        mCallback84 = new net.elrotia.shop.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-rebind bit, the only bit that
            // executeBindings acts on.
            mDirtyFlags = 0x2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the layout has no observable fields to watch.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.view is the fragment variable's id. Other ids return false.
        if (BR.view == variableId) {
            setView((net.elrotia.shop.widget.dialogfragment.GoodsFAQDialogFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable net.elrotia.shop.widget.dialogfragment.GoodsFAQDialogFragment View) {
        this.mView = View;
        synchronized (this) {
            // The view bit alone produces no binding work; each listener reads mView when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        net.elrotia.shop.widget.dialogfragment.GoodsFAQDialogFragment view = mView;


        // Source id 1 comes from a tap on the root, and 2 from the close icon; any other id is
        // ignored.
        switch (sourceId) {
            case 1: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {





                    view.dismiss();
                }
                break;
            }
            // Same action as case 1: a tap on the close icon also dismisses the dialog.
            case 2: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {





                    view.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and zeroed atomically, so changes made during this pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Binds callback 84 with source id 2 to the close icon. This happens only on a full
            // rebind.
            DataBindingUtils.setOnClick(this.ivClose, this.mCallback84);
            // Binds callback 83 with source id 1 to the root, in the same full-rebind step.
            DataBindingUtils.setOnClick(this.mboundView0, this.mCallback83);
        }
    }
}
