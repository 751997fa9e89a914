/*
 * Renders search shipping tags in a FlowLayout as single-choice chips. Each tag's isCheck flag
 * decides whether it gets the red or the gray style. A click clears the flag on every bean in
 * tagData, sets it on the clicked bean, asks the layout to redraw and then notifies the optional
 * item listener. tagData is the list the constructor received, and both clicks and getTagData work
 * on it.
 */
package net.elrotia.shop.part.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.SearchShippedTagBean;
import net.elrotia.shop.interfaces.BaseItemClickListener;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.widget.flowlayout.FlowLayout;
import net.elrotia.shop.widget.flowlayout.TagAdapter;

public class SearchShippedTabAdapter extends TagAdapter<SearchShippedTagBean> {
    public BaseItemClickListener itemClickListener;
    public LayoutInflater inflater;
    public List<SearchShippedTagBean> tagData;


    public SearchShippedTabAdapter(List<SearchShippedTagBean> datas) {
        super(datas);
        tagData = datas;
        inflater = (LayoutInflater) UIUtils.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public List<SearchShippedTagBean> getTagData() {
        return tagData;
    }

    public void setBaseItemClickListener(BaseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * When a list already exists, its contents are replaced in place, so the instance given to the
     * constructor keeps holding the data. Nothing is redrawn here, so callers call
     * notifyDataChanged afterward.
     */
    public void setTagData(List<SearchShippedTagBean> data) {
        if (tagData == null) {
            tagData = data;
        } else {
            tagData.clear();
            tagData.addAll(data);
        }
    }

    @Override
    public View getView(FlowLayout parent, final int position, final SearchShippedTagBean tagBean) {
        View view = inflater.inflate(R.layout.item_search_shipped, parent, false);
        TextView tv_tag = view.findViewById(R.id.tv_tag);
        tv_tag.setText(tagBean.content);
        if (tagBean.isCheck) {
            tv_tag.setBackgroundResource(R.drawable.shape_red_fe17_dp4);
            tv_tag.setTextColor(UIUtils.getColor(R.color.white));
        } else {
            tv_tag.setBackgroundResource(R.drawable.shape_gray_f4ff_dp4);
            tv_tag.setTextColor(UIUtils.getColor(R.color.gray_66));
        }
        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the clicked one leaves at most one tag
                // checked; for example, clicking position 2 after position 0 leaves only position
                // 2 checked.
                for (SearchShippedTagBean tagBean1 : tagData) {
                    tagBean1.isCheck = false;
                }
                tagBean.isCheck = true;
                notifyDataChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, tagBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }
}
