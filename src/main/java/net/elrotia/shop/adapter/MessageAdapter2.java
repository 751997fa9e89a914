/*
 * Backs a RecyclerView list of Message entries. onCreateViewHolder inflates item_message and
 * caches its child views in a ViewHolder. onBindViewHolder fills in the text, picks an icon by
 * message type, and attaches the click listener if one has been set. The list passed to the
 * constructor is stored as is, so the caller's later changes to it appear after a notify call.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Message;

public class MessageAdapter2 extends RecyclerView.Adapter {
    /**
     * Shown list; it may be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private List<Message> msgs;
    /**
     * Set through setOnItemClickLitener; when it is null at bind time, no click handler is put on
     * the row.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private Context ctx;

    public MessageAdapter2(Context ctx, List<Message> msgs) {
        this.ctx = ctx;
        this.msgs = msgs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item RecyclerView layout params without
        // adding it to the parent, which RecyclerView does itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_message, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_message_img = (ImageView) view.findViewById(R.id.iv_message_img);
        viewHolder.iv_message_img_new = (ImageView) view.findViewById(R.id.iv_message_img_new);
        viewHolder.tv_message_content = (TextView) view.findViewById(R.id.tv_message_content);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        Message msg = msgs.get(position);
        mHolder.tv_message_content.setText(msg.content);
        // Types 1 and 3 use fixed drawables, and type 2 loads the message's b_logo with Glide,
        // showing ic_msg_shop_def until it arrives; no other value sets the image.
        switch (msg.type) {
            case 1:
                mHolder.iv_message_img.setImageResource(R.drawable.ic_msg_notify);
                break;
            case 2:
                Glide.with(ctx).load(msg.b_logo).placeholder(R.drawable.ic_msg_shop_def).into(mHolder.iv_message_img);
                break;
            case 3:
                mHolder.iv_message_img.setImageResource(R.drawable.ic_msg_order);
                break;
        }
        // The listener is read during each bind, so one set after rows are bound reaches those
        // rows only when they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row view and the position it had when bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return msgs == null ? 0 : msgs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_message_img;
        ImageView iv_message_img_new;
        TextView tv_message_content;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
