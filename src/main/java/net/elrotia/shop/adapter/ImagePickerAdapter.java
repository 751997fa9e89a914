/*
 * Keeps its own copy of the picked pictures. While their count is below maxImgCount, a blank
 * ImageItem is appended as the add tile, and isAdded records that. Each holder binds either the
 * add icon or the picture through ImagePicker's loader, and remembers the value to report on a
 * click. getImages hands back the pictures without the tile. setImages is the only place the list
 * and isAdded change.
 */
package net.elrotia.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;

/**
 * The picked pictures of a form, followed by an add tile while fewer than maxImgCount are picked.
 * A tap reports the picture's position, or -1 for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Reported to the listener instead of a position when the add tile is tapped.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private final int maxImgCount;
    private final Activity mContext;
    private final LayoutInflater mInflater;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;
    private boolean isAdded;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Activity mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows a copy of data, with the add tile after it while there is room. */
    public void setImages(List<ImageItem> data) {
        // Copied with the ArrayList constructor, so the add tile never ends up in the caller's
        // list.
        mData = new ArrayList<>(data);
        // getItemCount here is still the picture count only. Example: maxImgCount 3 with 2
        // pictures gives 2 < 3, so 3 items show and the last is the add tile; with 3 pictures no
        // tile is added.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /** The picked pictures, without the add tile. */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // Returns a new list of all items but the last, which is the tile. When there is no
            // tile, the internal list itself is returned, so changes to it reach the adapter.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_imageview, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivImg;
        private int clickPosition;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
        }

        void bind(int position) {
            itemView.setOnClickListener(this);
            // The last position is the add tile only while isAdded; when the limit is reached, it
            // is an ordinary picture.
            if (isAdded && position == getItemCount() - 1) {
                ivImg.setImageResource(R.drawable.ic_add_image);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                ImageLoader loader = ImagePicker.getInstance().getImageLoader();
                // With no loader set on ImagePicker, the image view keeps whatever it showed
                // before.
                if (loader != null) {
                    loader.displayImage(mContext, mData.get(position).path, ivImg, 0, 0);
                }
                // Saved on each bind, so onClick reports the position this holder was last bound
                // to.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
