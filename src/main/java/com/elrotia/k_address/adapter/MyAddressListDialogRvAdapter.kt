/*
 * Binds addresses in a picker dialog, marks the row whose id equals checkedId with the checked
 * icon and the others with a location icon, and covers rows with status 2 with a disabled overlay
 * and prompt.
 */
package com.elrotia.k_address.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.module.address.AddressBean
import com.elrotia.k_address.R

class MyAddressListDialogRvAdapter(val checkedId: Long, data: MutableList<AddressBean>) :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.address_item_dialog_my_address, data) {
    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        holder.setText(R.id.tv_name, item.givenName + " " + item.familyName)
        holder.setText(R.id.tv_phone, item.phone)
        holder.setText(R.id.tv_details_address, item.address)
        val stringJoin = StringBuilder()
        // Each name is followed by ", ", and the last two characters are cut after the loop; e.g.
        // A and B build "A, B, " and then become "A, B". A null or empty list leaves the text
        // blank.
        item.areaNameList?.let { list ->
            for (area in list) {
                stringJoin.append(area.name + ", ")
            }
        }
        if (stringJoin.isNotEmpty()) {
            stringJoin.delete(stringJoin.length - 2, stringJoin.length)
        }
        holder.setText(R.id.tv_main_address, stringJoin.toString())
        val checkImgRes = if (item.id == checkedId) {
            R.mipmap.pay_ic_checkbox_checked
        } else {
            R.mipmap.address_ic_local
        }
        holder.setImageResource(R.id.iv_address_checked, checkImgRes)
        // The divider is hidden only on the row at the last position of data.
        holder.setVisible(R.id.view_divider, holder.absoluteAdapterPosition != data.size - 1)
        val disable = item.status == 2
        holder.setGone(R.id.view_disable_cover, !disable)
        holder.setGone(R.id.tv_disable, !disable)
        holder.setText(
            R.id.tv_disable,
            item.disabledPrompt ?: context.getString(R.string.address_text_address_not_supported)
        )
    }
}
