/*
 * Shows a CMS navigation bar: a horizontal RecyclerView of tabs, plus a corner arrow that opens a
 * drop-down PopupWindow listing the same navs as RadioButtons in a FlowLayout. setData must run
 * first, because it stores the widget data, computes checkedIndex and builds the adapter.
 * Selections from both the tab list and the popup go through setItemCheckStatus, which flips
 * isChecked on the shared CmsNavItem objects and calls the listener. The popup is created once and
 * refilled from the navs each time it opens. Its dismiss listener resets the expanded flag and the
 * arrow, and colors fall back to defaults chosen by whether the CMS background is dark.
 */
package net.elrotia.shop.part.cms.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.ext.util.optimizeColorFormat
import com.elrotia.data.utils.ColorUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.flow.FlowLayout

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutTopNavigateBinding
import net.elrotia.shop.part.cms.getCmsBackgroundColor
import net.elrotia.shop.part.cms.setCmsBackground
import net.elrotia.shop.part.cms.setCmsTextColor
import net.elrotia.shop.part.cms.bean.CmsMobile
import net.elrotia.shop.part.cms.bean.CmsNavItem
import net.elrotia.shop.part.cms.bean.CmsWidgetData

class CmsNavigateLayout : BaseConstraintLayout<LayoutTopNavigateBinding> {

