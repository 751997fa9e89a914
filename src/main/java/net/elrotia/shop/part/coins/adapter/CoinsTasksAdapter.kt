/*
 * Fills each item_coins_tasks row from a TaskNode: its icon with a default placeholder, its name,
 * a plus-prefixed coin reward, and either an earned mark or an earn-now prompt. For linkType 4
 * tasks, a red dot's visibility comes from a per-field MMKV integer flag, so the dot reflects
 * whatever that flag holds when the row is bound.
 */
package net.elrotia.shop.part.coins.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.MMKVManager

import net.elrotia.shop.R
import net.elrotia.shop.part.coins.bean.TaskNode

class CoinsTasksAdapter(list: MutableList<TaskNode>): BaseQuickAdapter<TaskNode, BaseViewHolder>(R.layout.item_coins_tasks, list) {
    override fun convert(holder: BaseViewHolder, item: TaskNode) {
        ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_task), item.icon,R.mipmap.ic_placeholder_default)
        holder.setText(R.id.tv_task_name, item.name)
        holder.setText(R.id.tv_coins_count, "+${item.amount}")

        // The two views are mutually exclusive: an earned task shows iv_earned and hides
        // tv_earn_now, and an unearned one does the reverse.
        holder.setGone(R.id.iv_earned, !item.earned)
        holder.setGone(R.id.tv_earn_now, item.earned)
        // Only link type 4 can show view_red_dot. The dot shows when the matching MMKV flag is 1,
        // and unknown linkValue values hide it.
        if(item.linkType==4){
            holder.setVisible(R.id.view_red_dot, when (item.linkValue) {
                "birthdayEditing" -> MMKVManager.getInt("show_birth_red_dot_key")==1
                "genderEditing" -> MMKVManager.getInt("show_gender_red_dot_key")==1
                "phoneBinding" -> MMKVManager.getInt("show_phone_red_dot_key")==1
                "bindWhatsapp" -> MMKVManager.getInt("show_whats_app_phone_red_dot_key")==1
                "emailBinding" -> MMKVManager.getInt("show_email_red_dot_key")==1
                else -> false
            })
        } else {
            // The dot is set in both branches, so every bind decides its visibility.
            holder.setVisible(R.id.view_red_dot, false)
        }

    }
}
