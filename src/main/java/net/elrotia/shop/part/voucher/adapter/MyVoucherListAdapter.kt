/*
 * Binds the user's own vouchers into voucher list rows through VoucherView, then adds an HH:MM:SS
 * countdown when the voucher's end date falls today. updateCountDown is public, so it can refresh
 * one row's timer without a full rebind.
 */
package net.elrotia.shop.part.voucher.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.R
import net.elrotia.shop.part.voucher.bean.VoucherMineBean
import net.elrotia.shop.part.voucher.view.VoucherView

class MyVoucherListAdapter(data: MutableList<VoucherMineBean>, val checkable: Boolean = false) : BaseQuickAdapter<VoucherMineBean, BaseViewHolder>(R.layout.item_voucher_list, data) {

    /**
     * Shows the countdown only if endDate, read in the user's country time zone or the
     * Africa/Nairobi default, is today and seconds remain; for example, 3725 seconds gives
     * "01:02:05".
     */
    fun updateCountDown(holder: BaseViewHolder, item: VoucherMineBean){
        if (TimeUtil.isToday(TimeUtil.formatNetTimeLong(item.endDate,UserManager.getCountryInfo()?.timeZone ?:"Africa/Nairobi")) && item.remainingSecond > 0) {
            val hours = item.remainingSecond / 3600
            val minutes = (item.remainingSecond % 3600) / 60
            val seconds = item.remainingSecond % 60
            holder.getView<VoucherView>(R.id.voucher_view).updateCountDown(String.format("%02d:%02d:%02d", hours, minutes, seconds))
        }
    }

    override fun convert(holder: BaseViewHolder, item: VoucherMineBean) {
        // The checkable flag is passed on so VoucherView can show or hide selection for this list.
        holder.getView<VoucherView>(R.id.voucher_view).setMyVoucherView(item, checkable)
        updateCountDown(holder, item)
    }
}
