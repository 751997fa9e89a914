/*
 * Holds the ConstraintLayout root and three child views of the item_order_list_of_goods layout: a
 * RoundBorderImageView and two TextViews. inflate builds the tree and hands the root to bind. bind
 * finds each child by id in turn and constructs the binding only if all three exist; otherwise it
 * throws with the name of the first missing id.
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

public final class ItemOrderListOfGoodsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundBorderImageView ivImage;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvSpec;

    public ItemOrderListOfGoodsBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RoundBorderImageView ivImage, @NonNull TextView tvGoodsName,
                                        @NonNull TextView tvSpec) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvGoodsName = tvGoodsName;
        this.tvSpec = tvSpec;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderListOfGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderListOfGoodsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches afterwards, so the parent still provides layout params;
        // a true attachToParent with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_order_list_of_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderListOfGoodsBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        missingId:
        {
            // Order matters for the error: if iv_image is found but tv_goods_name is not, the
            // break leaves id as R.id.tv_goods_name and tv_spec is never searched.
            id = R.id.iv_image;
            RoundBorderImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_spec;
            TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
            if (tvSpec == null) {
                break missingId;
            }

            return new ItemOrderListOfGoodsBinding((ConstraintLayout) rootView, ivImage, tvGoodsName,
                    tvSpec);
        }
        // Converts id to its full resource name so the NullPointerException message identifies the
        // layout entry that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
