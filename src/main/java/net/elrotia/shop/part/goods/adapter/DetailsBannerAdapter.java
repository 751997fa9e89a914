/*
 * Feeds a banner with detail items and shows each one as an image page or a video page, chosen by
 * the item's banner mime type. Image pages hold two views and show one of them: a plain image view
 * normally, or a zoomable photo view while fullScreen is set. setFullScreen flips that flag and
 * rebinds the image pages. Video pages register their player controller with the shared video
 * player manager under a key built from the position. Taps from both page kinds end up in the
 * single click listener given to the constructor.
 */
package net.elrotia.shop.part.goods.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.elrotia.data.bindingadapter.ImageBindingAdapter;
import com.elrotia.data.module.banner.HomeBannerItemBean;
import com.elrotia.widgets.video.VideoPlayerManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Objects;

import net.elrotia.shop.part.goods.DetailsVideoPlayerControllerView;

public class DetailsBannerAdapter extends BannerAdapter<HomeBannerItemBean, RecyclerView.ViewHolder> {
    /**
     * Receives every page tap, image or video, with the tapped view and the banner position. It is
     * called without a null check, so a null listener fails on the first tap.
     */
    public final DetailsVideoPlayerControllerView.VideoClickListener videoClickListener;

    /**
     * Decides which image view is visible when image pages bind. Change it through setFullScreen
     * so that pages already on screen are rebound.
     */
    public boolean fullScreen;

    /**
     * getItemViewType returns these ordinals and onCreateHolder compares against them, so both
     * methods must keep using this enum to stay in step.
     */
    public enum ItemType {
        IMAGE_TYPE,
        VIDEO_TYPE
    }

    public DetailsBannerAdapter(List<HomeBannerItemBean> mDatas, DetailsVideoPlayerControllerView.VideoClickListener videoClickListener) {
        super(mDatas);
        this.videoClickListener = videoClickListener;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, HomeBannerItemBean bannerItemBean, int position, int size) {
        // The holder type follows getItemViewType, so any holder that is not an image holder is
        // treated as a video holder.
        if (holder instanceof DetailsImageTypeViewHolder) {
            ((DetailsImageTypeViewHolder) holder).ivBannerImage.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            ((DetailsImageTypeViewHolder) holder).photoView.setVisibility(!fullScreen ? View.GONE : View.VISIBLE);
            // The photo view is tagged with the URL before loading starts. A bitmap that arrives
            // after the holder has been rebound to another item can then be recognised and
            // dropped.
            if (fullScreen) {
                ((DetailsImageTypeViewHolder) holder).photoView.setTag(bannerItemBean.getImageUrl());
                ImageBindingAdapter.INSTANCE.loadAsBitmap(((DetailsImageTypeViewHolder) holder).photoView.getContext(), bannerItemBean.getImageUrl(), new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Example: a holder is bound to URL A and rebound to URL B before A
                        // finishes loading, so its tag is now B. A's bitmap then fails this
                        // comparison and is never shown.
                        if (!Objects.equals(((DetailsImageTypeViewHolder) holder).photoView.getTag(), bannerItemBean.getImageUrl())) return;
                        ((DetailsImageTypeViewHolder) holder).photoView.setImageDrawable(new BitmapDrawable(holder.itemView.getResources(), resource));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                });
                ((DetailsImageTypeViewHolder) holder).photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        // In full screen a photo tap goes straight to the listener, without the
                        // tracking call that onImageClick adds.
                        videoClickListener.onClick(view, position);
                    }
                });
            } else {
                // Outside full screen the plain image view loads with the default placeholder, and
                // taps on it go through onImageClick.
                ImageBindingAdapter.INSTANCE.loadImageUrl(((DetailsImageTypeViewHolder) holder).ivBannerImage, bannerItemBean.getImageUrl(), net.elrotia.shop.R.mipmap.ic_placeholder_default);
                ((DetailsImageTypeViewHolder) holder).ivBannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onImageClick(position, view);
                    }
                });
            }
        } else {
            // The key joins a fixed prefix with the position passed in; for example, position 2
            // gives details_banner_video2. It is registered before the controller is set up below.
            VideoPlayerManager.Companion.getInstance().setCurrentVideoPlayer("details_banner_video" + position, ((DetailsVideoTypeViewHolder) holder).controllerView);
            ((DetailsVideoTypeViewHolder) holder).controllerView.setShortVideoShowSeekBar(true);
            ((DetailsVideoTypeViewHolder) holder).controllerView.initVideoPlayer(bannerItemBean.getValue(), bannerItemBean.getImageUrl());
            ((DetailsVideoTypeViewHolder) holder).controllerView.setVideoClickListener(new DetailsVideoPlayerControllerView.VideoClickListener() {
                @Override
                public void onClick(View view, int videoPosition) {
                    onVideoClick(position, view, videoPosition);
                }
            });
        }
    }

    /**
     * Forwards the tap to the listener, then records it with the analytics auto-track helper.
     */
    public final void onImageClick(int position, View view) {
        videoClickListener.onClick(view, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Forwards the banner position to the listener and, unlike onImageClick, makes no tracking
     * call.
     */
    public final void onVideoClick(int position, View view, int videoPosition) {
        videoClickListener.onClick(view, position);
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition turns the adapter position into a data index before the item is read.
        int realPosition = getRealPosition(position);
        HomeBannerItemBean itemData = getData(realPosition);
        // A banner mime type of 1 marks a video item, and every other value is shown as an image.
        if (1 == itemData.getBannerMineType()) {
            return ItemType.VIDEO_TYPE.ordinal();
        }
        return ItemType.IMAGE_TYPE.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The image type inflates the image layout, and every other view type gets the video
        // layout.
        if (viewType == ItemType.IMAGE_TYPE.ordinal()) {
            View imageView = LayoutInflater.from(parent.getContext()).inflate(net.elrotia.shop.R.layout.item_details_banner_image, parent, false);
            return new DetailsImageTypeViewHolder(imageView);
        } else {
            View videoView = LayoutInflater.from(parent.getContext()).inflate(net.elrotia.shop.R.layout.item_details_banner_video, parent, false);
            return new DetailsVideoTypeViewHolder(videoView);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // With a single item, position 0 is rebound directly whatever that item's type, and the
        // loop below is skipped.
        if (mDatas.size() == 1) {
            notifyItemChanged(0);
            return;
        }
        // only image items change with full screen mode
        for (int i = 0; i < getItemCount(); i++) {
            // getItemCount counts adapter positions, so each index goes through getRealPosition
            // before the item's type is read.
            if (1 == getData(getRealPosition(i)).getBannerMineType()) {
                continue;
            }
            // Notifies by adapter position. Video items are skipped because their binding does not
            // depend on fullScreen.
            notifyItemChanged(i);
        }
    }

    /**
     * Holds a video page's player controller, looked up once by id in the video layout.
     */
    public static class DetailsVideoTypeViewHolder extends RecyclerView.ViewHolder {

        public final DetailsVideoPlayerControllerView controllerView;

        public DetailsVideoTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            controllerView = itemView.findViewById(net.elrotia.shop.R.id.video_controller);
        }
    }

    /**
     * Holds both image views of an image page, and onBindView shows exactly one of them according
     * to fullScreen.
     */
    public static class DetailsImageTypeViewHolder extends RecyclerView.ViewHolder {

        public final PhotoView photoView;
        public final ImageView ivBannerImage;

        public DetailsImageTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(net.elrotia.shop.R.id.photo_view_details);

            ivBannerImage = itemView.findViewById(net.elrotia.shop.R.id.iv_banner_image);
        }
    }

}
