/*
 * Binds a flat list of top-up records that mixes month header rows and single top-up rows.
 * getItemViewType reads each record's recordType, and onCreateViewHolder then inflates the month
 * or the child layout. onBindViewHolder casts the holder to match. Both kinds work out savings as
 * amount minus paymentAmount. Child rows also show a status label, a formatted time, and a click
 * callback that passes the record's id and status to the listener set from outside.
 */
package net.elrotia.shop.ui.airtimetopup;

import net.elrotia.shop.part.topup.bean.RecordsBean;
import net.elrotia.shop.part.topup.bean.TopUpRecordsBean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

/**
 * The adapter keeps the list it is given rather than a copy. Changes to that list only show after
 * the caller notifies the adapter.
 */
public class TopUpCenterRecordsAdatper extends RecyclerView.Adapter {

    /**
     * View type for month header rows. getItemViewType returns it for records whose recordType is
     * 2.
     */
    public static final int MOHTH_ITEM_TYPE = 1;
    public static final int CHILD_ITEM_TYPE = 2;
    private List<RecordsBean> mRecordsBeanList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Formats in the device's default locale and time zone. One instance is shared by every child
     * row bind.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public TopUpCenterRecordsAdatper(List<RecordsBean> recordsBeanList) {
        mRecordsBeanList = recordsBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than the month type gets the child layout and holder.
        if (viewType == MOHTH_ITEM_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topup_records_month_layout, parent, false);
            holder = new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topup_records_child_layout, parent, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == MOHTH_ITEM_TYPE) {
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            // The month row shows the period description, the total amount, and the total saving.
            // For example, an amount of 50 with a paymentAmount of 45 gives "(Save:" plus the
            // sign, 5 formatted, and ")".
            RecordsBean recordsBean = mRecordsBeanList.get(position);
            viewHolder.mTvMonth.setText(recordsBean.getDescription());
            viewHolder.mTvMonthTotal.setText("Total:" + KiliUtils.getCurrencySign() + recordsBean.getAmount());
            viewHolder.mTvMonthSave.setText("(Save:" + KiliUtils.getCurrencySign() + KiliUtils.doubleFormat(recordsBean.getAmount() - recordsBean.getPaymentAmount()) + ")");
        } else {
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            RecordsBean recordsBean = mRecordsBeanList.get(position);
            viewHolder.mTvTopupAmount.setText(KiliUtils.getCurrencySign() + recordsBean.getAmount());
            // The saving text is hidden only when the difference is exactly zero. Any other
            // difference, even a negative one, is shown.
            if (recordsBean.getAmount() - recordsBean.getPaymentAmount() == 0) {
                viewHolder.mTvTopupSave.setVisibility(View.GONE);
            } else {
                viewHolder.mTvTopupSave.setVisibility(View.VISIBLE);
                viewHolder.mTvTopupSave.setText("(Save:" + KiliUtils.getCurrencySign() + KiliUtils.doubleFormat(recordsBean.getAmount() - recordsBean.getPaymentAmount()) + ")");
            }
            setTopUpResultStatus(viewHolder.mTvTopupStatus, recordsBean.getStatus());
            // createTime is read as seconds and multiplied by 1000L to get milliseconds, so a
            // value of 60 formats as 60000 ms after the epoch. The long literal keeps the product
            // from overflowing int.
            viewHolder.mTvTopupTime.setText(sdf.format(recordsBean.getCreateTime() * 1000L));
            // A new listener is set on every bind, so a recycled row always reports the record it
            // now shows.
            viewHolder.mLlItemTopupRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(recordsBean.getId(), recordsBean.getStatus());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. Because of that, getItemViewType and onBindViewHolder
        // are not called with a null list.
        return mRecordsBeanList == null ? 0 : mRecordsBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // recordType 2 marks a month header. Every other value, unknown ones included, is bound as
        // a child row.
        if (mRecordsBeanList.get(position).getRecordType() == 2) {
            return MOHTH_ITEM_TYPE;
        }
        return CHILD_ITEM_TYPE;
    }

    //topup记录具体充值信息
    class ChildViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTopupTime;
        private final TextView mTvTopupAmount;
        private final TextView mTvTopupSave;
        private final TextView mTvTopupStatus;
        private final LinearLayout mLlItemTopupRecord;

        public ChildViewHolder(View itemView) {
            super(itemView);
            mTvTopupTime = (TextView) itemView.findViewById(R.id.tv_topup_time);
            mTvTopupAmount = (TextView) itemView.findViewById(R.id.tv_topup_amount);
            mTvTopupSave = (TextView) itemView.findViewById(R.id.tv_topup_save);
            mTvTopupStatus = (TextView) itemView.findViewById(R.id.tv_topup_status);
            mLlItemTopupRecord = itemView.findViewById(R.id.ll_item_topup_record);
        }
    }

    //topup记录中的月份信息
    class GroupViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvMonth;
        private final TextView mTvMonthTotal;
        private final TextView mTvMonthSave;

        public GroupViewHolder(View itemView) {
            super(itemView);
            mTvMonth = (TextView) itemView.findViewById(R.id.tv_month);
            mTvMonthTotal = (TextView) itemView.findViewById(R.id.tv_month_total);
            mTvMonthSave = (TextView) itemView.findViewById(R.id.tv_month_save);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String id, int status);
    }

    /**
     * Maps status codes to labels and colors. 1 is Created and 8 is Canceled, both in grey. 2 and
     * 3 are Processed in orange, and 4 is Successful in green. 5, 6, 7 and 9 are Failed in red.
     */
    private void setTopUpResultStatus(TextView textView, int status) {
        switch (status) {
            case 1:
                textView.setText("Created");
                textView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_858B9C));
                break;
            case 2:
                textView.setText("Processed");
                textView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F5A623));
                break;
            case 3:
                textView.setText("Processed");
                textView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F5A623));
                break;
            case 4:
                textView.setText("Successful");
                textView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_02A951));
                break;
            case 5:
                textView.setText("Failed");
                textView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F50000));
                break;
            case 6:
                textView.setText("Failed");
                textView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F50000));
                break;
            case 7:
                textView.setText("Failed");
                textView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F50000));
                break;
            case 8:
                textView.setText("Canceled");
                textView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_858B9C));
                break;
            case 9:
                textView.setText("Failed");
                textView.setTextColor(MyShopApplication.getInstance().getResources().getColor(R.color.color_F50000));
                break;
            // An unknown code blanks the text but does not set a color, so the view keeps the
            // color it last had.
            default:
                textView.setText("");
                break;
        }
    }

}
