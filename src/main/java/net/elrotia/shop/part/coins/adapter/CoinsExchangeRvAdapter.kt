/*
 * Binds each coins-for-voucher offer into an item_coins_exchange row of a BaseQuickAdapter list.
 * convert reads the item's nullable voucherGen. Its amount and remainNumber set the amount text
 * and the exchange button's text, enabled state and colours. Its ownerType and voucherType choose
 * the type label and the header tint. A remainNumber of 0 marks the row sold out, and that check
 * runs last, so its grey header replaces any type colour.
 */
package net.elrotia.shop.part.coins.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.GoodsUtils

import net.elrotia.shop.R
import net.elrotia.shop.part.coins.bean.CoinsExchangeVoucherListNetBean

/**
 * The list passed in goes straight to BaseQuickAdapter, which holds it as the adapter's data.
 */
class CoinsExchangeRvAdapter(data: MutableList<CoinsExchangeVoucherListNetBean>): BaseQuickAdapter<CoinsExchangeVoucherListNetBean, BaseViewHolder>(R.layout.item_coins_exchange, data) {
    override fun convert(holder: BaseViewHolder, item: CoinsExchangeVoucherListNetBean) {
        // A missing voucherGen still fills the amount text, showing 0 instead of leaving it blank.
        GoodsUtils.onVoucherMoneyText( holder.getView(R.id.tv_voucher_amount), item.voucherGen?.amount ?: 0,false)
        holder.setText(R.id.tv_voucher_coins,"${item.points}")

        // The sold-out test compares a nullable chain with 0. When voucherGen is null the test is
        // null == 0, which is false, so the row stays enabled with the Exchange text and normal
        // colours.
        holder.setEnabled(R.id.tv_voucher_exchange,!(item.voucherGen?.remainNumber==0))
        holder.setText(R.id.tv_voucher_exchange,if (item.voucherGen?.remainNumber==0) "Sold out" else "Exchange" )
        holder.setTextColorRes(R.id.tv_voucher_exchange,if (item.voucherGen?.remainNumber==0) R.color.color_999999 else R.color.color_white)
        holder.setTextColorRes(R.id.tv_voucher_coins,if (item.voucherGen?.remainNumber==0) R.color.color_999999 else R.color.data_color_fcb814)

        // the tag image is only loaded and shown when an icon is present
        holder.getView<ImageView>(R.id.iv_voucher_tag).visibility = if (item.icon.isNullOrEmpty()) View.GONE else {
            ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_voucher_tag), item.icon)
            View.VISIBLE
        }

        // Only ownerType 1 and 2 set the type label and header colour. A null or any other value
        // leaves tv_voucher_type and ll_voucher_top as they are on this holder.
        when (item.voucherGen?.ownerType) {
            1 -> {
                // The !! is reached only after ownerType matched 1, so voucherGen is non-null
                // here. voucherType 2 and 3 get the 44b35b label colour, and any other value falls
                // back to the eb684a platform style.
                if(item.voucherGen!!.voucherType==2){
                    holder.setText(R.id.tv_voucher_type, R.string.compensation_voucher)
                    holder.setTextColorRes(R.id.tv_voucher_type, R.color.data_color_44b35b)
                    holder.setBackgroundResource(R.id.tv_voucher_type, R.drawable.shape_coins_plateform_voucher_type)
                    holder.setBackgroundColor(R.id.ll_voucher_top, context!!.resources.getColor(R.color.data_color_44b35b_trans16))
                }else if(item.voucherGen!!.voucherType==3){
                    holder.setText(R.id.tv_voucher_type, R.string.shipping_voucher)
                    holder.setTextColorRes(R.id.tv_voucher_type, R.color.data_color_44b35b)
                    holder.setBackgroundResource(R.id.tv_voucher_type, R.drawable.shape_coins_shipping_voucher_type)
                    holder.setBackgroundColor(R.id.ll_voucher_top, context!!.resources.getColor(R.color.data_color_44b35b_trans16))
                }else{
                    holder.setText(R.id.tv_voucher_type, R.string.platform_voucher)
                    holder.setTextColorRes(R.id.tv_voucher_type, R.color.data_color_eb684a)
                    holder.setBackgroundResource(R.id.tv_voucher_type, R.drawable.shape_coins_plateform_voucher_type)
                    holder.setBackgroundColor(R.id.ll_voucher_top, context!!.resources.getColor(R.color.data_color_eb684a_trans16))
                }

            }
            2 -> {
                holder.setText(R.id.tv_voucher_type, R.string.store_voucher)
                holder.setTextColorRes(R.id.tv_voucher_type, R.color.data_red_dd3131)
                holder.setBackgroundResource(R.id.tv_voucher_type, R.drawable.shape_coins_store_voucher_type)
                holder.setBackgroundColor(R.id.ll_voucher_top, context!!.resources.getColor(R.color.data_red_dd3131_trans10))
            }
        }
        // This runs after the when so that a sold-out row's grey header overwrites the type tint
        // set above. Moved earlier, the type colour would win.
        if(item.voucherGen?.remainNumber==0){
            holder.setBackgroundColor(R.id.ll_voucher_top, context!!.resources.getColor(R.color.data_gray_ccc_trans40))
        }
    }
}
