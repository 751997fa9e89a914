/*
 * Binds each top-up record to an item_airtime_record row, showing the mobile number, the amount
 * with the currency sign, the time added, and a status whose text and color come from
 * top_up_state. The list is the one passed to the constructor, so changes its owner makes show up
 * after a notify call. Each holder starts with the amount in color_money, and binding sets the
 * amount color again for the handled states so a recycled row does not keep another row's color.
 */
package net.elrotia.shop.ui.contactstopup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ContactsWithdrwaRecord;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

/**
 * 提现记录适配器
 *
 */

public class AirtimeWithdrawRecordAdapter extends RecyclerView.Adapter {

    private List<ContactsWithdrwaRecord> mRecords;
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_airtime_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        ContactsWithdrwaRecord item = mRecords.get(position);
        if (mRecords == null || item == null) {
            return;
        }
        holder1.mTvContactNamePhone.setText(item.getTopup_mobile());
        // The amount reads as the currency sign, one space, then the amount string; for a sign S
        // and amount 5.00 this gives "S 5.00".
        holder1.mTvAirtimeRecordValuePhone.setText(KiliUtils.getCurrencySign() + " "+item.getAmount());
        holder1.mTvTopupTime.setText(item.getAdd_time());
        // State "0" shows Failed in green and "10" shows Process in orange, both with a black
        // amount; "20" is handled below.
        switch (item.getTop_up_state()) {
            case "0":
                holder1.mTvTopupStatus.setText("Failed");
                holder1.mTvTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_green));
                holder1.mTvAirtimeRecordValuePhone.setTextColor(Color.BLACK);
                break;
            case "10":
                holder1.mTvTopupStatus.setText("Process");
                holder1.mTvTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.Orange));
                holder1.mTvAirtimeRecordValuePhone.setTextColor(Color.BLACK);
                break;
            // The amount color is set back to color_money, the color of a freshly created holder.
            case "20":
                holder1.mTvTopupStatus.setText("Successed");
                holder1.mTvTopupStatus.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_red));
                holder1.mTvAirtimeRecordValuePhone.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_money));
                break;
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public AirtimeWithdrawRecordAdapter(Context context, List<ContactsWithdrwaRecord> list) {
        this.mRecords = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mRecords == null ? 0 : mRecords.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvContactNamePhone;
        private TextView mTvTopupStatus;
        private TextView mTvAirtimeRecordValuePhone;
        private TextView mTvTopupTime;


        MyViewHolder(View view) {
            super(view);
            mTvContactNamePhone = view.findViewById(R.id.tv_contact_name_phone);
            mTvTopupStatus = view.findViewById(R.id.tv_top_up_status);
            mTvAirtimeRecordValuePhone = view.findViewById(R.id.tv_airtime_record_value_phone);
            mTvTopupTime = view.findViewById(R.id.tv_top_up_time);
            // Sets the starting amount color once per holder; onBindViewHolder may change it
            // later.
            mTvAirtimeRecordValuePhone.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_money));
        }
    }
}
