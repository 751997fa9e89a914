/*
 * Binds a ViewPager2 to a sliding tab strip built from a category list, and adds a corner arrow
 * that drops down a popup showing every tab as a radio button. Choosing a button moves the strip
 * to that tab and closes the popup. The strip's callback and the popup's buttons both write
 * selectedIndex, so the popup always opens with the current tab checked. The expanded flag blocks
 * reopening while the popup is up, and the popup's dismiss listener clears it and turns the arrow
 * back. setData fills the tab list the popup uses, and setThemeView picks dark or white colors and
 * icons.
 */
package net.elrotia.shop.part.main.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.flow.FlowLayout
import com.elrotia.widgets.tablayout.OnTabSelectListener
import com.elrotia.widgets.tablayout.SlidingTabLayout
import com.elrotia.widgets.tablayout.SlidingTabLayout.SlidingTabBean
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutHomeTabBinding
import net.elrotia.shop.part.category.bean.CategoryNetDataBean

@SuppressLint("ResourceAsColor")
class HomeTabLayout : BaseConstraintLayout<LayoutHomeTabBinding>, View.OnClickListener {
    /**
     * Set when the popup opens and cleared only by its dismiss listener; onClick does nothing
     * while it is true.
     */
    private var expanded = false
    /**
     * Created on the first corner click and then reused; its buttons are rebuilt on every open.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Stays null until setData receives a non-empty list, so before that the popup opens with no
     * buttons.
     */
    private var tabList: List<SlidingTabBean>? = null
    /**
     * Current tab position, starting at 0; the strip's select callback and the popup buttons both
     * update it.
     */
    private var selectedIndex = 0
    private var tabSelectListener: OnTabSelectListener? = null
    /**
     * Returns null once the view is detached, so late callers get null instead of the binding's
     * strip.
     */
    val slidingTabLayout: SlidingTabLayout?
        get() = if (detachedFromWindow) null else mBinding.slidingTabLayout

