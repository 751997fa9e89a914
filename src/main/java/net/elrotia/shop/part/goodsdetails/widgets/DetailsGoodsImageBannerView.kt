/*
 * Shows a goods media banner of images and videos, sizes it from its first image, and moves its
 * video playback between a normal, a full-screen and a tiny-window mode. setData first makes the
 * container a square of screen width and builds the adapter and page handling through
 * setBannerAdapter. It then loads the first image in the background so a tall image can stretch
 * the banner. The banner view itself is moved between its own container and a full-screen preview
 * added to the activity's content view, while a playing video view can be pulled out into a small
 * floating window. displayMode, previousDisplayMode and originalHeight are shared by these
 * changes, so each exit has to undo the state its matching enter left behind.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsSkuImageBannerViewBean
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.ext.getStatusBarHeight
import com.elrotia.widgets.video.VideoPlayerManager
import com.youth.banner.listener.OnPageChangeListener

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsGoodsImageBannerBinding
import net.elrotia.shop.part.goods.DetailsVideoPlayerControllerView
import net.elrotia.shop.part.goods.DetailsVideoPreviewView
import net.elrotia.shop.part.goods.IDetailsVideoPlayerMode
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.goodsdetails.adapter.DetailsImageBannerAdapter

class DetailsGoodsImageBannerView : BaseConstraintLayout<LayoutDetailsGoodsImageBannerBinding>,
    IDetailsVideoPlayerMode {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Full-screen overlay that holds the banner while displayMode is 11; it is created lazily and
     * reused on each later entry.
     */
    private var previewView: DetailsVideoPreviewView? = null
    /**
     * Floating window that holds a detached video player view while displayMode is 12; it is
     * created lazily and reused.
     */
    private var tinyWindowView: VideoTinyWindowView? = null
    /**
     * The same list object passed to setData, so appending or replacing entries here also changes
     * what the adapter shows.
     */
    var imageBlockBeanList: MutableList<DetailsSkuImageBannerViewBean>? = null
        private set
    /**
     * Mode in effect just before full screen was entered, so exitFullScreen can reopen the tiny
     * window if it was showing.
     */
    private var previousDisplayMode: Int = 0
    /**
     * Banner height saved on entering full screen; 0 means nothing was saved, and exitFullScreen
     * then falls back to screen width.
     */
    private var originalHeight: Int = 0
    private var bannerAdapter: DetailsImageBannerAdapter? = null
    /**
     * Page index seen at the previous idle scroll state, used to detect a settle on the same end
     * page for wrap-around.
     */
    private var lastPageIndex: Int = 0

    // 10: normal, 11: full screen, 12: tiny window
    var displayMode = 10

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
    }

    /**
     * Must run before the other methods, since it builds bannerAdapter, which the full-screen and
     * tiny-window code relies on.
     */
    fun setData(imageBlockBeanList: MutableList<DetailsSkuImageBannerViewBean>) {
        this.imageBlockBeanList = imageBlockBeanList
        val lp = mBinding.flBannerContainer.layoutParams
        val lpBanner = mBinding.bannerDetailsGoodsImage.layoutParams
        // Banner starts as a square of screen width; the image load below may only make it taller,
        // never shorter.
        lp.height = context.getScreenWidth()
        lpBanner.height = context.getScreenWidth()
        lp.width = MATCH_PARENT
        lpBanner.width = MATCH_PARENT
        mBinding.flBannerContainer.layoutParams = lp
        mBinding.bannerDetailsGoodsImage.layoutParams = lpBanner
        //edge conditions
        if (this.imageBlockBeanList.isNullOrEmpty()) {
            // An empty list gets one image entry added so the banner and its indicator still have
            // a page to show.
            val mDetailsSkuImageBannerViewBean = DetailsSkuImageBannerViewBean()
            mDetailsSkuImageBannerViewBean.mediaType = 0
            mDetailsSkuImageBannerViewBean.imageUrl = "0"
            this.imageBlockBeanList!!.add(mDetailsSkuImageBannerViewBean)
        }
        setBannerAdapter(imageBlockBeanList)
        // Only the first image decides the banner height
        for (item in imageBlockBeanList) {
            if (item.mediaType == 0) {
                ImageBindingAdapter.loadAsBitmap(
                    context,
                    item.imageUrl,
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            try {
                                if (resource.width > 0 && resource.height > 0) {
                                    val width = resource.width.toFloat()
                                    val height = resource.height.toFloat()
                                    val screenWidth = context.getScreenWidth()
                                    // Height is capped at 1.3 times screen width; on a 1080 px
                                    // screen the cap is 1404 px.
                                    val maxLimitHeight = (screenWidth * 1.3).toFloat()
                                    val lp =
                                            mBinding.flBannerContainer.layoutParams
                                    val lpBanner =
                                        mBinding.bannerDetailsGoodsImage.layoutParams
                                    val rate = height / width
                                    // Only images taller than wide change the size: 1000x1200
                                    // gives rate 1.2, so 1.2 * 1080 = 1296 px; 1000x1500 gives
                                    // 1620, capped to 1404; a wide image keeps the square.
                                    if (rate > 1) {
                                        lpBanner.height =
                                            (rate * screenWidth).coerceAtMost(maxLimitHeight)
                                                .coerceAtLeast(screenWidth.toFloat()).toInt()
                                        // Container and banner get the same height so no gap shows
                                        // between them.
                                        lp.height = lpBanner.height
                                        lp.width = MATCH_PARENT
                                        lpBanner.width = MATCH_PARENT
                                        mBinding.flBannerContainer.layoutParams = lp
                                        mBinding.bannerDetailsGoodsImage.layoutParams = lpBanner
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                break
            }
        }
    }


    /**
     * Sets the indicator to "1 of size" and wires a click listener whose result depends on the
     * current displayMode.
     */
    private fun setBannerAdapter(imageBlockBeanList: MutableList<DetailsSkuImageBannerViewBean>) {
        mBinding.tvDetailsIndicatorTotal.text =
            resources.getString(R.string.text_indicator_total, imageBlockBeanList.size.toString())
        mBinding.tvDetailsIndicatorCurrent.text = 1.toString()
        bannerAdapter =
            DetailsImageBannerAdapter(
                imageBlockBeanList,
                object : DetailsVideoPlayerControllerView.VideoClickListener {
                    override fun onClick(controllerView: View, position: Int) {
                        // From normal or tiny window, a click opens full screen; in full screen
                        // only a click on an image page closes it, and a click on a video page
                        // does nothing here.
                        if (displayMode == 10 || displayMode == 12) {
                            enterFullScreen()
                        } else if (displayMode == 11) {
                            val item = bannerAdapter!!.getData(position)
                            if (item.mediaType == 0) {
                                exitFullScreen()
                            }
                        }
                    }
                })
        // The lifecycle observer ties the banner to the host activity found from this view's
        // context.
        mBinding.bannerDetailsGoodsImage.setAdapter(bannerAdapter, false)
            .addBannerLifecycleObserver(WidgetsUtils.getAppCompActivity(context))
            .isAutoLoop(false)
        // Video pages are not kept in the recycled view pool
        (mBinding.bannerDetailsGoodsImage.viewPager2.getChildAt(0) as RecyclerView).recycledViewPool.setMaxRecycledViews(
            DetailsImageBannerAdapter.ItemType.VIDEO_TYPE.ordinal,
            0
        )
        mBinding.bannerDetailsGoodsImage.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                //SCROLL_STATE_IDLE
                if (state == 0) {
                    // Runs only when scrolling comes to rest; with 4 pages, settling on index 3
                    // after starting on 3 jumps to 0, and settling on 0 after starting on 0 jumps
                    // to 3.
                    val currentItem = mBinding.bannerDetailsGoodsImage.currentItem
                    // When scrolling settles on the first or last page it started from, the banner
                    // jumps to the opposite end. From the last page it goes to 0, and from the first
                    // page it goes to the last one. This gives manual wrap-around, since auto loop is off.
                    if (lastPageIndex == currentItem && (currentItem == 0 || currentItem == imageBlockBeanList.size - 1)) {
                        mBinding.bannerDetailsGoodsImage.setCurrentItem(
                            if (currentItem == imageBlockBeanList.size - 1) 0 else imageBlockBeanList.size - 1,
                            false
                        )
                    }
                    // Indicator text is read after any jump above, so it shows the page actually
                    // displayed.
                    mBinding.tvDetailsIndicatorCurrent.text =
                        (mBinding.bannerDetailsGoodsImage.currentItem + 1).toString()
                    previewView?.setIndicator(
                        mBinding.bannerDetailsGoodsImage.currentItem + 1,
                        mBinding.bannerDetailsGoodsImage.realCount
                    )
                    // Stored last so the next idle state compares against the page that is showing
                    // now.
                    lastPageIndex = mBinding.bannerDetailsGoodsImage.currentItem
                }
            }
        })
    }

    /**
     * Moves the whole banner view from its container into the preview overlay that covers the
     * activity content.
     */
    override fun enterFullScreen() {
        try {
            val activity = WidgetsUtils.getAppCompActivity(context)
            activity?.let { appCompatActivity ->
                if (appCompatActivity is GoodsDetailNewActivity) {
                    // Stops the details page list from scrolling under the overlay.
                    appCompatActivity.stopRecyclerViewScroll()
                }
                previousDisplayMode = displayMode
                // The tiny window is closed first so the video view goes back to its page before
                // the banner is taken out of its container.
                if (previousDisplayMode == 12) {
                    exitTinyWindow(false)
                }
                val rootLayout = appCompatActivity.findViewById<ViewGroup>(android.R.id.content)
                mBinding.flBannerContainer.removeView(mBinding.bannerDetailsGoodsImage)
                if (previewView == null) {
                    previewView = DetailsVideoPreviewView(context, this)
                }
                // Index 0 places the banner below the preview's own children, such as its
                // indicator.
                previewView!!.addView(mBinding.bannerDetailsGoodsImage, 0)
                previewView!!.setIndicator(
                    mBinding.bannerDetailsGoodsImage.currentItem + 1,
                    mBinding.bannerDetailsGoodsImage.realCount
                )
                val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                rootLayout.addView(previewView, params)
                displayMode = 11
                val lp = mBinding.bannerDetailsGoodsImage.layoutParams
                // Saves the current banner height before it is replaced by the screen height, so
                // exitFullScreen can restore it.
                originalHeight = lp.height
                lp.width = MATCH_PARENT
                lp.height = context.getScreenHeight()
                mBinding.bannerDetailsGoodsImage.layoutParams = lp
                (mBinding.bannerDetailsGoodsImage.adapter as DetailsImageBannerAdapter).setFullScreen(
                    true
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing on an image page or when already in tiny-window mode.
     */
    override fun enterTinyWindow() {
        try {
            val currentItem = mBinding.bannerDetailsGoodsImage.currentItem
            val adapter = bannerAdapter ?: return
            if (adapter.getData(currentItem).mediaType == 0 || displayMode == 12) {
                return
            }
            val activity = WidgetsUtils.getAppCompActivity(context)
            activity?.let { appCompatActivity ->
                val rootLayout: ViewGroup =
                    appCompatActivity.findViewById<ViewGroup>(android.R.id.content)
                // Finds the current page's view through the RecyclerView inside the ViewPager2; a
                // page that is not laid out gives null and nothing happens.
                val itemView = (mBinding.bannerDetailsGoodsImage.viewPager2.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(
                    currentItem
                ) as FrameLayout?
                itemView?.let {
                    val imageView: DetailsVideoPlayerControllerView? =
                        it.getChildAt(0) as DetailsVideoPlayerControllerView?
                    val playWhenReady: Boolean? = imageView?.playWhenReady
                    // Only a player that is set to play is moved, so a paused video stays on its
                    // page.
                    if (playWhenReady == true) {
                        it.removeViewAt(0)
                        if (tinyWindowView == null) {
                            tinyWindowView = VideoTinyWindowView(context, this)
                        }
                        tinyWindowView!!.addView(imageView, 0)
                        // The window is a square of 40% of screen width, 432 px on a 1080 px
                        // screen, pinned to the right below the status bar.
                        val width: Int = (context.getScreenWidth() * 0.4f).toInt()
                        val height: Int = (context.getScreenWidth() * 0.4f).toInt()
                        val layoutParams = FrameLayout.LayoutParams(width, height)
                        layoutParams.gravity = Gravity.RIGHT
                        val topMargin: Int = context.dp2px(100) + context.getStatusBarHeight()
                        layoutParams.topMargin = topMargin
                        val rightMargin: Int = context.dp2px(10)
                        layoutParams.rightMargin = rightMargin
                        rootLayout.addView(tinyWindowView, layoutParams)
                        displayMode = 12
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true whenever a host activity is found, even if no preview was ever created.
     */
    override fun exitFullScreen(): Boolean {
        try {
            WidgetsUtils.getAppCompActivity(context)?.let { activity ->
                val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
                if (previewView != null) {
                    previewView!!.removeView(mBinding.bannerDetailsGoodsImage)
                    contentView.removeView(previewView)
                    // The banner goes back as the container's last child, after the preview
                    // releases it.
                    mBinding.flBannerContainer.addView(mBinding.bannerDetailsGoodsImage)
                    displayMode = 10
                }
                if (previousDisplayMode == 12) {
                    // Reopens the tiny window if full screen was entered from it; enterTinyWindow
                    // still needs a video page whose player is set to play.
                    enterTinyWindow()
                }
                val lp = mBinding.bannerDetailsGoodsImage.layoutParams
                lp.width = MATCH_PARENT
                lp.height = originalHeight.takeIf { it != 0 } ?: context.getScreenWidth()
                mBinding.bannerDetailsGoodsImage.layoutParams = lp
                (mBinding.bannerDetailsGoodsImage.adapter as DetailsImageBannerAdapter).setFullScreen(
                    false
                )
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Puts the floating video view back into the current page and returns true; in any other mode,
     * or if there is no window, it returns false.
     */
    override fun exitTinyWindow(isPause: Boolean): Boolean {
        try {
            if (displayMode == 12) {
                val activity: Activity? = WidgetsUtils.getAppCompActivity(context)
                activity?.let { appCompatActivity ->
                    val contentView =
                        appCompatActivity.findViewById<ViewGroup>(android.R.id.content)
                    if (tinyWindowView != null) {
                        // The view goes back into whatever page is current now, read from the
                        // banner.
                        val currentItem = mBinding.bannerDetailsGoodsImage.currentItem
                        val videoView = tinyWindowView?.getChildAt(0) as DetailsVideoPlayerControllerView?
                        tinyWindowView!!.removeViewAt(0)
                        contentView.removeView(tinyWindowView)
                        val itemView =
                            (mBinding.bannerDetailsGoodsImage.viewPager2.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(
                                currentItem
                            ) as FrameLayout?
                        itemView!!.addView(videoView)
                        displayMode = 10
                        // With isPause true, playback stops as the view returns to its page;
                        // enterFullScreen passes false, so playback goes on.
                        if (isPause) {
                            videoView?.playWhenReady(false)
                        }
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns true when the back press closed full screen or the tiny window, and false when the
     * banner was in normal mode.
     */
    fun onBackPressed(): Boolean {
        return when (displayMode) {
            11 -> {
                exitFullScreen()
            }

            12 -> {
                exitTinyWindow(false)
            }

            else -> {
                false
            }
        }
    }

    fun pauseVideo() {
        // Pauses every player registered under the banner's group key in the shared manager.
        VideoPlayerManager.instance.pauseVideoPlayerList("details_banner_video")
    }

    /**
     * Releases the players under the same group key that pauseVideo uses.
     */
    fun videoRelease() {
        VideoPlayerManager.instance.releaseVideoPlayerList("details_banner_video")
    }


    /**
     * Replaces the last entry with the SKU's media and jumps to it; it does nothing if setData has
     * not supplied a list.
     */
    fun skuImageChange(skuImageBannerViewBean: DetailsSkuImageBannerViewBean?) {
        if (skuImageBannerViewBean == null || imageBlockBeanList.isNullOrEmpty()) {
            return
        }
        // Removing before adding keeps the page count the same, so the total in the indicator
        // stays correct.
        imageBlockBeanList!!.removeAt(imageBlockBeanList!!.size - 1)
        imageBlockBeanList!!.add(skuImageBannerViewBean)
        mBinding.bannerDetailsGoodsImage.setDatas(imageBlockBeanList)
        // Jumps to position size without animation, and sets the indicator to size, the 1-based
        // number of the last page.
        mBinding.bannerDetailsGoodsImage.setCurrentItem(imageBlockBeanList!!.size, false)
        mBinding.tvDetailsIndicatorCurrent.text =
            (imageBlockBeanList!!.size).toString()
        previewView?.setIndicator(
            imageBlockBeanList!!.size,
            mBinding.bannerDetailsGoodsImage.realCount
        )
    }


    companion object {
        /**
         * Class simple name, for use as a log tag.
         */
        val TAG: String = DetailsGoodsImageBannerView::class.java.simpleName
    }
}
