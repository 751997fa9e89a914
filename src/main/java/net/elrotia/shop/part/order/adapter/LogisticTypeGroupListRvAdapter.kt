/*
 * Binds each logistics group on the place-order screen: a delivery-type label and icon, an
 * optional shipping-time line, and a container rebuilt with one inflated goods row per item. Each
 * goods row shows its image, title, spec, count and price, an optional flash-sale countdown, and
 * optional gift sub-rows that open goods detail when tapped. convert empties the container before
 * refilling it, so a recycled holder never keeps rows from an earlier group. setFlashSaleItem
 * decides countdown visibility from the goods item's activity and the user time zone held by
 * UserManager.
 */
package net.elrotia.shop.part.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.counttime.CountdownView

import net.elrotia.shop.R
import net.elrotia.shop.databinding.ItemGoodsDetailsGiftBinding
import net.elrotia.shop.databinding.ItemPlaceOrderGoodsInfoBinding
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.order.bean.net.ItemGroup

/**
 * dataList is handed to BaseQuickAdapter as its initial data.
 */
class LogisticTypeGroupListRvAdapter(var dataList: MutableList<ItemGroup>?) : BaseQuickAdapter<ItemGroup, BaseViewHolder>(R.layout.item_place_order_logistics_type_group, dataList) {

