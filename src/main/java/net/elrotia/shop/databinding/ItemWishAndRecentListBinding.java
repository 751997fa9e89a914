/*
 * View binding for the wish and recent list item. It holds the ConstraintLayout root plus the
 * goods image, delete icon, name and price views. inflate always inflates without attaching, then
 * adds the view to the parent only when asked. Both inflate paths end in bind, which looks up the
 * four children in a fixed order and fails with the id of the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemWishAndRecentListBinding implements ViewBinding {

    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivGoodsImage;

    @NonNull
    public final ImageView ivWishDelete;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsPrice;

    public ItemWishAndRecentListBinding(ConstraintLayout root,
            @NonNull ImageView ivGoodsImage, @NonNull ImageView ivWishDelete,
            @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice) {
        this.root = root;
        this.ivGoodsImage = ivGoodsImage;
        this.ivWishDelete = ivWishDelete;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemWishAndRecentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWishAndRecentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for that parent.
        // Attaching through addView instead needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_wish_and_recent_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishAndRecentListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Each break leaves the block with id set to the view just searched, so the throw below
        // reports the first absent view in this order. For example, if both iv_wish_delete and
        // tv_goods_price are absent, only iv_wish_delete is named.
        missingId: {
            id = R.id.iv_goods_image;
            ImageView ivGoodsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGoodsImage == null) {
                break missingId;
            }

            id = R.id.iv_wish_delete;
            ImageView ivWishDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWishDelete == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_goods_price;
            TextView tvGoodsPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast requires the root to be a
            // ConstraintLayout.
            return new ItemWishAndRecentListBinding((ConstraintLayout) rootView, ivGoodsImage,
                    ivWishDelete, tvGoodsName, tvGoodsPrice);
        }
        // getResourceName gives the full "package:type/entry" form, for example
        // "net.elrotia.shop:id/tv_goods_price" when the price view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
