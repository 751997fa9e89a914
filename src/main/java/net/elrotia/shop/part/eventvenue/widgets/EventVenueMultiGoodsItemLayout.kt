/*
 * Provides a rounded, flat card that shows one product inside a horizontal row of several. Each
 * constructor inflates the item layout into the card and gives it equal-weight LinearLayout
 * params, so sibling cards split the row width evenly. setGoodsData then fills the image, optional
 * corner icon, name and prices in a posted message.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil

import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutEventVenueMultiGoodsItemBinding
import net.elrotia.shop.part.eventvenue.bean.GoodsItem

class EventVenueMultiGoodsItemLayout : CardView {

    /**
     * Assigned in every constructor before any other use, so it can be a non-null var without
     * lateinit.
     */
    var binding: LayoutEventVenueMultiGoodsItemBinding

    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_event_venue_multi_goods_item, this, true)
        cardElevation = 0F
        radius = dp2px(6f)
        // Width 0 with weight 1 makes the LinearLayout parent share out its width. For example,
        // three cards in a row each get one third of the width left after their three 6dp right
        // margins.
        val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.weight = 1f
        lp.rightMargin = dp2px(6)
        layoutParams = lp
    }

    /**
     * Repeats the setup of the one-argument constructor, so a change to one constructor must be
     * copied to the other two.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_event_venue_multi_goods_item, this, true)
        cardElevation = 0F
        radius = dp2px(6f)
        val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.weight = 1f
        lp.rightMargin = dp2px(6)
        layoutParams = lp
    }

    /**
     * Same setup again, with the style attribute passed to CardView.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_event_venue_multi_goods_item, this, true)
        cardElevation = 0F
        radius = dp2px(6f)
        val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.weight = 1f
        lp.rightMargin = dp2px(6)
        layoutParams = lp
    }

    fun setGoodsData(goods: GoodsItem, iconUrl: String?) {
        // Fills the views in a posted message and skips them if the Activity has been destroyed by
        // then.
        post {
            if (context is Activity && !(context as Activity).isDestroyed) {
                ImageBindingAdapter.loadImageUrl(binding.ivGoods, goods.goodsImage, R.mipmap.ic_placeholder_default)
                // The corner icon appears only for a non-empty iconUrl. Otherwise it is GONE, so
                // it takes no space.
                if (!iconUrl.isNullOrEmpty()) {
                    ImageBindingAdapter.loadImageUrl(binding.ivGoodsIcon, iconUrl, R.mipmap.ic_placeholder_default)
                    binding.ivGoodsIcon.visibility = View.VISIBLE
                } else {
                    binding.ivGoodsIcon.visibility = View.GONE
                }
                binding.tvGoodsName.text = goods.goodsName
                // The promotion price becomes the main price, and the market price goes to the
                // original price view through onMoneyText.
                binding.tvPrice.text = GoodsUtils.getUnitPrice(goods.goodsPromotionPrice)
                GoodsUtils.onMoneyText(binding.tvOriginalPrice, goods.goodsMarketPrice, true)
            }
        }
    }
}
