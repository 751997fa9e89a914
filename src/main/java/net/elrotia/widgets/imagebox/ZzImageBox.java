package net.elrotia.widgets.imagebox;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture box of the older review, feedback and after-sale forms: a grid of the chosen
 * pictures, each with a delete mark, and an add cell after them while fewer than the maximum are
 * chosen. The screen draws each picture (OnlineImageLoader) and is told of taps on a picture, its
 * delete mark and the add cell.
 */
public class ZzImageBox extends RecyclerView {

    /** Draws the picture at url into imageView. */
    public interface OnlineImageLoader {
        void onLoadImage(ImageView imageView, String url);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, String url, String realPath, int realType, ImageView imageView);

        void onDeleteClick(int position, String url, String realPath, int realType);

        void onAddClick();
    }

    private static final int COLUMNS = 4;
    private static final int MAX_COUNT = 9;

    private final List<String[]> images = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();
    private OnlineImageLoader imageLoader;
    private OnImageClickListener clickListener;

    public ZzImageBox(@NonNull Context context) {
        this(context, null);
    }

    public ZzImageBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setNestedScrollingEnabled(false);
        setAdapter(new BoxAdapter());
    }

    public void setOnlineImageLoader(OnlineImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Adds the picture at url, keeping realPath and realType with it for the listener. */
    public void addImageOnlineWithRealPathAndType(Uri url, String realPath, int realType) {
        if (images.size() >= MAX_COUNT) return;
        images.add(new String[]{String.valueOf(url), realPath});
        types.add(realType);
        getAdapter().notifyDataSetChanged();
    }

    public void removeImage(int position) {
        if (position < 0 || position >= images.size()) return;
        images.remove(position);
        types.remove(position);
        getAdapter().notifyDataSetChanged();
    }

    /** How many pictures the box holds. */
    public int getCount() {
        return images.size();
    }

    /** The addresses of the pictures, in order. */
    public List<String> getAllImages() {
        ArrayList<String> urls = new ArrayList<>();
        for (String[] image : images) urls.add(image[0]);
        return urls;
    }

    private static class SquareCell extends FrameLayout {
        SquareCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private static class CellHolder extends ViewHolder {
        final ImageView picture;
        final ImageView delete;

        CellHolder(SquareCell cell, ImageView picture, ImageView delete) {
            super(cell);
            this.picture = picture;
            this.delete = delete;
        }
    }

    private class BoxAdapter extends Adapter<CellHolder> {

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            SquareCell cell = new SquareCell(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setPadding(pad, pad, pad, pad);
            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_delete);
            cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            return new CellHolder(cell, picture, delete);
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            if (position == images.size()) {
                holder.picture.setScaleType(ImageView.ScaleType.CENTER);
                holder.picture.setImageResource(android.R.drawable.ic_input_add);
                holder.delete.setVisibility(GONE);
                holder.itemView.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onAddClick();
                });
                return;
            }
            String[] image = images.get(position);
            int type = types.get(position);
            holder.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.picture.setImageDrawable(null);
            if (imageLoader != null) imageLoader.onLoadImage(holder.picture, image[0]);
            holder.delete.setVisibility(VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onImageClick(holder.getAdapterPosition(), image[0], image[1], type, holder.picture);
            });
            holder.delete.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onDeleteClick(holder.getAdapterPosition(), image[0], image[1], type);
            });
        }

        @Override
        public int getItemCount() {
            return images.size() < MAX_COUNT ? images.size() + 1 : images.size();
        }
    }
}
