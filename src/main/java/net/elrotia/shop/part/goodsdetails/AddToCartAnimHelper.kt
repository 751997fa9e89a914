/*
 * Drives the add-to-cart effect: startAnim fits a parabola through the view's start point, a
 * midpoint control point and the cart icon, then flies moveAnimView along that curve with one
 * keyframe per pixel. When the flight ends it hides the moving view, writes the cart count into
 * heartbeatView and hands that view to playHeartbeatAnimation2 for a grow-and-fade pulse. The
 * coefficients a, b and c are shared object state, and startAnim must set them before
 * evaluateParabola gives the flight curve.
 */
package net.elrotia.shop.part.goodsdetails

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.TextView

object AddToCartAnimHelper {

    /**
     * Parabola coefficients, overwritten by every startAnim call; as fields of a singleton object,
     * they are shared by all callers.
     */
    var a = 0F
    var b = 0F
    var c = 0F

    // 抛物线 y = a * x * x + b * x + c
    fun evaluateParabola(x: Float): Float {
        // Reads the shared coefficients, so the result follows the curve of the most recent
        // startAnim.
        return a * x * x + b * x + c
    }

    fun playHeartbeatAnimation2(heartbeatView: View) {

        // First phase grows the view to 1.8x about its centre while fading it to 0.3 alpha over
        // 500 ms, speeding up; fillAfter holds that end state so the view does not snap back
        // before the second phase starts.
        val s1 =
            ScaleAnimation(
                1.0f,
                1.8f,
                1.0f,
                1.8f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        val a1 = AlphaAnimation(1.0f, 0.3f)
        val set1 = AnimationSet(true)
        set1.addAnimation(s1)
        set1.addAnimation(a1)
        set1.duration = 500
        set1.interpolator = AccelerateInterpolator()
        set1.fillAfter = true
        set1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Second phase mirrors the first, returning to normal size and full opacity while
                // slowing down; fillAfter is false so nothing lingers once it ends.
                val s2 =
                    ScaleAnimation(
                        1.8f,
                        1.0f,
                        1.8f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                val a2 = AlphaAnimation(0.3f, 1.0f)
                val set2 = AnimationSet(true)
                set2.addAnimation(s2)
                set2.addAnimation(a2)
                set2.duration = 500
                set2.interpolator = DecelerateInterpolator()
                set2.fillAfter = false
                heartbeatView.startAnimation(set2)
            }

            override fun onAnimationStart(animation: Animation) {}
        })
        heartbeatView.startAnimation(set1)
    }

    fun startAnim(
        cartTopIconX: Int,
        moveAnimView: View,
        heartbeatView: TextView,
        cartNum: String?
    ) {
        //初始化X,Y坐标
        moveAnimView.visibility = View.VISIBLE
        // Positions are relative to the view's current place, so the start is the origin.
        val startX = 0F
        val startY = 0F
        val cartIconTopSite = floatArrayOf(cartTopIconX.toFloat(), 0F)
        // Control point sits halfway across and equally high; integer division drops odd halves,
        // e.g. cartTopIconX 301 gives (150, 150).
        val control = floatArrayOf((cartTopIconX / 2).toFloat(), (cartTopIconX / 2).toFloat())
        val arr = arrayOf(floatArrayOf(startX, startY), control, cartIconTopSite)
        // 由起点、控制点和终点求出抛物线系数
        val data = ParabolaAlgorithm.calculate(arr)
        a = data[0]
        b = data[1]
        c = data[2]
        // One keyframe per pixel of horizontal distance, so cartTopIconX must be positive, since a
        // negative size makes arrayOfNulls throw; for 200 the frames sit at fractions 0.005, 0.010
        // and so on up to about 1.0.
        val keysSize = (arr[2][0] - arr[0][0]).toInt()
        val keyframes =  arrayOfNulls<Keyframe>(keysSize)
        val segment = 1f / keysSize
        var i = 1
        var fraction = segment
        while (i <= keysSize) {
            // translationX moves one pixel per frame in the negative direction and ends at
            // -cartTopIconX.
            keyframes[i - 1] = Keyframe.ofFloat(fraction, -i.toFloat())
            i++
            fraction += segment
        }
        val propertyValuesHolderX = PropertyValuesHolder.ofKeyframe("translationX", *keyframes)
        i = 1
        fraction = segment
        while (i <= keysSize) {
            // The same array is refilled for Y; the parabola value is negated because screen y
            // grows downward, so a positive curve lifts the view.
            keyframes[i - 1] = Keyframe.ofFloat(fraction, -evaluateParabola(i.toFloat()))
            i++
            fraction += segment
        }
        val propertyValuesHolderY = PropertyValuesHolder.ofKeyframe("translationY", * keyframes)
        val valueAnimator = ObjectAnimator.ofPropertyValuesHolder(
            moveAnimView,
            propertyValuesHolderY,
            propertyValuesHolderX
        ).setDuration(1000)
            .also {
                // BounceInterpolator remaps time, so the view reaches the cart point early, then
                // slides back along the curve and returns to it a few times.
                it.interpolator = BounceInterpolator()
            }
        valueAnimator.start()
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            // Only the end callback does work: it reveals the count, hides the flying view and
            // starts the pulse.
            override fun onAnimationEnd(animator: Animator) {
                heartbeatView.visibility = View.VISIBLE
                heartbeatView.text = cartNum
                moveAnimView.visibility = View.GONE
                playHeartbeatAnimation2(heartbeatView)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }
}