    /**
     * Shows the countdown only when the goods item has an activity with activityType 1 and status
     * 1 whose end time is still ahead; every other case stops the countdown and hides its frame.
     */
    private fun setFlashSaleItem(item: GoodsInfo, goodsInfoBinding: ItemPlaceOrderGoodsInfoBinding) {
        //判断此商品 是否是flash sale 商品
        if (item.activity == null || item.activity?.activityType != 1 || item.activity?.status != 1) {
            goodsInfoBinding.countdown.stop()
            goodsInfoBinding.flCountdown.visibility = View.GONE
            return
        }
        //根据时区转换时间cancelLeft为时间戳
        val cancelLeft = TimeUtil.formatNetTimeLong(item.activity?.endTime, UserManager.getTimeZone()) - TimeUtil.getCurrentTime(UserManager.getTimeZone())
        // cancelLeft is the end time minus now, both read in the user's time zone; for example, an
        // end value 5000 above the current value starts the countdown with 5000, while zero or
        // less counts as ended.
        if (cancelLeft > 0) {
            goodsInfoBinding.countdown.start(cancelLeft)
            // When the countdown finishes, its frame is hidden; any exception thrown while hiding
            // it is printed and swallowed.
            goodsInfoBinding.countdown.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                override fun onEnd(cv: CountdownView?) {
                    try {
                        goodsInfoBinding.flCountdown.visibility = View.GONE;
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            goodsInfoBinding.flCountdown.visibility = View.VISIBLE
        } else {
            goodsInfoBinding.countdown.stop()
            goodsInfoBinding.flCountdown.visibility = View.GONE
        }
    }

    override fun convert(holder: BaseViewHolder, item: ItemGroup) {
        var tv_logistices_type = holder.getView<TextView>(R.id.tv_logistices_type)
        var iv_logistics_type = holder.getView<ImageView>(R.id.iv_logistics_type)
        // Both views are reset to visible first, because a recycled holder may still carry GONE
        // from an earlier group; the known-type branches only set text, colour and icon.
        tv_logistices_type.visibility = View.VISIBLE
        iv_logistics_type.visibility = View.VISIBLE

        // A null or empty type hides both views. A non-empty type other than "ds", "gs" or "fbk"
        // also hides both views.
        when {
            item.deliveryType == "ds" -> {
                tv_logistices_type.text = context.resources.getString(R.string.text_logistic_local)
                tv_logistices_type.setTextColor(context.resources.getColor(R.color.color_44b65b))
                iv_logistics_type.setImageResource(R.mipmap.ic_details_logistics_ds)
            }
            item.deliveryType == "gs" -> {
                tv_logistices_type.text = context.resources.getString(R.string.text_logistic_oversea)
                tv_logistices_type.setTextColor(context.resources.getColor(R.color.purple_60))
                iv_logistics_type.setImageResource(R.mipmap.ic_details_logistics_gs)
            }
            // An equality test against a null type is false, so placing the empty check before
            // "fbk" does not change which branch a value reaches.
            item.deliveryType.isNullOrEmpty() -> {
                tv_logistices_type.visibility = View.GONE
                iv_logistics_type.visibility = View.GONE
            }
            item.deliveryType == "fbk" -> {
                tv_logistices_type.text = context.resources.getString(R.string.text_logistic_by_km)
                tv_logistices_type.setTextColor(context.resources.getColor(R.color.data_color_f87622))
                iv_logistics_type.setImageResource(R.mipmap.ic_details_logistics_fbk)
            }
            else -> {
                tv_logistices_type.visibility = View.GONE
                iv_logistics_type.visibility = View.GONE
            }
        }
        var tv_logistics_time = holder.getView<TextView>(R.id.tv_logistics_time)
        // An empty or null shipInfo hides the time line; otherwise the text is set and the line is
        // shown again, since a recycled holder may have it hidden.
        if (item.shipInfo.isNullOrEmpty()) tv_logistics_time.visibility = View.GONE else {
            holder.setText(R.id.tv_logistics_time, item.shipInfo)
            tv_logistics_time.visibility = View.VISIBLE
        }
        var ll_goods_info = holder.getView<LinearLayout>(R.id.ll_goods_info)
        // Emptied on every bind so goods rows are not appended twice when a holder is reused.
        ll_goods_info.removeAllViews()

        // A null items list leaves the container empty.
        item.items?.forEach { itemGoods ->
            val itemGoodsBinding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_place_order_goods_info, null, false)
            val goodsInfoBinding = itemGoodsBinding as ItemPlaceOrderGoodsInfoBinding
            //商品图片
            ImageBindingAdapter.loadImageUrl(goodsInfoBinding.ivImage, itemGoods.image)
            //商品名称
            goodsInfoBinding.tvGoodsName.text = itemGoods.title
            //商品规格
            goodsInfoBinding.tvSpec.text = itemGoods.spec
            //商品数量
            goodsInfoBinding.tvCount.text = "x " + itemGoods.count
            //商品金额
            GoodsUtils.onMoneyText(goodsInfoBinding.tvPrice, itemGoods.salePrice)
            // flash sale
            setFlashSaleItem(itemGoods, goodsInfoBinding)
            // 通过 Goods对象获取礼品列表对象
            if (itemGoods.giftActivities.isNullOrEmpty()) {
                // 不存在则列表不现实
                goodsInfoBinding.llGiftsContainer.visibility = View.GONE
                goodsInfoBinding.tvGiftsTitle.visibility = View.GONE
            } else {
                // 存在则添加
                goodsInfoBinding.llGiftsContainer.visibility = View.VISIBLE
                goodsInfoBinding.tvGiftsTitle.visibility = View.VISIBLE
                goodsInfoBinding.llGiftsContainer.removeAllViews()
                itemGoods.giftActivities!!.forEach {
                    val giftBinding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_goods_details_gift, null, false)
                    val itemGiftsDetailsGiftBinding = giftBinding as ItemGoodsDetailsGiftBinding
                    itemGiftsDetailsGiftBinding.tvGiftName.text = it.giftSkuTitle
                    // Shows availableGiftNumber unless it is 0, then falls back to giftNumber; for
                    // example, available 0 with giftNumber 2 shows "x 2", and available 1 shows "x
                    // 1".
                    itemGiftsDetailsGiftBinding.tvGiftCount.text = "x " + (if (it.availableGiftNumber == 0) it.giftNumber else it.availableGiftNumber)
                    // The gift rule line is always hidden on this screen.
                    itemGiftsDetailsGiftBinding.tvGiftRule.visibility = View.GONE
                    ImageBindingAdapter.loadImageUrl(itemGiftsDetailsGiftBinding.ivGift, it.imageUrl, R.mipmap.ic_free_gifts)
                    goodsInfoBinding.llGiftsContainer.addView(itemGiftsDetailsGiftBinding.root)
                    // The lambda parameter is ignored, so "it" here is still the gift, and each
                    // row opens goods detail for that gift's giftSkuId with source ("placeOrder",
                    // "gift").
                    itemGiftsDetailsGiftBinding.root.setOnClickListener { _ ->
                        GoodsDetailNewActivity.startGoodsDetailsActivity(context, 0, it.giftSkuId, TrafficSourceTrackBean("placeOrder", "gift"))
                    }
                }
            }

            // The goods row is attached only after all of its bindings and gift rows are set.
            ll_goods_info.addView(goodsInfoBinding.root)

        }
    }
}
