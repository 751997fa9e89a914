/*
 * Builds a step-by-step guide overlay over an activity, one page per GuidePageBean whose highlight
 * view is currently visible. Each page frames that view in a rounded rectangle and fades in and
 * out. The guide text comes either from a page-wide layout or from a layout placed relative to the
 * highlight. Inflated layouts are passed to an optional PageLayoutChangeListener, and the skip
 * link is set up from the bean's showSkip flag. The Controller returned by show is kept so that
 * showEnable can query it.
 */
package com.elrotia.data.manager

import android.graphics.Paint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.elrotia.data.R
import com.elrotia.data.gxbean.GuidePageBean
import com.elrotia.widgets.guide.NewbieGuide
import com.elrotia.widgets.guide.core.Controller
import com.elrotia.widgets.guide.listener.OnGuideChangedListener
import com.elrotia.widgets.guide.model.GuidePage
import com.elrotia.widgets.guide.model.HighLight
import com.elrotia.widgets.guide.model.HighlightOptions
import com.elrotia.widgets.guide.model.RelativeGuide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TourGuideManager(
    val activity: FragmentActivity
) {

    companion object {

        const val SHOW_GUIDE_HOME = "show_guide_home_key"
        const val SHOW_GUIDE_HOME_FLASH_SALE = "show_guide_home_flash_sale_key"
        const val SHOW_GUIDE_GOODS_LIST = "show_guide_goods_list_key"
        const val SHOW_GUIDE_GOODS_DETAILS = "show_guide_goods_details_key"
        const val SHOW_GUIDE_ADDRESS = "show_guide_address_key"
        const val SHOW_GUIDE_ADDRESS_REGION = "show_guide_address_region_key"
        const val SHOW_GUIDE_PLACE_ORDER = "show_guide_place_order_key"
        const val SHOW_GUIDE_PLACE_ORDER_BUTTON = "show_guide_place_order_button_key"

        /**
         * Gives the caller's listener the inflated page and highlight view first, then either
         * underlines the skip text and wires it to remove the guide, or hides it when showSkip is
         * false.
         */
        private fun onPageLayoutInflated(
            pageLayoutChangeListener: PageLayoutChangeListener?, pageBean: GuidePageBean,
            view: View?, controller: Controller?
        ) {
            pageLayoutChangeListener?.onLayoutInflated(view, controller, pageBean.highLightView)
            val tvGuideSkip = view?.findViewById<TextView>(R.id.tv_guide_skip)
            if (pageBean.showSkip) {
                // Assigning paintFlags replaces any flags the TextView already had with the
                // underline flag alone.
                tvGuideSkip?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                tvGuideSkip?.setOnClickListener { onSkipClick(controller, it) }
            } else {
                tvGuideSkip?.visibility = View.GONE
            }
        }

        /**
         * Unlike the skip handler in the relative-layout branch, this one does not report the
         * click to analytics.
         */
        private fun onSkipClick(controller: Controller?, view: View?) {
            controller?.remove(true)
        }

        private fun onHighlightClick(view: View?) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Stays null until showPageGuide runs, so showEnable returns false before then; each later
     * call replaces it.
     */
    private var controller: Controller? = null

    fun showEnable(): Boolean {
        return controller?.showEnable() ?: false
    }

    fun showPageGuide(
        guidePageList: List<GuidePageBean>, label: String,
        inflatedListener: PageLayoutChangeListener? = null,
        onChangeListener: OnGuideChangedListener? = null
    ) {
        // One pair of animation objects is shared by every page; fillAfter keeps the final alpha
        // after the 200 ms fade.
        val enterAnimation: Animation = AlphaAnimation(0F, 1F)
        enterAnimation.duration = 200L
        enterAnimation.interpolator = AccelerateDecelerateInterpolator()
        enterAnimation.fillAfter = true
        val exitAnimation: Animation = AlphaAnimation(1F, 0F)
        exitAnimation.duration = 200L
        exitAnimation.interpolator = AccelerateInterpolator()
        exitAnimation.fillAfter = true

        val builder = NewbieGuide.with(activity)
            .setLabel(label)
            .alwaysShow(false)
            .setOnGuideChangedListener(onChangeListener)
        // Beans whose highlight view is not VISIBLE add no page, so the guide can have fewer pages
        // than the list, or none.
        guidePageList.forEach { pageBean ->
            if (pageBean.highLightView.visibility == View.VISIBLE) {
                // Every page gets this inflated listener, whichever layout branch below is taken.
                val guidePage = GuidePage.newInstance()
                    .setEverywhereCancelable(true)
                    .setOnLayoutInflatedListener { view, controller ->
                        onPageLayoutInflated(
                            inflatedListener, pageBean, view, controller
                        )
                    }
                    .setEnterAnimation(enterAnimation)
                    .setExitAnimation(exitAnimation)
                val options =
                    HighlightOptions.Builder().setOnClickListener { view -> onHighlightClick(view) }
                // Relative pages set no page layout; the guide layout is positioned against the
                // highlight using the bean's gravity and a 20 offset.
                if (pageBean.isRelative) {
                    val relativeOptions = options.setRelativeGuide(object :
                        RelativeGuide(pageBean.guideRes, pageBean.gravity, 20) {
                        // Repeats the companion's inflation handling for the relative layout, but
                        // its own onSkipClick also reports the click to analytics.
                        override fun onLayoutInflated(view: View?, controller: Controller?) {
                            super.onLayoutInflated(view, controller)
                            inflatedListener?.onLayoutInflated(
                                view, controller, pageBean.highLightView
                            )
                            //绑定点击事件
                            val tvGuideSkip = view?.findViewById<TextView>(R.id.tv_guide_skip)
                            if (pageBean.showSkip) {
                                tvGuideSkip?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                                tvGuideSkip?.setOnClickListener {
                                    onSkipClick(
                                        controller, it
                                    )
                                }
                            } else {
                                tvGuideSkip?.visibility = View.GONE
                            }
                        }

                        private fun onSkipClick(controller: Controller?, view: View?) {
                            controller?.remove(true)
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    }).build()
                    // Both branches use the same shape and numeric arguments; only where the guide
                    // layout comes from differs.
                    guidePage.addHighLightWithOptions(
                        pageBean.highLightView, HighLight.Shape.ROUND_RECTANGLE, 6, 20, relativeOptions
                    )
                } else {
                    // Here guideRes becomes the whole page's layout, so the page-level inflated
                    // listener handles its skip link.
                    guidePage.setLayoutRes(pageBean.guideRes).addHighLightWithOptions(
                        pageBean.highLightView,
                        HighLight.Shape.ROUND_RECTANGLE,
                        6,
                        20,
                        options.build()
                    )
                }
                builder.addGuidePage(guidePage)
            }
        }
        // show builds the overlay from the collected pages and returns the controller that
        // showEnable and the skip links use.
        controller = builder.show()
    }

    /**
     * Lets callers adjust each inflated guide layout, given its view, the guide controller and the
     * highlighted view.
     */
    interface PageLayoutChangeListener {
        fun onLayoutInflated(view: View?, controller: Controller?, highLight: View)
    }
}
