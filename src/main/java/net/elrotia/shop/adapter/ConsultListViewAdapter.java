/*
 * Lists customer-service consultations, each with its message, date, an optional reply block and a
 * delete button. The list comes from setDatas and may stay null, which getCount treats as empty.
 * setDatas does not call notifyDataSetChanged, so the caller must refresh the view. The delete
 * button passes the consultation's mc_id to showDelDialog, which requires the context given to the
 * constructor to be a CustomerServiceListActivity.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Consult;
import net.elrotia.shop.ui.mine.CustomerServiceListActivity;

public class ConsultListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Held by reference, and getDatas returns this same list, so edits made through it appear
     * after the next refresh.
     */
    private ArrayList<Consult> datas;

    public ConsultListViewAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<Consult> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<Consult> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read before the holder setup so the click listener below can capture it as final.
        final Consult consult = datas.get(position);
        ViewHolder holder = null;
        // The first use inflates the row and caches its child views in a ViewHolder kept as the
        // view's tag. Later calls reuse that holder instead of searching the views again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_consult, null);
            holder = new ViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            holder.tv_reply_date = (TextView) convertView.findViewById(R.id.tv_reply_date);
            holder.tv_reply_content = (TextView) convertView.findViewById(R.id.tv_reply_content);
            convertView.setTag(holder);
        }else
            holder = (ViewHolder) convertView.getTag();
        // bound on every call so a recycled row deletes its current item
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null entry makes the button only report the click. It also leaves the row's
                // texts as they were from the row's earlier use.
                if (consult != null){
                    ((CustomerServiceListActivity) mContext).showDelDialog(consult.mc_id);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if(consult != null){
            holder.tv_date.setText(consult.mc_date);
            holder.tv_content.setText(consult.mc_content);

            holder.tv_date.setText(consult.mc_date);
            holder.tv_reply_date.setText(consult.mc_reply_date);
            holder.tv_reply_content.setText(consult.mc_reply);

            // is_reply equal to 1 shows the reply block, and any other value hides it.
            if(consult.is_reply == 1){
                holder.ll_reply.setVisibility(View.VISIBLE);
            }else{
                holder.ll_reply.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the child views found once for each inflated row.
     */
    public class ViewHolder {
        TextView tv_date;
        ImageView iv_delete;
        TextView tv_content;
        LinearLayout ll_reply;
        TextView tv_reply_date;
        TextView tv_reply_content;
    }

}
