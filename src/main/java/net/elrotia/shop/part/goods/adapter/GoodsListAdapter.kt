/*
 * Builds each product card in a goods list, using the BaseQuickAdapter library to bind a
 * GoodsListItemBean into a recycled holder. For each card, convert fills the image, title, prices,
 * ad label and rating, then clears the shared FlowLayout fl_goods_service and refills it with tag
 * views. The add*Tag helpers run in a fixed order (brand official, store authorized, preferred
 * store, logistics, pay services, vouchers), and that order is the left-to-right order of the
 * tags. The logistics and voucher helpers get their tinted background from createCustomShape.
 */
package net.elrotia.shop.part.goods.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.flow.FlowLayout
import com.elrotia.widgets.textview.BrandOfficialTextView

import net.elrotia.shop.R
import net.elrotia.shop.part.goods.bean.GoodsListItemBean
import net.elrotia.shop.part.goods.bean.GoodsListLogisticsTypeBean

/**
 * The constructor flags set per adapter instance whether every card shows the add-to-cart icon
 * (off by default) and the star rating (on by default); layoutId goes straight to BaseQuickAdapter
 * as the item layout.
 */
class GoodsListAdapter(
    dataList: MutableList<GoodsListItemBean>,
    private val layoutId: Int,
    private var trafficSourceTrackBean: TrafficSourceTrackBean,
    private val showAddCart: Boolean = false,
    private val showCommentStart: Boolean = true
) : BaseQuickAdapter<GoodsListItemBean, BaseViewHolder>(layoutId, dataList) {

    /*添加自定义形状*/
    fun createCustomShape(color: String): GradientDrawable {
        // Value in dp, converted to pixels below so the corner looks the same at any screen
        // density.
        val outerRadius = 1f // 外部圆角半径
        val gd = GradientDrawable()
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = context.dp2px(outerRadius).toFloat()
        // prepend a 10% alpha channel to the #RRGGBB color
        val color_with_alpha = StringBuilder(color).insert(1, "1A").toString()
        // The input must be a #RRGGBB string: "#DD3131" becomes "#1ADD3131", a faint fill of the
        // same hue as the text. A color in any other form can make Color.parseColor throw
        // IllegalArgumentException.
        gd.setColor(Color.parseColor(color_with_alpha))
        gd.setBounds(context.dp2px(3), 0, context.dp2px(3), 0)
        return gd
    }

    fun addStoreAuthorizedTag(storeAuthType: Int, holder: BaseViewHolder) {
        // Only type 2 gets this tag; type 1 is handled by addBrandOfficialTag, so one item gets at
        // most one of the two.
        if (storeAuthType == 2) {
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.background =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.shape_store_brand_authorized,
                    null
                )
            textView.textSize = 11F
            textView.text = context.getString(R.string.brand_authorized)
            textView.setPadding(context.dp2px(3), context.dp2px(1), context.dp2px(3), context.dp2px(1))
            textView.setTextColor(context.resources.getColor(R.color.data_color_915414))
            holder.getView<FlowLayout>(R.id.fl_goods_service).addView(textView)
        }
    }

    fun addBrandOfficialTag(storeAuthType: Int, holder: BaseViewHolder) {
        if (storeAuthType == 1) {
            val textView = BrandOfficialTextView(context)
            holder.getView<FlowLayout>(R.id.fl_goods_service).addView(textView)
        }
    }

    /**
     * Adds one tag per delivery entry; a null or empty list adds nothing.
     */
    fun addLogisticsTypeTags(deliveries: List<GoodsListLogisticsTypeBean>?, holder: BaseViewHolder) {
        if (deliveries?.isNotEmpty() == true) {
            deliveries.forEach { goodsListLogisticsTypeBean ->
                val tv_logistics_type = TextView(context)
                tv_logistics_type.gravity = Gravity.CENTER
                // A missing color falls back to red, and the same value tints both the text and
                // the 10% alpha background.
                val color = goodsListLogisticsTypeBean.color ?: "#DD3131"
                tv_logistics_type.background = createCustomShape(color)
                tv_logistics_type.textSize = 11F
                tv_logistics_type.text = goodsListLogisticsTypeBean.name
                tv_logistics_type.setTextColor(Color.parseColor(color))
                holder.getView<FlowLayout>(R.id.fl_goods_service).addView(tv_logistics_type)
            }
        }
    }

    /**
     * Adds one blue tag per string in the list, including null entries, which give a tag with no
     * text.
     */
    fun addPayServiceTags(payServices: MutableList<String?>?, holder: BaseViewHolder) {
        if (payServices?.isNotEmpty() == true) {
            payServices.forEach {
                val textView = TextView(context)
                textView.gravity = Gravity.CENTER
                textView.background =
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.shape_goods_list_pay_service,
                        null
                    )
                textView.textSize = 11F
                textView.text = it
                textView.setPadding(context.dp2px(3), context.dp2px(1), context.dp2px(3), context.dp2px(1))
                textView.setTextColor(context.resources.getColor(R.color.data_blue_4494F0))
                holder.getView<FlowLayout>(R.id.fl_goods_service).addView(textView)
            }
        }
    }

    fun addPreferredStoreTag(tags: List<String?>?, holder: BaseViewHolder) {
        // Only entries equal to "store_preferred" make a tag, and each matching entry adds its
        // own, so a repeated value gives repeated tags.
        if (tags?.isNotEmpty() == true) {
            tags.forEach {
                if (it == "store_preferred") {
                    val textView = TextView(context)
                    textView.gravity = Gravity.CENTER
                    textView.background =
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.shape_goods_list_preferred_store,
                            null
                        )
                    textView.textSize = 11F
                    textView.text = context.getString(R.string.preferred_store)
                    textView.setTextColor(context.resources.getColor(R.color.color_white))
                    holder.getView<FlowLayout>(R.id.fl_goods_service).addView(textView)
                }
            }
        }
    }

    fun addVoucherTags(voucherTags: MutableList<String>?, holder: BaseViewHolder) {
        if (voucherTags?.isNotEmpty() == true) {
            // Caps the voucher tags at five: a list of 7 shows its first 5, in list order.
            voucherTags.take(5).forEach {
                val tv_logistics_type = TextView(context)
                tv_logistics_type.gravity = Gravity.CENTER
                // Fixed red, the same as the logistics fallback, so voucher and default logistics
                // tags look alike.
                val bgColor = "#DD3131"
                tv_logistics_type.background = createCustomShape(bgColor)
                tv_logistics_type.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tv_logistics_type.textSize = 11F
                tv_logistics_type.text = it
                tv_logistics_type.setPadding(context.dp2px(3), context.dp2px(1), context.dp2px(3), context.dp2px(1))
                tv_logistics_type.setTextColor(context.resources.getColor(R.color.data_red_dd3131))
                holder.getView<FlowLayout>(R.id.fl_goods_service).addView(tv_logistics_type)
            }
        }
    }

    /*更新口径*/
    fun updateTrafficSourceBean(trafficSourceBean: TrafficSourceTrackBean) {
        // Replaces the tracking bean passed to the constructor; later calls see only the newest
        // bean.
        this.trafficSourceTrackBean = trafficSourceBean
    }

    override fun convert(holder: BaseViewHolder, item: GoodsListItemBean) {
        // Called by BaseQuickAdapter each time a recycled holder is bound, so every view state set
        // here must be set on every path, or the previous item's state would remain.
        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_goods), item.image)

        // The struck-through original price shows only for big-discount items; the price text is
        // still written below even when the view is hidden.
        holder.getView<View>(R.id.tv_original_price).visibility =
            if (item.isBigDiscountSale) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.tv_adv_label).visibility =
            if (item.isAds) View.VISIBLE else View.GONE

        holder.setText(R.id.tv_goods_name, item.title)
        GoodsUtils.onMoneyText(holder.getView(R.id.tv_price), item.price)
        GoodsUtils.onMoneyText(holder.getView(R.id.tv_original_price), item.minListPrice, true)
        /*展示评论评分*/
        if (showCommentStart) {
            holder.getView<RatingBar>(R.id.rb_goods_rating).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_goods_rating_count).visibility = View.VISIBLE
            holder.getView<RatingBar>(R.id.rb_goods_rating).rating =
                if (item.reviews == 0) 5.0f else item.reviewStar
            holder.getView<TextView>(R.id.tv_goods_rating_count).text = "(" + item.reviews + ")"
            // Overrides the VISIBLE set above: a count of 0 hides the "(0)" label, while 12
            // reviews shows "(12)".
            holder.getView<TextView>(R.id.tv_goods_rating_count).visibility =
                if (item.reviews == 0) View.GONE else View.VISIBLE
        } else {
            holder.getView<RatingBar>(R.id.rb_goods_rating).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_goods_rating_count).visibility = View.GONE
        }
        //添加标签
        holder.getView<FlowLayout>(R.id.fl_goods_service).removeAllViews()
        // The FlowLayout is cleared first, because the holder is reused; without the clear, tags
        // from earlier items would pile up. Brand official and store authorized tags come first,
        // and the two store types exclude each other.
        addBrandOfficialTag(item.storeAuthType, holder)
        addStoreAuthorizedTag(item.storeAuthType, holder)
        addPreferredStoreTag(item.tags, holder)
        addLogisticsTypeTags(item.logisticsTypes, holder)
        // Copies the tag lists into mutable lists to match the helper signatures; a null list
        // stays null and adds no tags.
        addPayServiceTags(item.guaranteeTags?.toMutableList(), holder)
        addVoucherTags(item.voucherTags?.toMutableList(), holder)

        holder.getView<ImageView>(R.id.iv_add_to_cart).visibility = if (showAddCart) View.VISIBLE else View.GONE
    }
}
