/*
 * Adapter for the distance menu, fed a fixed list of kilometre options.
 */
package com.elrotia.k_address.widgets

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.k_address.R

/**
 * List order is menu order. The final 0 stands for a custom choice.
 */
class MenuRvAdapter: BaseQuickAdapter<Int,BaseViewHolder>(R.layout.address_item_distance,ArrayList<Int>().apply {
    add(5)
    add(10)
    add(20)
    add(30)
    add(50)
    add(100)
    add(0)
}){
    override fun convert(holder: BaseViewHolder, item: Int) {
        // Positive values render as, for example, "5km". Zero renders as Customize.
        holder.getView<TextView>(R.id.tv_distance).text = if(item > 0) "${item}km" else "Customize"
    }
}
