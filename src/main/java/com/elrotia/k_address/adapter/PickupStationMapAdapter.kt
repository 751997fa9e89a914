/*
 * Binds pickup stations next to a map, where the item's isChecked flag expands the row. Phone,
 * business hours and the to-door link appear only for a checked station, and its background is
 * tinted. Every row shows a distance line whose leading part is coloured. Visibility and
 * background are assigned in both branches, so recycled rows drop the previous station's state.
 */
package com.elrotia.k_address.adapter

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.module.address.PickupStationBean
import com.elrotia.k_address.R

class PickupStationMapAdapter(var dataList: MutableList<PickupStationBean>) :
    BaseQuickAdapter<PickupStationBean, BaseViewHolder>(
        R.layout.address_item_recommend_pickup_station,
        dataList
    ) {

    override fun convert(holder: BaseViewHolder, item: PickupStationBean) {
        val tvToDoor: TextView = holder.getView(R.id.tv_to_door)
        val ivStationCheck: ImageView = holder.getView(R.id.iv_station_check)
        val groupCall: Group = holder.getView(R.id.group_call)
        val groupTime: Group = holder.getView(R.id.group_time)
        val tvStationName: TextView = holder.getView(R.id.tv_station_name)
        val tvPhone: TextView = holder.getView(R.id.tv_phone)
        val tvTime: TextView = holder.getView(R.id.tv_time)
        val tvStationInfo: TextView = holder.getView(R.id.tv_station_info)
        val groupToDoor: Group = holder.getView(R.id.group_to_door)
        // OR-ing in the underline flag keeps the other paint flags and has no further effect when
        // repeated on a recycled view.
        tvToDoor.paintFlags = tvToDoor.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ivStationCheck.setImageResource(
            if (item.isChecked) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_normal
        )
        groupCall.visibility =
            if (!item.phone.isNullOrEmpty() && item.isChecked) View.VISIBLE else View.GONE
        groupTime.visibility =
            if (!item.businessTime.isNullOrEmpty() && item.isChecked) View.VISIBLE else View.GONE
        tvStationName.text = item.name
        tvPhone.text = item.phone
        tvTime.text = item.businessTime

        // A null or empty areaInfo yields an empty string; otherwise the names are joined with ",
        // ", and a null areaName counts as empty.
        val areaName = item.areaInfo?.takeIf { it.isNotEmpty() }?.joinToString(", ")
            { it.areaName.orEmpty() }.orEmpty()

        "${item.distance}km from you".let { head ->
            val fullText = "$head | ${item.address} $areaName"
            // Only the head, from index 0 to its length, is coloured; e.g. distance 1.5 gives the
            // head "1.5km from you", so its 14 characters are coloured and " | " plus the address
            // and areas keep the default colour.
            val spannable = SpannableString(fullText).apply {
                setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(R.color.data_red_E14646)
                    ),
                    0,
                    head.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            tvStationInfo.text = spannable
        }
        // The to-door group needs both non-empty area data and a checked row.
        groupToDoor.visibility =
            if (!item.areaInfo.isNullOrEmpty() && item.isChecked)
                View.VISIBLE
            else
                View.GONE
        holder.itemView.setBackgroundColor(
            context.resources.getColor(
                if (item.isChecked) R.color.data_red_dd3131_trans5 else R.color.color_white
            )
        )

    }
}
