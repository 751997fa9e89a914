/*
 * Binds each saved address to a row: street plus area names, receiver, phone, default flag,
 * delivery type and an unavailable notice. Visibility and text are set in both branches because
 * recycled rows would otherwise keep the previous item's state. The edit button, the remove
 * button, the default checkbox and the whole row all go through the base adapter's item-click path
 * with the item's index, so a listener can tell them apart only by the view passed in.
 */
package com.elrotia.k_address.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.module.address.AddressBean
import com.elrotia.k_address.AddressUtils
import com.elrotia.k_address.R

class AddressListAdapter(var dataList: MutableList<AddressBean>) :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.address_item_address, dataList) {
    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        val cbDefault: AppCompatCheckBox = holder.getView(R.id.cb_default)
        val tvDefaultAddress: TextView = holder.getView(R.id.tv_default_address)
        val tvNotSupportPrompt: TextView = holder.getView(R.id.tv_disable)
        val flNotSupportPrompt: FrameLayout = holder.getView(R.id.fl_disable)
        val btEdit: AppCompatButton = holder.getView(R.id.bt_edit)
        val btRemove: AppCompatButton = holder.getView(R.id.bt_remove)
        val tvAddress: TextView = holder.getView(R.id.tv_desc)
        val tvPhone: TextView = holder.getView(R.id.tv_phone)
        val tvReceiver: TextView = holder.getView(R.id.tv_name)
        val tvDeliverDoorStep: TextView = holder.getView(R.id.tv_pickup_station)

        // Area names are joined with ", " and prefixed with ", " so they follow the street; e.g.
        // names A and B give ", A, B", and a null list gives an empty suffix.
        val area =
            item.areaNameList?.joinToString { it.name }?.let { ", $it" } ?: ""

        AddressUtils.setContentAndTag(tvAddress, "${item.address}$area", item.isSupportCod, 0.0)
        cbDefault.setChecked(item.default)
        tvDefaultAddress.text =
            if (cbDefault.isChecked) "Default address" else context.resources.getString(R.string.address_default_address)
        // Status 2 marks the address as unavailable, and a null disabledPrompt falls back to the
        // generic not-supported string.
        if (item.status == 2) {
            //不可用
            tvNotSupportPrompt.visibility = View.VISIBLE
            flNotSupportPrompt.visibility = View.VISIBLE
            tvNotSupportPrompt.text =
                item.disabledPrompt
                    ?: context.getString(R.string.address_text_address_not_supported)
        } else {
            //无提示
            tvNotSupportPrompt.visibility = View.GONE
            flNotSupportPrompt.visibility = View.GONE
        }
        tvPhone.text = item.phone
        tvReceiver.text = item.name
        // An addressType of 2 shows the pickup-station label, and any other value shows the
        // deliver-to-doorstep label.
        tvDeliverDoorStep.text = context.resources.getString(
            if (item.addressType == 2)
                R.string.address_pickup_station
            else
                R.string.address_deliver_doorstep
        )

        // The index is looked up when the view is clicked, so it reflects the list at that moment;
        // indexOf matches by equals and returns -1 if the item is no longer present.
        btEdit.setOnClickListener {
            setOnItemClick(it, dataList.indexOf(item))
        }
        btRemove.setOnClickListener {
            setOnItemClick(it, dataList.indexOf(item))
        }
        cbDefault.setOnClickListener {
            setOnItemClick(it, dataList.indexOf(item))
        }
        holder.itemView.setOnClickListener {
            setOnItemClick(it, dataList.indexOf(item))
        }
    }
}
