/*
 * Fills a list of invite top-up records, one row per ContactsTopUpRecord with name, time, phone,
 * formatted amount and a status label. Rows reuse convertView when the list hands one back, and
 * child views are fetched through MyViewHolder by id. The state field picks the status text and
 * colour.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ContactsTopUpRecord;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;

public class ContactsTopUpRecordAdapter extends BaseAdapter {
    private List<ContactsTopUpRecord> mRecords;
    private Context mActivity;

    public ContactsTopUpRecordAdapter(Context activity, List<ContactsTopUpRecord> mRecords) {
        this.mRecords = mRecords;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null record list shows as an empty list.
        return mRecords == null ? 0 : mRecords.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the record; callers that need the record must index the list
        // they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; otherwise the old row is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_contact_top_up_record, parent, false);
        }
        TextView tvTopUpRecordStatus = MyViewHolder.get(convertView, R.id.tv_contact_top_up_record_status);
        TextView tvTopUpRecordName = MyViewHolder.get(convertView, R.id.tv_contact_top_up_record_name);
        TextView tvTopUpRecordTime = MyViewHolder.get(convertView, R.id.tv_contact_top_up_record_time);
        TextView tvTopUpRecordPhone = MyViewHolder.get(convertView, R.id.tv_contact_top_up_record_phone);
        TextView tvTopUpRecordMoney = MyViewHolder.get(convertView, R.id.tv_contact_top_up_record_money);
        ContactsTopUpRecord phone = mRecords.get(position);
        tvTopUpRecordName.setText(phone.name);
        tvTopUpRecordTime.setText(phone.time);
        tvTopUpRecordPhone.setText(phone.phone);
        tvTopUpRecordMoney.setText(KiliUtils.formatPrice2(phone.amount));
        // 0 success, 1 Awaiting, 2 Already obtained
        switch (phone.state) {
            // 0 is shown as "Success", 1 as "Awaiting", 2 as "Already obtained"; any other state
            // matches no case and keeps a recycled row's old text and colour.
            case 0:
                tvTopUpRecordStatus.setText("Success");
                tvTopUpRecordStatus.setTextColor(mActivity.getResources().getColor(R.color.color_green));
                break;
            case 1:
                tvTopUpRecordStatus.setText("Awaiting");
                tvTopUpRecordStatus.setTextColor(mActivity.getResources().getColor(R.color.color_font_explain_999));
                break;
            case 2:
                tvTopUpRecordStatus.setText("Already obtained");
                tvTopUpRecordStatus.setTextColor(mActivity.getResources().getColor(R.color.color_red));
                break;
        }
        return convertView;
    }
}
