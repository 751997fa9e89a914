/*
 * Shows a grid of daily check-in cells in a RecyclerView with seven columns, binding each
 * CoinsCheckInViewBean through the inner CheckInAdapter. The init block runs initView, so the
 * adapter exists before a caller can invoke initCheckIn, which swaps in a new list of days. Cell
 * clicks pass through the adapter to itemClickListener. That listener is read at click time, so it
 * can be assigned or replaced after construction.
 */
package net.elrotia.shop.part.coins.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.itemdecoration.GridSpacingItemDecoration
import net.elrotia.shop.R
import net.elrotia.shop.part.coins.bean.CoinsCheckInViewBean

class CoinsCheckInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView during construction, so it is non-null once the view exists.
     */
    var checkInAdapter: CheckInAdapter? = null

    /**
     * If this is null, taps on cells are ignored.
     */
    var itemClickListener: OnItemClickListener? = null

    init {
        initView()
    }

    /**
     * 设置checkIn数据
     */
    fun initCheckIn(checkInDataList: MutableList<CoinsCheckInViewBean>) {
        // The whole list is replaced. The Day-N label comes from the adapter position, so the list
        // order has to follow the day order.
        checkInAdapter?.setList(checkInDataList)
    }

    fun initView() {
        val layoutManager = GridLayoutManager(context, 7)
        // The decoration's span count of 7 has to match the GridLayoutManager's span count, or the
        // spacing will not line up with the columns.
        addItemDecoration(GridSpacingItemDecoration(7, dp2px(4), true))
        setLayoutManager(layoutManager)

        checkInAdapter = CheckInAdapter(mutableListOf())
        adapter = checkInAdapter
        // Wrapping the call in a lambda means a listener set later, or set to null, is still used
        // as it is at click time.
        checkInAdapter!!.setOnItemClickListener { adapter, view, position ->
            itemClickListener?.onItemClick(adapter, view, position)
        }
    }

    inner class CheckInAdapter(list: MutableList<CoinsCheckInViewBean>) :
        BaseQuickAdapter<CoinsCheckInViewBean, BaseViewHolder>(
            R.layout.item_coins_check_in,
            list
        ) {
        override fun convert(holder: BaseViewHolder, item: CoinsCheckInViewBean) {
            // Today's cell gets the orange styling and the literal label "today" instead of a day
            // number.
            if (item.isToday) {
                holder.setBackgroundResource(R.id.ll_check_in_bg, R.drawable.shape_coins_check_in_today)
                holder.setTextColor(R.id.tv_coins_count, context.resources.getColor(R.color.data_orange_f76900))
                holder.setTextColor(R.id.tv_check_in_days, context.resources.getColor(R.color.data_orange_f76900))
                holder.setText(R.id.tv_check_in_days, "today")
            } else {
                holder.setBackgroundResource(R.id.ll_check_in_bg, R.drawable.shape_coins_check_in_normal)
                holder.setTextColor(R.id.tv_coins_count, context.resources.getColor(R.color.data_gray_999))
                holder.setTextColor(R.id.tv_check_in_days, context.resources.getColor(R.color.data_gray_999))
                // adapterPosition is zero-based, so the third cell shows "Day-3".
                holder.setText(R.id.tv_check_in_days, "Day-${holder.adapterPosition + 1}")
            }
            // checkInType 2 shows a gift icon with the text "Gift", and any other value shows the
            // coin amount. In both branches a checked-in day uses the checked icon instead.
            if (item.checkInType == 2) {
                holder.setImageResource(
                    R.id.iv_check_in_type,
                    if (item.isCheckIn) R.mipmap.ic_checked_in else R.mipmap.ic_coins_check_in_gift
                )
                holder.setText(R.id.tv_coins_count, "Gift")
            } else {
                holder.setImageResource(
                    R.id.iv_check_in_type,
                    if (item.isCheckIn) R.mipmap.ic_checked_in else R.mipmap.ic_coins
                )
                holder.setText(R.id.tv_coins_count, "+${item.coinsCount}")
            }
        }

    }
}
