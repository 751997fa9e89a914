/*
 * Binds a store's claimable vouchers into compact rows with amount, spend threshold and claim
 * state. Each row either shows a "get now" action or an image marking the voucher as earned or
 * finished.
 */
package net.elrotia.shop.part.voucher.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.utils.GoodsUtils
import net.elrotia.shop.R
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean

class VoucherStoreListAdapter(data: MutableList<VoucherCenterBean>) : BaseQuickAdapter<VoucherCenterBean, BaseViewHolder>(R.layout.item_store_voucher_list, data) {

    override fun convert(holder: BaseViewHolder, item: VoucherCenterBean) {
        GoodsUtils.onVoucherMoneyText(holder.getView<TextView>(R.id.tv_amount), item.amount,false)
        // The TextView text is set to the StringBuilder itself, which it accepts as a
        // CharSequence.
        holder.getView<TextView>(R.id.tv_voucher_desc).text = StringBuilder().apply {
            append("Available ")
            // A threshold of zero or less counts as having no minimum spend.
            if (item.limitBillAmount > 0){
                append(String.format(context.getString(R.string.voucher_above), item.limitBillAmount))
            }else{
                append(" on any amount")
            }
        }

        val getNow = holder.getView<TextView>(R.id.tv_get_now)
        val disableView = holder.getView<ImageView>(R.id.iv_voucher_disable)
        // Earned is checked first, so an earned voucher with no stock left still shows the earned
        // image. Every branch sets both visibilities, because recycled rows keep the state of the
        // previous item.
        if (item.isEarned) {
            getNow.visibility = View.GONE
            disableView.visibility = View.VISIBLE
            disableView.setImageResource(R.drawable.ic_voucher_earned)
        } else if (item.remainNumber <= 0) {
            disableView.visibility = View.VISIBLE
            getNow.visibility = View.GONE
            disableView.setImageResource(R.mipmap.ic_voucher_finished)
        } else {
            getNow.visibility = View.VISIBLE
            disableView.visibility = View.GONE
        }
    }
}
