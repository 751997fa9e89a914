/*
 * Shows a remote image scaled to the screen width and turns parts of it into tappable hot areas,
 * with a fallback link for taps elsewhere. setCutImageData stores the widget data inside a posted
 * block, and setCutImage loads the bitmap and sizes the layout params from its aspect ratio. Only
 * after that does buildHotAreas turn the percentage positions into pixel rectangles. onTouchEvent
 * compares a release point with those rectangles and passes the matching link to NavigateManager.
 * hotAreaRects and hotAreaItems are parallel lists filled together, so one index refers to the
 * same hot area in both.
 */
package net.elrotia.shop.part.cms.widget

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
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.orhanobut.logger.Logger
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.cms.bean.CmsBannerWidgetLink
import net.elrotia.shop.part.cms.bean.CmsImageHotArea
import net.elrotia.shop.part.cms.bean.CmsMobileWidget
import net.elrotia.shop.part.cms.bean.ContainerStyles
import net.elrotia.shop.part.eventvenue.EventVenueConstant
import kotlin.math.abs

//切图的热点图
class CmsCutImageView : AppCompatImageView {

    var imageUrl: String? = null
    var link: CmsBannerWidgetLink? = null
    var hotAreas: List<CmsImageHotArea>? = null
    var trafficSource: TrafficSourceTrackBean? = null
    /**
     * Pixel rectangles in view coordinates, rebuilt on each image load; entry i belongs to
     * hotAreaItems[i].
     */
    var hotAreaRects = mutableListOf<RectF>() // 存储热区矩形
    var hotAreaItems = mutableListOf<CmsImageHotArea>()
    /**
     * Largest movement in pixels, on either axis, between down and up for a release inside a hot
     * area to count as a tap; a movement of 10 or more goes to the default handling instead.
     */
    private val touchSlop = 10   //触发点击的限制

