package com.elrotia.widgets.matisse.internal.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrotia.widgets.R;
import com.elrotia.widgets.matisse.internal.entity.Item;
import com.elrotia.widgets.matisse.internal.entity.SelectionSpec;

import java.util.List;

/**
 * The strip of picked media under the grid. On the picker each has a delete button; on a preview
 * screen (isPreview) the medium shown in the pager is marked instead.
 */
public class MediaSelectedRvAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

    private final Context mContext;
    private final boolean mIsPreview;
    private Item mCurrentItem;

    public MediaSelectedRvAdapter(Context context, int layoutResId, List<Item> data, boolean isPreview) {
        super(layoutResId, data);
        mContext = context;
        mIsPreview = isPreview;
    }

    /** The medium the preview shows now. */
    public void setCurrentItem(Item item) {
        mCurrentItem = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Item item) {
        int size = mContext.getResources().getDisplayMetrics().densityDpi * 56 / 160;
        SelectionSpec.getInstance().imageEngine.loadThumbnail(mContext, size, null,
                holder.<ImageView>getView(R.id.iv_media_selected), item.getContentUri());
        holder.setGone(R.id.iv_media_delete, mIsPreview);
        holder.setVisible(R.id.view_media_selected_overlay, mIsPreview && item.equals(mCurrentItem));
    }
}
