/*
 * Binds HotKeyword items into ranked rows. Each row shows its 1-based position, the keyword, the
 * remark, and keyword colours taken from the item's colour strings. The rank badge is styled by
 * position: the first three rows get distinct colours and fire icons, and the rest are grey with
 * the icon hidden. Keyword colour parsing sits in a try/catch, so a bad colour string is only
 * logged, and the rank styling after it still runs.
 */
package net.elrotia.shop.part.search.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.widgets.ext.dp2px
import com.youth.banner.util.LogUtils

import net.elrotia.shop.R
import net.elrotia.shop.part.search.bean.HotKeyword

class SearchHotKeyAdapter(dataList: MutableList<HotKeyword>) : BaseQuickAdapter<HotKeyword, BaseViewHolder>(R.layout.item_search_hot_key, dataList) {
    override fun convert(holder: BaseViewHolder, hotKeyBean: HotKeyword) {
        try {
            // absoluteAdapterPosition is 0-based, so the first row shows "1".
            holder.setText(R.id.tv_search_rank, (holder.absoluteAdapterPosition + 1).toString())
            holder.setText(R.id.tv_search_hot_key, hotKeyBean.keyword)
            holder.setText(R.id.tv_search_remark, hotKeyBean.remark)
            // Color.parseColor throws on a malformed string. The throw jumps to the catch and
            // skips the background lines below for this bind.
            holder.setTextColor(R.id.tv_search_hot_key,
                if (!TextUtils.isEmpty(hotKeyBean.fontColor)) Color.parseColor(hotKeyBean.fontColor) else context.resources.getColor(R.color.data_black_333333))
            // Both branches set a fresh drawable, because holders are recycled and must not keep
            // the previous row's background.
            if (!TextUtils.isEmpty(hotKeyBean.backgroundColor)) {
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadius = dp2px(context, 6f)
                shape.setColor(Color.parseColor(hotKeyBean.backgroundColor))
                (holder.getView<View>(R.id.tv_search_hot_key) as TextView).setBackground(shape)
            } else {
                // The fallback background is plain white with no corner radius.
                val shape = GradientDrawable()
                shape.setColor(context.resources.getColor(R.color.color_white))
                (holder.getView<View>(R.id.tv_search_hot_key) as TextView).setBackground(shape)
            }
        } catch (e: java.lang.Exception) {
            // Logs and continues, so a row with bad colour data is still bound.
            LogUtils.e(e.toString())
        }
        val shape = GradientDrawable()
        // The icon is made visible first because a recycled holder may have been hidden by the
        // else branch.
        holder.setGone(R.id.iv_hot_icon, false)
        // Positions 0, 1 and 2 each get their own badge colour and fire icon. Any later position
        // uses grey.
        when (holder.absoluteAdapterPosition) {
            0 -> {
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadius = dp2px(context, 2f)
                shape.setColor(Color.parseColor("#1Aef0000"))
                (holder.getView<View>(R.id.tv_search_rank) as TextView).setBackground(shape)
                holder.setTextColor(R.id.tv_search_rank, Color.parseColor("#ef0000"))
                holder.setImageResource(R.id.iv_hot_icon, R.mipmap.ic_top_search_fire_1)
            }
            1 -> {
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadius = dp2px(context, 2f)
                shape.setColor(Color.parseColor("#1Af87622"))
                (holder.getView<View>(R.id.tv_search_rank) as TextView).setBackground(shape)
                holder.setTextColor(R.id.tv_search_rank, Color.parseColor("#f87622"))
                holder.setImageResource(R.id.iv_hot_icon, R.mipmap.ic_top_search_fire_2)
            }
            2 -> {
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadius = dp2px(context, 2f)
                shape.setColor(Color.parseColor("#1Af8aa10"))
                (holder.getView<View>(R.id.tv_search_rank) as TextView).setBackground(shape)
                holder.setTextColor(R.id.tv_search_rank, Color.parseColor("#f8aa10"))
                holder.setImageResource(R.id.iv_hot_icon, R.mipmap.ic_top_search_fire_3)
            }
            else -> {
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadius = dp2px(context, 2f)
                shape.setColor(Color.parseColor("#1A999999"))
                (holder.getView<View>(R.id.tv_search_rank) as TextView).setBackground(shape)
                holder.setTextColor(R.id.tv_search_rank, Color.parseColor("#999999"))
                // Rows beyond the top three show no fire icon.
                holder.setGone(R.id.iv_hot_icon, true)
            }
        }
    }
}
