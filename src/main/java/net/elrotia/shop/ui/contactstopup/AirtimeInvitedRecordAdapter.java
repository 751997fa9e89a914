/*
 * RecyclerView adapter that lists contact top-up records, one row each with a name, a phone number
 * and a status label coloured by state. The list comes from the caller by reference. updateData
 * swaps the whole list and redraws every row, and a null list shows no rows.
 */
package net.elrotia.shop.ui.contactstopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ContactsTopUpRecord;
import net.elrotia.shop.common.MyShopApplication;

public class AirtimeInvitedRecordAdapter extends RecyclerView.Adapter {
    private ArrayList<ContactsTopUpRecord> mRecords;
    private Context mContext;

    public AirtimeInvitedRecordAdapter(Context context, ArrayList<ContactsTopUpRecord> beans) {
        this.mRecords = beans;
        this.mContext = context;
    }

    /**
     * The caller's list is used directly, not copied. Later changes to it show only after a notify
     * call.
     */
    public void updateData(ArrayList<ContactsTopUpRecord> beans) {
        this.mRecords = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_airtime_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        ContactsTopUpRecord bean = mRecords.get(position);
        if (mRecords == null || bean == null) {
            return;
        }

        myViewHolder.mTvContactNamePhone.setText(bean.name);
        myViewHolder.mTvAirtimeRecordValuePhone.setText(bean.phone);
        // State 0 shows Failed in red, 1 shows Awaiting in the explain grey, and 2 shows Successed
        // in green. Any other value leaves the status text and colour that the recycled holder
        // last had.
        switch (bean.state) {
            case 0:
                // fail
                myViewHolder.mTvTopupStatus.setText("Failed");
                myViewHolder.mTvTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_red));
                break;
            case 1:
                // waiting
                myViewHolder.mTvTopupStatus.setText("Awaiting");
                myViewHolder.mTvTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_font_explain_999));
                break;
            case 2:
                // solved
                myViewHolder.mTvTopupStatus.setText("Successed");
                myViewHolder.mTvTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_green));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the recycler asks for no rows.
        return mRecords == null ? 0 : mRecords.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvContactNamePhone;
        private TextView mTvTopupStatus;
        private TextView mTvAirtimeRecordValuePhone;
        private TextView mTvTopupTime;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContactNamePhone = itemView.findViewById(R.id.tv_contact_name_phone);
            mTvTopupStatus = itemView.findViewById(R.id.tv_top_up_status);
            mTvAirtimeRecordValuePhone = itemView.findViewById(R.id.tv_airtime_record_value_phone);
            mTvTopupTime = itemView.findViewById(R.id.tv_top_up_time);
        }
    }
}
