/*
 * Puts each string from the list straight into its row as text. The row's root view must be a
 * TextView, because convert casts the item view to TextView without any check.
 */
package net.elrotia.shop.ui.airtimetopup;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AirtimeHistoryPhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AirtimeHistoryPhoneAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(item);
    }
}
