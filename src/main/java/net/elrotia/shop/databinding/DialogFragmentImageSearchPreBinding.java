/*
 * Gives typed access to the layout of the image search preview dialog: a ConstraintLayout for
 * content, an image and a title, along with a bindable reference to the dialog fragment. The
 * static inflate and bind methods pass dialog_fragment_image_search_pre to the data binding
 * runtime and cast what it returns to this type. A subclass supplies the views through the
 * constructor and implements setView to store the fragment.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.SearchImagePreDialogFragment;

public abstract class DialogFragmentImageSearchPreBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvTitle;
    /**
     * Fragment set through setView; it is null until then, so anything that reads it must allow
     * for null.
     */
    @Bindable
    protected SearchImagePreDialogFragment mView;

    /**
     * The views must be passed in this order: content container, image, then title. The
     * constructor stores each one in its matching final field.
     */
    public DialogFragmentImageSearchPreBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clContent
            , ImageView ivImage
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogFragmentImageSearchPreBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload with the default component, so the result has no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFragmentImageSearchPreBinding bind(@NonNull View view) {
        // Wraps a view already inflated from the image search preview layout instead of inflating
        // a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentImageSearchPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentImageSearchPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The inflate paths end in this call or the next one, so the layout id is always
        // dialog_fragment_image_search_pre.
        return (DialogFragmentImageSearchPreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_image_search_pre, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogFragmentImageSearchPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false leaves the caller to add the returned root to a
        // parent.
        return (DialogFragmentImageSearchPreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_image_search_pre, null, false, bindingComponent);
    }

    @Deprecated
    public static DialogFragmentImageSearchPreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The bind overloads end here, which checks the given view against this layout's id.
        return (DialogFragmentImageSearchPreBinding) bind(bindingComponent, view, R.layout.dialog_fragment_image_search_pre);
    }

    @Nullable
    public SearchImagePreDialogFragment getView() {
        // Returns the fragment most recently given to setView, or null if none.
        return mView;
    }

    /**
     * Implementations store the fragment in mView and request a rebind.
     */
    public abstract void setView(@Nullable SearchImagePreDialogFragment View);
}
