/*
 * Shows one titled group of filter options, with option views added by the caller into a content
 * container that starts collapsed to a single row and expands to all rows when the arrow is
 * tapped. Each constructor inflates the same data-binding layout attached to this view, so binding
 * is set before any other method runs. setData must be called to apply the collapsed state and
 * spacing and to wire the arrow click. resetCheckBox later unchecks every option.
 */
package net.elrotia.shop.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.elrotia.widgets.ext.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutGoodsListItemFilterBinding

class FilterItemView : ConstraintLayout {

    var binding: LayoutGoodsListItemFilterBinding? = null

    constructor(context: Context) : super(context) {
        val from = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(from, R.layout.layout_goods_list_item_filter, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val from = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(from, R.layout.layout_goods_list_item_filter, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val from = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(from, R.layout.layout_goods_list_item_filter, this, true)
    }

    /**
     * True while all rows are shown; toggleContent flips it on each arrow tap.
     */
    var showMore = false
    private fun toggleContent(view: View) {
        showMore = !showMore
        // When expanded, the arrow is turned upside down and the row limit is lifted. When
        // collapsed, the arrow is upright and only the first row shows.
        if (showMore) {
            binding?.ivMore?.rotation = 180f
            binding?.flFilterContent?.maxRows = Int.MAX_VALUE
        } else {
            binding?.ivMore?.rotation = 0f
            binding?.flFilterContent?.maxRows = 1
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun addCheckBox(checkBox: View) {
        binding?.flFilterContent?.addView(checkBox)
    }

    fun resetCheckBox() {
        binding?.let {
            val count = it.flFilterContent.childCount
            // Only children that are CompoundButtons are unchecked; the safe cast skips any other
            // child view.
            if (count > 0) {
                for (i in 0..count) {
                    val view = it.flFilterContent.getChildAt(i)
                    (view as? CompoundButton)?.isChecked = false
                }
            }
        }
    }

    fun setData(name: String) {
        binding?.tvTitle?.text = name
        binding?.ivMore?.visibility = View.VISIBLE
        binding?.viewDivider?.visibility = View.VISIBLE
        binding?.flFilterContent?.maxRows = 1
        // The 8dp gaps are converted to pixels for the current screen density before being set.
        binding?.flFilterContent?.setChildSpacing(dp2px(context, 8))
        binding?.flFilterContent?.setRowSpacing(dp2px(context, 8))
        binding?.ivMore?.setOnClickListener { v ->
            toggleContent(v)
        }
    }
}
