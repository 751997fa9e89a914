/*
 * Wraps the root of the voucher center list item layout so callers hold it as a typed
 * ConstraintLayout. Both inflate paths end in bind, which only casts the root, since this binding
 * holds no child views.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

public final class ItemVoucherCenterListBinding implements ViewBinding {

    public final ConstraintLayout root;

    public ItemVoucherCenterListBinding(ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemVoucherCenterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoucherCenterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it, and attaching
        // is done separately below. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_voucher_center_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoucherCenterListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout fails this cast with ClassCastException.
        return new ItemVoucherCenterListBinding((ConstraintLayout) rootView);
    }

}
