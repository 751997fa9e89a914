/*
 * Wraps one top-up record row, a LinearLayout holding TextViews for amount, saving, status and
 * time. inflate builds the layout and passes the root to bind. bind resolves the four views in a
 * fixed order and fails on the first one that is missing. Callers then read or write the public
 * fields directly.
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

public final class ItemTopupRecordsChildLayoutBinding implements ViewBinding {

    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTopupAmount;
    @NonNull
    public final TextView tvTopupSave;
    @NonNull
    public final TextView tvTopupStatus;
    @NonNull
    public final TextView tvTopupTime;

    public ItemTopupRecordsChildLayoutBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView tvTopupAmount, @NonNull TextView tvTopupSave, @NonNull TextView tvTopupStatus,
                                               @NonNull TextView tvTopupTime) {
        this.rootView = rootView;
        this.tvTopupAmount = tvTopupAmount;
        this.tvTopupSave = tvTopupSave;
        this.tvTopupStatus = tvTopupStatus;
        this.tvTopupTime = tvTopupTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopupRecordsChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopupRecordsChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so parent only influences the layout parameters. Adding
        // to parent happens separately, and a true attachToParent with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.item_topup_records_child_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopupRecordsChildLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup that returns null jumps past the return to the shared throw, while id keeps
        // the last id tried.
        missingId:
        {
            // The lookup order is amount, save, status and then time, so when several views are
            // absent the exception reports the earliest one in this sequence.
            id = R.id.tv_topup_amount;
            TextView tvTopupAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTopupAmount == null) {
                break missingId;
            }

            id = R.id.tv_topup_save;
            TextView tvTopupSave = ViewBindings.findChildViewById(rootView, id);
            if (tvTopupSave == null) {
                break missingId;
            }

            id = R.id.tv_topup_status;
            TextView tvTopupStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTopupStatus == null) {
                break missingId;
            }

            id = R.id.tv_topup_time;
            TextView tvTopupTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTopupTime == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast; the four TextViews are passed
            // in the constructor's parameter order.
            return new ItemTopupRecordsChildLayoutBinding((LinearLayout) rootView, tvTopupAmount,
                    tvTopupSave, tvTopupStatus, tvTopupTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception text is the resource name of the failed id, appended to a fixed prefix, so
        // the log shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
