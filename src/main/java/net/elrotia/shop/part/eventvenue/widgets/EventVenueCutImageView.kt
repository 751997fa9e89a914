/*
 * Shows one banner image whose clickable hot zones open in-app pages when tapped. setCutImageData
 * waits for the view to be posted, loads the image as a bitmap, and sizes the view to screen width
 * while keeping the image's aspect ratio. Only then does it call setClickableRectF, which turns
 * each item's percentage location into a pixel RectF from those layout params. onTouchEvent pairs
 * a down with an up inside a rect, checks the move stayed under the slop, and then navigates. The
 * rect and item lists are filled in step, so the same index refers to the same item.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ext.getScreenWidth
import com.orhanobut.logger.Logger
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.eventvenue.EventVenueConstant
import net.elrotia.shop.part.eventvenue.bean.CutImageItem
import kotlin.math.abs

/**
 * 活动场馆装修，切图
 *
 */
class EventVenueCutImageView : AppCompatImageView {
    /**
     * Down position, kept so the up event can measure how far the finger moved.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Parallel to clickableItems: entry i of each list comes from the same accepted CutImageItem.
     */
    private val clickableRects: MutableList<RectF> = mutableListOf()
    private val clickableItems: MutableList<CutImageItem> = mutableListOf()
    /**
     * Fully transparent, so the rects drawn in onDraw leave the image looking unchanged.
     */
    private var paint = Paint()
    /**
     * Pixel limit on movement between down and up; a tap counts only if both axes move less than
     * this.
     */
    private var touchSlop = 10

    private var trafficSourceTrackBean: TrafficSourceTrackBean? = null
    /**
     * Values above zero send taps through the store CMS navigator; zero keeps the app-wide route.
     */
    private var storeId: Long = 0

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUp()
    }

    /**
     * Shared by every constructor; replaces any layout params with full width and wrap height, and
     * stretches the bitmap to exactly fill the view.
     */
    private fun setUp() {
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Items are skipped unless location has exactly four entries and type is non-empty. Bad number
     * text throws, and the catch ends the loop, so only the rects built before that item are kept.
     */
    internal fun setClickableRectF(items: List<CutImageItem>?) {
        clickableRects.clear()
        clickableItems.clear()
        try {
            items?.forEach {
                if (it.location?.size == 4 && !it.type.isNullOrEmpty()) {
                    val rect = RectF()
                    // Reads the layout params, so they must already hold real pixel sizes;
                    // setCutImageData sets them just before calling this.
                    val width = layoutParams.width
                    val height = layoutParams.height

                    //w 热区占宽度的百分比，h 热区占高度的百分比，lr 左顶点位置占比，tr 上顶点位置占比
                    val w = it.location[0].replace("%", "").toFloat()
                    val h = it.location[1].replace("%", "").toFloat() / 100f
                    val lr = it.location[2].replace("%", "").toFloat() / 100f
                    val tr = it.location[3].replace("%", "").toFloat() / 100f

                    // For a 1080x2160 view and location ["50%","25%","10%","20%"], the rect is
                    // left 108, top 432, right 1080*0.5+108=648, bottom 2160*0.25+432=972.
                    val left = (width * lr).toInt().toFloat()
                    val top = (height * tr).toInt().toFloat()
                    rect.set(
                        left,
                        top,
                        (width * (w / 100f) + left).toInt().toFloat(),
                        (height * h + top).toInt().toFloat()
                    )
                    clickableRects.add(rect)
                    clickableItems.add(it)
                }
            }
            // Redraws so onDraw paints the new rect list.
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (rect in clickableRects) {
            canvas.drawRect(rect, paint)
        }
    }

    /**
     * Returning true on down is what makes the later up event arrive here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.x
            touchDownY = event.y
            return true
        } else if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x
            val y = event.y
            // If rects overlap, the first one in list order wins.
            val rect = clickableRects.firstOrNull { it.contains(x, y) }
            if (rect != null) {
                val index = clickableRects.indexOf(rect)
                if (clickableItems.size > index) {
                    val item = clickableItems[index]
                    Logger.i("action up x: $x y: $y")
                    Logger.i(
                        "action up absx: ${abs(x - touchDownX)} " +
                                "absy: ${abs(y - touchDownY)}"
                    )
                    // Navigation needs a FragmentActivity; with any other context the tap falls
                    // through to super.
                    if (context is FragmentActivity) {
                        if (!item.type.isNullOrEmpty()
                            && abs(x - touchDownX) < touchSlop
                            && abs(y - touchDownY) < touchSlop
                        ) {
                            val activity = context as FragmentActivity
                            // Falls back to a "store" source when none has been set.
                            val trafficSourceTrackBean = trafficSourceTrackBean
                                ?: TrafficSourceTrackBean("store")
                            if (storeId > 0) {
                                NavigateManager.onStoreCmsNavigator(
                                    activity, storeId, item.type,
                                    item.dataX ?: "", trafficSourceTrackBean
                                )
                            } else {
                                NavigateManager.toAppActivity(
                                    activity,
                                    EventVenueConstant.translateNavigateType(item.type),
                                    item.dataX,
                                    null,
                                    trafficSourceTrackBean
                                )
                            }
                            // Consumes the up only when a navigation has started.
                            return true
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The post defers all work to the view's message queue. It stops if the hosting activity has
     * been destroyed by then. The view stays hidden until the bitmap arrives.
     */
    fun setCutImageData(
        imageUrl: String, items: List<CutImageItem>?, storeId: Long,
        trafficSourceTrackBean: TrafficSourceTrackBean
    ) {
        val view = this@EventVenueCutImageView
        view.post {
            if (view.context is Activity && !(view.context as Activity).isDestroyed) {
                view.visibility = View.GONE
                view.trafficSourceTrackBean = trafficSourceTrackBean
                view.storeId = storeId
                ImageBindingAdapter.loadAsBitmap(view.context, imageUrl, object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            view.visibility = View.VISIBLE
                            if (resource.width > 0 && resource.height > 0) {
                                val width = resource.width.toFloat()
                                val height = resource.height.toFloat()
                                val screenWidth = view.context.getScreenWidth()
                                // For example, a 750x1500 bitmap on a 1080-wide screen gives scale
                                // 2.0 and a view height of 2160.
                                val scale = height / width
                                view.layoutParams.width = screenWidth
                                view.layoutParams.height = (screenWidth * scale).toInt()
                                // Must run after the width and height are set above, because the
                                // rects are computed from them.
                                view.setClickableRectF(items)
                                view.setImageBitmap(resource)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Nothing is released here; the view keeps the bitmap it was given.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
        }
    }
}
