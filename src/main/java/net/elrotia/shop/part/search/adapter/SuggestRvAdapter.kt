package net.elrotia.shop.part.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import net.elrotia.shop.R

/**
 * One row per keyword suggested for the text typed in the search box.
 */
class SuggestRvAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_suggest, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_search_suggest, item)
    }
}
