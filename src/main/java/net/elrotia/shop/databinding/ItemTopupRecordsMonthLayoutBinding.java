/*
 * Binds the month header of the top-up records list: a LinearLayout with TextViews for the month,
 * the saving and the total. inflate inflates the layout and delegates to bind. bind finds the
 * three children by id, constructs the binding, and throws for the first required view it cannot
 * find.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemTopupRecordsMonthLayoutBinding implements ViewBinding {

    public final LinearLayout rootView;

    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvMonthSave;
    @NonNull
    public final TextView tvMonthTotal;

    public ItemTopupRecordsMonthLayoutBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView tvMonth, @NonNull TextView tvMonthSave, @NonNull TextView tvMonthTotal) {
        this.rootView = rootView;
        this.tvMonth = tvMonth;
        this.tvMonthSave = tvMonthSave;
        this.tvMonthTotal = tvMonthTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopupRecordsMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopupRecordsMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and the view is added to parent only when
        // attachToParent is true. That case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_topup_records_month_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopupRecordsMonthLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block gives all three failed lookups one exit; id then holds the view id
        // whose lookup returned null.
        missingId:
        {
            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_month_save;
            TextView tvMonthSave = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthSave == null) {
                break missingId;
            }

            id = R.id.tv_month_total;
            TextView tvMonthTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthTotal == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new ItemTopupRecordsMonthLayoutBinding((LinearLayout) rootView, tvMonth,
                    tvMonthSave, tvMonthTotal);
        }
        // getResourceName turns the failed numeric id into a readable resource name for the
        // exception message. For example, a missing tv_month_total is reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
