/*
 * Binds each flash-sale goods item into a list row, and the adapter-wide status chooses how the
 * row looks. Status 1 shows stock progress and a grab or sold-out button. Statuses 2 and 3 show a
 * remind or cancel-remind toggle driven by the item's isSubscribed flag. Any other status hides
 * both the progress bar and the button. Title, prices and image are set first for every status,
 * and the old price gets a strike-through last.
 */
package net.elrotia.shop.part.flashsales.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.textview.ColorTrackTextView

import net.elrotia.shop.R
import net.elrotia.shop.bean.FlashSalesGoodsListBean

/**
 * status is a val, so every row in one adapter uses the same mode; another mode needs another
 * adapter.
 */
class FlashSaleListAdapter(data: MutableList<FlashSalesGoodsListBean>, @JvmField val status: Int) :
    BaseQuickAdapter<FlashSalesGoodsListBean, BaseViewHolder>(R.layout.item_flash_sales, data) {
    public override fun convert(holder: BaseViewHolder, item: FlashSalesGoodsListBean) {
        val progress = holder.getView<ProgressBar>(R.id.progress)
        val tvGoodsLeft = holder.getView<ColorTrackTextView>(R.id.tv_goods_left)
        val tvGrab = holder.getView<TextView>(R.id.tv_grab)
        val tvOldPrice = holder.getView<TextView>(R.id.tv_old_price)

        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_price, GoodsUtils.getUnitPrice(item.activityPrice))
        holder.setText(R.id.tv_old_price, GoodsUtils.getUnitPrice(item.listPrice))
        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_image), item.image)
        val percent: Int
        if (status == 1) {
            //#1. check if there is goods in stock#
            if (item.inventory > 0L) {
                // Set back to visible because a recycled row may have been hidden by the sold-out
                // branch.
                progress.visibility = View.VISIBLE
                tvGoodsLeft.visibility = View.VISIBLE
                // Percent left is 100 minus the sold share, with toInt truncating toward zero:
                // sold 30 of promiseStock 120 gives 0.25 × 100 = 25, so 75.
                percent = 100 - ((item.sold.toFloat() / item.promiseStock.toFloat()) * 100).toInt()
                progress.progress = percent
                tvGoodsLeft.text =
                    ((100 - ((item.sold.toFloat() / item.promiseStock.toFloat()) * 100).toInt()).toString() + "% Left")
                // setProgress takes a fraction, so the same 75 becomes 0.75.
                tvGoodsLeft.setProgress((100 - ((item.sold.toFloat() / item.promiseStock.toFloat()) * 100).toInt()).toFloat() / 100.0f)
                tvGrab.background =
                    ResourcesCompat.getDrawable(this.context.resources, R.drawable.shape_btn_bg_red, null)
                tvGrab.text = this.context.resources.getString(R.string.text_grab)
            } else { //#2. no stock left#
                progress.visibility = View.GONE
                tvGoodsLeft.visibility = View.GONE
                tvGrab.background =
                    ResourcesCompat.getDrawable(this.context.resources, R.drawable.shape_gray_d3_3dp, null)
                tvGrab.text = this.context.resources.getString(R.string.text_sold_out)
            }
        } else if (status == 2 || status == 3) {
            // Both branches set text, color and background, so a recycled row keeps no state from
            // the other branch.
            progress.visibility = View.GONE
            if (item.isSubscribed) {
                tvGrab.setTextColor(this.context.resources.getColor(R.color.color_fc447))
                tvGrab.text = this.context.getString(R.string.text_cancel_remind)
                tvGrab.setBackgroundResource(R.drawable.shape_btn_bg_greenboard)
            } else {
                tvGrab.text = this.context.getString(R.string.text_remind_me)
                tvGrab.setTextColor(this.context.resources.getColor(R.color.color_white))
                tvGrab.setBackgroundResource(R.drawable.shape_btn_bg_green)
            }
        } else {
            progress.visibility = View.GONE
            tvGrab.visibility = View.GONE
        }
        // Runs on every bind and replaces all paint flags with strike-through plus anti-alias.
        tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