    /**
     * Position of the last ACTION_DOWN, used to measure movement at ACTION_UP.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f


    constructor(context: Context) : super(context) {
        // 初始化时设置布局参数
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // FIT_XY stretches the bitmap to the view, and setCutImage sets the height from the
        // bitmap's aspect ratio, so proportions hold apart from integer rounding.
        scaleType = ScaleType.FIT_XY
    }

    /**
     * Hot area rectangles are filled with this paint, so drawing them leaves the image unchanged.
     */
    private var paint = Paint().apply {
        color = Color.TRANSPARENT  // 设置透明色以不显示线条
        style = Paint.Style.FILL
    }
 
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // 初始化时设置布局参数
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        scaleType = ScaleType.FIT_XY
    }


    /**
     * 构建热区矩形列表，热点数据按比例换算为当前布局的宽高
     */
    private fun buildHotAreas() {
        // Both lists are cleared first so a reload never keeps rectangles from an earlier image.
        hotAreaRects.clear()
        hotAreaItems.clear()
        try {
            hotAreas?.forEach { item ->
                if (item.position != null && item.link != null) {
                    val rect = RectF()
                    // Reads the sizes written in setCutImage, so this must run after them; before
                    // that they are MATCH_PARENT and WRAP_CONTENT, which are negative constants.
                    val width = layoutParams.width
                    val height = layoutParams.height
                    // 设置热区矩形
                    val rectW = (item.position?.ratioW ?: 0.0) / 100 * width
                    val rectH = (item.position?.ratioH ?: 0.0) / 100 * height
                    // Ratios are percentages of the view size. Example: view 1080×540 with ratioX
                    // 10, ratioY 20, ratioW 30, ratioH 50 gives left 108, top 108, right 432,
                    // bottom 378, each truncated to a whole pixel.
                    val left = ((item.position?.ratioX ?: 0.0) / 100 * width).toInt().toFloat()
                    val top = ((item.position?.ratioY ?: 0.0) / 100 * height).toInt().toFloat()
                    val right = (left + rectW).toInt().toFloat()
                    val bottom = (top + rectH).toInt().toFloat()
                    try {
                        rect.set(left, top, right, bottom)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        // This return leaves buildHotAreas itself, not only the current item, so
                        // later areas are not added and invalidate is skipped.
                        return
                    }
                    hotAreaRects.add(rect)
                    hotAreaItems.add(item)
                }
            }
            // 强制重绘
            invalidate()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        hotAreaRects.forEach { rect ->
            canvas.drawRect(rect, paint)
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            // Returning true claims the gesture so this view also receives the matching ACTION_UP.
            return true
        }
        // 监听点击事件
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x
            val y = event.y
            // 检查点击是否在热区中
            val hitRect = hotAreaRects.find { it.contains(x, y) }
            if (hitRect != null) {
                val index = hotAreaRects.indexOf(hitRect)
                // Checks the parallel list before reading the item at the same index.
                if (hotAreaItems.size > index) {
                    val dex = hotAreaItems[index]
                    Logger.i("action up x: $x y: $y")
                    val absx = abs((x - downX))
                    val absy = abs((y - downY))
                    Logger.i("action up absx: $absx absy: $absy")
                    // A release 10 px or more from the down point counts as a drag and does not
                    // navigate.
                    if (absx >= touchSlop || absy >= touchSlop) {
                        return super.onTouchEvent(event)
                    }
                    // Navigation needs a FragmentActivity; with any other context, or a hot area
                    // whose link type is empty, handling falls through to the whole-image link
                    // below.
                    if (context is androidx.fragment.app.FragmentActivity) {
                        // 点击在热区内
                        if (dex.link?.linkType?.isNotEmpty() == true) {
                            (trafficSource ?: TrafficSourceTrackBean("store")).run {
                                // A default traffic bean is built when none was set by
                                // setCutImageData.
                                NavigateManager.toAppActivity(context as androidx.fragment.app.FragmentActivity, EventVenueConstant.translateCmsNavigateType(dex.link?.linkType!!),
                                        dex.link?.linkValue, null,
                                        this)
                            }
                            return true
                        }
                    }
                }
            }
            // 点击在热区外
            if (link?.linkType?.isNotEmpty() == true) {
                (trafficSource ?: TrafficSourceTrackBean("store")).run {
                    // Taps outside every hot area, and hot-area taps that did not navigate, open
                    // the image's own link when it has a link type.
                    NavigateManager.toAppActivity(context as androidx.fragment.app.FragmentActivity, EventVenueConstant.translateCmsNavigateType(link?.linkType!!), link?.linkValue, null,
                            this)
                }
                return true

            }

        }
        // Events other than down and up, and releases that open nothing, get the default handling.
        return super.onTouchEvent(event)
    }

    /**
     * 在布局后设置切图数据，页面已销毁时不处理
     */
    public fun setCutImageData(mobile: CmsMobileWidget?, containerStyles: ContainerStyles?, trafficSourceTrackBean: TrafficSourceTrackBean) {
        // post runs the block later on the UI thread; it does nothing if the context is not an
        // Activity or the Activity has been destroyed by then.
        post {
            if (context is Activity && !(context as Activity).isDestroyed) {
                trafficSource = trafficSourceTrackBean
                imageUrl = mobile?.imageUrl
                hotAreas = mobile?.hotArea
                link = mobile?.link
                setCutImage(containerStyles)
            }
        }
    }

    /**
     * 设置切图的热点图类型
     */
    fun setCutImage(containerStyles: ContainerStyles?) {
        // An empty or null URL leaves the view unchanged.
        if (imageUrl?.isNotEmpty() == true) {
            ImageBindingAdapter.loadAsBitmap(context, imageUrl, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        this@CmsCutImageView.visibility = VISIBLE
                        // A zero-size bitmap is ignored, so the aspect ratio never divides by
                        // zero.
                        if (resource.width > 0 && resource.height > 0 ) {
                            val imageWidth = resource.width.toFloat()
                            val imageHeight = resource.height.toFloat()
                            val screenW = getScreenWidth(context)
                            var pTB = 0
                            // That container style subtracts 20 dp from the available width.
                            if (containerStyles?.containerStyleName == "container_styles_01_Mobile") {
                                pTB += context.dp2px(20)
                            }
                            val scaledWidth: Int = screenW - pTB
                            // Height follows the bitmap's aspect ratio. Example: screen 1080 px,
                            // bitmap 750×375, no padding: width 1080, height 1080 × 0.5 = 540.
                            val scaledHeight: Int = (scaledWidth * (imageHeight / imageWidth)).toInt()
                            // 设置 imageView 的宽高
                            layoutParams.width = scaledWidth
                            layoutParams.height = scaledHeight  // 高度自动调节以保持宽高比例
                            // Hot areas are built after the new sizes are written, because
                            // buildHotAreas reads them.
                            buildHotAreas()
                            // 设置原始位图并开始绘制
                            setImageBitmap(resource)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onLoadCleared(placeholder: Drawable?) {}

            })
        }
    }


}
