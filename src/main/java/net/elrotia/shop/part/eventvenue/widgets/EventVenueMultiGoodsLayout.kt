package net.elrotia.shop.part.eventvenue.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt

import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.part.eventvenue.bean.GoodsItem

/**
 * One row of two or three goods cards sharing the width. Child i shows goods[i], so callers can
 * bind clicks by child index right after setGoodsData.
 */
class EventVenueMultiGoodsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setGoodsData(goods: MutableList<GoodsItem>, background: String?, iconUrl: String?) {
        removeAllViews()
        // Like the one-column block, a colour shorter than "#RRGGBB" leaves the row transparent.
        setBackgroundColor(
            if (!background.isNullOrEmpty() && background.length >= 7) try { background.toColorInt() } catch (e: IllegalArgumentException) { Color.TRANSPARENT } else Color.TRANSPARENT
        )
        goods.forEachIndexed { index, item ->
            val itemLayout = EventVenueMultiGoodsItemLayout(context)
            itemLayout.setGoodsData(item, iconUrl)
            addView(itemLayout)
            // The last card has no gap on its right.
            if (index == goods.size - 1) {
                (itemLayout.layoutParams as LayoutParams).rightMargin = 0
            }
        }
    }
}
