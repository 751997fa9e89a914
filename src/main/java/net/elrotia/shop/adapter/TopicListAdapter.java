/*
 * Binds Article rows for a ListView from the item_article layout, keeping a ViewHolder in each
 * row's tag so recycled rows skip the findViewById calls. setDatas only replaces the list, and
 * getCount treats a null list as empty. Because a recycled row still shows the previous article,
 * getView resets every field it uses. It clears the cover before the optional first share image
 * loads and picks the like icon from is_collection. It also hides the follow, unfollow and share
 * views on every row.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Article;
import net.elrotia.shop.common.ImageManager;

/**
 * The articles of one topic: author, cover, title, text and counts. The list opens an article
 * on a row tap.
 */
public class TopicListAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * Null until setDatas is called, and getCount reports 0 while it is.
     */
    private List<Article> datas;

    public TopicListAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<Article> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Article getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_article, parent, false);
            // The holder looks up each child once per inflated row and is stored as the row's tag
            // for reuse.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Article data = datas.get(position);
        // The avatar loads with no placeholder, unlike the cover.
        ImageManager.load(mContext, data.author_avatar, holder.ivAvatar);
        holder.tvName.setText(data.author_name);
        holder.tvTime.setText(data.created_at);
        // Cleared first so that a recycled row with no share images does not keep the previous
        // article's cover.
        holder.ivCover.setImageDrawable(null);
        // Only the first share image becomes the cover; a null or empty list leaves the cover
        // blank.
        if (data.share_img != null && data.share_img.size() > 0) {
            ImageManager.load(mContext, data.share_img.get(0).share_img_url, R.drawable.ic_goods_default, holder.ivCover);
        }
        holder.tvTitle.setText(data.share_title);
        holder.tvDesc.setText(data.share_content);
        holder.tvWatchCount.setText(data.click_count);
        // Converted to a string because setText with an int argument would look it up as a string
        // resource id.
        holder.tvFavCount.setText(String.valueOf(data.collection_count));
        // An is_collection of 1 shows the liked icon; any other value shows the unliked one.
        holder.ivZanStatus.setBackgroundResource(data.is_collection == 1 ? R.drawable.ic_zaned : R.drawable.ic_zan);
        // Following, liking and sharing are done on the article's own page.
        holder.tvFollow.setVisibility(View.GONE);
        holder.tvUnfollow.setVisibility(View.GONE);
        holder.tvShare.setVisibility(View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvTime;
        final ImageView ivCover;
        final TextView tvTitle;
        final TextView tvDesc;
        final TextView tvWatchCount;
        final TextView tvFavCount;
        final ImageView ivZanStatus;
        final TextView tvFollow;
        final TextView tvUnfollow;
        final TextView tvShare;

        ViewHolder(View view) {
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            ivCover = view.findViewById(R.id.iv_cover);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvWatchCount = view.findViewById(R.id.tv_watch_count);
            tvFavCount = view.findViewById(R.id.tv_fav_count);
            ivZanStatus = view.findViewById(R.id.iv_zan_status);
            tvFollow = view.findViewById(R.id.tv_follow);
            tvUnfollow = view.findViewById(R.id.tv_unfollow);
            tvShare = view.findViewById(R.id.tv_share);
        }
    }
}
