/*
 * Holds typed references to the item_cart_store layout, a card rooted at a CardView with a check
 * image, a store image, name and voucher texts, and a RecyclerView. inflate inflates the layout
 * and calls bind. bind resolves five child ids in order and either builds the binding with all of
 * them or throws a NullPointerException naming the first id it could not find.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemCartStoreBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView cbCheckStore;

    @NonNull
    public final ImageView ivStore;

    @NonNull
    public final RecyclerView rvCartGoods;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvStoreVoucher;

    /**
     * Stores the five views as given; it checks nothing, so any caller other than bind must supply
     * views from the same inflated layout.
     */
    public ItemCartStoreBinding(@NonNull CardView rootView, @NonNull ImageView cbCheckStore,
            @NonNull ImageView ivStore, @NonNull RecyclerView rvCartGoods, @NonNull TextView tvStoreName,
            @NonNull TextView tvStoreVoucher) {
        this.rootView = rootView;
        this.cbCheckStore = cbCheckStore;
        this.ivStore = ivStore;
        this.rvCartGoods = rvCartGoods;
        this.tvStoreName = tvStoreName;
        this.tvStoreVoucher = tvStoreVoucher;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCartStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attachToRoot false, then attaches the root by hand when asked;
     * attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ItemCartStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cart_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run cb_check_store, iv_store, rv_cart_goods, tv_store_name, tv_store_voucher. If,
     * say, both iv_store and tv_store_name are missing, the block breaks at iv_store, and only
     * that name reaches the message.
     */
    @NonNull
    public static ItemCartStoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cb_check_store;
            ImageView cbCheckStore = ViewBindings.findChildViewById(rootView, id);
            if (cbCheckStore == null) {
                break missingId;
            }

            id = R.id.iv_store;
            ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
            if (ivStore == null) {
                break missingId;
            }

            id = R.id.rv_cart_goods;
            RecyclerView rvCartGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvCartGoods == null) {
                break missingId;
            }

            id = R.id.tv_store_name;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tv_store_voucher;
            TextView tvStoreVoucher = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreVoucher == null) {
                break missingId;
            }

            // The cast requires rootView to be a CardView; a wrong root type throws
            // ClassCastException only after all five lookups have succeeded.
            return new ItemCartStoreBinding((CardView) rootView, cbCheckStore, ivStore, rvCartGoods, tvStoreName,
                    tvStoreVoucher);
        }
        // Resolves the id left by the failed lookup to its resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
