/*
 * Shows a full-screen, black-backed pager over the media list of a KiliMediaBox, starting at a
 * given index and showing a "current / total" indicator. The media box and start index must be
 * passed through the four-argument constructor before initView runs, because setAdapter reads them
 * straight away. The close button and a tap inside a page both call exitFullScreen on the media
 * box. Delete opens a confirmation dialog that is handed this view. deleteMediaFile then removes
 * the current item and either leaves full screen or rebuilds the pager. Video players registered
 * under VIDEO_NAME are released when the view is detached.
 */
package com.elrotia.widgets.imagebox

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.elrotia.widgets.R
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.databinding.ActivityMediaGridPreviewBinding
import com.elrotia.widgets.video.VideoPlayerManager
import com.youth.banner.listener.OnPageChangeListener

/**
 * Description: 大图预览
 */
class MediaBoxPreviewView : FrameLayout {

    private var mMediaBoxPreviewBannerAdapter: MediaBoxPreviewBannerAdapter? = null

    companion object {
        /**
         * Key under which this preview's video players are released in onDetachedFromWindow.
         */
        const val VIDEO_NAME = "media_box_video"
    }

    private var mMediaBox: KiliMediaBox? = null
    private var mPosition: Int = 0

    constructor(context: Context): super(context) {
        initView()
    }

    /**
     * Stores the media box and start index before initView, since setAdapter dereferences
     * mMediaBox with !!.
     */
    constructor(context: Context, attrs: AttributeSet?, mediaBox: KiliMediaBox?, position: Int): super(context, attrs) {
        mMediaBox = mediaBox
        mPosition = position
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    private lateinit var mBinding: ActivityMediaGridPreviewBinding

    private fun initView() {
        // -1 is MATCH_PARENT for both width and height, so the preview fills its parent.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        setBackgroundColor(Color.BLACK)
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_media_grid_preview, this, true)
        mBinding.ivVideoPreviewClose.setOnClickListener {
            mMediaBox?.exitFullScreen()
        }
        setAdapter(mPosition)
        mBinding.tvDeleteMedia.setOnClickListener {
            val newInstance = DeleteTipDialogFragment.newInstance("Are you sure delete it?", "", "Delete")
            // The context must resolve to a FragmentActivity; the !! throws if WidgetsUtils
            // returns null.
            val activity: FragmentActivity = WidgetsUtils.getAppCompActivity(context)!!
            newInstance.show(activity.supportFragmentManager, "media_box_delete")
            newInstance.setPreviewView(this)
        }
    }

    private fun setAdapter(position: Int) {
        // Clamps an index that has fallen one past the end. For example, with three items on page
        // 2, deleting leaves size 2, and index 2 becomes 1.
        val positionReal = if (position < mMediaBox!!.getMediaFileList().size) {
            position
        } else {
            position - 1
        }
        // With an empty list no adapter is set and the indicator texts stay unchanged.
        if (mMediaBox!!.getMediaFileList().isNotEmpty()) {
            mMediaBoxPreviewBannerAdapter = MediaBoxPreviewBannerAdapter(mMediaBox!!.getMediaFileList()) {
                mMediaBox?.exitFullScreen()
            }
            // The second argument turns off infinite looping, so banner item indices match list
            // indices, and auto-play is also turned off.
            mBinding.bannerMediaPreview.setAdapter(mMediaBoxPreviewBannerAdapter, false).isAutoLoop(false)
            mBinding.bannerMediaPreview.setCurrentItem(positionReal, false)
            mBinding.bannerMediaPreview.addOnPageChangeListener(object : OnPageChangeListener {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Pages are 0-based, while the indicator is 1-based.
                    mBinding.tvVideoPreviewIndicatorCurrent.text = (position + 1).toString()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            // Sets the start value here, because setCurrentItem ran before the listener was added.
            mBinding.tvVideoPreviewIndicatorCurrent.text = (positionReal + 1).toString()
            mBinding.tvVideoPreviewIndicatorTotal.text = resources.getString(R.string.text_indicator_total, mMediaBox!!.getMediaFileList().size.toString())
        }
    }

    /**
     * 删除当前图片
     */
    fun deleteMediaFile() {
        // Because looping is off, the banner's current item is the list index of the media shown.
        val position = mBinding.bannerMediaPreview.currentItem
        mMediaBox!!.refreshDelete(position)
        //判断是否全部图片删除了
        if (mMediaBox!!.getMediaFileList().isEmpty()) {
            mMediaBox!!.exitFullScreen()
        } else {
            // Rebuilds the pager from the same index, so the following item takes the deleted
            // one's place, or the previous one if the last was removed.
            setAdapter(position)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        VideoPlayerManager.instance.releaseVideoPlayerList(VIDEO_NAME)
    }
}
