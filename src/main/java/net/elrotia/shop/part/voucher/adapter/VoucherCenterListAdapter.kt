/*
 * Binds claimable voucher centre entries into the same row layout as the user's vouchers, leaving
 * all drawing to VoucherView.setVoucherCenterView with no countdown step.
 */
package net.elrotia.shop.part.voucher.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.elrotia.shop.R
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean
import net.elrotia.shop.part.voucher.view.VoucherView

class VoucherCenterListAdapter(data: MutableList<VoucherCenterBean>) : BaseQuickAdapter<VoucherCenterBean, BaseViewHolder>(R.layout.item_voucher_list, data) {

    override fun convert(holder: BaseViewHolder, item: VoucherCenterBean) {
        holder.getView<VoucherView>(R.id.voucher_view).setVoucherCenterView(item)
    }
}
