/*
 * Shows an auto-looping image carousel whose height follows the aspect ratio of the first advert's
 * picture. setBanner stores the advert list and hides the view. It then loads the first image as a
 * bitmap through Glide. Once the bitmap is ready, it sizes the banner to screen width times the
 * image's height-to-width ratio and attaches the adapter, indicator styling, loop timing and click
 * routing. updateBannerLayoutParams repeats only the sizing step from the stored list, so it has
 * effect only after setBanner's posted block has run.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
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
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutEventVenueBannerBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.eventvenue.EventVenueConstant
import net.elrotia.shop.part.eventvenue.bean.AdvListItem
import net.elrotia.shop.part.eventvenue.bean.EventVenueAdvList
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter

class EventVenueBannerLayout : BaseConstraintLayout<LayoutEventVenueBannerBinding> {
    /**
     * Advert list saved by setBanner so updateBannerLayoutParams can reload the first image; null
     * until then.
     */
    private var advList: EventVenueAdvList? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
    }

    /**
     * Pictures scroll at the interval given by showTime. A storeId above zero sends taps to store
     * CMS pages, otherwise to general in-app pages, with trafficSourceTrackBean passed along
     * either way.
     */
    fun setBanner(
        activity: FragmentActivity,
        banners: EventVenueAdvList,
        storeId: Long,
        trafficSourceTrackBean: TrafficSourceTrackBean,
    ) {
        // Work runs later from the view's message queue rather than inside the caller. The
        // liveness check uses the view's own context, not the activity argument.
        this.post {
            val mContext = context
            // 仅在宿主 Activity 存活时加载
            if (mContext !is Activity || mContext.isDestroyed) return@post
            // Kept hidden until the first image arrives; if that load never succeeds, the view
            // stays GONE and no adapter is attached.
            this.visibility = View.GONE
            advList = banners
            // Only the first item's image is measured. Its ratio sets the height for every page,
            // and the other pictures are stretched with FIT_XY to fill it.
            ImageBindingAdapter.loadAsBitmap(
                context, banners.item!![0].image,
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            this@EventVenueBannerLayout.visibility = View.VISIBLE
                            // A zero-sized bitmap skips resizing, leaving the current layout
                            // height while the banner is still shown and populated.
                            if (resource.width > 0 && resource.height > 0) {
                                val w = resource.width.toFloat() // 原图尺寸
                                val h = resource.height.toFloat()
                                val screenWidth = getScreenWidth(this@EventVenueBannerLayout.context).toFloat() // 屏幕宽
                                val lp: ViewGroup.LayoutParams = mBinding.banner.layoutParams
                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                                // Example: a 750×300 picture on a 1080-pixel-wide screen gives
                                // 1080 × (300 / 750) = 432 pixels; any fraction is dropped by
                                // toInt.
                                lp.height = (screenWidth * (h / w)).toInt()
                                mBinding.banner.layoutParams = lp
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Sits in finally so the adapter, indicator and listener are attached
                            // even when the sizing above throws.
                            mBinding.banner
                                .setAdapter(object : BannerDefaultImageAdapter<AdvListItem>(banners.item, ImageView.ScaleType.FIT_XY) {
                                    // Each page loads its own item's image by URL, with the
                                    // promotion loading drawable as placeholder.
                                    override fun onBindView(
                                        holder: BannerImageHolder,
                                        data: AdvListItem,
                                        position: Int,
                                        size: Int
                                    ) {
                                        ImageBindingAdapter.loadImageUrl(
                                            holder.imageView,
                                            data.image,
                                            R.drawable.ic_home_promotion_loading
                                        )
                                    }
                                }, false)
                                .setIndicator(RectangleIndicator(activity))
                                .setIndicatorRadius(activity.dp2px(3))
                                .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, activity.dp2px(6)))
                                .setIndicatorSelectedColor(resources.getColor(R.color.indicator_red_f35656))
                                .setIndicatorNormalColor(resources.getColor(R.color.data_gray_999))
                                .setIndicatorNormalWidth(activity.dp2px(6))
                                .setIndicatorSelectedWidth(activity.dp2px(12))
                                .setIndicatorHeight(activity.dp2px(6))
                                .addBannerLifecycleObserver(activity) //添加 Banner 的生命周期观察者
                                .isAutoLoop(true)
                                .setLoopTime(banners.showTime.toLong())
                                .setOnBannerListener { t, position ->
                                    t as AdvListItem
                                    // The clicked item is cast to AdvListItem, the type the
                                    // adapter was built with; an item with a null or empty type
                                    // does nothing on tap.
                                    val type = t.type
                                    if (type.isNullOrEmpty()) return@setOnBannerListener
                                    if (storeId > 0) {
                                        // A null dataX becomes an empty string on this store
                                        // route, while the general route receives it unchanged.
                                        NavigateManager.onStoreCmsNavigator(
                                            activity,
                                            storeId,
                                            type,
                                            t.dataX.orEmpty(), trafficSourceTrackBean
                                        )
                                    } else {
                                        // The raw type is mapped through
                                        // EventVenueConstant.translateNavigateType before
                                        // navigating.
                                        NavigateManager.toAppActivity(
                                            activity,
                                            EventVenueConstant.translateNavigateType(type),t.dataX,null, trafficSourceTrackBean
                                        )
                                    }
                                }
                        }
                    }

                    // Nothing to release, because the bitmap is read only for its size and never
                    // kept.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    /**
     * 重新更新banner尺寸
     */
    fun updateBannerLayoutParams() {
        // Returns early when no list has been stored yet or it has no items.
        if (advList?.item.isNullOrEmpty()) return
        // Repeats setBanner's sizing with the current screen width but leaves visibility, adapter
        // and indicator untouched.
        ImageBindingAdapter.loadAsBitmap(context,
            advList?.item!![0].image, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        if (resource.width > 0 && resource.height > 0) {
                            val w = resource.width.toFloat() // 原图尺寸
                            val h = resource.height.toFloat()
                            val screenWidth = getScreenWidth(context).toFloat() // 屏幕宽
                            val lp: ViewGroup.LayoutParams = mBinding.banner.layoutParams
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                            lp.height = (screenWidth * (h / w)).toInt()
                            mBinding.banner.layoutParams = lp
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
