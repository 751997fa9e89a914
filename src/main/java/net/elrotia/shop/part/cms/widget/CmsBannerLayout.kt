/*
 * Shows a carousel of CMS banners whose height follows the first banner image's aspect ratio.
 * setBanner defers its work with post, hides the view, stores the list and loads the first image
 * as a bitmap. When that bitmap arrives, CmsBannerImageTarget shows the view, sizes the carousel,
 * then installs the adapter, indicator, auto-loop and click navigation. updateBannerLayoutParams
 * reuses the stored list to resize only, so it has no effect until setBanner's posted block has
 * run.
 */
package net.elrotia.shop.part.cms.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutCmsBannerBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.cms.bean.CmsWidgetBanner
import net.elrotia.shop.part.cms.bean.ContainerStyles
import net.elrotia.shop.part.eventvenue.EventVenueConstant
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter

/**
 * The bound layout supplies mBinding.banner, the carousel view that both sizing paths resize and
 * the image target configures.
 */
class CmsBannerLayout : BaseConstraintLayout<LayoutCmsBannerBinding> {

    /**
     * Null until setBanner's posted block stores the list, and updateBannerLayoutParams reads it
     * from here.
     */
    private var banners: MutableList<CmsWidgetBanner>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Inflates with this view as the parent, so the banner layout becomes this view's content.
     */
    override fun initViewBinding(): LayoutCmsBannerBinding =
        LayoutCmsBannerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The list must hold at least one item, because the posted block reads banners[0] to size the
     * carousel.
     */
    fun setBanner(
        activity: FragmentActivity,
        banners: MutableList<CmsWidgetBanner>,
        containerStyles: ContainerStyles?,
        trafficSourceTrackBean: TrafficSourceTrackBean,
    ) {
        post {
            // If the context is not an Activity, or it has been destroyed, the block exits before
            // anything is hidden, stored or loaded.
            val hostActivity = context as? Activity ?: return@post
            if (hostActivity.isDestroyed) return@post
            // Hidden until CmsBannerImageTarget receives the first bitmap and sets VISIBLE again.
            visibility = GONE
            this.banners = banners
            ImageBindingAdapter.loadAsBitmap(
                context,
                banners[0].imageUrl,
                CmsBannerImageTarget(this, containerStyles, activity, banners, trafficSourceTrackBean),
            )
        }
    }

    /**
     * Only the carousel height is recomputed; the adapter and indicator stay as set. It returns
     * quietly if setBanner has not stored a list yet or the list is empty.
     */
    fun updateBannerLayoutParams(containerStyles: ContainerStyles?) {
        val items = banners ?: return
        if (items.isEmpty()) return
        ImageBindingAdapter.loadAsBitmap(context, items[0].imageUrl, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    // A zero width or height would make the ratio undefined, so sizing is skipped
                    // and the current layout params are kept.
                    if (resource.width > 0 && resource.height > 0) {
                        val bw = resource.width.toFloat()
                        val bH = resource.height.toFloat()
                        val screenWidth = context.getScreenWidth()
                        // Only this one container style name takes 20dp off the width. Any other
                        // name, or null styles, uses the full screen width.
                        val containerPadding = if (containerStyles?.containerStyleName == "container_styles_01_Mobile") {
                            context.dp2px(20)
                        } else {
                            0
                        }
                        // Example: a 1080px screen at density 3 with the matching style gives 1080
                        // − 60 = 1020. A 750×300 image gives a ratio of 0.4, so the height is 408.
                        val widgetWidth = screenWidth - containerPadding
                        // Keep the image's aspect ratio across the available width
                        val heightX = (widgetWidth * (bH / bw)).toInt()
                        val params = mBinding.banner.layoutParams
                        // The width stays MATCH_PARENT. Only the height carries the computed
                        // value, which is based on the padded width.
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = heightX
                        mBinding.banner.layoutParams = params
                    }
                } catch (e: Exception) {
                    // A failure is only printed, and the banner keeps its previous layout params.
                    e.printStackTrace()
                }
            }

            // Nothing is kept from the bitmap beyond its dimensions, so there is nothing to
            // release.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Holds the arguments of setBanner so the carousel can be configured once the first bitmap has
     * loaded.
     */
    private class CmsBannerImageTarget(
        private val layout: CmsBannerLayout,
        private val styles: ContainerStyles?,
        private val activity: FragmentActivity,
        private val banners: MutableList<CmsWidgetBanner>,
        private val trafficSourceTrackBean: TrafficSourceTrackBean,
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                // Shown even when the bitmap has no usable size. In that case the carousel keeps
                // its existing height.
                layout.visibility = VISIBLE
                if (resource.width > 0 && resource.height > 0) {
                    val bw = resource.width.toFloat()
                    val bH = resource.height.toFloat()
                    val screenWidth = layout.context.getScreenWidth()
                    val containerPadding = if (styles?.containerStyleName == "container_styles_01_Mobile") {
                        activity.dp2px(20)
                    } else {
                        0
                    }
                    val widgetWidth = screenWidth - containerPadding
                    // Keep the image's aspect ratio across the available width
                    val heightX = (widgetWidth * (bH / bw)).toInt()
                    val params = layout.mBinding.banner.layoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = heightX
                    layout.mBinding.banner.layoutParams = params
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // This runs in finally, so the adapter is installed even if sizing threw. The
                // carousel is also tied to the activity's lifecycle, and it auto-loops every 3000
                // ms.
                layout.mBinding.banner.setAdapter(
                    object : BannerDefaultImageAdapter<CmsWidgetBanner>(
                        banners,
                        ImageView.ScaleType.FIT_XY,
                    ) {
                        override fun onBindView(
                            holder: BannerImageHolder,
                            data: CmsWidgetBanner,
                            position: Int,
                            size: Int,
                        ) {
                            // Each page loads its own URL, with the loading drawable shown until
                            // the image arrives.
                            ImageBindingAdapter.loadImageUrl(holder.imageView, data.imageUrl, R.drawable.ic_home_promotion_loading)
                        }
                    },
                    false,
                ).setIndicator(RectangleIndicator(activity))
                    .setIndicatorRadius(activity.dp2px(3))
                    .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, activity.dp2px(6)))
                    .setIndicatorSelectedColor(layout.resources.getColor(net.elrotia.shop.R.color.indicator_red_f35656))
                    .setIndicatorNormalColor(layout.resources.getColor(net.elrotia.shop.R.color.data_gray_999))
                    .setIndicatorNormalWidth(activity.dp2px(6))
                    .setIndicatorSelectedWidth(activity.dp2px(12))
                    .setIndicatorHeight(activity.dp2px(6))
                    .addBannerLifecycleObserver(activity)
                    .isAutoLoop(true)
                    .setLoopTime(3000L)
                    .setOnBannerListener(OnBannerListener<CmsWidgetBanner> { banner, position ->
                        if (!banner.configType.isNullOrEmpty()) {
                            // Navigation happens only for banners with a non-empty configType.
                            // That type is translated into an app navigation type, and the
                            // banner's value and the traffic source bean are passed along.
                            NavigateManager.toAppActivity(
                                activity,
                                EventVenueConstant.translateCmsNavigateType(banner.configType),
                                banner.value,
                                null,
                                trafficSourceTrackBean,
                            )
                        }
                    })
            }
        }

        /**
         * The target holds no bitmap, so clearing needs no cleanup.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
