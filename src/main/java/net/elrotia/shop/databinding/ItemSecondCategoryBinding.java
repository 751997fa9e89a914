/*
 * Binds the item_second_category layout: a ConstraintLayout root holding a RecyclerView, two
 * TextViews and a plain View. bind checks the four children in a fixed order and stops at the
 * first absent one. Both inflate overloads build the tree and defer to bind, so a layout change
 * that drops or renames one of these ids surfaces as a NullPointerException at bind time.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemSecondCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCategoryGrid;

    @NonNull
    public final TextView tvCategoryName;

    @NonNull
    public final TextView tvMore;

    /**
     * Typed only as View, so any widget with this id satisfies the lookup.
     */
    @NonNull
    public final View viewDivider;

    public ItemSecondCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCategoryGrid,
                                     @NonNull TextView tvCategoryName, @NonNull TextView tvMore,
                                     @NonNull View viewDivider) {
        this.rootView = rootView;
        this.rvCategoryGrid = rvCategoryGrid;
        this.tvCategoryName = tvCategoryName;
        this.tvMore = tvMore;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSecondCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSecondCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent's layout parameters apply to the root, but attachment is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.item_second_category, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSecondCategoryBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block with its id for the error below.
        int id;
        missingId:
        {
            // Lookups run in this order, so when several children are absent the error names
            // rv_category_grid before the others.
            id = R.id.rv_category_grid;
            // The inferred type is enforced on assignment: a view with this id that is not a
            // RecyclerView throws ClassCastException here instead of yielding null.
            RecyclerView rvCategoryGrid = ViewBindings.findChildViewById(rootView, id);
            if (rvCategoryGrid == null) {
                break missingId;
            }

            id = R.id.tv_category_name;
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout.
            return new ItemSecondCategoryBinding((ConstraintLayout) rootView, rvCategoryGrid, tvCategoryName,
                    tvMore, viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
