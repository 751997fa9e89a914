package com.elrotia.widgets.like

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elrotia.widgets.R

/**
 * A heart that a tap switches between liked (red) and not liked (grey), with a short pop; the
 * listener hears each change made by a tap. Setting isLiked changes the look without telling it.
 */
class LikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var listener: OnLikeListener? = null

    var isLiked = false
        set(value) {
            field = value
            updateLook()
        }

    init {
        setImageResource(R.mipmap.ic_like_clicked)
        updateLook()
        setOnClickListener {
            isLiked = !isLiked
            animate().cancel()
            scaleX = 0.7f
            scaleY = 0.7f
            animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            if (isLiked) listener?.liked(this) else listener?.unLiked(this)
        }
    }

    fun setOnLikeListener(listener: OnLikeListener?) {
        this.listener = listener
    }

    private fun updateLook() {
        if (isLiked) clearColorFilter() else setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
    }
}
