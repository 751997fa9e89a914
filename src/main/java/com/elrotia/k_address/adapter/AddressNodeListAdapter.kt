/*
 * Shows one area level per row; the hint is set along with the name, so a row whose name is empty
 * or null displays its placeholder hint instead.
 */
package com.elrotia.k_address.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.module.address.AreaBean
import com.elrotia.k_address.R
import java.util.ArrayList

class AddressNodeListAdapter(data: ArrayList<AreaBean>) :
    BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.address_item_node, data) {
    override fun convert(holder: BaseViewHolder, item: AreaBean) {
        holder.getView<TextView>(R.id.tv_node_name).hint = item.hint
        holder.getView<TextView>(R.id.tv_node_name).text = item.name
    }
}
