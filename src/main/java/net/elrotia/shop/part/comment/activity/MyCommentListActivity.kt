/*
 * Shows the signed-in user's reviews as two swipeable tabs, one MyCommentsFragment page per tab,
 * supplied by MyCommentListFragmentAdapter. Each tab uses a custom TextView: a ColorStateList
 * colours the selected tab, and a page-change callback makes only the selected tab's text bold.
 * initTabData must fill tabTitles and tabColors before TabLayoutMediator.attach, because the
 * mediator builds every tab through setupTabView, which reads both arrays. The toolbar's right
 * button opens the review-rules web page. A ShowGoogleReviewDialogEvent from EventBus starts the
 * Play in-app review: request a ReviewInfo, then launch the flow only if that request succeeded.
 */
package net.elrotia.shop.part.comment.activity

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.play.core.tasks.Task
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.WebViewInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityMyCommentListBinding
import net.elrotia.shop.event.ShowGoogleReviewDialogEvent
import net.elrotia.shop.part.comment.adapter.MyCommentListFragmentAdapter
import net.elrotia.shop.part.comment.viewmodel.MyCommentListViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的评论
 */
class MyCommentListActivity : BaseAppActivity<MyCommentListViewModel, ActivityMyCommentListBinding>(){

    /**
     * Indexed by page position; the size of 2 matches the two pages that
     * MyCommentListFragmentAdapter reports.
     */
    private val tabTitles = arrayOfNulls<String>(2)
    /**
     * Order follows the state sets built in setupTabView: index 0 is the selected colour and index
     * 1 is the fallback for every other state.
     */
    private val tabColors = IntArray(2)

    override fun layoutId(): Int {
        return R.layout.activity_my_comment_list
    }

    override fun createObserver() {

    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val adapter = MyCommentListFragmentAdapter(this)
        mDataBinding.viewPager.adapter = adapter
        // Keeping pages offscreen is left to the RecyclerView cache.
        mDataBinding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Walks every tab on each page change so exactly one tab is bold; tabs without a
                // TextView custom view give null and are skipped by the safe calls.
                val count = mDataBinding.tabLayout.tabCount
                for (i in 0 until count) {
                    val tab = mDataBinding.tabLayout.getTabAt(i)
                    val textView = tab?.customView as TextView?
                    if (i == position) {
                        textView?.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        textView?.typeface = Typeface.DEFAULT
                    }
                }
            }
        })

        // Must stay before attach(): the mediator calls setupTabView for each page straight away,
        // and empty arrays there would give tabs with no text and colours of 0.
        initTabData()

        // Passing false for autoRefresh means tabs are not rebuilt when adapter data changes,
        // which is fine while the page count stays fixed.
        TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager, false) { tab, position ->
            setupTabView(this, tab, position)
        }.attach()

        mDataBinding.tvRight.setOnClickListener { onRightClick(this, it) }
    }

    private fun initTabData() {
        tabTitles[0] = "Pending Review"
        tabTitles[1] = "Reviewed"
        tabColors[0] = resources.getColor(R.color.color_red_DD3131_trans_90)
        tabColors[1] = resources.getColor(R.color.data_black_333333)
    }

    private fun setupTabView(activity: MyCommentListActivity, tab: TabLayout.Tab, position: Int) {
        val textView = TextView(activity)

        // ColorStateList uses the first state set that matches, so a selected tab gets
        // tabColors[0]; the empty set matches any state and gives tabColors[1] to the rest.
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colorStateList = ColorStateList(states, activity.tabColors)
        textView.gravity = Gravity.CENTER
        textView.text = activity.tabTitles[position]
        textView.textSize = 14f
        textView.setTextColor(colorStateList)
        tab.customView = textView
    }

    /**
     * Opens the rules page first, then reports the click to Sensors analytics with the clicked
     * view.
     */
    private fun onRightClick(activity: MyCommentListActivity, it: View?) {
        activity.showReviewRules()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun showReviewRules() {
        PageJumpUtils.toWeb(WebViewInfo(url = HttpConstant.getReviewRulesWebUrl(), hasShare = true))
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread because the review flow is launched against this activity's UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showGoogleReviewDialogEvent(event: ShowGoogleReviewDialogEvent) {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            launchReviewWhenSuccessful(manager, this, task)
        }

    }

    /**
     * A failed ReviewInfo request is dropped without a retry or message, so the user simply sees
     * no dialog.
     */
    private fun launchReviewWhenSuccessful(manager: ReviewManager, activity: MyCommentListActivity, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { flowTask ->
                onReviewFlowComplete(flowTask)
            }
        }
    }

    /**
     * Left empty: the Play review API does not report whether the user actually left a review, so
     * this result is not used.
     */
    private fun onReviewFlowComplete(it: Task<Void>) {

    }

}
