/*
 * Binds the comment video layout's player, error panel, retry button, cover, play button, seek bar
 * and loading indicator to the base controller, then wires the touch controls. Tapping the view
 * while it is playing pauses playback, and the play button resumes it. Retry reloads only when a
 * video URI has already been set.
 */
package net.elrotia.shop.part.comment.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.elrotia.widgets.video.BasePlayerControllerView
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutCommentVideoControllerBinding

class CommentPlayerControllerView : BasePlayerControllerView<LayoutCommentVideoControllerBinding> {
    companion object {
        val TAG: String = CommentPlayerControllerView::class.java.simpleName
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr)

    /**
     * Delegates to the base two-argument overload, passing 0 as the second argument.
     */
    fun initVideoPlayer(videoPath: String) {
        this.initVideoPlayer(videoPath, 0)
    }

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        // Fills the parent and paints a background from a colour resource.
        setBackgroundColor(resources.getColor(R.color.data_black_150000))
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // If the binding is null, the whole block is skipped and no controls are wired.
        mBinding?.run {
            // The views must be passed in this order to match the base method's parameters.
            initControllerView(videoPlayer,
                llError,
                retry,
                ivCover,
                ivPlayer,
                seek,
                videoLoading)
            this.seek.setOnSeekBarChangeListener(this@CommentPlayerControllerView)
            // Without a previously set mVideoUri there is nothing to reload, so the tap is
            // ignored.
            retry.setOnClickListener {
                if (mVideoUri != null) {
                    reloadVideoPlayer()
                }
            }
            // The binding has no click listener method, so this call attaches to the controller
            // view itself, and only pauses.
            setOnClickListener {
                if (playWhenReady) {
                    playWhenReady(false)
                }
            }
            ivPlayer.setOnClickListener {
                playWhenReady(true)
            }
        }
    }
}
