/*
 * Hosts the KForce section: on start it asks MainViewModel for the user's KForceInfoBean, and the
 * observer in createObserver decides from that result what to show. A missing sales agent opens
 * the register page, statuses 2, 4 or 5 build the main screen, and any other status opens the
 * application page; both web branches also close this activity. The main screen ties a two-page
 * ViewPager to a bottom RadioGroup, sets the bottom icons and attaches a menu popup whose items
 * route through NavigateManager. Nothing beyond the toolbar is set up until infoData emits a
 * non-null value.
 */
package net.elrotia.shop.part.kforce.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.utils.EncryptionUtils
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.ThemeManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.popupwindow.MenuBean
import com.elrotia.widgets.popupwindow.MenuPopupWindow
import com.elrotia.widgets.popupwindow.PopupWindowItemClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.elrotia.shop.R
import net.elrotia.shop.base.BaseFragmentAdapter
import net.elrotia.shop.databinding.ActivityKForceMainBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.kforce.bean.KForceInfoBean
import net.elrotia.shop.part.kforce.fragment.HomeFragment
import net.elrotia.shop.part.kforce.fragment.OrderFragment
import net.elrotia.shop.part.kforce.viewmodel.MainViewModel
import net.elrotia.shop.utils.FragmentController

class KForceMainActivity : BaseAppActivity<MainViewModel, ActivityKForceMainBinding>() {
    companion object {
        /**
         * Starts the activity with a plain intent and no extras, so callers need only a
         * FragmentActivity.
         */
        fun startActivity(activity: FragmentActivity) {
            val intent = Intent(activity, KForceMainActivity::class.java)
            activity.startActivity(
                intent
            )
        }
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    /**
     * Assigned only in setupViewPager, so these stay uninitialized until showMainContent runs, and
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var homeFragment: HomeFragment
    private lateinit var orderFragment: OrderFragment
    /**
     * Holds the pages in pager order, with home at index 0 and orders at index 1, matching the
     * indices onBottomNavChecked selects.
     */
    private val fragments = mutableListOf<Fragment>()
    private val menuPopupWindow = MenuPopupWindow()

    override fun layoutId(): Int = R.layout.activity_k_force_main

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Triggers the load whose result reaches the observer registered in createObserver; the
        // rest of the screen waits for that result.
        mViewModel.getKForceInfoBean()

    }

    override fun createObserver() {
        // A null emission is ignored, leaving the activity open without main content.
        mViewModel.infoData.observe(this) { it: KForceInfoBean? ->
            if (it != null) {
                // The null check must come first because the later branches read
                // salesAgent.status. For example, status 4 shows the main content, while status 3
                // opens the application page.
                if (it.salesAgent == null) {
                    //Show register screen
                    openKForceWebPage(HttpConstant.getKForceRegisterUrl())
                } else if (it.salesAgent.status == 2 || it.salesAgent.status == 4 || it.salesAgent.status == 5) {
                    //Normal display of business module
                    showMainContent()
                } else {
                    //Verification screen display
                    openKForceWebPage(HttpConstant.getKForceApplicationUrl())
                }
            }
        }
    }


    /**
     * Bottom Navigation Click Event
     */
    private fun onBottomNavChecked(group: RadioGroup, i: Int) {
        // Read on every tab change so the status bar flag is reapplied each time: true in day
        // theme, false in night theme.
        val isNightTheme = ThemeManager.isNightTheme(this)
        // Maps the checked button to a page index. Any other id leaves the page unchanged but
        // still updates the status bar and the analytics event.
        if (i == R.id.rb_home) {
            mDataBinding.viewPager.setCurrentItem(0)
        } else if (i == R.id.rb_category) {
            mDataBinding.viewPager.setCurrentItem(1)
        }
        setAndroidNativeLightStatusBar(!isNightTheme)
        SensorsDataAutoTrackHelper.trackRadioGroup(group, i)
    }

    private fun setMenuClickListener() {
        mDataBinding.ivMenu.setOnClickListener { v -> showMenuPopup(v) }
    }

    private fun showMenuPopup(v: View) {
        // The entries are rebuilt on every tap, so the web entries take their URLs from
        // HttpConstant at that moment.
        val dataMenus: MutableList<MenuBean> = mutableListOf()
        dataMenus.add(MenuBean(0, "Shop on Marketly", 4, "home"))
        dataMenus.add(MenuBean(0, "What is KForce", 1, HttpConstant.getWhatIsKForceUrl()))
        dataMenus.add(MenuBean(0, "Program Rules", 1, HttpConstant.getKForceRulesUrl()))
        dataMenus.add(MenuBean(0, "Commission Grid", 1, HttpConstant.getKForceCommissionGridUrl()))
        dataMenus.add(MenuBean(0, "Contact Us", 4, "customerService"))
        menuPopupWindow.showMenuPopupWindow(
            this,
            v,
            dataMenus,
            needShowSpilt = false,
            listener = object : PopupWindowItemClickListener {
                // Each selected entry is routed by its own type and value, with the same traffic
                // source for every entry.
                override fun itemClick(position: Int, view: View, item: MenuBean) {
                    NavigateManager.toAppActivity(
                        this@KForceMainActivity,
                        item.type,
                        item.value,
                        null,
                        TrafficSourceTrackBean("accountCenter"),
                    )
                }
            })
        // Records the menu-icon tap for analytics after the popup is shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Sets the KForce selectors as top drawables on the two bottom buttons; a 0 argument means no
     * drawable on that side.
     */
    private fun setDefaultMenuSelector() {
        // bottom menu
        mDataBinding.rbHome.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.k_force_home_navigation_selector,
            0,
            0
        )
        mDataBinding.rbCategory.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.k_force_order_navigation_selector,
            0,
            0
        )

    }

    /**
     * Runs only after the status check passes, so users sent to a web page never get the pager,
     * bottom icons or menu.
     */
    fun showMainContent(){
        //init menu
        setupViewPager()
        setDefaultMenuSelector()
        setMenuClickListener()
    }

    private fun setupViewPager() {
        // The bottom bar's visibility is changed only here, so until then it keeps whatever
        // visibility the layout gives it.
        mDataBinding.bottomNavigation.visibility = View.VISIBLE
        homeFragment = FragmentController.getKForceHomeFragment()
        orderFragment = FragmentController.getKForceOrderFragment()
        fragments.add(homeFragment)
        fragments.add(orderFragment)
        val adapter = BaseFragmentAdapter(supportFragmentManager, fragments)
        // Setting the limit to the page count, which is 2, keeps both fragments alive while the
        // other tab is shown.
        mDataBinding.viewPager.offscreenPageLimit = fragments.size
        mDataBinding.viewPager.adapter = adapter
        // Attached after the adapter is set, so the page switches the bottom bar triggers always
        // have pages to go to.
        mDataBinding.bottomNavigation.setOnCheckedChangeListener { group, checkedId ->
            onBottomNavChecked(
                group,
                checkedId
            )
        }
    }

    fun openKForceWebPage(url:String){
        // Builds a suffix from the user id followed by the current time divided by 1000, passed
        // through EncryptionUtils.encryptionByBase64. For example, a time value of 1700000000123
        // becomes 1700000000 before it is joined.
        val encodedUserTime = EncryptionUtils.encryptionByBase64(UserManager.getUserId() + (TimeUtil.getCurrentTime(UserManager.getTimeZone()) / 1000))
        val finalUrl = url+encodedUserTime
        PageJumpUtils.toWeb(WebViewInfo(finalUrl, "KForce"))
        // Closes this activity after handing off to the web page, so it does not remain on the
        // back stack.
        finish()
    }
}