    /**
     * Receives every selection, whether it comes from the tab list or the popup; it is set in
     * setData.
     */
    private var itemClickListener: CmsNavigationItemClickListener? = null
    private var adapter: CmsNavigationAdapter? = null
    private var widgetData: CmsWidgetData? = null
    private var cmsMobile: CmsMobile? = null
    /**
     * Becomes true on the arrow tap that opens the popup and stays true until the dismiss listener
     * runs; while it is true, further arrow taps do nothing.
     */
    private var expanded = false
    /**
     * Built on the first arrow tap and reused on later opens.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Position of the selected nav, or -1 when there is none; setData and setItemCheckStatus keep
     * it current, and it decides which RadioButton is checked when the popup is refilled.
     */
    private var checkedIndex = -1

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        mBinding.ivTabCorner.setOnClickListener {
            if (!expanded) {
                expanded = true
                if (popupWindow == null) {
                    //加载弹窗布局
                    val flowView = View.inflate(context, R.layout.layout_tab_bottom_flow, null) as LinearLayout
                    val flowLayout = flowView.findViewById<FlowLayout>(R.id.flow_layout)
                    // 设置列间距
                    flowLayout.setChildSpacing(dp2px(6))
                    // 设置行间距
                    flowLayout.setRowSpacing(dp2px(14))
                    //获取屏幕宽度用于布局
                    val screenWidth = getScreenWidth(context)
                    //弹窗宽高
                    val width = screenWidth - context.dp2px(20)
                    val height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // The popup is the screen width minus 20dp wide and as tall as its content;
                    // for example, a 1080px screen at density 3 gives 1080 - 60 = 1020px.
                    popupWindow = PopupWindow(flowView, width, height)

                    //设置点击事件，点击弹框外部取消
                    popupWindow?.isFocusable = true
                    popupWindow?.isOutsideTouchable = false
                    // Starts as an empty BitmapDrawable; only the container_styles_01_Mobile style
                    // replaces it with a shape in the CMS background color with 6dp corners.
                    var backgroundDrawable: Drawable = BitmapDrawable()
                    when (cmsMobile?.containerStyles?.containerStyleName) {
                        "container_styles_01_Mobile" -> {
                            val backgroundColor = getCmsBackgroundColor(
                                widgetData?.mobile?.backgroundColor,
                                cmsMobile?.containerStyles?.containerStyles
                            )
                            backgroundDrawable = ColorUtils.generateShape(backgroundColor, context.dp2px(6f))
                        }
                    }
                    popupWindow?.setBackgroundDrawable(backgroundDrawable)
                    // 设置输入法模式
                    popupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                    popupWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    //设置弹框的位置,在anchor下方无偏移
                    popupWindow?.showAsDropDown(mBinding.root, 0, 0)

                    //监听弹窗收起
                    popupWindow?.setOnDismissListener {
                        // Runs however the popup closes, so the expanded flag, the arrow rotation
                        // and the title visibility are all reset in one place.
                        expanded = false
                        //收起箭头向下
                        updateArrowAnimation()
                        mBinding.tvFlowTitle.visibility = GONE
                    }
                } else if (!popupWindow!!.isShowing) {
                    //展开弹框
                    popupWindow?.showAsDropDown(mBinding.root, 0, 0)
                }

                // 获取 PopupWindow 的 contentView（即你传入的 flowView）
                val contentView = popupWindow!!.contentView as LinearLayout
                // Everything from here runs on every open, so the rebuilt items reflect any
                // isChecked changes made since the popup was last shown.
                val flowLayout = contentView.findViewById<FlowLayout>(R.id.flow_layout)

                val backgroundColor = getCmsBackgroundColor(
                    widgetData?.mobile?.backgroundColor,
                    cmsMobile?.containerStyles?.containerStyles
                )
                // Whether the resolved background is dark picks the fallback item colors below
                // whenever itemStyle leaves them null.
                val isDarkColor = ColorUtils.isDarkColor(backgroundColor)
                // 设置弹窗背景色
                flowLayout.setBackgroundColor(Color.parseColor(backgroundColor.optimizeColorFormat()))
                //数据填充
                widgetData?.mobile?.navs?.takeIf { it.isNotEmpty() }?.let { data ->
                    flowLayout.removeAllViews()
                    // Views are re-inflated in navs order after removeAllViews, so a child's index
                    // equals the nav position that the adapter uses.
                    data.forEachIndexed { index, item ->
                        val itemView = View.inflate(context, R.layout.layout_flow_checkbox, null) as RadioButton
                        val dp26 = dp2px(26)
                        val params = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            dp26
                        )
                        itemView.layoutParams = params
                        // With a dark background and no itemStyle, checked items get "#eac56f" and
                        // unchecked ones "#c8a5a5"; with a light background they get "#B99E61" and
                        // "#515151".
                        val activateBackgroundColor = widgetData?.mobile?.itemStyle?.activateBackgroundColor
                            ?: if (isDarkColor) "#eac56f" else "#B99E61"
                        val unactivatedBackgroundColor =
                            widgetData?.mobile?.itemStyle?.backgroundColor ?: if (isDarkColor) "#c8a5a5" else "#515151"
                        // The text-color fallbacks depend on each item's own background, not on
                        // the page background.
                        val isActivateBgDark = ColorUtils.isDarkColor(activateBackgroundColor)
                        val isUnactivatedBgDark = ColorUtils.isDarkColor(unactivatedBackgroundColor)
                        //背景色
                        itemView.background =
                            if (item.isChecked) ColorUtils.generateShape(
                                activateBackgroundColor,
                                dp2px(4f)
                            ) else ColorUtils.generateShape(unactivatedBackgroundColor, dp2px(4f))
                        //文本色
                        itemView.setTextColor(
                            ColorStateList(
                                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                                intArrayOf(
                                    Color.parseColor(
                                        (widgetData?.mobile?.itemStyle?.activateColor
                                            ?: if (isActivateBgDark) "#FFFFFF" else "#dd3131").optimizeColorFormat()
                                    ),
                                    Color.parseColor(
                                        (widgetData?.mobile?.itemStyle?.color
                                                ?: if (isUnactivatedBgDark) "#999999" else "#333333").optimizeColorFormat()
                                    )
                                )
                            )
                        )
                        // The clicked view's index in flowLayout is taken as the nav position, and
                        // setItemCheckStatus indexes adapter.data with it, so the adapter list
                        // must keep the same order and size as navs.
                        itemView.setOnClickListener { clickedView ->
                            val clickIndex = flowLayout.indexOfChild(clickedView) // 获取子View的索引
                            checkedIndex = clickIndex
                            setItemCheckStatus(checkedIndex)
                            popupWindow?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                }
                            }
                        }
                        itemView.text = item.label
                        // The checked state drives the ColorStateList text color, but the
                        // background shape was picked from item.isChecked when the view was built
                        // and does not change on click.
                        itemView.isChecked = index == checkedIndex
                        flowLayout.addView(itemView)
                    }
                    //点空白处关闭弹框
                    contentView.setOnClickListener {
                        // Registered only when navs is non-empty; a tap on the content view
                        // outside any item closes the popup.
                        popupWindow!!.dismiss()
                    }
                }
                //箭头方向改为向上
                mBinding.tvFlowTitle.visibility = VISIBLE
                // Runs after expanded has become true, so the arrow turns from 0 to 180 degrees.
                updateArrowAnimation()
            }
        }
    }

    private fun updateArrowAnimation() {
        // The direction is read from the current expanded flag, so callers must update the flag
        // first: collapsing turns the arrow from 180 to 0 degrees, and expanding turns it from 0
        // to 180.
        val rotateAnimation = if (!expanded) {
            RotateAnimation(
                180f, 0f, // 从180度到0度
                Animation.RELATIVE_TO_SELF, 0.5f, // 中心点X
                Animation.RELATIVE_TO_SELF, 0.5f  // 中心点Y
            )
        } else {
            RotateAnimation(
                0f, 180f, // 从0度到180度
                Animation.RELATIVE_TO_SELF, 0.5f, // 中心点X
                Animation.RELATIVE_TO_SELF, 0.5f  // 中心点Y
            )
        }

        rotateAnimation.duration = 200
        // A view animation does not change the ImageView's own rotation, so without fillAfter the
        // arrow would jump back when the 200ms run ends.
        rotateAnimation.fillAfter = true // 保持动画结束后的状态
        mBinding.ivTabCorner.animation = rotateAnimation
        rotateAnimation.start()
    }

    fun setData(
        widgetData: CmsWidgetData,
        cmsMobile: CmsMobile?,
        itemClickListener: CmsNavigationItemClickListener
    ) {
        this.widgetData = widgetData
        this.cmsMobile = cmsMobile
        this.itemClickListener = itemClickListener
        // indexOfFirst returns -1 when no nav is checked, and the elvis gives -1 when navs is
        // null, so -1 always means no selection.
        checkedIndex = widgetData.mobile?.navs?.indexOfFirst { it.isChecked } ?: -1

        //背景色
        setCmsBackground(
            mutableListOf(widgetData.mobile?.backgroundColor ?: "#FFFFFF"),
            null,
            cmsMobile
        )
        //弹框标题背景色
        mBinding.tvFlowTitle.setCmsBackground(
            mutableListOf(
                widgetData.mobile?.itemStyle?.backgroundColor ?: "#FFFFFF"
            ),
            null,
            cmsMobile
        )
        //弹框标题文本色
        mBinding.tvFlowTitle.setCmsTextColor(
            "",
            mutableListOf(widgetData.mobile?.itemStyle?.backgroundColor ?: "#FFFFFF"),
            cmsMobile?.containerStyles?.containerStyles
        )
        //箭头颜色
        mBinding.ivTabCorner.setImageResource(
            if (ColorUtils.isDarkColor(
                    getCmsBackgroundColor(
                        widgetData.mobile?.backgroundColor,
                        cmsMobile?.containerStyles?.containerStyles
                    )
                )
            ) R.mipmap.ic_all_down_white
            else R.mipmap.ic_all_down_black
        )
        // 设置 RecyclerView 的 LayoutManager
        mBinding.rvTabs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // toMutableList copies the list but not the CmsNavItem objects, so isChecked changes made
        // through the adapter are also seen in widgetData's navs, which the popup reads.
        adapter = CmsNavigationAdapter(widgetData.mobile?.navs?.toMutableList(), cmsMobile)
        mBinding.rvTabs.adapter = adapter
        // Each setData call builds a new adapter and listener, so data from an earlier call does
        // not carry over to the tabs.
        adapter!!.setOnItemClickListener { _, _, position ->
            setItemCheckStatus(position)
        }
    }

    private fun setItemCheckStatus(position: Int) {
        // Throws if setData has not run yet or if position is outside adapter.data.
        val data = adapter!!.data[position]
        //重置选中项
        adapter!!.data.forEachIndexed { index, item ->
            if (item.isChecked) {
                // Every checked item is cleared and redrawn, not just the one at the old
                // checkedIndex, so data that arrives with several checked items ends up with
                // exactly one.
                item.isChecked = false
                adapter!!.notifyItemChanged(index)
            }
        }
        //设置选中项
        data.isChecked = true
        adapter!!.notifyItemChanged(position)
        checkedIndex = position
        // The listener fires even when the position that is already checked is chosen again.
        this.itemClickListener?.onItemClick(position, data)
    }

    /**
     * Declared inner so that convert can read the outer widgetData; cmsMobile comes from the
     * constructor argument instead.
     */
    inner class CmsNavigationAdapter(data: MutableList<CmsNavItem>?, val cmsMobile: CmsMobile?) :
        BaseQuickAdapter<CmsNavItem, BaseViewHolder>(R.layout.item_top_navigation, data) {
        override fun convert(holder: BaseViewHolder, item: CmsNavItem) {
            // The icon view is hidden for a null or empty URL, and the image is loaded only
            // otherwise.
            holder.setGone(R.id.iv_icon, item.icon.isNullOrEmpty())
            if (!item.icon.isNullOrEmpty()) {
                ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_icon), item.icon)
            }
            holder.setText(R.id.tv_name, item.label)
            // Colors are resolved on every bind with the same fallbacks as the popup items, so a
            // notifyItemChanged from setItemCheckStatus redraws the item in its new state.
            val backgroundColor = getCmsBackgroundColor(
                widgetData?.mobile?.backgroundColor,
                cmsMobile?.containerStyles?.containerStyles
            )
            val isDarkColor = ColorUtils.isDarkColor(backgroundColor)
            val activateBackgroundColor = widgetData?.mobile?.itemStyle?.activateBackgroundColor
                ?: if (isDarkColor) "#eac56f" else "#B99E61"
            val unactivatedBackgroundColor =
                widgetData?.mobile?.itemStyle?.backgroundColor ?: if (isDarkColor) "#c8a5a5" else "#515151"
            val isActivateBgDark = ColorUtils.isDarkColor(activateBackgroundColor)
            val isUnactivatedBgDark = ColorUtils.isDarkColor(unactivatedBackgroundColor)

            //背景色
            holder.itemView.background = (if (item.isChecked) ColorUtils.generateShape(
                activateBackgroundColor,
                dp2px(4f)
            ) else ColorUtils.generateShape(
                unactivatedBackgroundColor,
                dp2px(4f)
            ))
            //文本色
            holder.setTextColor(
                R.id.tv_name,
                if (item.isChecked) Color.parseColor(
                    (widgetData?.mobile?.itemStyle?.activateColor
                        ?: if (isActivateBgDark) "#FFFFFF" else "#dd3131").optimizeColorFormat("#333333")
                )
                else Color.parseColor(
                    (widgetData?.mobile?.itemStyle?.color
                            ?: if (isUnactivatedBgDark) "#999999" else "#333333").optimizeColorFormat("#333333")
                )
            )
        }
    }

    /**
     * Implemented by whoever calls setData; position indexes the navs list, and item is the nav
     * that has just been marked checked.
     */
    interface CmsNavigationItemClickListener {
        fun onItemClick(position: Int, item: CmsNavItem)
    }
}
