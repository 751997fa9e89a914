/*
 * The items list backs the grid, and the adapter always shows one extra cell after the last item
 * as the add tile. Each change to the list or the loader rebinds everything through
 * notifyDataSetChanged. Taps on a picture or its delete mark only report the current position and
 * item to the listener. Removal happens only when the screen calls removeImage. Cell size comes
 * from the parent's width split across four columns.
 */
package net.elrotia.widgets.imagebox;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked pictures, four to a row, each with a delete mark, followed by an add tile.
 * The screens load the pictures (OnlineImageLoader), decide what a tap, a delete and the add tile
 * do (OnImageClickListener) and keep their own limits.
 */
public class ZzImageBox extends RecyclerView {

    /**
     * This sets both the grid's span count and the divisor for the cell size.
     */
    private static final int COLUMNS = 4;

    public interface OnlineImageLoader {
        void onLoadImage(ImageView imageView, String url);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, String url, String realPath, int type, ImageView imageView);

        void onDeleteClick(int position, String url, String realPath, int type);

        void onAddClick();
    }

    /**
     * One picked picture: url is the uri as a string, or null when the uri was null.
     */
    private static class Item {
        final String url;
        final String realPath;
        final int type;

        Item(String url, String realPath, int type) {
            this.url = url;
            this.realPath = realPath;
            this.type = type;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private OnlineImageLoader onlineImageLoader;
    private OnImageClickListener onImageClickListener;

    public ZzImageBox(Context context) {
        this(context, null);
    }

    public ZzImageBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZzImageBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // Nested scrolling is turned off so that, inside a scrolling parent, the grid does not run
        // its own nested scroll.
        setNestedScrollingEnabled(false);
        setAdapter(new BoxAdapter());
    }

    public void setOnlineImageLoader(OnlineImageLoader loader) {
        this.onlineImageLoader = loader;
        // Everything is rebound so that pictures already shown load through the new loader.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    /** Adds the picture at uri (shown through the OnlineImageLoader) with its path and type. */
    public void addImageOnlineWithRealPathAndType(Uri uri, String realPath, int type) {
        // Items are appended, so the new picture appears just before the add tile.
        items.add(new Item(uri == null ? null : uri.toString(), realPath, type));
        getAdapter().notifyDataSetChanged();
    }

    public void removeImage(int position) {
        // A position outside 0 to count minus 1 is ignored without error.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            getAdapter().notifyDataSetChanged();
        }
    }

    /** The number of pictures (the add tile not counted). */
    public int getCount() {
        return items.size();
    }

    /** The urls of the pictures, in order. */
    public List<String> getAllImages() {
        // A new list is built on each call, so changing it does not touch the box. Null urls are
        // included in order.
        List<String> urls = new ArrayList<>();
        for (Item item : items) {
            urls.add(item.url);
        }
        return urls;
    }

    private class BoxAdapter extends RecyclerView.Adapter<BoxAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final ImageView delete;

            Holder(FrameLayout cell, ImageView image, ImageView delete) {
                super(cell);
                this.image = image;
                this.delete = delete;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // The cell is the parent's width divided by four, or the screen width before the
            // parent is measured. For example, 1080 / 4 gives 270, so pad is 16, the margins are
            // 16 left, 32 top, 32 right and 16 bottom, and the delete mark is 67 by 67.
            int size = (parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() : context.getResources().getDisplayMetrics().widthPixels) / COLUMNS;
            int pad = size / 16;
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The wider top and right margins leave space at the top-end corner, where the delete
            // mark sits.
            imageParams.setMargins(pad, pad * 2, pad * 2, pad);
            cell.addView(image, imageParams);
            ImageView delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            cell.addView(delete, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
            return new Holder(cell, image, delete);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The position one past the last item is the add tile. With three items, positions 0
            // to 2 are pictures and 3 is the add tile.
            if (position == items.size()) {
                holder.image.setImageResource(R.drawable.ic_add_image);
                holder.delete.setVisibility(View.GONE);
                holder.image.setOnClickListener(v -> {
                    if (onImageClickListener != null) {
                        onImageClickListener.onAddClick();
                    }
                });
                return;
            }
            Item item = items.get(position);
            // Holders are reused, so the old picture is cleared first. Otherwise it would stay
            // visible while the loader works, or when there is no loader.
            holder.image.setImageDrawable(null);
            if (onlineImageLoader != null) {
                onlineImageLoader.onLoadImage(holder.image, item.url);
            }
            holder.delete.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(v -> {
                // The position is read at tap time, not bind time, because items may have shifted
                // since. A missing position (-1) or one past the list is ignored, and so is a tap
                // on a holder now showing the add tile.
                int pos = holder.getAdapterPosition();
                if (onImageClickListener != null && pos >= 0 && pos < items.size()) {
                    Item it = items.get(pos);
                    onImageClickListener.onImageClick(pos, it.url, it.realPath, it.type, holder.image);
                }
            });
            holder.delete.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (onImageClickListener != null && pos >= 0 && pos < items.size()) {
                    Item it = items.get(pos);
                    onImageClickListener.onDeleteClick(pos, it.url, it.realPath, it.type);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The extra one is the add tile, so an empty box shows only that tile.
            return items.size() + 1;
        }
    }
}
