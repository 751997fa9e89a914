/*
 * Shows a black, full-size frame for a video in a tiny window, with a close button. Its close tap
 * hands control back to the owning `DetailsGoodsImageBannerView` through `exitTinyWindow(true)`.
 * The `init` block inflates the layout before the secondary constructor stores the banner
 * reference, so the reference is read only when the close button is tapped.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R

class VideoTinyWindowView @JvmOverloads constructor(context: Context, set: AttributeSet?, defStyleAttr: Int = 0)
    : FrameLayout(context, set, defStyleAttr) {
    var bannerView: DetailsGoodsImageBannerView? = null

    fun inflateLayout() {
        View.inflate(context, R.layout.layout_video_tiny, this)
        // Replaces any layout params from XML with match-parent on both sides.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.BLACK)

        findViewById<ImageView>(R.id.iv_video_tiny_close).setOnClickListener {
            // `bannerView` must be set before the close button is tapped, because the `!!` throws
            // when it is null.
            bannerView!!.exitTinyWindow(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Calls the primary constructor with null attributes, which runs `init` and inflation first,
     * and only then stores the banner.
     */
    constructor(context: Context, detailsGoodsImageBannerView: DetailsGoodsImageBannerView?) : this(context, null, 0) {
        bannerView = detailsGoodsImageBannerView
    }

    init {
        inflateLayout()
    }
}
