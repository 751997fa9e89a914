/*
 * Shows at most one notice row in a vlayout page, using only the first string of the list it
 * holds. When the list has entries, the row shows that text, and tapping it opens OneAreaActivity
 * through jumpOneArea. When the list is empty, getItemCount reports no rows. The list is kept by
 * reference, so its contents at bind time decide what appears.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.store.OneAreaActivity;

public class NoticeMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    private ArrayList<String> text;

    public NoticeMoreAdapter(Context context,
                             ArrayList<String> text,
                             LayoutHelper helper){
        this.text = text;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    //定义自己的ViewHolder
    private class RecyclerViewItemHolder extends  RecyclerView.ViewHolder{

        public TextView tvName;

        public RecyclerViewItemHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noticemore, parent ,false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder mHolder = (RecyclerViewItemHolder) holder;
        // Only index 0 is shown; any further strings in the list are ignored. The else branch
        // hides the view if a bind happens while the list is empty.
        if (text.size() > 0) {
            mHolder.itemView.setVisibility(View.VISIBLE);
            mHolder.tvName.setText(text.get(0));
            mHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpOneArea();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mHolder.itemView.setVisibility(View.GONE);
        }

    }

    /**
     * Starts the activity from the stored context with a plain Intent and no extra flags. The
     * context therefore needs to be one that can start activities this way, such as an Activity.
     */
    public void jumpOneArea() {
        Intent intent = new Intent(context, OneAreaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return text.size() > 0 ? 1 : 0;
    }

}
