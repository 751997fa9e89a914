/*
 * Wraps the shared player controller for a goods detail video: it hands the bound child views to
 * the base class, loads a cover bitmap sized to the screen, and keeps a mute toggle saved through
 * MMKV. initVideoPlayer must be called after the view is built, because it uses mBinding and the
 * player. Tapping the view toggles the bottom bar, and a 4-second timer hides it again while
 * playback is active. Detaching pauses playback and reattaching resumes it, with resumeOnAttach
 * carrying the state between the two.
 */
package net.elrotia.shop.part.goods

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.Player

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.utils.DisplayUtils
import com.elrotia.widgets.video.BasePlayerControllerView

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsVideoPalyerControllerBinding

/**
 * 自定义 player 控制器
 */
class DetailsVideoPlayerControllerView : BasePlayerControllerView<LayoutDetailsVideoPalyerControllerBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    //主要交互
    private var videoClickListener: VideoClickListener? = null
    /**
     * Replaces any earlier listener; passing null stops the tap callback.
     */
    fun setVideoClickListener(listener: VideoClickListener?) {
        videoClickListener = listener
    }

    /**
     * Starts as true but initVideoPlayer overwrites it from the saved preference, so the first
     * toggle flips whatever value was stored.
     */
    private var isMuted = true//是否静音
    private var coverImageUri: String? = null

    /**
     * Holds whether the controls were last shown, so each tap on the view flips it.
     */
    private var topBottomVisible = false
    /**
     * Created once and reused; each start restarts the full 4-second countdown.
     */
    private var hideTimer: CountDownTimer? = null

    /**
     * Does nothing until the base class holds a player. The play/pause icon is shown or hidden
     * only while playback is running or requested, so a paused video keeps its icon as it was. The
     * auto-hide timer starts only in that case, and hiding always cancels it.
     */
    private fun setTopBottomVisible(visible: Boolean) {
        if (player == null) return
        topBottomVisible = visible
        this.mBinding?.bottom?.visibility = if (visible) View.VISIBLE else View.GONE
        player!!.let {
            if (it.isPlaying || it.playWhenReady) this.mBinding?.ivPlayer?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (visible) {
            if (player!!.isPlaying || player!!.playWhenReady) startHideTimer()
        } else {
            cancelHideTimer()
        }

    }

    /**
     * The cover is requested before playback starts so it can show while the video loads. The mute
     * flag is read from preferences with a default of false, then applied to the volume (0 or 1)
     * and to the toggle icon.
     */
    fun initVideoPlayer(videoPath: String?, imageUri: String?) {
        mVideoUri = Uri.parse(videoPath)
        this.coverImageUri = imageUri
        loadCoverImage()
        initVideoPlayer(videoPath, 0)
        //静音
        isMuted = MMKVManager.getBool("SOUND_IS_MUTE_key", false)
        setVolume(if (isMuted) 0 else 1)
        mBinding!!.ivTurnOnOff.setImageDrawable(
                ResourcesCompat.getDrawable(
                        resources,
                        if (isMuted) R.mipmap.ic_video_turn_off else R.mipmap.ic_video_turn_on,
                        null
                )
        )
    }

    /**
     * Takes the binding children and hands them to the base class in the order initControllerView
     * expects, then wires the seek bar, retry, mute and play/pause controls.
     */
    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        setBackgroundColor(resources.getColor(R.color.data_black_150000))
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )


        val videoPlayerView = mBinding.videoPlayer
        val errorView = mBinding.llError
        val retryButton = mBinding.retry
        val youtubeController = mBinding.image
        val playPause = mBinding.ivPlayer
        val progressBar = mBinding.seek
        val loadingProgress = mBinding.loading
        val durationTextView = mBinding.duration
        val positionTextView = mBinding.position

        // pass each child view to the base class to manage them
        val controllerView = this

        initControllerView(
                videoPlayerView, errorView, retryButton, youtubeController,
                playPause, progressBar, loadingProgress, durationTextView, positionTextView
        )

        // The view itself acts as the seek bar listener.
        progressBar.setOnSeekBarChangeListener(controllerView)

        // initialize the playback buttons listeners
        retryButton.setOnClickListener {
            //设置视频要播放
            reloadVideoPlayer()
        }
        // initialize the playback buttons listeners
        mBinding.ivTurnOnOff.setOnClickListener {
            //设置静音与否
            isMuted = if (isMuted) {
                // Muted before the tap: show the sound-on icon, restore full volume and store
                // false.
                mBinding.ivTurnOnOff.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                resources,
                                /* id = */R.mipmap.ic_video_turn_on,
                                /* theme = */ null
                        )
                )
                setVolume(1)
                false
            } else {
                // Not muted before the tap: show the sound-off icon, set volume 0 and store true.
                mBinding.ivTurnOnOff.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                resources,
                                /* id = */R.mipmap.ic_video_turn_off,
                                /* theme = */ null
                        )
                )
                setVolume(0)
                true
            }
            // Saved after every tap under the same key that initVideoPlayer reads, so later
            // players start with this choice.
            MMKVManager.saveBool("SOUND_IS_MUTE_key", isMuted)
        }
        // Hides the image overlay and toggles the requested play state; the playWhenReady override
        // swaps the center icon.
        playPause.setOnClickListener {
            youtubeController.visibility = View.GONE
            playWhenReady(!playWhenReady)
        }

        // A tap outside the child controls toggles the controls and is reported to the listener.
        setOnClickListener {
            //顶部底部view 显示和消失
            setTopBottomVisible(!this.topBottomVisible)
            //监听回调出去
            videoClickListener?.onClick(it, 0)
        }
    }

    /**
     * Cancels first so a running countdown restarts instead of overlapping; the timer fires once
     * after 4000 ms and hides the controls.
     */
    private fun startHideTimer() {
        cancelHideTimer()
        if (hideTimer == null) {
            hideTimer = object : CountDownTimer(4000, 800) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    setTopBottomVisible(false)
                }
            }
        }
        hideTimer!!.start()
    }

    private fun cancelHideTimer() {
        hideTimer?.cancel()
    }

    /**
     * Loads the cover as a bitmap and sizes ivCover to the screen width, with the height clamped
     * between 1.0 and 1.3 times that width. On a 1080-pixel screen, an 800x600 image gives 810,
     * which is raised to 1080; a 1000x2000 image gives 2160, which is capped at 1404.
     */
    private fun loadCoverImage() {
        ImageBindingAdapter.loadAsBitmap(
                context,
                this.coverImageUri,
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            // Zero-sized bitmaps are skipped, so the ratio never divides by zero.
                            if (resource.width > 0 && resource.height > 0) {
                                val ratio = resource.height.toFloat() / resource.width
                                val width = DisplayUtils.getScreenWidth(context)
                                val lp = ivCover!!.layoutParams
                                lp.height = (width * ratio).coerceAtMost((width * 1.3).toFloat()) //最大为宽度的1.3倍
                                        .coerceAtLeast(width * 1f) //最小为宽度的1.0倍
                                        .toInt()
                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                                ivCover!!.layoutParams = lp
                                ivCover!!.setImageBitmap(resource)
                            }
                        } catch (e: Exception) {
                            // A failure while resizing is only logged, and the cover stays as it
                            // was.
                            e.printStackTrace()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                }
        )
    }

    /**
     * Set on detach to whether playback was requested, so reattaching can restore it.
     */
    private var resumeOnAttach = false

    /**
     * Also restarts the auto-hide countdown that detaching cancelled, if the controls are still
     * showing and playback is requested.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach)
            playWhenReady(true)
        if (topBottomVisible && playWhenReady) startHideTimer()
    }

    /**
     * Reads playWhenReady before pausing; swapping these two lines would always store false.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resumeOnAttach = playWhenReady
        playWhenReady(false)
        cancelHideTimer()
    }


    /**
     * When playback ends, the start icon and the cover are shown over the hidden video surface; a
     * later playWhenReady(true) reverses this.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_ENDED) {
            if (this.ivPlayer != null) {
                ivPlayer!!.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.mipmap.ic_player_center_start, null)
                )
            }
            if (this.ivCover != null) {
                ivCover!!.visibility = View.VISIBLE
                this.mBinding?.videoPlayer?.visibility = View.INVISIBLE //因为redner被切断了，播放结束后黑屏
            }
        }
    }

    /**
     * Only a play request restores the video surface and hides the image overlay. The center icon
     * shows pause while playing is requested and start otherwise.
     */
    override fun playWhenReady(play: Boolean) {
        super.playWhenReady(play)
        if (play) {
            this.mBinding?.image?.visibility = View.GONE
            this.mBinding?.videoPlayer?.visibility = View.VISIBLE
        }
        if (ivPlayer != null) {
            ivPlayer!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                            resources,
                            if (play) R.mipmap.ic_player_center_pause else R.mipmap.ic_player_center_start,
                            null
                    )
            )
        }

    }

    //主要交互
    interface VideoClickListener {
        /**
         * This view always passes 0 for position.
         */
        fun onClick(controllerView: View, position: Int)
    }

    companion object {
        private val TAG = DetailsVideoPlayerControllerView::class.java.simpleName
        const val VIDEO_BANNER_NAME = "details_banner_video"
        const val VIDEO_DESC_NAME = "details_desc_video"
    }
}
