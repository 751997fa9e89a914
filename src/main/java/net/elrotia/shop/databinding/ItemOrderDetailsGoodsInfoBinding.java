/*
 * Holds references to the ConstraintLayout root of the item_order_details_goods_info layout and
 * nine of its children: a CountdownView, a FrameLayout, a RoundBorderImageView, a LinearLayout and
 * five TextViews. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by id and calls the constructor only after every lookup succeeds, so an instance
 * returned by bind has every field set. A layout that lacks any of the nine ids makes bind throw
 * instead of returning a partial binding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.counttime.CountdownView;
import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public final class ItemOrderDetailsGoodsInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CountdownView countdown;
    @NonNull
    public final FrameLayout flCountdown;
    @NonNull
    public final RoundBorderImageView ivImage;
    @NonNull
    public final LinearLayout llGiftsContainer;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvGiftsTitle;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSpec;

    public ItemOrderDetailsGoodsInfoBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull CountdownView countdown, @NonNull FrameLayout flCountdown,
                                             @NonNull RoundBorderImageView ivImage, @NonNull LinearLayout llGiftsContainer,
                                             @NonNull TextView tvCount, @NonNull TextView tvGiftsTitle,
                                             @NonNull TextView tvGoodsName, @NonNull TextView tvPrice,
                                             @NonNull TextView tvSpec) {
        this.rootView = rootView;
        this.countdown = countdown;
        this.flCountdown = flCountdown;
        this.ivImage = ivImage;
        this.llGiftsContainer = llGiftsContainer;
        this.tvCount = tvCount;
        this.tvGiftsTitle = tvGiftsTitle;
        this.tvGoodsName = tvGoodsName;
        this.tvPrice = tvPrice;
        this.tvSpec = tvSpec;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderDetailsGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderDetailsGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the parent can still supply layout params; attaching
        // is done by addView below. When attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_order_details_goods_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderDetailsGoodsInfoBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        missingId:
        {
            // Lookups run in this fixed order, and each one overwrites id before searching, so
            // when one returns null the break leaves id on exactly that view. For example, if the
            // first four are found but tv_count is not, id ends as R.id.tv_count and the later ids
            // are never searched.
            id = R.id.countdown;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself.
            CountdownView countdown = ViewBindings.findChildViewById(rootView, id);
            if (countdown == null) {
                break missingId;
            }

            id = R.id.fl_countdown;
            FrameLayout flCountdown = ViewBindings.findChildViewById(rootView, id);
            if (flCountdown == null) {
                break missingId;
            }

            id = R.id.iv_image;
            RoundBorderImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_gifts_container;
            LinearLayout llGiftsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llGiftsContainer == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_gifts_title;
            TextView tvGiftsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftsTitle == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_spec;
            TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
            if (tvSpec == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; rootView must itself be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new ItemOrderDetailsGoodsInfoBinding((ConstraintLayout) rootView, countdown, flCountdown,
                    ivImage, llGiftsContainer, tvCount, tvGiftsTitle, tvGoodsName, tvPrice,
                    tvSpec);
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // exception message names the absent view, ending in id/tv_count for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
