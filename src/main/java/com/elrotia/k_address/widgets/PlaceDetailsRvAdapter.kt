/*
 * Binds each place prediction to a list row that shows its main name, full address and distance.
 */
package com.elrotia.k_address.widgets

import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.elrotia.base.utils.NumberUtils
import com.elrotia.k_address.R

class PlaceDetailsRvAdapter(val placeAddressList: MutableList<AutocompletePrediction>) :
    BaseQuickAdapter<AutocompletePrediction, BaseViewHolder>(
        R.layout.address_item_place_details,
        placeAddressList
    ) {
    /**
     * The primary text gets the orange span on the parts that match the query, and the full text
     * gets the black span, through the Places span overloads. A null distance counts as 0. A
     * distance of 1500 is formatted and shown, while 0 or null hides the label.
     */
    override fun convert(holder: BaseViewHolder, item: AutocompletePrediction) {
        val orangeSpan = ForegroundColorSpan(context.resources.getColor(R.color.data_orange_f76900))
        val blackSpan = ForegroundColorSpan(context.resources.getColor(R.color.data_black_333333))
        holder.setText(R.id.tv_address_title, item.getPrimaryText(orangeSpan))
        holder.setText(R.id.tv_address_desc, item.getFullText(blackSpan))
        holder.setText(R.id.tv_address_distance, NumberUtils.formatDistance(item.distanceMeters ?: 0))
        holder.getView<TextView>(R.id.tv_address_distance).visibility =
            if ((item.distanceMeters ?: 0) > 0) View.VISIBLE else View.GONE // distance 大于0 则显示，否则不显示
    }
}
