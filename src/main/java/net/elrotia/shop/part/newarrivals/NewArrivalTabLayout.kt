/*
 * Shows a row of category tabs with a corner arrow that opens a drop-down grid of the same
 * categories as radio buttons. setData turns category beans into tab beans, keeps them in
 * tabBeans, and binds them to a ViewPager2 through the sliding tab layout on a later main-thread
 * pass. A click on the arrow builds the popup once (later clicks reuse it), fills its flow layout
 * with one radio button per tab and rotates the arrow; choosing a button moves the strip to that
 * tab and closes the popup. selectedIndex is shared by the strip's callback and the popup buttons
 * so both mark the same tab. expanded records whether the popup is open and only the dismiss
 * listener clears it.
 */
package net.elrotia.shop.part.newarrivals

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.tablayout.OnTabSelectListener
import com.elrotia.widgets.tablayout.SlidingTabLayout
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutNewArrivalFlowCheckboxBinding
import net.elrotia.shop.databinding.LayoutNewArrivalTabBinding
import net.elrotia.shop.databinding.LayoutNewArrivalTabBottomFlowBinding
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.widget.flowlayout.FlowLayout

class NewArrivalTabLayout : BaseConstraintLayout<LayoutNewArrivalTabBinding>, View.OnClickListener {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private var tabBeans: List<SlidingTabLayout.SlidingTabBean>? = null
    /**
     * Set to true when the popup opens and back to false only by the dismiss listener; onClick
     * does nothing while it is true.
     */
    private var expanded = false
    private var popupWindow: PopupWindow? = null
    /**
     * Written by both the strip's select callback and the popup buttons; read when the grid is
     * rebuilt to decide which button is checked and bold.
     */
    private var selectedIndex = 0
    /**
     * Fixed at true, so rotateArrow's collapsed branch always sets the black arrow image.
     */
    private val darkIcon = true
    private var tabSelectListener: OnTabSelectListener? = null
    var mOffset = 0

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        setBackgroundColor(resources.getColor(R.color.color_white))
        mBinding.ivTabCorner.setOnClickListener(this)
        mBinding.slidingTabLayout.setIndicatorColor(resources.getColor(R.color.data_black_150000))
        mBinding.slidingTabLayout.setTextSelectColor(resources.getColor(R.color.data_black_150000))
        mBinding.slidingTabLayout.setTextUnselectColor(resources.getColor(R.color.color_font_explain_999))
        mBinding.slidingTabLayout.setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // The index is stored before forwarding, so a grid opened afterwards checks the
                // tab that was picked on the strip.
                selectedIndex = position
                tabSelectListener?.onTabSelect(position)
            }

            override fun onTabReselect(position: Int) {
                tabSelectListener?.onTabReselect(position)
            }
        })
    }

    /**
     * Runs after expanded has been changed: opening turns the arrow from 0 to 180 degrees and
     * closing turns it back. fillAfter keeps the final angle once the 200 ms animation ends;
     * without it the arrow would snap back to its resting angle.
     */
    private fun rotateArrow() {
        val rotateAnimation: Animation
        if (!expanded) {
            mBinding.ivTabCorner.setImageResource(if (darkIcon) R.mipmap.ic_all_down_black else R.mipmap.ic_all_down_white)
            rotateAnimation = RotateAnimation(
                180f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
        } else {
            mBinding.ivTabCorner.setImageResource(R.mipmap.ic_all_down_black)
            rotateAnimation = RotateAnimation(
                0f, 180f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        rotateAnimation.duration = 200
        rotateAnimation.fillAfter = true
        mBinding.ivTabCorner.animation = rotateAnimation
        rotateAnimation.start()
    }

    override fun onClick(v: View) {
        // Other views using this listener and clicks made while the popup is open are ignored.
        if (v.id == R.id.iv_tab_corner && !expanded) {
            expanded = true
            // The popup and its dismiss listener are created only on the first open and are shown
            // again on later opens.
            if (popupWindow == null) {
                val contentViewBinding = DataBindingUtil.inflate<LayoutNewArrivalTabBottomFlowBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_new_arrival_tab_bottom_flow,
                    null,
                    false
                )
                popupWindow = PopupWindow(
                    contentViewBinding.root,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                popupWindow?.isFocusable = true
                popupWindow?.isOutsideTouchable = false
                popupWindow?.setBackgroundDrawable(BitmapDrawable())
                popupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                popupWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                popupWindow?.showAsDropDown(mBinding.slidingTabLayout, 0, 0)
                // Every way of closing the popup passes through here, which makes the arrow usable
                // again, turns it back and hides the flow title.
                popupWindow?.setOnDismissListener {
                    expanded = false
                    rotateArrow()
                    mBinding.tvFlowTitle.visibility = GONE
                }
            } else if (popupWindow?.isShowing == false) {
                popupWindow?.showAsDropDown(mBinding.slidingTabLayout)
            }

            // The popup layout's root must be a LinearLayout holding a FlowLayout with id
            // flow_layout, or these casts throw.
            val contentView =
                popupWindow!!.contentView as LinearLayout
            val flowLayout = contentView.findViewById<View>(R.id.flow_layout) as FlowLayout
            // With no tabs, the grid keeps any old buttons and no new handlers are attached.
            if (tabBeans?.isNotEmpty() == true) {
                // The grid is rebuilt on each open, so its labels and checked state follow the
                // current tabBeans and selectedIndex.
                flowLayout.removeAllViews()
                for (index in tabBeans!!.indices) {
                    val tabBean = tabBeans!![index]
                    val binding =
                        DataBindingUtil.inflate<LayoutNewArrivalFlowCheckboxBinding>(
                            LayoutInflater.from(context),
                            R.layout.layout_new_arrival_flow_checkbox,
                            null,
                            false
                        )
                    val cb = binding.root as RadioButton
                    // Buttons are added in tabBeans order, so a child's index equals its tab
                    // index: the third button sets selectedIndex to 2 and moves the strip to tab
                    // 2.
                    cb.setOnClickListener { v ->
                        selectedIndex = flowLayout.indexOfChild(v)
                        updateFlowChecked(flowLayout)
                        mBinding.slidingTabLayout.setCurrentTab(selectedIndex, false)
                        if (popupWindow?.isShowing == true) {
                            popupWindow?.dismiss()
                        }
                    }
                    cb.text = tabBean.name
                    cb.isChecked = index == selectedIndex
                    cb.paint.isFakeBoldText = index == selectedIndex
                    flowLayout.addView(cb)
                }
                // 点击外部关闭
                contentView.setOnClickListener { v ->
                    popupWindow!!.dismiss()
                }
            }
            mBinding.tvFlowTitle.visibility = VISIBLE
            rotateArrow()
        }
    }

    /**
     * Checks and bolds only the child at selectedIndex and clears the rest; each child must be a
     * RadioButton.
     */
    fun updateFlowChecked(flowLayout: FlowLayout) {
        for (ii in 0 until flowLayout.childCount) {
            val cb = flowLayout.getChildAt(ii) as RadioButton
            cb.isChecked = ii == selectedIndex
            cb.paint.isFakeBoldText = ii == selectedIndex
        }
    }

    fun setData(viewPager: ViewPager2?, categoryList: List<CategoryNetDataBean>?) {
        // A null or empty list leaves the earlier tabs and binding as they were.
        if (categoryList.isNullOrEmpty()) {
            return
        }
        val tabEntityList = ArrayList<SlidingTabLayout.SlidingTabBean>()
        for (index in categoryList.indices) {
            val netDataBean = categoryList[index]
            val tabEntity = SlidingTabLayout.SlidingTabBean()
            // Category ids are stored as strings in the tab beans.
            tabEntity.id = netDataBean.id.toString()
            tabEntity.name = netDataBean.name
            tabEntityList.add(tabEntity)
        }
        tabBeans = tabEntityList

        // tabBeans is set at once, so the grid can show the new tabs before this posted binding
        // runs.
        post {
            bindViewPager(viewPager, tabEntityList)
        }
    }

    private fun bindViewPager(viewPager: ViewPager2?, tabEntityList: List<SlidingTabLayout.SlidingTabBean>){
        mBinding.slidingTabLayout.setViewPager(viewPager, tabEntityList)
    }

    fun getSlidingTabLayout(): SlidingTabLayout = mBinding.slidingTabLayout

    /**
     * Receives the strip's select and reselect events; passing null stops forwarding.
     */
    fun setTabsSelectChangeListener(listener: OnTabSelectListener?) {
        tabSelectListener = listener
    }

}
