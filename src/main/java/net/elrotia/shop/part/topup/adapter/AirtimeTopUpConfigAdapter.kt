/*
 * Draws airtime quota cards from a list of QuotasBean. Each card gets an amount, an optional
 * discount badge and hot icon anchored to a chosen corner, and a price. The last entry in data is
 * drawn as a different card, with larger text showing actualAmount as given and no get/pay words.
 * convert sets the layout, backgrounds and badges first. It then calls updateTextStyle for the
 * base colours, and after that the voucher logic overrides the discount colour on every card
 * except the last. itemClickAble is shared by all rows, and changing it rebinds the whole list.
 */
package net.elrotia.shop.part.topup.adapter

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.ext.util.isInt
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import com.youth.banner.util.LogUtils

import net.elrotia.shop.R
import net.elrotia.shop.part.topup.bean.AirtimeTopupConfigBean

class AirtimeTopUpConfigAdapter(data: MutableList<AirtimeTopupConfigBean.QuotasBean>?) : BaseQuickAdapter<AirtimeTopupConfigBean.QuotasBean, BaseViewHolder>(R.layout.item_airtime_topup_config, data) {
    /**
     * Setting this calls notifyDataSetChanged, so convert runs again for every row and
     * updateTextStyle picks up the new value. Assigning the same value still rebinds everything.
     */
    var itemClickAble: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Chooses one of three colour schemes. Sold out greys every label and shows the sold-out tag;
     * clickable makes the amount dark and the words grey; otherwise every label is grey. In the
     * last two schemes the discount value stays green except on the last card, where it matches
     * the amount colour.
     */
    fun updateTextStyle(holder: BaseViewHolder, hasSoldOut: Boolean) {
        val tvAmountVal = holder.getView<TextView>(R.id.tv_topup_value)
        val tvDiscountVal = holder.getView<TextView>(R.id.tv_topup_discount_value)
        val tvWordGet = holder.getView<TextView>(R.id.tv_word_get)
        val tvWordPay = holder.getView<TextView>(R.id.tv_word_pay)
        val tvSoldOut = holder.getView<TextView>(R.id.tv_sold_out)
        if (hasSoldOut) {
            tvAmountVal.setTextColor(context.resources.getColor(R.color.color_cccccc))
            tvDiscountVal.setTextColor(context.resources.getColor(R.color.color_cccccc))
            tvWordGet.setTextColor(context.resources.getColor(R.color.color_cccccc))
            tvWordPay.setTextColor(context.resources.getColor(R.color.color_cccccc))
            tvSoldOut.visibility = View.VISIBLE
        } else if (itemClickAble) {
            tvAmountVal.setTextColor(context.resources.getColor(R.color.data_final_black_333333))
            // The position is compared with data.size - 1 to find the last card. For example, with
            // 6 quotas only position 5 gets the dark discount colour.
            tvDiscountVal.setTextColor(context.resources.getColor(if (holder.absoluteAdapterPosition == data.size - 1) R.color.data_final_black_333333 else R.color.data_color_02A951))
            tvWordGet.setTextColor(context.resources.getColor(R.color.gray_999))
            tvWordPay.setTextColor(context.resources.getColor(R.color.gray_999))
            tvSoldOut.visibility = View.GONE
        } else {
            tvAmountVal.setTextColor(context.resources.getColor(R.color.color_cccccc))
            tvDiscountVal.setTextColor(context.resources.getColor(if (holder.absoluteAdapterPosition == data.size - 1) R.color.color_cccccc else R.color.data_color_02A951))
            tvWordGet.setTextColor(context.resources.getColor(R.color.color_cccccc))
            tvWordPay.setTextColor(context.resources.getColor(R.color.color_cccccc))
            tvSoldOut.visibility = View.GONE
        }
    }

