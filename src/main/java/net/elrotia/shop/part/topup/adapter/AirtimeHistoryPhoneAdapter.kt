/*
 * Shows each phone-number string in the list as the text of one row.
 */
package net.elrotia.shop.part.topup.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AirtimeHistoryPhoneAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    /**
     * The row layout's root view must itself be a TextView, because any other root type makes this
     * cast throw ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as TextView).text = item
    }
}
