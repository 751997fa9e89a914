/*
 * A card that shows one goods item (image, optional icon, name and prices) and opens the goods
 * detail screen when tapped. Each constructor inflates the binding, removes elevation, rounds the
 * corners by 6dp and gives the card zero width with weight 1, so cards in a horizontal
 * LinearLayout share the row equally. setGoodsData does not bind at once; it posts bindGoodsData
 * to the view's queue. bindGoodsData fills the views only if the context is a live Activity, and
 * it sets the click listener that calls openGoodsDetail.
 */
package net.elrotia.shop.part.cms.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutEventVenueMultiGoodsItemBinding
import net.elrotia.shop.part.eventvenue.bean.GoodsItem
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity

class CmsGoodsGridItemLayout : CardView {
    /**
     * Assigned first in every constructor, so the binding exists before setGoodsData can post any
     * work that reads it.
     */
    lateinit var binding: LayoutEventVenueMultiGoodsItemBinding

    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_event_venue_multi_goods_item, this, true
        )

        cardElevation = 0f
        radius = dp2px(6f)
        // These params take effect when the card is added with addView(child); a 0 width only lays
        // out sensibly when the parent is a horizontal LinearLayout.
        this.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            // Leaves a 6dp gap before the next card; CmsGoodsGridLayout sets it to 0 on the last
            // card of a row.
            rightMargin = dp2px(6)
        }
    }

    /**
     * Same setup as the single-argument constructor, repeated so inflation from XML gets the same
     * card styling.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_event_venue_multi_goods_item, this, true
        )

        cardElevation = 0f
        radius = dp2px(6f)
        this.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            rightMargin = dp2px(6)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_event_venue_multi_goods_item, this, true
        )

        cardElevation = 0f
        radius = dp2px(6f)
        this.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            rightMargin = dp2px(6)
        }
    }

    fun setGoodsData(
        activity: FragmentActivity,
        goods: GoodsItem,
        iconUrl: String?,
        trackBean: TrafficSourceTrackBean,
        isListing: Boolean = false
    ) {
        // The context check and the binding run later on the view's message queue, not during this
        // call.
        post {
            bindGoodsData(
                this,
                goods,
                iconUrl,
                isListing,
                activity,
                trackBean
            )
        }
    }

    companion object {
        private fun bindGoodsData(
            view: CmsGoodsGridItemLayout,
            item: GoodsItem,
            iconUrl: String?,
            isGoodsId: Boolean,
            fragmentActivity: FragmentActivity,
            trafficSourceTrackBean: TrafficSourceTrackBean
        ) {
            // If the context is not an Activity, or the Activity is destroyed, nothing is bound
            // and no click listener is set, so the card keeps its earlier content.
            if (view.context is Activity && !(view.context as Activity).isDestroyed) {
                ImageBindingAdapter.loadImageUrl(view.binding.ivGoods, item.goodsImage, R.mipmap.ic_placeholder_default)
                // A null or empty iconUrl hides the icon, so an icon left from an earlier bind
                // does not stay on screen.
                if (iconUrl.isNullOrEmpty()) {
                    view.binding.ivGoodsIcon.visibility = View.GONE
                } else {
                    view.binding.ivGoodsIcon.visibility = View.VISIBLE
                    ImageBindingAdapter.loadImageUrl(view.binding.ivGoodsIcon, iconUrl, R.mipmap.ic_placeholder_default)
                }
                view.binding.tvGoodsName.text = item.goodsName
                view.binding.tvPrice.text = GoodsUtils.getUnitPrice(item.goodsPromotionPrice)
                GoodsUtils.onMoneyText(view.binding.tvOriginalPrice, item.goodsMarketPrice, true)

                // Each bind replaces the listener, and the listener keeps the item and flag from
                // that bind.
                view.setOnClickListener {
                    openGoodsDetail(isGoodsId, item, fragmentActivity, trafficSourceTrackBean, it)
                }
            }
        }

        private fun openGoodsDetail(
            isGoodsId: Boolean,
            item: GoodsItem,
            fragmentActivity: FragmentActivity,
            trafficSourceTrackBean: TrafficSourceTrackBean,
            it: View?
        ) {
            // Exactly one id carries item.goodsId. For goodsId 42 the call gets (42, 0) when
            // isGoodsId is true and (0, 42) when it is false.
            val goodsId = if (isGoodsId) item.goodsId else 0L
            var goodsCommonId = 0L
            if (!isGoodsId) {
                goodsCommonId = item.goodsId
            }
            GoodsDetailNewActivity.startGoodsDetailsActivity(
                fragmentActivity,
                goodsId,
                goodsCommonId,
                trafficSourceTrackBean,
                DetailsGoodsInfoIntentParamsBean(
                    price = item.goodsPromotionPrice,
                    marketPrice = item.goodsMarketPrice,
                    image = item.goodsImage
                )
            )
        }
    }
}
