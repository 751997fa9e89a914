/*
 * Full-screen pager that previews a list of chat media items, showing type 1 entries as zoomable
 * photos and all other types as video players. The companion's start packs the list and the
 * starting index into the intent, and initView reads them back under the same keys to build the
 * pager adapter. Each bound page registers its video controller with the shared VideoPlayerManager
 * under a key built from VIDEO_TAG. onDestroy releases the players by that tag. Tapping a photo or
 * the close button ends the activity.
 */
package com.elrotia.k_msg.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.k_msg.R
import com.elrotia.k_msg.beans.MsgMediaType
import com.elrotia.k_msg.databinding.MsgActivityMediaPreviewBinding
import com.elrotia.widgets.video.CommonPlayerControllerView
import com.elrotia.widgets.video.VideoPlayerManager

/**
 * Needed for the unchecked cast of the serializable "medias" extra back to ArrayList<MsgMediaType>
 * in initView.
 */
@Suppress("UNCHECKED_CAST")
class MediaPreviewActivity : BaseAppActivity<BaseViewModel, MsgActivityMediaPreviewBinding>() {

    companion object {

        const val VIDEO_TAG = "CHAT_VIDEO"

        /**
         * The extra keys "medias" and "position" must match the ones initView reads; position is
         * the index of the page shown first.
         */
        fun start(context: Context, mediaList: ArrayList<MsgMediaType>, position: Int) {
            val intent = Intent(context, MediaPreviewActivity::class.java)
            intent.putExtra("medias", mediaList)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    lateinit var imagePagerAdapter: ImagePagerAdapter

    override fun getToolbar(): MaterialToolbar? = null
    override fun layoutId() = R.layout.msg_activity_media_preview

    override fun initView(savedInstanceState: Bundle?) {
        // The window is made full screen before the base class runs its own view setup.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.initView(savedInstanceState)

        // If the extra is absent, casting null to this non-null type throws.
        val images = intent.getSerializableExtra("medias") as ArrayList<MsgMediaType>
        // Falls back to the first page when no position was passed.
        val initialPosition = intent.getIntExtra("position", 0)

        mDataBinding.ivClose.setOnClickListener {
            finish()
        }
        imagePagerAdapter = ImagePagerAdapter(images)
        mDataBinding.viewPager.adapter = imagePagerAdapter
        // Passing false jumps straight to the page without a scroll animation.
        mDataBinding.viewPager.setCurrentItem(initialPosition, false)
    }

    override fun createObserver() {}

    /**
     * Declared inner so that photo taps can finish the enclosing activity.
     */
    inner class ImagePagerAdapter(mediaList: MutableList<MsgMediaType>) :
        BaseQuickAdapter<MsgMediaType, BaseViewHolder>(R.layout.msg_item_media_preview, mediaList) {

        override fun convert(holder: BaseViewHolder, item: MsgMediaType) {
            val videoController: CommonPlayerControllerView = holder.getView(R.id.video_controller)
            // Every page registers its controller, image pages included, under a key joining
            // VIDEO_TAG with the controller's string form.
            VideoPlayerManager.instance.setCurrentVideoPlayer(VIDEO_TAG+videoController, videoController)
            val photoView = holder.getView<PhotoView>(R.id.photo_view)
            // Type 1 shows the PhotoView and hides the video controller; any other type does the
            // reverse.
            if (item.type == 1) {
                videoController.visibility = View.GONE
                photoView.visibility = View.VISIBLE
                val context = holder.getView<PhotoView>(R.id.photo_view).context
                // The bitmap loads asynchronously and is only placed on the view once
                // onResourceReady fires.
                ImageBindingAdapter.loadAsBitmap(
                    context, item.url,
                    object : CustomTarget<Bitmap>() {
                        // Nothing is cleared from the view when Glide releases the target.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Wraps the bitmap in a BitmapDrawable that uses the item view's
                            // resources.
                            holder.getView<PhotoView>(R.id.photo_view).setImageDrawable(BitmapDrawable(holder.itemView.resources, resource))
                        }
                    })

                // A tap anywhere on the photo closes the preview.
                photoView.setOnPhotoTapListener { view: ImageView?, x: Float, y: Float ->
                    onPhotoTap(view, x, y)
                }
            } else {
                // 视频类型
                videoController.visibility = View.VISIBLE
                photoView.visibility = View.GONE
                // The item URL is parsed into a Uri and handed to the controller to set up
                // playback.
                videoController.initVideoPlayer(Uri.parse(item.url))
            }
        }

        /**
         * The view and tap coordinates are ignored, so any tap simply closes the preview.
         */
        private fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
            this@MediaPreviewActivity.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the players that the adapter registered under VIDEO_TAG.
        VideoPlayerManager.instance.releaseVideoPlayerList(VIDEO_TAG)
    }
}
