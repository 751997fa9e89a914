package com.gx.k_user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gx.k_user.R

/**
 * The gender choices of the profile editor; the checked row shows the check mark.
 */
class GenderListAdapter(data: MutableList<GenderBean>) :
    BaseQuickAdapter<GenderListAdapter.GenderBean, BaseViewHolder>(R.layout.user_item_gender_list, data) {

    override fun convert(holder: BaseViewHolder, item: GenderBean) {
        holder.setText(R.id.tv_gender_name, item.name)
        holder.setVisible(R.id.iv_checked, item.isCheck)
    }

    /** One choice: its label, the id sent as "gender", and whether it is checked. */
    data class GenderBean(val name: String, val id: Int, var isCheck: Boolean)
}
