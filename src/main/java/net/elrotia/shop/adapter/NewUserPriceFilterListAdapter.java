/*
 * Renders price-filter names as a row of tabs and tracks which one is selected. currentChoicePos
 * starts at 0, so the first tab is highlighted until a tap. onBindViewHolder colours the selected
 * tab and shows its underline. The tap handler moves the selection, redraws every tab and passes
 * the chosen filter bean to the TypeChangeCallback. The list is held by reference and read on
 * every bind and count.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.PriceFilterBean;
import net.elrotia.shop.callback.TypeChangeCallback;

public class NewUserPriceFilterListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PriceFilterBean> titleList;
    private LayoutHelper mHelper;
    /**
     * Index of the highlighted tab. It is not checked against the list size, so a position past
     * the end highlights nothing.
     */
    private int currentChoicePos = 0;
    private TypeChangeCallback callback;

    public NewUserPriceFilterListAdapter(Context context,
                                         List<PriceFilterBean> listTitle,
                                         LayoutHelper helper,
                                         TypeChangeCallback callback){
        this.titleList = listTitle;
        this.mHelper = helper;
        this.context = context;
        this.callback = callback;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    //定义自己的ViewHolder
    private class RecyclerViewItemHolder extends  RecyclerView.ViewHolder{
        public TextView tv_name;
        public View lineVIiew;

        public RecyclerViewItemHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_newuser_tilte);
            lineVIiew = view.findViewById(R.id.tv_newuser_tilteline);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newuserpricefilter_tv, parent ,false);
        RecyclerViewItemHolder viewHolder = new RecyclerViewItemHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder mHolder = (RecyclerViewItemHolder) holder;
        // Both branches set visibility and colour because holders are recycled and would otherwise
        // keep the look of the tab they showed before.
        if (position == currentChoicePos) {
            mHolder.lineVIiew.setVisibility(View.VISIBLE);
            mHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_money));
        } else {
            mHolder.lineVIiew.setVisibility(View.GONE);
            mHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_font_title));
        }

        mHolder.tv_name.setText(titleList.get(position).filterName);

        mHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the selection. For example, tapping
                // the third tab sets it to 2; the full refresh then rebinds tab 0 with the title
                // colour and no underline, and tab 2 with the money colour and its underline.
                currentChoicePos = position;
                notifyDataSetChanged();

                // The callback may be null, in which case a tap only moves the highlight.
                if (callback != null) {
                    callback.changeType(titleList.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

}
