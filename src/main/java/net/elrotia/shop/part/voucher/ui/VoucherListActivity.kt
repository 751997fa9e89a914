/*
 * Hosts a two-page ViewPager2 of voucher lists, the hall at index 0 and the user's own vouchers at
 * index 1, linked to a TabLayout. initView fills tabTitles and tabTextColors before attaching the
 * TabLayoutMediator, because configureTab reads both arrays as each tab is built. Each tab gets a
 * TextView whose color follows its selected state, and the page change callback bolds the TextView
 * of the current page. On screens wider than 600dp the pager is capped at 600dp, and this is
 * checked again on each configuration change. onDestroy detaches the mediator and unregisters the
 * callback.
 */
package net.elrotia.shop.part.voucher.ui

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.WebViewInfo
import com.elrotia.widgets.ext.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityVoucherListBinding

@Route(path = "/app/vouchers")
class VoucherListActivity : BaseAppActivity<BaseViewModel, ActivityVoucherListBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_voucher_list
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    /**
     * lateinit: it is set in initView, and reading it in onDestroy throws if initView never ran.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val position = intent.getIntExtra("position", 0)
        mDataBinding.toolbar.setNavigationOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mDataBinding.tvHowToUse.setOnClickListener {
            PageJumpUtils.toWeb(
                WebViewInfo(
                    url = HttpConstant.getVoucherHowToUseUrl(),
                    title = "How to use"
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val fragmentAdapter = MyVoucherFragmentAdapter(this)
        mDataBinding.pagerVoucherList.adapter = fragmentAdapter

        // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves offscreen page retention to the RecyclerView's own
        // caching instead of building neighbour pages ahead of time.
        mDataBinding.pagerVoucherList.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        mDataBinding.pagerVoucherList.registerOnPageChangeCallback(pageChangeCallback)

        tabTitles[0] = resources.getString(R.string.Coupon_hall).toString()
        tabTitles[1] = resources.getText(R.string.My_coupon).toString()
        tabTextColors[0] = resources.getColor(R.color.color_424040)
        tabTextColors[1] = resources.getColor(R.color.color_font_explain_999)

        // autoRefresh is false, so the tabs are built once at attach and are not rebuilt when the
        // adapter data changes; the lambda runs once for each of the two positions.
        tabLayoutMediator = TabLayoutMediator(mDataBinding.tabVoucherList, mDataBinding.pagerVoucherList, false) { tab, i ->
            configureTab(tab, i)
        }
        tabLayoutMediator.attach()

        // Values above 1 fall back to the hall: position 3 opens page 0, while 1 opens My coupon.
        mDataBinding.pagerVoucherList.setCurrentItem(if (position <= 1) position else 0) // 确保 position 合法
        if (resources.configuration.screenWidthDp > 600) {
            mDataBinding.pagerVoucherList.layoutParams.apply {
                // The cast needs the pager's parent to be a LinearLayout; any other parent type
                // throws ClassCastException here.
                this as LinearLayout.LayoutParams
                width = dp2px(this@VoucherListActivity, 600) // 设置为600dp
            }
        }
    }

    inner class MyVoucherFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * The count is fixed at two to match the two-slot tabTitles and tabTextColors arrays; any
         * position other than 0 gives the user's own list.
         */
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> VoucherCenterListFragment()
                else -> MyVoucherListFragment()
            }
        }
    }

    private fun configureTab(tab: TabLayout.Tab, i: Int) {
        val tabView = TextView(this)
        val states =
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        // States are matched in order: a selected tab takes tabTextColors[0], and the empty state
        // set matches everything else and takes tabTextColors[1].
        val colorStateList = ColorStateList(states, tabTextColors)

        tabView.gravity = Gravity.CENTER
        tabView.text = tabTitles[i]
        tabView.textSize = 14f
        tabView.setTextColor(colorStateList) //设置tab text颜色
        tab.customView = tabView
    }

    /**
     * Both arrays are indexed by tab position and filled in initView before the mediator attaches.
     */
    val tabTitles = arrayOfNulls<String>(2)
    val tabTextColors = IntArray(2)

    override fun createObserver() {

    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Every tab is visited so the previously bold one is reset; a tab with no custom view
            // is skipped by the null-safe calls.
            for (i in 0..<mDataBinding.tabVoucherList.tabCount) {
                val tab = mDataBinding.tabVoucherList.getTabAt(i)
                val tabView = tab?.customView as TextView?
                tabView?.typeface = if (i == position) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Unlike initView, this branch also restores MATCH_PARENT when the width is 600dp or less,
        // e.g. on going from 800dp to 400dp.
        if (resources.configuration.screenWidthDp > 600) {
            mDataBinding.pagerVoucherList.layoutParams.apply {
                this as LinearLayout.LayoutParams
                width = dp2px(this@VoucherListActivity, 600) // 设置为600dp
            }
        } else {
            mDataBinding.pagerVoucherList.layoutParams.apply {
                this as LinearLayout.LayoutParams
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onDestroy() {
        // Releases the mediator's link between the tabs and the pager, and the callback registered
        // in initView.
        tabLayoutMediator.detach()
        mDataBinding.pagerVoucherList.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

}
