/*
 * A RelativeLayout that tells single taps from repeated taps and floats a heart image up from the
 * finger on quick repeats. The touch listener records the down and latest positions, and on
 * ACTION_UP it counts the touch as a tap only if it moved less than 25 px on each axis. Each tap
 * raises clickCount and stamps lastClickTime. A tap within INTERVAL of the previous one adds an
 * animated heart. Every tap posts a runnable after INTERVAL; the first one to run reports oneClick
 * or doubleClick to MyClickCallBack, drops the other pending runnables and resets the count. The
 * companion helpers build the linear ObjectAnimators used for the heart.
 */
package com.elrotia.widgets.video

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat

import com.elrotia.widgets.R

import java.util.Random
import kotlin.math.abs

class VideoLikeAnimView : RelativeLayout {
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Rotation angles in degrees; each heart gets one at random. With a single value and time 0,
     * the heart jumps straight to that angle.
     */
    var num = floatArrayOf(
        -30f, -20f, 0f, 20f, 30f
    )
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context) {
        mContext = context
        // An empty click listener makes the view clickable, so its own touch handling consumes
        // ACTION_DOWN and keeps receiving the rest of the gesture, even though the touch listener
        // returns false.
        setOnClickListener {
        }
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    downX = lastX
                    lastY = event.y
                    downY = lastY
                }
                MotionEvent.ACTION_MOVE -> {
                    lastX = event.x
                    lastY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    // Example: down at (100, 200) and up at (110, 215) differ by 10 and 15, both
                    // under 25, so this is a tap. A move of 25 px or more is a drag: it is not
                    // counted and posts no callback.
                    if (abs(downX - lastX) < 25 && abs(downY - lastY) < 25) {
                        val currentTime = System.currentTimeMillis()
                        // lastClickTime starts at 0, so the first tap gives a huge difference and
                        // no heart. A second tap 300 ms later gives 300 < 600 and shows a heart.
                        val lastDiff = currentTime - lastClickTime
                        lastClickTime = currentTime
                        clickCount++
                        if (lastDiff < INTERVAL) {
                            val imageView = ImageView(mContext)
                            // The 240 px heart is centred horizontally on the touch (x - 120). Its
                            // top is at y - 300, so its bottom edge sits 60 px above the finger.
                            val heartParams = LayoutParams(240, 240)
                            heartParams.leftMargin = event.x.toInt() - 120
                            heartParams.topMargin = event.y.toInt() - 300
                            imageView.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.mipmap.ic_like_clicked,
                                    null
                                )
                            )
                            imageView.layoutParams = heartParams
                            addView(imageView)
                            val animatorSet = AnimatorSet()
                            // All animators start together and are staggered by their delays. Over
                            // 0–100 ms the heart pops from 2.0x to 0.9x while fading in, and it
                            // settles to 1.0x over 150–200 ms. From 400 ms it fades out by 700 ms,
                            // grows to 3x by 1100 ms and rises 600 px by 1200 ms.
                            animatorSet.play(scale(imageView, "scaleX", 2.0f, 0.9f, 100, 0))
                                .with(scale(imageView, "scaleY", 2.0f, 0.9f, 100, 0))
                                .with(rotation(imageView, 0, 0, num[Random().nextInt(num.size)]))
                                .with(alpha(imageView, 0f, 1f, 100, 0))
                                .with(scale(imageView, "scaleX", 0.9f, 1.0f, 50, 150))
                                .with(scale(imageView, "scaleY", 0.9f, 1.0f, 50, 150))
                                .with(translationY(imageView, 0f, -600f, 800, 400))
                                .with(alpha(imageView, 1f, 0f, 300, 400))
                                .with(scale(imageView, "scaleX", 1f, 3.0f, 700, 400))
                                .with(scale(imageView, "scaleY", 1f, 3.0f, 700, 400))
                            animatorSet.start()
                            // The listener is added after start but before the animation can end,
                            // so the heart is still removed from the layout when the set finishes.
                            animatorSet.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    removeViewInLayout(imageView)
                                }
                            })
                        }
                        // Taps at 0 and 300 ms post two runnables. The one due at 600 ms sees
                        // clickCount 2 and calls doubleClick, then clears the one due at 900 ms. A
                        // lone tap reports oneClick after 600 ms.
                        mHandler.postDelayed({
                            when (clickCount) {
                                1 -> {
                                    onClickListener?.oneClick()
                                }
                                else -> {
                                    if (clickCount >= 2) {
                                        onClickListener?.doubleClick()
                                    }
                                }
                            }
                            mHandler.removeCallbacksAndMessages(null)
                            clickCount = 0
                        }, INTERVAL)
                    }
                    // Positions are reset on every ACTION_UP, whether or not it counted as a tap.
                    downX = 0f
                    lastX = 0f
                    downY = 0f
                    lastY = 0f
                }
            }
            false
        }
    }

    private var clickCount = 0 //点击次数
    /**
     * An overload that takes MyClickCallBack; it does not replace View's own click listener.
     */
    fun setOnClickListener(onClickListener: MyClickCallBack?) {
        this.onClickListener = onClickListener
    }

    var onClickListener: MyClickCallBack? = null
        private set
    private var isCallback = false
    private var lastClickTime: Long = 0

    interface MyClickCallBack {
        fun oneClick()
        fun doubleClick()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    /**
     * INTERVAL is both the window for a repeat tap and the delay before the tap count is reported.
     */
    private val INTERVAL: Long = 600
    /**
     * The no-argument Handler posts to the Looper of the thread that creates the view.
     */
    private val mHandler = Handler()

    companion object {
        // Each helper animates the named view property linearly from "from" to "to" over time ms,
        // after delayTime ms.
        fun alpha(
            view: View?,
            from: Float,
            to: Float,
            time: Long,
            delayTime: Long
        ): ObjectAnimator {
            val alpha = ObjectAnimator.ofFloat(view, "alpha", from, to)
            alpha.interpolator = LinearInterpolator()
            alpha.startDelay = delayTime
            alpha.duration = time
            return alpha
        }

        /**
         * 动画旋转
         */
        fun rotation(view: View?, time: Long, delayTime: Long, vararg values: Float): ObjectAnimator {
            val rotation = ObjectAnimator.ofFloat(view, "rotation", *values)
            rotation.duration =
                time
            rotation.startDelay = delayTime
            rotation.interpolator = TimeInterpolator { input -> input }
            return rotation
        }

        //缩放动画
        fun scale(
            view: View?,
            propertyName: String?,
            from: Float,
            to: Float,
            time: Long,
            delayTime: Long
        ): ObjectAnimator {
            // propertyName must name a float property the view can set, such as "scaleX" or
            // "scaleY".
            val scale = ObjectAnimator.ofFloat(view, propertyName, from, to)
            scale.interpolator = LinearInterpolator()
            scale.startDelay = delayTime
            scale.duration = time
            return scale
        }

        //水平移动动画
        fun translationX(
            view: View?,
            from: Float,
            to: Float,
            time: Long,
            delayTime: Long
        ): ObjectAnimator {
            val x = ObjectAnimator.ofFloat(view, "translationX", from, to)
            x.interpolator = LinearInterpolator()
            x.startDelay = delayTime
            x.duration = time
            return x
        }

        //垂直移动动画
        fun translationY(
            view: View?,
            from: Float,
            to: Float,
            time: Long,
            delayTime: Long
        ): ObjectAnimator {
            // Negative values move the view up; the heart uses 0 to -600.
            val y = ObjectAnimator.ofFloat(view, "translationY", from, to)
            y.interpolator = LinearInterpolator()
            y.startDelay = delayTime
            y.duration = time
            return y
        }
    }
}
