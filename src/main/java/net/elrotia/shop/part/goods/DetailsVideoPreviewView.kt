/*
 * Full-screen black frame that inflates the video preview layout, wires its close button to the
 * player mode's exitFullScreen, and shows a current/total indicator.
 */
package net.elrotia.shop.part.goods

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import net.elrotia.shop.R

class DetailsVideoPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The init block runs before this body, so the close listener reads playerMode when clicked
     * rather than at setup. Without a mode the click does nothing.
     */
    constructor(context: Context, videoPlayerControllerView: IDetailsVideoPlayerMode?) : this(context, null, 0) {
        playerMode = videoPlayerControllerView
    }

    private var playerMode: IDetailsVideoPlayerMode? = null
    private var currentIndexView: TextView? = null
    private var totalCountView: TextView? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(Color.BLACK)
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_video_preview, this)
        findViewById<ImageView>(R.id.iv_video_preview_close).setOnClickListener { playerMode?.exitFullScreen() }
        currentIndexView = findViewById(R.id.tv_video_preview_indicator_current)
        totalCountView = findViewById(R.id.tv_video_preview_indicator_total)
    }

    /**
     * Needs the indicator views found in initViews; setIndicator(2, 5) shows "2" and "/5".
     */
    fun setIndicator(currentIndex: Int, totalCount: Int) {
        currentIndexView!!.text = currentIndex.toString()
        totalCountView!!.text = "/$totalCount"
    }
}
