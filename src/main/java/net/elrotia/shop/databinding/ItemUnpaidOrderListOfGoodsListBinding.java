/*
 * Binds a goods-list item whose whole layout is a single RoundBorderImageView. inflate inflates
 * the layout and delegates to bind, which only checks the root for null and casts it.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public final class ItemUnpaidOrderListOfGoodsListBinding implements ViewBinding {

    public final RoundBorderImageView rootView;

    public ItemUnpaidOrderListOfGoodsListBinding(@NonNull RoundBorderImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoundBorderImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUnpaidOrderListOfGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUnpaidOrderListOfGoodsListBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_unpaid_order_list_of_goods_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUnpaidOrderListOfGoodsListBinding bind(@NonNull View rootView) {
        // The root has no children to look up, so this explicit check is the only null guard
        // before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RoundBorderImageView throws ClassCastException here.
        return new ItemUnpaidOrderListOfGoodsListBinding((RoundBorderImageView) rootView);
    }
}
