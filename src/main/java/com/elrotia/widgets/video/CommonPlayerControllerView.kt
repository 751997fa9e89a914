/*
 * Connects a common video controller layout to the base player controller. initView hands the
 * bound player, error, retry, cover, play button, seek bar and loading views to
 * initControllerView, then attaches listeners for seeking, retrying, pausing by tapping the view
 * and playing from the play button. The initVideoPlayer overloads accept a path or a Uri and pass
 * 0 as the second argument to the base overloads.
 */
package com.elrotia.widgets.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup

import com.elrotia.widgets.R
import com.elrotia.widgets.databinding.LayoutCommonVideoControllerBinding

class CommonPlayerControllerView : BasePlayerControllerView<LayoutCommonVideoControllerBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)


    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        setBackgroundColor(resources.getColor(R.color.color_150000))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        // mBinding is nullable, so each view is passed as a nullable value. The listeners below
        // use the controller's own seek, retry and ivPlayer properties and are attached only after
        // this call.
        initControllerView(mBinding?.videoPlayer,
            mBinding?.llError,
            mBinding?.retry,
            mBinding?.ivCover,
            mBinding?.ivPlayer,
            mBinding?.seek,
            mBinding?.videoLoading ?: null
        )
        this.seek?.setOnSeekBarChangeListener(this)
        this.retry?.setOnClickListener {
            // Retry reloads only once a video Uri has been set; before that, a tap does nothing.
            if (mVideoUri != null) {
                reloadVideoPlayer()
            }
        }
        setOnClickListener {
            // A tap on the controller only pauses while playing and never resumes; resuming goes
            // through ivPlayer.
            if (playWhenReady) {
                this.playWhenReady(false)
            }
        }
        this.ivPlayer?.setOnClickListener {
            this.playWhenReady(true)
        }
    }

    /**
     * 初始化播放地址
     *
     * @param videoPath
     */
    fun initVideoPlayer(videoPath: String?) {
        initVideoPlayer(videoPath, 0)
    }

    /**
     * 初始化播放地址
     *
     * @param uri
     */
    fun initVideoPlayer(uri: Uri?) {
        initVideoPlayer(uri, 0)
    }
}
