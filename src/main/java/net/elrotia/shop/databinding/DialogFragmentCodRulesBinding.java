/*
 * Gives typed access to the layout of the cash-on-delivery rules dialog, which holds a single
 * RecyclerView, along with a bindable reference to the dialog fragment. The static factories pass
 * that layout id to the data binding runtime and cast the result to this type. A subclass
 * implements setView so that click handlers bound in the layout can reach the fragment.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.CodRulesDialogFragment;

public abstract class DialogFragmentCodRulesBinding extends ViewDataBinding {
    /**
     * Keeps the spelling of its layout id, reclerview; renaming the field would also require
     * renaming that id.
     */
    @NonNull
    public final RecyclerView reclerview;
    /**
     * Fragment that bound clicks act on; it is null until setView runs.
     */
    @Bindable
    protected CodRulesDialogFragment mView;

    /**
     * The subclass finds the RecyclerView and passes it in; the base class keeps no other views.
     */
    public DialogFragmentCodRulesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView reclerview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reclerview = reclerview;
    }

    @NonNull
    public static DialogFragmentCodRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from the COD rules layout, using the default
     * component.
     */
    public static DialogFragmentCodRulesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentCodRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentCodRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Each inflate overload ends in this call or the one below, which fixes the layout to
        // dialog_fragment_cod_rules.
        return (DialogFragmentCodRulesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_cod_rules, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogFragmentCodRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root without attaching, so the caller decides where the root view goes.
        return (DialogFragmentCodRulesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_cod_rules, null, false, bindingComponent);
    }

    @Deprecated
    public static DialogFragmentCodRulesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogFragmentCodRulesBinding) bind(bindingComponent, view, R.layout.dialog_fragment_cod_rules);
    }

    @Nullable
    public CodRulesDialogFragment getView() {
        // Returns the fragment given to setView, or null before any call.
        return mView;
    }

    /**
     * Implementations store the fragment in mView and request a rebind.
     */
    public abstract void setView(@Nullable CodRulesDialogFragment View);
}