    private var detachedFromWindow = false
    /**
     * Set by setThemeView; rotateArrow reads it to choose the collapsed arrow icon.
     */
    private var whiteTheme = false
    private var isFirst = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        mBinding.ivTabCorner.setOnClickListener(this)
        // Forwards strip events to the listener from setTabsSelectChangeListener; only a select,
        // not a reselect, updates selectedIndex.
        mBinding.slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
                if (tabSelectListener != null) {
                    tabSelectListener!!.onTabReselect(position)
                }
            }

            override fun onTabSelect(position: Int) {
                selectedIndex = position
                if (tabSelectListener != null) {
                    tabSelectListener!!.onTabSelect(position)
                }
            }
        })
    }

    /**
     * Only the corner icon is handled here, and a click while the popup is showing is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_tab_corner) {
            if (expanded) {
                return
            }
            expanded = true
            val screenHeight: Int = context.getScreenHeight()
            // The dismiss listener is attached only here, when the window is first built, and it
            // stays in place for every later open.
            if (null == popupWindow) {
                val inflate: LinearLayout =
                    View.inflate(context, R.layout.layout_tab_bottom_flow, null) as LinearLayout
                val flowLayout = inflate.findViewById<FlowLayout>(R.id.flow_layout)
                flowLayout.setChildSpacing(dp2px(this, 6))
                flowLayout.setRowSpacing(dp2px(this, 14))
                popupWindow = PopupWindow(
                    inflate,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                popupWindow!!.isFocusable = true
                popupWindow!!.isOutsideTouchable = false
                popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                popupWindow!!.showAsDropDown(mBinding.slidingTabLayout, 0, 0)

                // Runs on every dismissal: it resets expanded, turns the arrow back to collapsed
                // and hides the flow title.
                popupWindow!!.setOnDismissListener {
                    expanded = false
                    rotateArrow()
                    mBinding.tvFlowTitle.visibility = GONE
                }
            } else {
                // A reused window is shown again under the strip with the default offsets.
                if (!popupWindow!!.isShowing) {
                    popupWindow!!.showAsDropDown(mBinding.slidingTabLayout)
                }
            }
            val linearLayout = popupWindow!!.contentView as LinearLayout
            val flowLayout = linearLayout.findViewById<FlowLayout>(R.id.flow_layout)
            // With a null or empty tabList, the buttons from the previous open stay and the
            // container click handler is not set.
            if (tabList != null && tabList!!.size > 0) {
                flowLayout.removeAllViews()
                var i = 0
                val size = tabList!!.size
                while (i < size) {
                    val tab = tabList!![i]
                    val checkBox =
                        View.inflate(context, R.layout.layout_flow_checkbox, null) as RadioButton
                    checkBox.layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(this, 26)
                    )
                    checkBox.setOnClickListener { v: View ->
                        selectedIndex = flowLayout.indexOfChild(v)
                        updateCheckedState(flowLayout);
                        mBinding.slidingTabLayout.setCurrentTab(selectedIndex, false)
                        if (popupWindow != null && popupWindow!!.isShowing) {
                            popupWindow!!.dismiss()
                        }
                    }
                    checkBox.text = tab.name
                    // For example, with three tabs and selectedIndex 1, only the second button
                    // starts checked.
                    checkBox.isChecked = i == selectedIndex
                    flowLayout.addView(checkBox)
                    i++
                }
                // Tapping the container around the buttons closes the popup.
                linearLayout.setOnClickListener { v: View? ->
                    popupWindow!!.dismiss()
                }
            }
            mBinding.tvFlowTitle.visibility = VISIBLE
            // expanded is true at this point, so the arrow turns from 0 to 180 degrees.
            rotateArrow()
        }
    }

    /**
     * The buttons sit in a FlowLayout rather than a radio group, so checking one does not uncheck
     * the others. Every child is set here, and each must be a RadioButton.
     */
    private fun updateCheckedState(flowLayout: FlowLayout) {
        for (i in 0..<flowLayout.childCount) {
            val flowItem = flowLayout.getChildAt(i) as RadioButton
            flowItem.isChecked = i == selectedIndex
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is read by the slidingTabLayout getter.
        detachedFromWindow = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachedFromWindow = true
    }

    /**
     * A null or empty list changes nothing and keeps the earlier tabs. Each category id becomes a
     * string tab id.
     */
    fun setData(viewPager: ViewPager2?, categoryHomeList: List<CategoryNetDataBean>?) {

        if (null != categoryHomeList && categoryHomeList.isNotEmpty()) {
            val arrayList: MutableList<SlidingTabBean> = ArrayList()
            for (i in categoryHomeList.indices) {
                val categoryNetDataBean = categoryHomeList[i]
                val slidingTabBean = SlidingTabBean()
                slidingTabBean.id = categoryNetDataBean.id.toString()
                slidingTabBean.name = categoryNetDataBean.name
                arrayList.add(slidingTabBean)
            }
            tabList = arrayList
            mBinding.slidingTabLayout.setViewPager(viewPager, arrayList)
            // These dark text colors are applied regardless of whiteTheme, so calling setData
            // after setThemeView(false) brings back the dark text.
            mBinding.slidingTabLayout
                .setTextSelectColor(context.resources.getColor(R.color.color_font_333333))
            mBinding.slidingTabLayout
                .setTextUnselectColor(context.resources.getColor(R.color.data_gray_666))
        }
    }

    fun setTabsSelectChangeListener(onTabSelectListener: OnTabSelectListener?) {
        tabSelectListener = onTabSelectListener
    }

    /**
     * When collapsed, it shows the theme's arrow and turns from 180 to 0 degrees. When expanded,
     * it always shows the black arrow and turns from 0 to 180 degrees.
     */
    private fun rotateArrow() {
        var rotate: Animation
        if (!expanded) {
            mBinding.ivTabCorner.setImageResource(if (whiteTheme) R.mipmap.ic_all_down_white else R.mipmap.ic_all_down_black)
            rotate = RotateAnimation(
                180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        } else {
            mBinding.ivTabCorner.setImageResource(R.mipmap.ic_all_down_black)
            rotate = RotateAnimation(
                0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        // The turn takes 200 ms, and fillAfter keeps the arrow at its final angle after the
        // animation ends.
        rotate.duration = 200
        rotate.fillAfter = true
        mBinding.ivTabCorner.setAnimation(rotate)
        rotate.start()
    }

    //外部设置主题
    fun setThemeView(isDefault: Boolean) {
        // isDefault true selects the dark icon, text and indicator; false selects the white
        // variants and records whiteTheme for rotateArrow.
        whiteTheme = !isDefault
        mBinding.ivTabCorner.setImageResource(if (isDefault) R.mipmap.ic_all_down_black else R.mipmap.ic_all_down_white)
        mBinding.slidingTabLayout
            .setTextSelectColor(if (isDefault) context.resources.getColor(R.color.data_black_333333) else resources.getColor(
                R.color.color_white))
        mBinding.slidingTabLayout
            .setTextUnselectColor(if (isDefault) context.resources.getColor(R.color.data_gray_666) else resources.getColor(
                R.color.data_gray_ea))
        mBinding.slidingTabLayout
            .setIndicatorResInt(if (isDefault) R.mipmap.ic_tab_indicator else R.mipmap.ic_tab_indicator_white)
    }
}
