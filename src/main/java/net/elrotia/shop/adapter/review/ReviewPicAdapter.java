/*
 * Shows a review's media as images in a RecyclerView, loading each entry's mediaContents into the
 * image view of an item_review_detail_photo row. setImages replaces the list and redraws, and
 * setOnItemClickListener stores a listener of the nested interface.
 */
package net.elrotia.shop.adapter.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.review.CommentDetailVO;
import net.elrotia.shop.common.ImageManager;

public class ReviewPicAdapter extends RecyclerView.Adapter<ReviewPicAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CommentDetailVO.CommentMediaListBean> mData;
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given list, so later changes to the caller's list are not seen; a null argument
     * throws.
     */
    public void setImages(List<CommentDetailVO.CommentMediaListBean> list) {
        this.mData = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * 定义接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Keeps the caller's list itself, unlike setImages; it must not be null, because getItemCount
     * and onBindViewHolder read it without a check.
     */
    public ReviewPicAdapter(Context mContext, List<CommentDetailVO.CommentMediaListBean> mData) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_review_detail_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CommentDetailVO.CommentMediaListBean bean = mData.get(position);
        // A null entry loads nothing into its cell.
        if (bean != null) {
            ImageManager.load(mContext, bean.getMediaContents(), holder.iv_img);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;

        public MyViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
        }

        public void bind(final int position) {

        }
    }
}