    override fun convert(holder: BaseViewHolder, item: AirtimeTopupConfigBean.QuotasBean) {
        // The badge and icon layout params below are cast to ConstraintLayout.LayoutParams, so
        // those views must sit directly inside this ConstraintLayout.
        val targetView = holder.itemView as ConstraintLayout
        holder.setText(R.id.tv_topup_value, item.quota)
        // The plain background is set first because a recycled holder may still carry a
        // corner-specific background from an earlier item.
        holder.setBackgroundResource(R.id.rl_item_topup_config, R.mipmap.bg_topup_value_normal)
        // Color.parseColor throws IllegalArgumentException on a malformed colour string. That
        // error is caught and logged, so binding continues and the root keeps whatever background
        // it already had.
        try {
            if (!TextUtils.isEmpty(item.discountCornerColor)) {
                targetView.setBackgroundColor(Color.parseColor(item.discountCornerColor))
            }
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
        // The badge text is built even if the badge ends up hidden. For example, a discount of 5
        // gives "-5%".
        holder.setText(R.id.tv_topup_discount, "-${item.discount}%")
        val discountCornerInfo = holder.getView<TextView>(R.id.tv_topup_discount)
        discountCornerInfo.visibility = View.VISIBLE
        // The badge is shown only when discountCornerPosition is non-empty and discountCornerShow
        // is not 0. If either check fails, the badge is hidden and the plain background is
        // restored.
        val isNotShowDiscountCorner = TextUtils.isEmpty(item.discountCornerPosition) || item.discountCornerShow == 0
        if (isNotShowDiscountCorner) {
            discountCornerInfo.text = ""
            discountCornerInfo.visibility = View.GONE
            holder.setBackgroundResource(R.id.rl_item_topup_config, R.mipmap.bg_topup_value_normal)
        } else {
            // All four parent constraints are cleared before a corner pair is set, so a recycled
            // view keeps no anchor from an earlier item. For "2", only top and end stay attached
            // to the parent.
            val discountLayoutParam = discountCornerInfo.layoutParams as ConstraintLayout.LayoutParams
            discountLayoutParam.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            discountLayoutParam.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            discountLayoutParam.startToStart = ConstraintLayout.LayoutParams.UNSET
            discountLayoutParam.topToTop = ConstraintLayout.LayoutParams.UNSET
            discountLayoutParam.endToEnd = ConstraintLayout.LayoutParams.UNSET
            discountLayoutParam.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            when (item.discountCornerPosition) {
                "0" -> {//不显示角标，则显示默认背景
                    discountCornerInfo.visibility = View.GONE
                    holder.setBackgroundResource(R.id.rl_item_topup_config, R.mipmap.bg_topup_value_normal)
                }
                "1" -> {//左上角
                    holder.setBackgroundResource(R.id.rl_item_topup_config, R.mipmap.bg_topup_value_left_top_1)
                    discountLayoutParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    discountLayoutParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                }
                "2" -> {//右上角
                    holder.setBackgroundResource(R.id.rl_item_topup_config, R.mipmap.bg_topup_value_right_top_2)
                    discountLayoutParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    discountLayoutParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
                "3" -> {//右下角
                    holder.setBackgroundResource(R.id.rl_item_topup_config, R.mipmap.bg_topup_value_right_bottom_3)
                    discountLayoutParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    discountLayoutParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
                "4" -> {//左下角
                    holder.setBackgroundResource(R.id.rl_item_topup_config, R.mipmap.bg_topup_value_left_bottom_4)
                    discountLayoutParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    discountLayoutParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                else -> {
                    // Any position string outside "0" to "4" is handled like "no badge".
                    discountCornerInfo.visibility = View.GONE
                    discountCornerInfo.text = ""
                    holder.setBackgroundResource(R.id.rl_item_topup_config, R.mipmap.bg_topup_value_normal)
                }
            }
            // The layout params are assigned back so the view lays itself out again with the
            // changed constraints.
            discountCornerInfo.layoutParams = discountLayoutParam
        }

        // The icon is made visible first so that a holder hidden for an earlier item can show
        // again. The checks below may hide it once more.
        holder.setVisible(R.id.iv_hot_icon, true)
        if (!TextUtils.isEmpty(item.icon)) {
            // A non-empty icon URL is loaded from the network; otherwise the bundled hot icon
            // image is used.
            ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_hot_icon), item.icon, 0)
        } else {
            holder.setImageResource(R.id.iv_hot_icon, R.mipmap.ic_topup_hot)
        }
        // This uses the same gating as the badge: an empty iconCornerPosition or an iconCornerShow
        // of 0 hides the icon, even though its image was already set above.
        if (TextUtils.isEmpty(item.iconCornerPosition) || item.iconCornerShow == 0) {
            holder.setVisible(R.id.iv_hot_icon, false)
        } else {
            val hotIconImg = holder.getView<ImageView>(R.id.iv_hot_icon)
            val layoutParam = hotIconImg.layoutParams as ConstraintLayout.LayoutParams
            // The icon size is 25 dp, converted to pixels for the screen density.
            layoutParam.width = dp2px(context, 25)
            layoutParam.height = dp2px(context, 25)
            layoutParam.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParam.topToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParam.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            // The corner codes follow the badge scheme: "1" is top-start, "2" top-end, "3"
            // bottom-end and "4" bottom-start. "0" and any unknown code hide the icon.
            when (item.iconCornerPosition) {
                "0" -> {
                    holder.setVisible(R.id.iv_hot_icon, false)
                }
                "1" -> {
                    layoutParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                "2" -> {
                    layoutParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                "3" -> {
                    layoutParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                "4" -> {
                    layoutParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                else -> {
                    holder.setVisible(R.id.iv_hot_icon, false)
                }
            }
            hotIconImg.layoutParams = layoutParam
        }

        val tvAmountVal = holder.getView<TextView>(R.id.tv_topup_value)
        val tvDiscountVal = holder.getView<TextView>(R.id.tv_topup_discount_value)
        val tvWordGet = holder.getView<TextView>(R.id.tv_word_get)
        val tvWordPay = holder.getView<TextView>(R.id.tv_word_pay)
        val position = holder.absoluteAdapterPosition
        // This call sets the base colours, which are partly overridden below. It must stay before
        // the voucher colour logic, or those overrides would be lost.
        updateTextStyle(holder, item.hasSoldOut)
        // The last quota card shows 18 sp text with actualAmount unchanged, hides the get/pay
        // words, clears the badge text and hides the voucher overlay.
        if (position == data.size - 1) {
            tvAmountVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tvDiscountVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tvDiscountVal.text = item.actualAmount
            tvWordGet.visibility = View.GONE
            tvWordPay.visibility = View.GONE
            // This replaces any corner background chosen above, so the last card always uses the
            // plain background.
            holder.setBackgroundResource(R.id.rl_item_topup_config, R.mipmap.bg_topup_value_normal)
            holder.setText(R.id.tv_topup_discount, "")
            holder.setGone(R.id.view_use_voucher_bg, true)
        } else {
            tvWordGet.visibility = View.VISIBLE
            tvWordPay.visibility = View.VISIBLE
            // The text sizes are reset here because a holder last used for the final card would
            // otherwise keep its 18 sp text.
            tvAmountVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
            tvDiscountVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

//                如果有满减折扣
            var calculatedPrice = (item.actualAmount ?: "")
            // The voucher is subtracted only when actualAmount parses as an Int and
            // voucherDiscount is positive. The result is clamped at 0 and floored. For example,
            // "100" with a voucher of 30 gives "70", while a voucher of 150 gives -50, which is
            // clamped to "0".
            if (calculatedPrice.isInt() && item.voucherDiscount > 0) {
                calculatedPrice = ((calculatedPrice.toDouble() - item.voucherDiscount).takeIf { it >= 0 } ?: 0.0).let { kotlin.math.floor(it).toInt() }.toString()
                // A discounted quota shows the voucher overlay and a purple price; a sold-out row
                // uses grey instead.
                holder.setVisible(R.id.view_use_voucher_bg, true)
                holder.setBackgroundResource(R.id.view_use_voucher_bg, R.drawable.shape_airtime_top_up_item_bg_use_voucher)
                val mColor = if (item.hasSoldOut) {
                    R.color.data_gray_ccc
                } else {
                    R.color.color_7a47fe
                }
                tvDiscountVal.setTextColor(holder.itemView.context.resources.getColor(mColor))
            } else {
                // Without a voucher, the overlay is hidden and the price is green, or grey if the
                // quota is sold out.
                holder.setGone(R.id.view_use_voucher_bg, true)
                val mColor = if (item.hasSoldOut) {
                    R.color.data_gray_ccc
                } else {
                    R.color.data_color_44bb63
                }
                tvDiscountVal.setTextColor(holder.itemView.context.resources.getColor(mColor))
            }
            // An amount that is not an Int, such as an empty or decimal value, is shown as given.
            if (calculatedPrice.isInt()) {
                GoodsUtils.onMoneyText(tvDiscountVal, calculatedPrice.toInt())
            } else {
                tvDiscountVal.text = calculatedPrice
            }
        }

        // Every row is marked clickable. In this adapter, itemClickAble and sold-out state only
        // change colours.
        holder.itemView.isClickable = true
    }

}
