/*
 * Shows a single product as a full-width row with an optional background color. layout() supplies
 * the layout resource to the base class, and initView sets the padding and LinearLayout params.
 * setGoodsData fills the image, optional icon, name and prices in a posted message, guarded by the
 * same Activity check as the multi-item card.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.graphics.toColorInt

import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.BaseFrameLayout
import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutEventVenueOneGoodsBinding
import net.elrotia.shop.part.eventvenue.bean.GoodsItem

class EventVenueOneGoodsLayout : BaseFrameLayout<LayoutEventVenueOneGoodsBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Adds 10dp horizontal and 5dp vertical padding around the content, with full-width
     * LinearLayout params as in the title header.
     */
    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5))
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun layout(): Int {
        return R.layout.layout_event_venue_one_goods
    }

    fun setGoodsData(goods: GoodsItem, background: String?, iconUrl: String?) {
        // Runs after pending main-thread work and skips the update once the Activity is destroyed.
        post {
            if (context is Activity && !(context as Activity).isDestroyed) {

                // A background shorter than seven characters, or one that toColorInt rejects with
                // IllegalArgumentException, leaves the row transparent. For example, "#FFF" gives
                // transparent, while "#FF6600" is applied.
                setBackgroundColor(
                    if (!background.isNullOrEmpty() && background.length >= 7) try { "$background".toColorInt() } catch (e: IllegalArgumentException) { Color.TRANSPARENT } else Color.TRANSPARENT
                )
                ImageBindingAdapter.loadImageUrl(mDataBinding.ivGoods, goods.goodsImage, R.mipmap.ic_placeholder_default)
                // The corner icon is loaded and shown only for a non-empty iconUrl; otherwise it
                // is GONE.
                if (!iconUrl.isNullOrEmpty()) {
                    ImageBindingAdapter.loadImageUrl(mDataBinding.ivGoodsIcon, iconUrl, R.mipmap.ic_placeholder_default)
                    mDataBinding.ivGoodsIcon.visibility = View.VISIBLE
                } else {
                    mDataBinding.ivGoodsIcon.visibility = View.GONE
                }
                mDataBinding.tvGoodsName.text = goods.goodsName
                // The promotion price is the main price, and the market price is written by
                // onMoneyText into the original price view.
                mDataBinding.tvPrice.text = GoodsUtils.getUnitPrice(goods.goodsPromotionPrice)
                GoodsUtils.onMoneyText(mDataBinding.tvOriginalPrice, goods.goodsMarketPrice, true)
            }
        }
    }
}
