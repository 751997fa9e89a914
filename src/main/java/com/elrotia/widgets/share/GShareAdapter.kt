/*
 * Binds each GShareAppInfo in the list to an item_share_dialog row.
 */
package com.elrotia.widgets.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.widgets.R

class GShareAdapter(data: MutableList<GShareAppInfo>) :
    BaseQuickAdapter<GShareAppInfo, BaseViewHolder>(R.layout.item_share_dialog, data) {

    /**
     * Runs for each bound row; a null name or icon is passed straight to the holder.
     */
    override fun convert(holder: BaseViewHolder, item: GShareAppInfo) {
        holder.setText(R.id.tv_name, item.appName)
        holder.setImageDrawable(R.id.iv_pic, item.appIcon)
    }

}
