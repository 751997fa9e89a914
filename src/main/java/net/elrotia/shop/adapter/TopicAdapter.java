package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Topic;
import net.elrotia.shop.common.ImageManager;

/**
 * The lifestyle topics in a row: each topic's picture with its title under it; a tap reports the
 * topic's position.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    private final List<Topic> topics;
    private OnItemClickLitener listener;

    public TopicAdapter(Context context, List<Topic> topics) {
        this.mContext = context;
        this.topics = topics;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (4 * density);
        cell.setPadding(pad, pad, pad, pad);
        ImageView picture = new ImageView(mContext);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = (int) (80 * density);
        cell.addView(picture, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(mContext);
        title.setTextSize(12);
        title.setMaxLines(1);
        cell.addView(title, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TopicHolder(cell, picture, title);
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        Topic topic = topics.get(position);
        ImageManager.load(mContext, topic.topic_img, R.drawable.ic_goods_default, holder.picture);
        holder.title.setText(topic.topic_title);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;

        TopicHolder(View itemView, ImageView picture, TextView title) {
            super(itemView);
            this.picture = picture;
            this.title = title;
        }
    }
}
