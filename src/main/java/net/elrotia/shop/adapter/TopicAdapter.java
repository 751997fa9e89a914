package net.elrotia.shop.adapter;

import android.content.Context;
import android.util.TypedValue;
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
 * The lifestyle topics in a row across the page header: each topic's picture over its title.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {
    private final Context mContext;
    private final List<Topic> topics;
    /**
     * Optional; a tap with no listener set does nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public TopicAdapter(Context context, List<Topic> topics) {
        this.mContext = context;
        this.topics = topics;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fixed card width means cards are never stretched to the parent's width; dp() turns 110
        // into 330 px on a 3x screen.
        int width = dp(110);
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(dp(4), dp(4), dp(4), dp(4));
        item.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(70)));
        TextView title = new TextView(mContext);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(0xFF333333);
        item.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TopicHolder(item, image, title);
    }

    @Override
    public void onBindViewHolder(final TopicHolder holder, int position) {
        Topic topic = topics.get(position);
        ImageManager.load(mContext, topic.topic_img, R.drawable.ic_goods_default, holder.image);
        holder.title.setText(topic.topic_title);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                // Reads the position at tap time rather than capturing the bound position, so an
                // item that has shifted reports where it sits now.
                mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards instead of failing.
        return topics == null ? 0 : topics.size();
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and truncates the result: 4dp at density
        // 2.625 is 10.5, which becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        TopicHolder(View itemView, ImageView image, TextView title) {
            super(itemView);
            this.image = image;
            this.title = title;
        }
    }
}
