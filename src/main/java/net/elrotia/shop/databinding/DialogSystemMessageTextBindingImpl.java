/*
 * Shows a GoodsSystemMessageBean in a dialog, with the title as plain text, the content parsed
 * from HTML, and a close image that dismisses the bound fragment. The setters OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes the flags under the lock and, for the
 * data bit or a full invalidation, reads both texts again. The bean is not registered as
 * observable, so edits made inside an already set bean only show after setData is called again or
 * invalidateAll runs.
 */
package net.elrotia.shop.databinding;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import net.elrotia.shop.BR;

public class DialogSystemMessageTextBindingImpl extends DialogSystemMessageTextBinding implements net.elrotia.shop.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, each view is located through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public DialogSystemMessageTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: 0 the root, 1 the close image, 2 the title and 3 the content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSystemMessageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new net.elrotia.shop.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback9 exists, so the first pass can attach it to the close image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks in executeBindings, so the first pass sets the
                // listener and both texts.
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
        // Both variable ids are handled here; any other id returns false and changes nothing.
        if (BR.view == variableId) {
            setView((net.elrotia.shop.widget.dialogfragment.SystemMessageTextDialogFragment) variable);
        }
        else if (BR.data == variableId) {
            setData((net.elrotia.shop.bean.GoodsSystemMessageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable net.elrotia.shop.widget.dialogfragment.SystemMessageTextDialogFragment View) {
        this.mView = View;
        synchronized(this) {
            // No mask in executeBindings includes 0x1; the close click reads mView at click time
            // instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    public void setData(@Nullable net.elrotia.shop.bean.GoodsSystemMessageBean Data) {
        // Unlike an observable field, the bean gets no updateRegistration, so only a new setData
        // call marks the texts dirty.
        this.mData = Data;
        synchronized(this) {
            // Example: 0x2 & 0x6 is nonzero, so the next pass reads both texts again, while 0x2 &
            // 0x4 is zero, so the click listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observable slots registered, this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a setter called during the pass queues a
            // fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        net.elrotia.shop.bean.GoodsSystemMessageBean data = mData;
        java.lang.String dataTitle = null;
        android.text.Spanned htmlFromHtmlContentDataContent = null;
        java.lang.String dataContent = null;

        // Bit 0x2 (data) or 0x4 (full invalidation) re-reads both texts. The title is shown as
        // plain text, while the content is parsed as HTML. With null data both stay null, and a
        // null content is not parsed.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.title;
                    // read data.content
                    dataContent = data.content;
                }


                // read Html.fromHtml(data.content)
                if (dataContent != null) {
                    htmlFromHtmlContentDataContent = Html.fromHtml(dataContent);
                }
        }
        // Only a full invalidation attaches the close listener, because neither setter sets 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            net.elrotia.shop.utils.DataBindingUtils.setOnClick(this.ivClose, mCallback9);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            // The content view gets the parsed Spanned, so HTML markup in the content is applied
            // as formatting rather than shown as raw text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, htmlFromHtmlContentDataContent);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view.dismiss()
        // view
        net.elrotia.shop.widget.dialogfragment.SystemMessageTextDialogFragment view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {


            // Source id 1 is the only source registered, so the switch used in the other bindings
            // is not needed here.
            view.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
