/*
 * Binds selectable area rows, where isChoice shows the tick icon and switches the name between two
 * colour resources; both states are set, so recycled rows never keep an earlier choice.
 */
package com.elrotia.k_address.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.module.address.AreaBean
import com.elrotia.k_address.R

class SelectAreaAdapter(var dataList: MutableList<AreaBean>) :
    BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.address_item_area, dataList) {
    override fun convert(holder: BaseViewHolder, item: AreaBean) {
        val ivSelect: ImageView = holder.getView(R.id.iv_select)
        val tvName: TextView = holder.getView(R.id.tv_name)
        ivSelect.setVisibility(if (item.isChoice) View.VISIBLE else View.GONE)
        tvName.setTextColor(
            context.resources.getColor(
                if (item.isChoice) R.color.data_red_dd3131 else R.color.data_black_303133
            )
        )
        tvName.text = item.name
    }
}
