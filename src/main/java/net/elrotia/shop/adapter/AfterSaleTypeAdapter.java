/*
 * Feeds after-sale types to a spinner-style list: each row is a freshly inflated dropdown item
 * showing the type's name, and the item id is the type's val field rather than its position.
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
import net.elrotia.shop.bean.AfterSaleType;

public class AfterSaleTypeAdapter extends BaseAdapter {
    private Context ctx;
    private List<AfterSaleType> types;


    public AfterSaleTypeAdapter(Context ctx, List<AfterSaleType> types) {
        this.ctx = ctx;
        this.types = types;
    }

    @Override
    public int getCount() {
        // Reports one fewer than the list size, so the final type is left out; for example, three
        // types give two rows.
        return types == null ? 0 : types.size() - 1;
    }

    @Override
    public Object getItem(int i) {
        return types.get(i);
    }

    @Override
    public long getItemId(int i) {
        return types.get(i).val;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The row is inflated on every call without reusing the passed view.
        View dropDown = LayoutInflater.from(ctx).inflate(R.layout.simple_spinner_dropdown_item, viewGroup, false);
        CheckedTextView tvSpinnerItem = (CheckedTextView) dropDown.findViewById(R.id.tv_spinner_item);
        tvSpinnerItem.setText(types.get(position).name);
        return dropDown;
    }
}
