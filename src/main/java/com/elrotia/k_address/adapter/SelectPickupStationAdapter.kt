/*
 * Binds pickup stations in a selection list and keeps one selected station inside the adapter.
 * setCheck stores it and rebinds every row, and convert compares each row's id with it to pick the
 * border drawable and show the select mark. Phone and business hours each get a leading icon
 * through setTextWithIcon. The address gets a coloured distance prefix when the distance is
 * positive.
 */
package com.elrotia.k_address.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.module.address.PickupStationBean
import com.elrotia.k_address.R

class SelectPickupStationAdapter(var dataList: MutableList<PickupStationBean>) :
    BaseQuickAdapter<PickupStationBean, BaseViewHolder>(
        R.layout.address_item_pickup_station,
        dataList
    ) {
    /**
     * Selection is matched by id rather than by instance, so an equal station from a reloaded list
     * still counts as selected; null means no row is selected.
     */
    private var checkedStation: PickupStationBean? = null
    override fun convert(holder: BaseViewHolder, item: PickupStationBean) {
        val ivCodSupported = holder.getView<ImageView>(R.id.iv_cod_supported)
        val tvPhone = holder.getView<TextView>(R.id.tv_phone)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvAddress = holder.getView<TextView>(R.id.tv_address)
        val rootView = holder.getView<ConstraintLayout>(R.id.root_view)
        val ivSelect = holder.getView<ImageView>(R.id.iv_select)
        var isSelected = checkedStation != null && checkedStation!!.id == item.id
        tvName.text = item.name
        rootView.setBackgroundResource(
            if (isSelected)
                R.drawable.address_shape_bgbd_red
            else
                R.drawable.address_shape_bgbd_grey
        )
        setTextWithIcon(tvPhone, R.drawable.address_svg_call, item.phone)
        setTextWithIcon(tvDate, R.drawable.address_svg_time, item.businessTime)
        ivCodSupported?.apply {
            visibility = if (item.isSupportCod) View.VISIBLE else View.GONE
        }
        ivSelect.visibility = if (isSelected) View.VISIBLE else View.GONE
        // A distance of zero or less shows the address alone; otherwise the first head.length
        // characters are coloured.
        if (item.distance > 0.0) {
            "${item.distance}km from you".let { head ->
                val fullText = "$head | ${item.address}"
                val spannable = SpannableString(fullText).apply {
                    setSpan(
                        ForegroundColorSpan(
                            tvAddress.context.resources.getColor(R.color.data_red_E14646)
                        ),
                        0,
                        head.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE

                    )
                }
                tvAddress.text = spannable
            }
        } else {
            tvAddress.text = item.address
        }
    }


    /**
     * The view is hidden first and shown only for non-null text, so a recycled row never keeps an
     * old value, while an empty string still shows the icon alone. The second of the two leading
     * spaces stays as a gap between the icon and the text.
     */
    private fun setTextWithIcon(tv: TextView?, svgResource: Int, text: String?) {
        tv?.visibility = View.GONE
        text?.let {
            tv?.visibility = View.VISIBLE
            val spannableBuilder = SpannableStringBuilder()
            spannableBuilder.append("  $it")
            // 创建ImageSpan，以开头的空格作为图标的占位符
            spannableBuilder.setSpan(
                ImageSpan(context, svgResource, ImageSpan.ALIGN_CENTER),
                0,
                1,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 设置到TextView上
            tv?.text = spannableBuilder
        }
    }

    /**
     * A null argument is ignored, so this method cannot clear the current selection; any non-null
     * station triggers a full rebind of all rows.
     */
    fun setCheck(checkPickupStation: PickupStationBean?) {
        checkPickupStation?.let {
            checkedStation = it
            notifyDataSetChanged()
        }
    }
}
