/*
 * An abstract base layout that ties an ExoPlayer to a set of optional control views and keeps
 * those views in step with playback. Subclasses pass in their views through initControllerView.
 * They then call an initVideoPlayer overload, which builds the player on first use, attaches it to
 * the PlayerView and loads a Widevine-configured media item. Player.Listener callbacks drive the
 * views: state changes toggle the loading, error and play-icon views, and isPlaying starts or
 * stops a 100 ms timer that posts progress updates to the UI thread. Detaching from the window
 * pauses playback and reattaching restores it, and the seek bar maps its 0–100 progress back to a
 * time position.
 */
package com.elrotia.widgets.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.databinding.ViewDataBinding
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

abstract class BasePlayerControllerView<DB : ViewDataBinding> : BaseConstraintLayout<DB>,
    SeekBar.OnSeekBarChangeListener, Player.Listener {
    /**
     * Set only by the three-argument initVideoPlayer. It is told of success on STATE_READY and of
     * failure on any player error.
     */
    private var mCallback: VideoPlayerCallback? = null
    var mVideoUri: Uri? = null
    var playerView: PlayerView? = null
    /**
     * Created lazily by the Uri overload of initVideoPlayer and reused for every later load.
     */
    var player: ExoPlayer? = null

    /**
     * When false, the seek bar is shown only for content longer than 15 000 ms.
     */
    private var shortVideoShowSeekBar: Boolean = false //<15s视频展示进度条
    /**
     * The timer and its task are recreated together each time playback starts, and cancelled when
     * playback stops or the view detaches.
     */
    var mUpdateProgressTimer: Timer? = null
    var mUpdateProgressTimerTask: TimerTask? = null
    var retry: TextView? = null
    var llError: LinearLayout? = null

    var ivCover: ImageView? = null
    var ivPlayer: ImageView? = null
    var seek: SeekBar? = null
    var videoLoading: VideoBottomLoadingView? = null
    var tvDuration: TextView? = null
    var tvPosition: TextView? = null

    /**
     * Read on every progress tick, so a change takes effect from the next update.
     */
    fun setShortVideoShowSeekBar(shortVideoShowSeekBar: Boolean) {
        this.shortVideoShowSeekBar = shortVideoShowSeekBar
    }

    /**
     * Must run before initVideoPlayer, because that method dereferences playerView with !! and the
     * callbacks touch only the views stored here. Any view left null is skipped.
     */
    fun initControllerView(
        playerView: PlayerView? = null,
        llError: LinearLayout? = null,
        retry: TextView? = null,
        ivCover: ImageView? = null,
        ivPlayer: ImageView? = null,
        seek: SeekBar? = null,
        videoLoading: VideoBottomLoadingView? = null,
        tvDuration: TextView? = null,
        tvPosition: TextView? = null,
    ) {
        this.playerView = playerView
        this.llError = llError
        this.retry = retry
        this.ivCover = ivCover
        this.ivPlayer = ivPlayer
        this.seek = seek
        this.videoLoading = videoLoading
        this.tvDuration = tvDuration
        this.tvPosition = tvPosition
    }

    companion object {
        private val TAG = BasePlayerControllerView::class.java.simpleName

        /**
         * 正常播放模式
         */
        const val MODE_NORMAL = 10

        /**
         * 全屏播放模式
         */
        const val MODE_FULL_SCREEN = 11

        /**
         * 小窗口模式
         */
        const val MODE_TINY_WINDOW = 12
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
    ) : super(context)

    /**
     * The player is built only when none exists, so the mode and the listener are applied once;
     * later calls clear the queue and load the new item. Any exception, including a null
     * playerView, is printed and swallowed.
     */
    @OptIn(UnstableApi::class) fun initVideoPlayer(uri: Uri?, mode: Int) {
        this.mVideoUri = uri
        try {
            if (player == null) {
                player = playerView!!.let {
                    ExoPlayer.Builder(it.context)
                        .setMediaSourceFactory(DefaultMediaSourceFactory(it.context))
                        .setTrackSelector(DefaultTrackSelector(it.context))
                        .build()
                }
                playerView!!.player = player

                player!!.apply {
                    repeatMode = mode
                    // Registers this view so the Player.Listener overrides below receive events.
                    addListener(this@BasePlayerControllerView)
                }
            }

            player!!.apply {
                clearMediaItems()

                //设置 widevine drm
                val header: MutableMap<String, String> = HashMap()
                header["Referer"] = "https://android.shop.example"
                val mediaItem: MediaItem =
                    MediaItem.Builder().setUri(uri)
                        .setDrmConfiguration(
                            MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                .setLicenseRequestHeaders(header).build()
                        )
                        .build()
                // Passing true resets the position to the start of the new item.
                setMediaItem(mediaItem, true)
                prepare()
                // Runs right after prepare so the loading indicator reflects the new state before
                // the first callback arrives.
                updateBuffering()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initVideoPlayer(
        videoPath: String?,
        mode: Int,
        callback: VideoPlayerCallback?,
    ) {
        // The callback is stored before loading, so ready or error events from this load reach it.
        mCallback = callback
        initVideoPlayer(videoPath, mode)
        val playWhenReady = playWhenReady
    }

    fun initVideoPlayer(
        videoPath: String?,
        mode: Int,
    ) {
        // Keeps the parsed Uri and delegates to the Uri overload, which does the player setup.
        mVideoUri = Uri.parse(videoPath)
        initVideoPlayer(mVideoUri, mode)
    }

    /**
     * Remembers whether playback was requested when the view last left the window.
     */
    private var oldAttachPlayStatus = false
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only if playback was requested at detach time, so a paused video stays paused
        // when reattached.
        if (oldAttachPlayStatus) {
            playWhenReady(true)
        }
    }

    override fun onDetachedFromWindow() {
        cancelUpdateProgressTimer()
        // The flag must be read before the pause on the next line, or it would always record
        // false.
        oldAttachPlayStatus = playWhenReady
        playWhenReady(false)
        super.onDetachedFromWindow()
    }

    private fun cancelUpdateProgressTimer() {
        mUpdateProgressTimer?.cancel()
        mUpdateProgressTimer = null
        mUpdateProgressTimerTask?.cancel()
        mUpdateProgressTimerTask = null
    }

    private fun startProgressUpdate() {
        // Cancels any previous timer first so two ticking tasks never run at once. A cancelled
        // Timer cannot be rescheduled, hence the new instance.
        cancelUpdateProgressTimer()
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = Timer()
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread, so the update is posted to the view's
                    // UI thread.
                    post { updateProgress() }
                }
            }
        }
        // The first tick runs at once, then every 100 ms.
        mUpdateProgressTimer!!.schedule(mUpdateProgressTimerTask, 0, 100)
    }

    private fun updateBuffering() {
        videoLoading?.let {
            // Shown only while buffering with playback requested; buffering during a pause keeps
            // it hidden.
            val isBuffering = player?.playbackState == Player.STATE_BUFFERING
                    && player?.playWhenReady == true
            it.visibility = if (isBuffering) VISIBLE else GONE
        }
    }

    /**
     * The error details are not displayed; only the callback and the error panel react.
     */
    private fun updateErrorMessage(error: PlaybackException) {
        mCallback?.onPlayerFail()
        llError?.visibility = View.VISIBLE
    }

    private fun updateProgress() {
        // A null player makes the tick a no-op.
        val _player = player ?: return
        val currentPosition = _player.contentPosition
        val bufferedPosition = _player.contentBufferedPosition
        val duration = _player.contentDuration

        //更新进度条
        seek?.let {
            // Example: a 10 000 ms clip hides the bar unless the flag is set, while a 20 000 ms
            // clip shows it.
            if (shortVideoShowSeekBar || duration > 15 * 1000) {
                it.visibility = VISIBLE
                val totalDuration = duration
                // Progress is a percentage on the 0–100 scale that onStopTrackingTouch also
                // assumes. At 5 000 of 20 000 ms this gives 25.
                val currentProgress = currentPosition.toFloat() / totalDuration * 100
                val bufferedProgress = bufferedPosition.toFloat() / totalDuration * 100
                it.progress = currentProgress.toInt()
                it.secondaryProgress = bufferedProgress.toInt()
            } else {
                it.visibility = GONE
            }
        }

        //更新时间
        tvPosition?.let {
            // The duration label is updated only when the position label exists.
            it.text = WidgetsUtils.formatTime(currentPosition)
            tvDuration?.text = WidgetsUtils.formatTime(duration)
        }
    }

    /**
     * False when no player exists yet.
     */
    val playWhenReady: Boolean
        get() = player?.playWhenReady == true

    /**
     * Sets whether playback should proceed when the player is [Player.STATE_READY].
     *
     * @param playWhenReady Whether playback should proceed when the player is [Player.STATE_READY].
     * @see Player.setPlayWhenReady
     */
    open fun playWhenReady(playWhenReady: Boolean) {
        // The play icon shows while paused and hides while playing; nothing changes without a
        // player.
        player?.let {
            it.playWhenReady = playWhenReady
            ivPlayer?.visibility = if (!playWhenReady) VISIBLE else GONE
        }

        // The cover is hidden on play even without a player, and is not shown again on pause.
        if (playWhenReady) {
            ivCover?.visibility = GONE
        }
    }

    /**
     * 重新加载音视频
     */
    fun reloadVideoPlayer() {
        // Re-prepares the current item, for example after an error, resumes playback and hides the
        // error panel. It does nothing before the player exists.
        if (player != null) {
            player?.prepare()
            playWhenReady(true)
            llError?.visibility = GONE
        }
    }

    fun release() {
        player?.release()
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    fun setVolume(volume: Int) {
        player?.volume = volume.toFloat()
    }

    /**
     * 设置封面view
     */
    fun setCoverView(uri: Uri?) {
        // Shows the cover and loads the image into it; a later playWhenReady(true) hides it again.
        ivCover?.let {
            it.visibility = VISIBLE
            Glide.with(it.context).load(uri).into(it)
        }
    }

    /**
     * 设置封面view
     */
    fun setCoverView(coverImgUrl: String?) {
        ivCover?.let {
            it.visibility = VISIBLE
            Glide.with(it.context).load(coverImgUrl).into(it)
        }
    }

    /**
     * Left empty: the position is read only when the user releases the thumb.
     */
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
    }

    /**
     * Pausing drops isPlaying, which cancels the timer so ticks do not overwrite the thumb while
     * it is dragged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (player != null) {
            playWhenReady(false)
        }
    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (player != null && seek != null) {
            playWhenReady(true)
            // Maps the 0–100 progress to milliseconds: progress 40 on a 60 000 ms video seeks to
            // 24 000 ms.
            player?.seekTo((player!!.duration.toFloat() * (seek!!.progress / 100.0f)).toLong())
        }
        // Reports the seek bar interaction to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        updateBuffering()
        // Reaching ready hides any error panel left over from an earlier failure and notifies
        // success.
        if (playbackState == Player.STATE_READY) {
            mCallback?.onPlayerSuccess()
            llError?.visibility = GONE
        }

        // At the end, playback rewinds to the default position and pauses, and the play icon is
        // shown so the user can restart.
        if (playbackState == Player.STATE_ENDED) {
            ivPlayer?.visibility = VISIBLE
            player?.seekToDefaultPosition()
            player?.playWhenReady = false
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        updateErrorMessage(error)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        updateBuffering()
    }

    /**
     * Progress polling runs only while actually playing, so paused, buffering or ended states cost
     * no ticks.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            startProgressUpdate()
        } else {
            cancelUpdateProgressTimer()
        }
    }

    /**
     * Refreshes progress once for the listed events, so seeks and timeline changes show up even
     * while the timer is stopped.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        if (events.containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED,
                Player.EVENT_POSITION_DISCONTINUITY,
                Player.EVENT_TIMELINE_CHANGED
            )
        ) {
            updateProgress()
        }
    }
}
