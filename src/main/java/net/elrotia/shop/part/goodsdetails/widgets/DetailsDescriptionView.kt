/*
 * Product description section: a RecyclerView of description items, some containing videos, plus
 * an optional packing list. Tapping a video records its adapter position and moves that item's
 * player out of its list cell into a DetailsVideoPreviewView laid over the activity's content
 * view. exitFullScreen, which the back key reaches through onBackPressed, moves the player back
 * into its cell. Both directions share fullScreenMode and playingPosition. They find the player
 * through VideoPlayerManager under "details_desc_video" plus the position, so nothing moves unless
 * a player is registered under that key.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.base.BaseScrollerLayout
import com.elrotia.widgets.video.VideoPlayerManager
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsDescriptionBinding
import net.elrotia.shop.part.goods.DetailsVideoPlayerControllerView
import net.elrotia.shop.part.goods.DetailsVideoPreviewView
import net.elrotia.shop.part.goods.IDetailsVideoPlayerMode
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.goodsdetails.adapter.DetailsDescriptionAdapter
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsDescriptionViewBean

/**
 * 详情页商品描述布局
 */
class DetailsDescriptionView : BaseScrollerLayout<LayoutDetailsDescriptionBinding>, IDetailsVideoPlayerMode {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Created on the first entry into full screen and reused on later entries. It is kept after
     * exit.
     */
    private var videoPreview: DetailsVideoPreviewView? = null
    /**
     * Only assigned when setDescriptionData receives a non-empty list.
     */
    private lateinit var descriptionAdapter: DetailsDescriptionAdapter
    // 视频播放的位置
    private var playingPosition: Int = 0
    // 播放模式：10 普通模式；11 全屏模式
    private var fullScreenMode: Int = 10

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
    }

    /**
     * Returns true only when a full-screen video was actually put back, so the caller can skip its
     * own back handling. In normal mode, or when restoring fails, it returns false.
     */
    fun onBackPressed(): Boolean {
        if (fullScreenMode == 11) {
            return exitFullScreen()
        }
        return false
    }

    fun setDescriptionData(descriptionViewBeanList: List<DetailsDescriptionViewBean>?) {
        // The loading indicator is hidden even for a null or empty list. In that case the whole
        // section is hidden as well.
        mBinding.loadingDesc.visibility = GONE
        if (descriptionViewBeanList.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        val layoutManager = LinearLayoutManager(context)
        // Each call builds a new adapter over a mutable copy of the list and replaces the previous
        // one.
        descriptionAdapter = DetailsDescriptionAdapter(context, descriptionViewBeanList.toMutableList(),
            object : DetailsVideoPlayerControllerView.VideoClickListener {
                override fun onClick(controllerView: View, position: Int) {
                    playingPosition = position
                    // 全屏播放
                    if (fullScreenMode == 10) {
                        enterFullScreen()
                    }
                }
            })
        mBinding.rlvDetailsDescription.layoutManager = layoutManager
        mBinding.rlvDetailsDescription.adapter = descriptionAdapter
    }

    override fun enterFullScreen() {
        // Any exception on this path is printed and swallowed, and fullScreenMode keeps its old
        // value.
        try {
            WidgetsUtils.hideActionBar(context)
            val activity = WidgetsUtils.getAppCompActivity(context)
            if (activity != null) {
                (activity as? GoodsDetailNewActivity)?.stopRecyclerViewScroll()

                val contentView = activity.findViewById<ViewGroup>(R.id.content)
                // findViewByPosition returns null when the item at playingPosition is not
                // currently laid out. In that case nothing is moved.
                val viewGroup = mBinding.rlvDetailsDescription.layoutManager!!.findViewByPosition(
                    playingPosition
                ) as FrameLayout?
                val videoPlayer = VideoPlayerManager.instance.getCurrentVideoPlayer(
                    "details_desc_video" + playingPosition
                ) as DetailsVideoPlayerControllerView?
                if (viewGroup != null && videoPlayer != null) {
                    // The player has to leave its cell before addView, because Android throws when
                    // a child already has a parent. This assumes the player is the cell's child at
                    // index 0.
                    viewGroup.removeViewAt(0)
                    if (videoPreview == null) {
                        videoPreview = DetailsVideoPreviewView(context, this)
                    }
                    videoPreview!!.addView(videoPlayer, 0)
                    videoPreview!!.setIndicator(
                        1,
                        1
                    )
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // MATCH_PARENT in the content view makes the preview cover the whole page.
                    contentView.addView(videoPreview, params)
                    fullScreenMode = 11
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun exitFullScreen(): Boolean {
        try {
            // The action bar is shown again in every case. The method returns true only when the
            // preview, the player and the cell are all found and the player has been moved back.
            WidgetsUtils.showActionBar(context)
            val activity = WidgetsUtils.getAppCompActivity(context)
            if (activity != null) {
                val contentView = activity.findViewById<ViewGroup>(R.id.content)

                val videoPlayer = VideoPlayerManager.instance.getCurrentVideoPlayer(
                    "details_desc_video" + playingPosition
                ) as DetailsVideoPlayerControllerView?
                val viewGroup = mBinding.rlvDetailsDescription.layoutManager!!
                    .findViewByPosition(playingPosition) as FrameLayout?
                if (videoPreview != null && videoPlayer != null && viewGroup != null) {
                    videoPreview!!.removeView(videoPlayer)
                    contentView.removeView(videoPreview)
                    // The player is appended at the end of the cell's children, not put back at
                    // index 0 where it was removed.
                    viewGroup.addView(videoPlayer)
                    fullScreenMode = 10
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Tiny-window mode does nothing here, and exitTinyWindow always reports that it did not handle
     * the call.
     */
    override fun enterTinyWindow() {
    }

    override fun exitTinyWindow(isPause: Boolean): Boolean {
        return false
    }

    fun setPackingList(packingListStr: String?) {
        if (TextUtils.isEmpty(packingListStr)) {
            mBinding.llPackingList.visibility = GONE
        } else {
            mBinding.llPackingList.visibility = VISIBLE
            mBinding.tvPackingList.text = packingListStr
        }
    }

    /**
     * Pause and release pass the same "details_desc_video" key prefix that the per-position player
     * keys are built from.
     */
    fun videoPause() {
        VideoPlayerManager.instance.pauseVideoPlayerList("details_desc_video")
    }

    fun videoRelease() {
        VideoPlayerManager.instance.releaseVideoPlayerList("details_desc_video")
    }
}
