/*
 * Renders one coins history entry per row: its name, an earned or spent label, the signed amount,
 * and the creation time formatted through TimeUtil.
 */
package net.elrotia.shop.part.coins.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil

import net.elrotia.shop.R
import net.elrotia.shop.part.coins.bean.CoinsRewardsListBean

class CoinsRewardsListAdapter(list: MutableList<CoinsRewardsListBean>): BaseQuickAdapter<CoinsRewardsListBean, BaseViewHolder>(R.layout.item_coins_rewards_list, list) {
    override fun convert(holder: BaseViewHolder, item: CoinsRewardsListBean) {
        holder.setText(R.id.tv_name,item.name)
        // An amount of exactly 0 is labelled Expend.
        holder.setText(R.id.tv_rewards_type,if (item.amount > 0) R.string.Earned else R.string.Expend)
        // Negative amounts already carry their minus sign, so -50 prints as "-50". A value of 50
        // prints as the add string followed by 50, and so does 0.
        holder.setText(R.id.tv_amount,  if (item.amount < 0) "${item.amount}" else "${context.resources.getString(R.string.add)}${item.amount}")
        holder.setText(R.id.tv_time, TimeUtil.getTimeForTimeZone(item.timeCreated, "dd MMM, yyyy HH:mm"))
    }

}
