/*
 * Feeds hot search keywords into a banner, one page per keyword. Each page is a single TextView
 * that fills the banner and shows the keyword in 16sp gray text, centered vertically.
 */
package net.elrotia.shop.part.main.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import net.elrotia.shop.R
import net.elrotia.shop.part.search.bean.HotKeyword

class HomeHotSearchAdapter(data: List<HotKeyword>) : BannerAdapter<HotKeyword, HomeHotSearchAdapter.CustomViewHolder>(data) {

    /**
     * The cast holds because onCreateHolder always makes a TextView the holder's itemView.
     */
    override fun onBindView(holder: CustomViewHolder, data: HotKeyword, position: Int, size: Int) {
        (holder.itemView as TextView).text = data.keyword
    }

    /**
     * A bare holder is enough, since the itemView is the only view it needs.
     */
    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.textSize = 16f
        textView.setTextColor(parent.context.resources.getColor(R.color.data_gray_999))
        textView.gravity = Gravity.CENTER_VERTICAL
        return CustomViewHolder(textView)
    }
}
