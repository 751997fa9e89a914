/*
 * Holds typed references to an inflated item_hot_brand layout: a ConstraintLayout root, a
 * RoundBorderImageView and a TextView. inflate creates the view tree and passes it to bind. bind
 * resolves both children by id and throws an exception naming the first one it cannot find.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public final class ItemHotBrandBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundBorderImageView ivBrand;

    @NonNull
    public final TextView tvBrandName;

    public ItemHotBrandBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundBorderImageView ivBrand, @NonNull TextView tvBrandName) {
        this.rootView = rootView;
        this.ivBrand = ivBrand;
        this.tvBrandName = tvBrandName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the root gets layout params. Attaching happens below when
        // attachToParent is true, and that case requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_hot_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotBrandBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // On a break out of missingId, id holds the failing lookup's id. If iv_brand is
            // missing, tv_brand_name is not searched and the message names iv_brand.
            id = R.id.iv_brand;
            RoundBorderImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
            if (ivBrand == null) {
                break missingId;
            }

            id = R.id.tv_brand_name;
            TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }

            return new ItemHotBrandBinding((ConstraintLayout) rootView, ivBrand, tvBrandName);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
