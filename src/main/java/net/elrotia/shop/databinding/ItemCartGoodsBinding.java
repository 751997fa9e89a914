/*
 * Holds typed references to the views of the item_cart_goods layout, a cart goods row rooted at a
 * ConstraintLayout with check, image, name, spec, price, tag, countdown and quantity-edit views.
 * Callers either use inflate, which inflates the layout and then calls bind, or call bind on a
 * view they already have. bind looks up each of the 22 child ids in a fixed order and hands them
 * all to the constructor, so every field of a finished binding is filled. The first id that is not
 * found aborts the whole bind with a NullPointerException naming that id. The final view fields
 * are the only state.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.counttime.CountdownView;
import com.elrotia.widgets.flow.FlowLayout;
import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public final class ItemCartGoodsBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; bind casts whatever view it is given to
     * this type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cbCheckGoods;

    @NonNull
    public final ConstraintLayout clEditQuantity;

    @NonNull
    public final CountdownView countdown;

    /**
     * Held as a plain TextView, so only TextView members are reachable through this field without
     * a further cast.
     */
    @NonNull
    public final TextView etSkuQuantity;

    @NonNull
    public final FrameLayout flCountdown;

    @NonNull
    public final FlowLayout flGoodsTag;

    @NonNull
    public final FlowLayout flPromotions;

    @NonNull
    public final ImageView ivAddQuantity;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RoundBorderImageView ivGoods;

    @NonNull
    public final ImageView ivSubQuantity;

    @NonNull
    public final LinearLayout llGiftsTag;

    @NonNull
    public final LinearLayout llPromotionTag;

    @NonNull
    public final TextView tvGiftTag;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvPrepay;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPromotionTag;

    @NonNull
    public final TextView tvSpec;

    @NonNull
    public final View viewQuantityBg;

    @NonNull
    public final View viewQuantityLine1;

    @NonNull
    public final View viewQuantityLine2;

    public ItemCartGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cbCheckGoods,
            @NonNull ConstraintLayout clEditQuantity, @NonNull CountdownView countdown,
            @NonNull TextView etSkuQuantity, @NonNull FrameLayout flCountdown, @NonNull FlowLayout flGoodsTag,
            @NonNull FlowLayout flPromotions, @NonNull ImageView ivAddQuantity, @NonNull ImageView ivDelete,
            @NonNull RoundBorderImageView ivGoods, @NonNull ImageView ivSubQuantity,
            @NonNull LinearLayout llGiftsTag, @NonNull LinearLayout llPromotionTag, @NonNull TextView tvGiftTag,
            @NonNull TextView tvGoodsName, @NonNull TextView tvPrepay, @NonNull TextView tvPrice,
            @NonNull TextView tvPromotionTag, @NonNull TextView tvSpec, @NonNull View viewQuantityBg,
            @NonNull View viewQuantityLine1, @NonNull View viewQuantityLine2) {
        this.rootView = rootView;
        this.cbCheckGoods = cbCheckGoods;
        this.clEditQuantity = clEditQuantity;
        this.countdown = countdown;
        this.etSkuQuantity = etSkuQuantity;
        this.flCountdown = flCountdown;
        this.flGoodsTag = flGoodsTag;
        this.flPromotions = flPromotions;
        this.ivAddQuantity = ivAddQuantity;
        this.ivDelete = ivDelete;
        this.ivGoods = ivGoods;
        this.ivSubQuantity = ivSubQuantity;
        this.llGiftsTag = llGiftsTag;
        this.llPromotionTag = llPromotionTag;
        this.tvGiftTag = tvGiftTag;
        this.tvGoodsName = tvGoodsName;
        this.tvPrepay = tvPrepay;
        this.tvPrice = tvPrice;
        this.tvPromotionTag = tvPromotionTag;
        this.tvSpec = tvSpec;
        this.viewQuantityBg = viewQuantityBg;
        this.viewQuantityLine1 = viewQuantityLine1;
        this.viewQuantityLine2 = viewQuantityLine2;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the root
     * without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ItemCartGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so that parent still supplies layout params, then
     * adds the root itself when attachToParent is true. That path needs a non-null parent, or
     * addView throws. Because bind runs after the add, a failed lookup leaves the view already
     * attached.
     */
    @NonNull
    public static ItemCartGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cart_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first sets id and then breaks out of the labeled block on null, so after a break
     * id holds the first missing view. For example, if tv_price were absent, every lookup through
     * tv_prepay succeeds, id becomes R.id.tv_price, the null result breaks out, and the exception
     * names tv_price; later ids are never checked.
     */
    @NonNull
    public static ItemCartGoodsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cb_check_goods;
            // findChildViewById returns null rather than throwing when the id is absent, which the
            // null checks rely on; its generic result is cast at this assignment, so a view of the
            // wrong type with this id throws ClassCastException here instead.
            ImageView cbCheckGoods = ViewBindings.findChildViewById(rootView, id);
            if (cbCheckGoods == null) {
                break missingId;
            }

            id = R.id.cl_edit_quantity;
            ConstraintLayout clEditQuantity = ViewBindings.findChildViewById(rootView, id);
            if (clEditQuantity == null) {
                break missingId;
            }

            id = R.id.countdown;
            CountdownView countdown = ViewBindings.findChildViewById(rootView, id);
            if (countdown == null) {
                break missingId;
            }

            id = R.id.et_sku_quantity;
            TextView etSkuQuantity = ViewBindings.findChildViewById(rootView, id);
            if (etSkuQuantity == null) {
                break missingId;
            }

            id = R.id.fl_countdown;
            FrameLayout flCountdown = ViewBindings.findChildViewById(rootView, id);
            if (flCountdown == null) {
                break missingId;
            }

            id = R.id.fl_goods_tag;
            FlowLayout flGoodsTag = ViewBindings.findChildViewById(rootView, id);
            if (flGoodsTag == null) {
                break missingId;
            }

            id = R.id.fl_promotions;
            FlowLayout flPromotions = ViewBindings.findChildViewById(rootView, id);
            if (flPromotions == null) {
                break missingId;
            }

            id = R.id.iv_add_quantity;
            ImageView ivAddQuantity = ViewBindings.findChildViewById(rootView, id);
            if (ivAddQuantity == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_goods;
            RoundBorderImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
            if (ivGoods == null) {
                break missingId;
            }

            id = R.id.iv_sub_quantity;
            ImageView ivSubQuantity = ViewBindings.findChildViewById(rootView, id);
            if (ivSubQuantity == null) {
                break missingId;
            }

            id = R.id.ll_gifts_tag;
            LinearLayout llGiftsTag = ViewBindings.findChildViewById(rootView, id);
            if (llGiftsTag == null) {
                break missingId;
            }

            id = R.id.ll_promotion_tag;
            LinearLayout llPromotionTag = ViewBindings.findChildViewById(rootView, id);
            if (llPromotionTag == null) {
                break missingId;
            }

            id = R.id.tv_gift_tag;
            TextView tvGiftTag = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTag == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_prepay;
            TextView tvPrepay = ViewBindings.findChildViewById(rootView, id);
            if (tvPrepay == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_promotion_tag;
            TextView tvPromotionTag = ViewBindings.findChildViewById(rootView, id);
            if (tvPromotionTag == null) {
                break missingId;
            }

            id = R.id.tv_spec;
            TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
            if (tvSpec == null) {
                break missingId;
            }

            id = R.id.view_quantity_bg;
            View viewQuantityBg = ViewBindings.findChildViewById(rootView, id);
            if (viewQuantityBg == null) {
                break missingId;
            }

            id = R.id.view_quantity_line1;
            View viewQuantityLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewQuantityLine1 == null) {
                break missingId;
            }

            id = R.id.view_quantity_line2;
            View viewQuantityLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewQuantityLine2 == null) {
                break missingId;
            }

            // Reached only when all 22 lookups succeeded. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout, which none of the lookups above tests.
            return new ItemCartGoodsBinding((ConstraintLayout) rootView, cbCheckGoods, clEditQuantity, countdown,
                    etSkuQuantity, flCountdown, flGoodsTag, flPromotions, ivAddQuantity, ivDelete, ivGoods,
                    ivSubQuantity, llGiftsTag, llPromotionTag, tvGiftTag, tvGoodsName, tvPrepay, tvPrice,
                    tvPromotionTag, tvSpec, viewQuantityBg, viewQuantityLine1, viewQuantityLine2);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        // The local String may share the label's name because Java keeps labels in a separate
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers that want to catch a
        // layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
