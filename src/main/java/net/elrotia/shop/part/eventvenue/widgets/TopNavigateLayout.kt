/*
 * A top navigation bar that shows the same items in two places: a horizontal tab list, and a
 * dropdown popup of radio buttons opened by the corner arrow. setData must run first; it stores
 * the navigation and listener and builds the tab adapter that later selection code depends on.
 * Both views route selection through setItemCheckStatus, which updates the tabs' isChecked flags,
 * records selectedPosition and notifies the listener. The popup's buttons are rebuilt from
 * selectedPosition each time it opens. The expanded flag is set on opening and cleared only by the
 * popup's dismiss listener, which also drives the arrow rotation.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.utils.ColorUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.flow.FlowLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutTopNavigateBinding
import net.elrotia.shop.part.eventvenue.bean.EventVenueNavigation
import net.elrotia.shop.part.eventvenue.bean.NavigationItem

/**
 * description：self defined navigate
 *
 */
class TopNavigateLayout : BaseConstraintLayout<LayoutTopNavigateBinding> {
    /**
     * Stored by setData and read again each time the popup opens.
     */
    private var navigation: EventVenueNavigation? = null
    private var itemClickListener: TopNavigationItemClickListener? = null
    /**
     * True from a corner click until the popup is dismissed. While true, further corner clicks do
     * nothing besides tracking.
     */
    private var expanded = false
    /**
     * Created on the first corner click and reused for every later opening.
     */
    private var popupWindow: PopupWindow? = null
    private var adapter: TopNavigationAdapter? = null
    /**
     * -1 means nothing is selected yet. Tab clicks and popup clicks both write it.
     */
    private var selectedPosition = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        mBinding.ivTabCorner.setOnClickListener { v -> onCornerClick(v) }
    }

    /**
     * The popup is shown before its contents are refilled. Opening reveals the flow title and
     * rotates the arrow to 180. The tracking call runs on every click, even when already expanded.
     */
    private fun onCornerClick(view: View) {
        if (!expanded) {
            expanded = true
            var popupWindow = popupWindow
            if (popupWindow == null) {
                val popContentView = inflate(context, R.layout.layout_tab_bottom_flow, null) as LinearLayout
                val flowLayout = popContentView.findViewById<FlowLayout>(R.id.flow_layout)
                flowLayout.setChildSpacing(dp2px(6))
                flowLayout.setRowSpacing(dp2px(14))
                popupWindow = PopupWindow(popContentView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                this.popupWindow = popupWindow
                popupWindow.isFocusable = true
                popupWindow.isOutsideTouchable = false
                popupWindow.setBackgroundDrawable(BitmapDrawable())
                popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                popupWindow.showAsDropDown(mBinding.root, 0, 0)
                // The dismiss listener is what resets expanded. Without it, the corner could never
                // reopen the popup.
                popupWindow.setOnDismissListener { onPopupDismissed() }
            } else if (!popupWindow.isShowing) {
                popupWindow.showAsDropDown(mBinding.root, 0, 0)
            }
            // Both branches above leave popupWindow assigned, so the field is non-null here.
            val popContentView = popupWindow!!.contentView as LinearLayout
            val flowLayout = popContentView.findViewById<FlowLayout>(R.id.flow_layout)
            var backgroundColor = navigation?.background
            // A missing color, or one shorter than 7 characters such as "#fff", falls back to
            // "#333333" so that Color.parseColor gets a full hex value.
            if (backgroundColor == null || backgroundColor.length < 7) {
                backgroundColor = "#333333"
            }
            // On a dark background, checked text is white and unchecked is f2f2f2. On a light one,
            // checked text is red and unchecked is gray.
            val isDarkBackground = ColorUtils.isDarkColor(backgroundColor)
            flowLayout.setBackgroundColor(Color.parseColor(backgroundColor))
            navigation?.let {
                if (it.item != null && it.item.isNotEmpty()) {
                    // Old buttons are cleared before rebuilding so they don't duplicate across
                    // openings. If the item list is null or empty, the previous buttons stay.
                    flowLayout.removeAllViews()
                    for ((index, navigationItem) in it.item.withIndex()) {
                        val checkBox = inflate(context, R.layout.layout_flow_checkbox, null) as RadioButton
                        checkBox.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, dp2px(26))
                        val colorStateList = ColorStateList(arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)), intArrayOf(
                            resources.getColor(if (isDarkBackground) R.color.color_white else R.color.color_red_DD3131), resources.getColor(if (isDarkBackground) R.color.data_color_f2f2f2 else R.color.data_gray_666)))
                        checkBox.setTextColor(colorStateList)
                        checkBox.setOnClickListener { v -> onFlowItemClick(flowLayout, v) }
                        checkBox.setText(navigationItem.title)
                        checkBox.isChecked = index == selectedPosition
                        flowLayout.addView(checkBox)
                    }
                    // A tap on the content view outside any button closes the popup.
                    popContentView.setOnClickListener { v -> onPopupOverlayClick(v) }
                }
            }
            mBinding.tvFlowTitle.visibility = View.VISIBLE
            rotateArrow()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPopupDismissed() {
        expanded = false
        rotateArrow()
        mBinding.tvFlowTitle.visibility = View.GONE
    }

    /**
     * Rotation runs 0 to 180 when expanded and back when collapsed, pivoting on the icon's center
     * for 200 ms. fillAfter keeps the final angle after the animation ends.
     */
    private fun rotateArrow() {
        val animation = if (!expanded) RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) else RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 200
        animation.fillAfter = true
        mBinding.ivTabCorner.animation = animation
        animation.start()
    }

    /**
     * The child index equals the item index because buttons are added in item order. That index is
     * applied through setItemCheckStatus, so the tabs and listener update before the popup closes.
     */
    private fun onFlowItemClick(flowLayout: FlowLayout, view: View) {
        val index = flowLayout.indexOfChild(view)
        selectedPosition = index
        setItemCheckStatus(index)
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    private fun onPopupOverlayClick(view: View) {
        popupWindow!!.dismiss()
    }

    /**
     * The bar falls back to defaultBackground when the color is too short. The flow title instead
     * falls back to 333333, and its text is white when the color is missing, too short or dark.
     * tab.item must be non-null. Each call builds a fresh adapter.
     */
    fun setData(tab: EventVenueNavigation, defaultBackground: String, itemClickListener: TopNavigationItemClickListener) {
        navigation = tab
        this.itemClickListener = itemClickListener
        var backgroundColor = tab.background
        if (backgroundColor == null || backgroundColor.length < 7) {
            backgroundColor = defaultBackground
        }
        setBackgroundColor(Color.parseColor(backgroundColor))
        mBinding.tvFlowTitle.setBackgroundColor(if (tab.background == null || tab.background.isEmpty() || tab.background.length < 7) resources.getColor(R.color.data_black_333333) else Color.parseColor(tab.background))
        mBinding.tvFlowTitle.setTextColor(resources.getColor(if (tab.background == null || tab.background.length < 7 || ColorUtils.isDarkColor(tab.background)) R.color.color_white else R.color.data_black_333333))
        mBinding.ivTabCorner.setImageResource(if (ColorUtils.isDarkColor(backgroundColor)) R.mipmap.ic_all_down_white else R.mipmap.ic_all_down_black)
        mBinding.rvTabs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // toMutableList copies the list, but the NavigationItem objects are shared, so isChecked
        // changes made here show up on the caller's items.
        adapter = TopNavigationAdapter(tab.item!!.toMutableList(), backgroundColor, tab.fontColor)
        mBinding.rvTabs.adapter = adapter
        adapter!!.setOnItemClickListener { adapter, view, position ->
            onTabItemClick(adapter, view, position)
        }
    }

    private fun onTabItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        setItemCheckStatus(position)
    }

    /**
     * setData must have run first, and position must be inside the data, or get throws. Only rows
     * that were checked are cleared and redrawn. Picking the row that is already selected clears
     * it, sets it again and still fires the listener.
     */
    private fun setItemCheckStatus(position: Int) {
        val data = adapter!!.data
        val item = data.get(position)
        for ((i, value) in data.withIndex()) {
            if (value.isChecked) {
                value.isChecked = false
                adapter!!.notifyItemChanged(i)
            }
        }
        item.isChecked = true
        adapter!!.notifyItemChanged(position)
        selectedPosition = position
        itemClickListener?.onItemClick(position, item)
    }

    inner class TopNavigationAdapter(data: MutableList<NavigationItem>, val background: String, val fontColor: String?) :
        BaseQuickAdapter<NavigationItem, BaseViewHolder>(R.layout.item_top_navigation, data) {
        /**
         * The icon is hidden when there is no image. The background is a 4 dp rounded shape whose
         * color depends on both the checked state and whether the bar color is dark.
         */
        override fun convert(holder: BaseViewHolder, item: NavigationItem) {
            holder.setGone(R.id.iv_icon, item.image.isNullOrEmpty())
            if (!item.image.isNullOrEmpty()) {
                ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_icon), item.image)
            }
            holder.setText(R.id.tv_name, item.title)
            val isDarkBackground = ColorUtils.isDarkColor(background)
            holder.itemView.background = if (item.isChecked) ColorUtils.generateShape(if (isDarkBackground) "#eac56f" else "#B99E61", dp2px(4f)) else ColorUtils.generateShape(if (isDarkBackground) "#c8a5a5" else "#515151", dp2px(4f))
        }
    }

    /**
     * Receives the position and item each time setItemCheckStatus selects a tab.
     */
    interface TopNavigationItemClickListener {
        fun onItemClick(position: Int, item: NavigationItem)
    }
}
