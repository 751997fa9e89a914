/*
 * Feeds after-sale reasons to a spinner-style list: each row is a freshly inflated dropdown item
 * showing the reason's title, and the item id is the reason's own id rather than its position.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AfterSaleReason;

public class AfterSaleReasonAdapter extends BaseAdapter {
    private Context ctx;
    private List<AfterSaleReason> reasons;


    public AfterSaleReasonAdapter(Context ctx, List<AfterSaleReason> reasons) {
        this.ctx = ctx;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        // Reports one fewer than the list size, so the last reason is never shown; for example,
        // five reasons give four rows.
        return reasons == null ? 0 : reasons.size() - 1;
    }

    @Override
    public Object getItem(int i) {
        return reasons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return reasons.get(i).id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The row is inflated anew on every call; convertView is not reused.
        View dropDown = LayoutInflater.from(ctx).inflate(R.layout.simple_spinner_dropdown_item, viewGroup, false);
        CheckedTextView tvSpinnerItem = (CheckedTextView) dropDown.findViewById(R.id.tv_spinner_item);
        tvSpinnerItem.setText(reasons.get(position).title);
        return dropDown;
    }
}
