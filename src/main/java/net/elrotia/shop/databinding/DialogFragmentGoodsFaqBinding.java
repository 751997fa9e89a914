/*
 * Gives typed access to the layout of the goods FAQ dialog, with a close icon, a loading indicator
 * and a WebView, along with a bindable reference to the dialog fragment. The static inflate and
 * bind methods pass that layout id to the data binding runtime and cast what it returns to this
 * type. A subclass finds the views and passes them up through the constructor. It also implements
 * setView, so that click bindings can reach the fragment.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.loading.LoadingIndicatorView;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.GoodsFAQDialogFragment;

public abstract class DialogFragmentGoodsFaqBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    /**
     * Indicator shown while content loads; this class only holds it, and shows or hides nothing.
     */
    @NonNull
    public final LoadingIndicatorView loading;
    @NonNull
    public final WebView webView;
    /**
     * Fragment that the close actions are sent to; it is null until setView stores one.
     */
    @Bindable
    protected GoodsFAQDialogFragment mView;

    /**
     * The views must come in this order: close icon, loading indicator, then WebView. The subclass
     * takes them from fixed slots in its bindings array.
     */
    public DialogFragmentGoodsFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivClose
            , LoadingIndicatorView loading
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.loading = loading;
        this.webView = webView;
    }

    @NonNull
    public static DialogFragmentGoodsFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent view, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFragmentGoodsFaqBinding bind(@NonNull View view) {
        // Wraps an existing view tree that was inflated from the goods FAQ layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentGoodsFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentGoodsFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path reaches this call or the next, which fixes the layout to
        // dialog_fragment_goods_faq.
        return (DialogFragmentGoodsFaqBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_goods_faq, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogFragmentGoodsFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is null and attachToRoot is false, so the returned root view is not yet in any
        // parent.
        return (DialogFragmentGoodsFaqBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_goods_faq, null, false, bindingComponent);
    }

    @Deprecated
    public static DialogFragmentGoodsFaqBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogFragmentGoodsFaqBinding) bind(bindingComponent, view, R.layout.dialog_fragment_goods_faq);
    }

    @Nullable
    public GoodsFAQDialogFragment getView() {
        // Returns the fragment most recently set, or null.
        return mView;
    }

    /**
     * Implementations keep the fragment in mView and request a rebind.
     */
    public abstract void setView(@Nullable GoodsFAQDialogFragment View);
}
