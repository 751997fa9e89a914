/*
 * Holds the views of the promotion goods list screen: toolbar, refresh layout, recycler view and
 * cart views. It looks them up once so callers use fields instead of repeated searches. Both
 * inflate overloads inflate activity_promotion_eligible_goods_list and hand the tree to bind. bind
 * finds each required view by id and builds the holder only when all eight are present. Unlike the
 * data-binding classes, it keeps no dirty state and runs no binding pass.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

public final class ActivityPromotionEligibleGoodsListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout flCart;
    @NonNull
    public final FrameLayout flGoToCart;
    @NonNull
    public final ImageView ivCart;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView tvCartNum;
    @NonNull
    public final TextView tvGoToCart;

    /**
     * Takes views already found by bind and checks nothing itself, so a caller that uses it
     * directly must supply non-null views.
     */
    public ActivityPromotionEligibleGoodsListBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flCart, @NonNull FrameLayout flGoToCart,
            @NonNull ImageView ivCart, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvCartNum, @NonNull TextView tvGoToCart) {
        this.rootView = rootView;
        this.flCart = flCart;
        this.flGoToCart = flGoToCart;
        this.ivCart = ivCart;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvCartNum = tvCartNum;
        this.tvGoToCart = tvGoToCart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPromotionEligibleGoodsListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root's layout attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromotionEligibleGoodsListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards lets parent supply layout params
        // while bind still receives the new root, not the parent. When attachToParent is true,
        // parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_promotion_eligible_goods_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPromotionEligibleGoodsListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw
        // below, so only a full set of eight views reaches the constructor.
        missingId: {
            id = R.id.fl_cart;
            // findChildViewById searches the children of rootView and their descendants and
            // returns null when no view has the id; in that case id still holds fl_cart when
            // control reaches the throw.
            FrameLayout flCart = ViewBindings.findChildViewById(rootView, id);
            if (flCart == null) {
                break missingId;
            }

            id = R.id.fl_go_to_cart;
            FrameLayout flGoToCart = ViewBindings.findChildViewById(rootView, id);
            if (flGoToCart == null) {
                break missingId;
            }

            id = R.id.iv_cart;
            ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
            if (ivCart == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Lookups run in a fixed order and stop at the first miss. If both tv_cart_num and
            // tv_go_to_cart are absent, only tv_cart_num is reported.
            id = R.id.tv_cart_num;
            TextView tvCartNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCartNum == null) {
                break missingId;
            }

            id = R.id.tv_go_to_cart;
            TextView tvGoToCart = ViewBindings.findChildViewById(rootView, id);
            if (tvGoToCart == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityPromotionEligibleGoodsListBinding((LinearLayout) rootView, flCart,
                    flGoToCart, ivCart, recyclerView, refreshLayout, toolbar, tvCartNum,
                    tvGoToCart);
        }
        // The id is turned into its full name, for example "net.elrotia.shop:id/fl_cart".
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first missing id, so a layout edit that drops or renames a
        // required view fails here at bind time, not later at a field use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
