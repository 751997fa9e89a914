/*
 * Binds a media cursor to a grid of square cells, showing only the first mCurrentPage * PAGE_SIZE
 * rows, so a caller can grow the grid a page at a time through setCurrentPage or swapCursor. Each
 * bind reads one row into an Item, loads its thumbnail at a size based on the grid's column width,
 * and draws its check state from the shared SelectedItemCollection. A tap on the check mark
 * changes that collection, redraws the whole grid and tells the CheckStateListener. A tap on the
 * cell goes to the OnMediaClickListener. Cells are built in code, not from a layout file.
 */
package com.elrotia.widgets.matisse.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.matisse.internal.entity.Album;
import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;
import com.elrotia.widgets.matisse.internal.model.SelectedItemCollection;
import com.elrotia.widgets.matisse.internal.ui.widget.CheckView;

/**
 * The grid of an album's media, PAGE_SIZE more per page: a thumbnail each, the video length on
 * videos, and a check mark that picks or drops the medium under the selection rules.
 */
public class AlbumMediaAdapter extends RecyclerView.Adapter<AlbumMediaAdapter.MediaViewHolder> {

    /**
     * Rows added per page. For example, on a 150-row cursor page 2 shows 120 cells and page 3
     * shows all 150.
     */
    public static final int PAGE_SIZE = 60;

    private final Context mContext;
    private final SelectedItemCollection mSelectedCollection;
    private final RecyclerView mRecyclerView;
    private final SelectionSpec mSpec;
    /**
     * The adapter moves this cursor itself to read rows. A null or closed cursor gives an empty
     * grid.
     */
    private Cursor mCursor;
    private int mCurrentPage = 1;
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;

    public AlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection, RecyclerView recyclerView) {
        mContext = context;
        mSelectedCollection = selectedCollection;
        mRecyclerView = recyclerView;
        mSpec = SelectionSpec.getInstance();
    }

    /** Shows the media of cursor up to page pages. */
    public void swapCursor(Cursor cursor, int page) {
        // Setting both before a single notifyDataSetChanged redraws the grid once with the new row
        // limit.
        mCursor = cursor;
        mCurrentPage = page;
        notifyDataSetChanged();
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
        notifyDataSetChanged();
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (mCursor == null || mCursor.isClosed()) return 0;
        // Caps the count at the rows of the pages loaded so far.
        return Math.min(mCursor.getCount(), mCurrentPage * PAGE_SIZE);
    }

    private Item itemAt(int position) {
        // Moves the cursor to the row before reading it, so the item read matches the position
        // wherever the cursor was before.
        mCursor.moveToPosition(position);
        return Item.valueOf(mCursor);
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaViewHolder(new SquareFrameLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        Item item = itemAt(position);
        mSpec.imageEngine.loadThumbnail(mContext, thumbnailSize(), new ColorDrawable(0xFFEEEEEE), holder.thumbnail, item.getContentUri());
        holder.duration.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        // Duration is in milliseconds; e.g. 75000 gives 75 seconds, shown as 01:15. The text is
        // set even when it is hidden for images.
        holder.duration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
        holder.checkView.setCountable(mSpec.countable);
        boolean selected = mSelectedCollection.isSelected(item);
        if (mSpec.countable) {
            int num = mSelectedCollection.checkedNumOf(item);
            holder.checkView.setCheckedNum(num > 0 ? num : CheckView.UNCHECKED);
        } else {
            holder.checkView.setChecked(selected);
        }
        // Unpicked media look disabled once nothing more can be added.
        holder.checkView.setEnabled(selected || !mSelectedCollection.maxSelectableReached());
        // The lambdas capture this bind's item, so a recycled holder gets new listeners on each
        // bind.
        holder.checkView.setOnClickListener(v -> onCheck(item));
        holder.itemView.setOnClickListener(v -> {
            if (mOnMediaClickListener != null) {
                // The album is passed as null here. The position is read at tap time and can be
                // RecyclerView.NO_POSITION while the holder is being removed.
                mOnMediaClickListener.onMediaClick(null, item, holder.getBindingAdapterPosition());
            }
        });
    }

    /** Picks the item when the rules allow it (else tells the user why), or drops it when picked. */
    private void onCheck(Item item) {
        if (mSelectedCollection.isSelected(item)) {
            mSelectedCollection.remove(item);
        } else {
            String cause = mSelectedCollection.isAcceptable(item);
            if (cause != null) {
                Toast.makeText(mContext, cause, Toast.LENGTH_SHORT).show();
                return;
            }
            mSelectedCollection.add(item);
        }
        // The whole grid is redrawn, not just this cell, because every cell's enabled state and,
        // in countable mode, the numbers shown come from the collection.
        notifyDataSetChanged();
        // Reached only after an actual change; a refused pick has already returned.
        if (mCheckStateListener != null) mCheckStateListener.onUpdate(item);
    }

    private int thumbnailSize() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        // A layout manager that is not a grid counts as one column.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int cell = mContext.getResources().getDisplayMetrics().widthPixels / spanCount;
        // For example, 1080 px over 3 columns gives 360 px, and a scale of 0.5 turns that into 180
        // px; the result is never below 1.
        return Math.max(1, (int) (cell * mSpec.thumbnailScale));
    }

    public interface CheckStateListener {
        void onUpdate(Item item);
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final CheckView checkView;
        final TextView duration;

        MediaViewHolder(SquareFrameLayout cell) {
            super(cell);
            Context context = cell.getContext();
            // 4 dp in pixels, used as the margin for both overlays.
            int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
            thumbnail = new ImageView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            duration = new TextView(context);
            duration.setTextColor(Color.WHITE);
            duration.setTextSize(12);
            FrameLayout.LayoutParams durationParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            durationParams.setMargins(margin, margin, margin, margin);
            // The thumbnail is added first, so the duration and the check mark draw above it.
            cell.addView(duration, durationParams);
            checkView = new CheckView(context);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            checkParams.setMargins(margin, margin, margin, margin);
            cell.addView(checkView, checkParams);
        }
    }

    /** A grid cell as tall as it is wide. */
    static class SquareFrameLayout extends FrameLayout {
        SquareFrameLayout(Context context) {
            super(context);
            // The width fills the column; the height set here is replaced in onMeasure.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures with the width spec in both directions, so the column width the grid gives
            // decides the height too.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
