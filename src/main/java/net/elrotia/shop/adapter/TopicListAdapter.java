package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Article;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;

/**
 * The posts of one lifestyle topic: author, time, cover, title, text and counts of each post.
 */
public class TopicListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<Article> datas = new ArrayList<>();

    public TopicListAdapter(Context context) {
        this.mContext = context;
    }

    public void setDatas(List<Article> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_article, parent, false);
            convertView.findViewById(R.id.tv_follow).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_unfollow).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_share).setVisibility(View.GONE);
        }
        Article data = datas.get(position);
        ImageManager.load(mContext, data.author_avatar, R.drawable.ic_avatar_default, (ImageView) convertView.findViewById(R.id.iv_avatar));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.author_name);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(KiliUtils.isEmpty(data.created_at) ? "" : KiliUtils.getDate(data.created_at));
        ImageView cover = convertView.findViewById(R.id.iv_cover);
        if (data.share_img != null && !data.share_img.isEmpty()) {
            ImageManager.load(mContext, data.share_img.get(0).share_img_url, R.drawable.ic_goods_default, cover);
        } else {
            cover.setImageResource(R.drawable.ic_goods_default);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.share_title);
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(data.share_content);
        ((TextView) convertView.findViewById(R.id.tv_watch_count)).setText(data.click_count);
        ((TextView) convertView.findViewById(R.id.tv_fav_count)).setText(String.valueOf(data.collection_count));
        ((ImageView) convertView.findViewById(R.id.iv_zan_status)).setBackgroundResource(data.is_collection == 1 ? R.drawable.ic_zaned : R.drawable.ic_zan);
        return convertView;
    }
}
