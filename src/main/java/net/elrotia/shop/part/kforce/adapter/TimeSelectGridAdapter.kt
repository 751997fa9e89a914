/*
 * Shows each TimeSelectBean as a grid checkbox labeled with its message and checked from isSelect.
 * Every rebind sets the box back to the bean's value, so a selection must be written to the beans
 * to survive scrolling or a refresh.
 */
package net.elrotia.shop.part.kforce.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.checkbox.MaterialCheckBox

import net.elrotia.shop.R
import net.elrotia.shop.part.kforce.bean.TimeSelectBean

class TimeSelectGridAdapter(data: MutableList<TimeSelectBean>) :
    BaseQuickAdapter<TimeSelectBean, BaseViewHolder>(R.layout.item_time_select_checkbox, data) {
    override fun convert(holder: BaseViewHolder, item: TimeSelectBean) {
        val checkbox: MaterialCheckBox = holder.getView(R.id.time_select_cbx)
        checkbox.text = item.message
        checkbox.isChecked = item.isSelect
    }
}
