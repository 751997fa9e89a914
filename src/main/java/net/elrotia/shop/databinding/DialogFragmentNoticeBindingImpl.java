/*
 * Binds the notice dialog layout: the notice text drives tvNoticeText, and a click on the view
 * held in mboundView2 dismisses the dialog held in mView. Each setter stores its value, sets a
 * dirty bit, notifies listeners and requests a rebind. executeBindings then reads and clears the
 * bits under a lock and applies only the updates those bits select. Bit 0x1 is noticeContent, 0x2
 * is view, and 0x4 marks a full rebind that also wires up the click listener. The view variable
 * has no direct binding and is read only when a click arrives.
 */
package net.elrotia.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.elrotia.shop.R;
import net.elrotia.shop.BR;

public class DialogFragmentNoticeBindingImpl extends DialogFragmentNoticeBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 hold views with bound expressions, which mapBindings finds through their
        // tags, so only tv_title needs an entry here.
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogFragmentNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, tvNoticeText at 1, the clickable view at 2 and tvTitle at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFragmentNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the plain tags of the views that mapBindings located by tag, leaving them free
        // for other use.
        this.mboundView2.setTag(null);
        this.tvNoticeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // mCallback1 has to exist before this call, because the first pass attaches it to
        // mboundView2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, yet the first pass still sets the text, because
                // that step's mask includes 0x4.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.noticeContent and BR.view are the variable ids for noticeContent and view. Any other id is rejected with
        // false.
        if (BR.noticeContent == variableId) {
            // A value of any other type fails this cast with ClassCastException instead of being
            // ignored.
            setNoticeContent((String) variable);
        }
        else if (BR.view == variableId) {
            setView((net.elrotia.shop.widget.dialogfragment.NoticeDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoticeContent(@Nullable String NoticeContent) {
        this.mNoticeContent = NoticeContent;
        synchronized(this) {
            // The bit is set under the lock so that a concurrent executeBindings, while swapping
            // the flags, does not lose it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told before the rebind runs, and by then getNoticeContent already returns
        // the new value.
        notifyPropertyChanged(BR.noticeContent);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable net.elrotia.shop.widget.dialogfragment.NoticeDialogFragment View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings; the click callback reads mView when it
            // runs, so a new view takes effect on the next click.
            mDirtyFlags |= 0x2L;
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
            // Copying and clearing under the lock means any setter that runs during this pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the swap, so a value set before the swap is the one shown.
        java.lang.String noticeContent = mNoticeContent;
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full rebinds. After construction the flags are 0x4 and the listener is
            // attached; a later setNoticeContent gives 0x1, and since 0x1 & 0x4 is 0 the listener
            // is left as it is.
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 covers noticeContent changes and full rebinds: flags 0x1 or 0x4 pass, while 0x2
            // from setView alone skips this step.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoticeText, noticeContent);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        net.elrotia.shop.widget.dialogfragment.NoticeDialogFragment view = mView;

        // mView is copied into a local once, so a setView(null) between this check and the dismiss
        // call cannot lead to a null dereference; sourceId is not checked because 1 is the only
        // callback id.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            // With no view set, the click is dropped without any effect.
            view.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noticeContent
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
}
