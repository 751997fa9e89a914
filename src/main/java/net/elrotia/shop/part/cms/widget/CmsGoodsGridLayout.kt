/*
 * A horizontal row that rebuilds its children from a list of goods, adding one equally weighted
 * CmsGoodsGridItemLayout per item. It uses 10dp side padding and 5dp top and bottom padding.
 * setGoodsData posts populateGoods. populateGoods clears the old cards, applies an optional
 * background colour, adds the new cards and removes the right gap after the last one.
 */
package net.elrotia.shop.part.cms.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.part.eventvenue.bean.GoodsItem

class CmsGoodsGridLayout : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5))
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun setGoodsData(activity: FragmentActivity, goods: List<GoodsItem>, background: String?, iconUrl: String?, trafficSourceTrackBean: TrafficSourceTrackBean, isListingId: Boolean = false) {
        post { populateGoods(this, background, goods, activity, iconUrl, trafficSourceTrackBean, isListingId) }
    }

    companion object {
        private fun populateGoods(
            view: CmsGoodsGridLayout,
            background: String?,
            datas: List<GoodsItem>,
            activity: FragmentActivity,
            iconUrl: String?,
            trafficSourceTrackBean: TrafficSourceTrackBean,
            isGoodsId: Boolean
        ) {
            if (view.context is Activity && !(view.context as Activity).isDestroyed) {
                // Clearing first makes a repeated call replace the cards rather than add to them.
                view.removeAllViews()
                // Only a string of at least 7 characters is parsed, so "#FF0000" gives red while
                // "#FFF" is skipped. Null, empty or unparsable strings fall back to transparent.
                val bgColor = background.takeIf { !it.isNullOrEmpty() && it.length >= 7 }?.let {
                    runCatching { Color.parseColor(it) }.getOrNull()
                } ?: Color.TRANSPARENT
                view.setBackgroundColor(bgColor)

                // An empty list leaves the row with no cards and only its background.
                datas.forEachIndexed { index, item ->
                    val itemLayout = CmsGoodsGridItemLayout(view.context).apply {
                        // The card posts its own binding, so its content is filled one message
                        // after it is added.
                        setGoodsData(activity, item, iconUrl, trafficSourceTrackBean, isGoodsId)
                    }
                    // addView with no params keeps the card's own weighted params, which is why
                    // the last card's margin can be changed afterwards on the same object.
                    view.addView(itemLayout)
                    // The last item has no gap on its right side
                    if (index == datas.size - 1) {
                        (itemLayout.layoutParams as LinearLayout.LayoutParams).rightMargin = 0
                    }
                }
            }
        }
    }
}
