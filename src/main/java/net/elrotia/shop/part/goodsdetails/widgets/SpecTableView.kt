/*
 * Shows one name/value row of a product's spec table. Construction inflates the row layout into
 * this `LinearLayout`, and `setData` then fills its two text views.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import net.elrotia.shop.R

class SpecTableView @JvmOverloads constructor(context: Context?, set: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, set, defStyleAttr) {

    fun inflateLayout() {
        val layoutInflater = LayoutInflater.from(context)
        // Passing `attachToRoot = true` adds the row's views as children here, which lets
        // `setData` find them by id.
        layoutInflater.inflate(R.layout.item_goodsdetail_param_spec_item, this, true)
    }

    /**
     * Null values show as empty text, since `TextView` turns a null text into an empty one.
     */
    fun setData(name: String?, value: String?) {
        findViewById<TextView>(R.id.tvParamName).text = name
        findViewById<TextView>(R.id.tvParamValue).text = value
    }

    init {
        inflateLayout()
    }
}
