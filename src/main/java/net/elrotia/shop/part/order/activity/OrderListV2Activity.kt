/*
 * Shows a user's orders in five status tabs, each a fragment paged by a ViewPager2 and linked to a
 * sliding tab bar, opening on the tab passed as the "position" extra. Order counts from the view
 * model become red dots on the first three tabs. They are reloaded at start, on each
 * OrderRefreshEvent, and on a new intent through that same event. A dismissible hint asking to
 * bind email or phone shows on the second and third tabs, and closing it or a bind success event
 * stores the current time, which initView checks. A review event launches the Play in-app review
 * flow.
 */
package net.elrotia.shop.part.order.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.gx.k_user.dialog.UserQuickRegisterBindDialogFragment
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.event.BindSuccessEvent
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.tablayout.SlidingTabLayout
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityOrderListV2Binding
import net.elrotia.shop.event.ShowGoogleReviewDialogEvent
import net.elrotia.shop.part.order.OrderRefreshEvent
import net.elrotia.shop.part.order.adapter.OrderListFragmentAdapter
import net.elrotia.shop.part.order.fragment.PaidOrderListFragment
import net.elrotia.shop.part.order.fragment.UnPaidOrderListFragment
import net.elrotia.shop.part.order.viewModel.OrderListV2ViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderListV2Activity : BaseAppActivity<OrderListV2ViewModel, ActivityOrderListV2Binding>() {

    /**
     * Holds the same instances given to the adapter; it is filled in initView and cleared in
     * onDestroy.
     */
    private lateinit var fragmentList: MutableList<Fragment>
    private lateinit var fragmentAdapter: OrderListFragmentAdapter

    /**
     * True only when the bind hint may show this session. The page callback reads it, and it is
     * set false once the hint is dismissed or binding succeeds, so later page switches keep the
     * hint hidden.
     */
    private var showProfileView = false

    fun onBackClick(view: View) {
        finish()
    }

    fun onBindClick(view: View) {
        UserQuickRegisterBindDialogFragment.newInstance(2, 3, null, null)
            .show(supportFragmentManager, "bind email phone")
    }

    fun onProfileCloseClick(view: View) {
        mDataBinding.llProfileView.visibility = View.GONE
        // Stores now so that the check in initView finds today's timestamp and keeps the hint
        // hidden on later opens the same day.
        MMKVManager.saveLong("show_birth_red_dot_key", System.currentTimeMillis())
        showProfileView = false
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    override fun layoutId(): Int {
        return R.layout.activity_order_list_v2
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This is the tab index to open on, and it is 0 (the Unpaid tab) when the extra is absent.
        val postion = intent.getIntExtra("position", 0)
        super.initView(savedInstanceState)
        val titleList: MutableList<String> = mutableListOf(
            "Unpaid",
            "To be \nShipped",
            "Shipped",
            "Completed",
            "Cancelled"
        )
        // Index order must match titleList: page 0 is unpaid orders, and pages 1 to 4 pass their
        // own index to PaidOrderListFragment.
        fragmentList = mutableListOf<Fragment>(
            UnPaidOrderListFragment(),
            PaidOrderListFragment.newInstance(1),
            PaidOrderListFragment.newInstance(2),
            PaidOrderListFragment.newInstance(3),
            PaidOrderListFragment.newInstance(4)
        )
        fragmentAdapter = OrderListFragmentAdapter(this, fragmentList)
        mDataBinding.viewPage.adapter = fragmentAdapter
        // The adapter hands out these same instances: all five pages are kept, so none is removed and added again
        mDataBinding.viewPage.offscreenPageLimit = fragmentList.size
        val slidingTabViewList =
            titleList.mapIndexedTo(ArrayList()) { index, s ->
                SlidingTabLayout.SlidingTabBean().apply {
                    id = index.toString()
                    name = s
                }
            }

        val userInfo = UserManager.getUserInfo()
        // Top-level email and phone fall back to the profile's values only when null; an empty
        // top-level value is kept and counts as missing below.
        var email = userInfo.email
        if (email == null) {
            email = userInfo.profile?.email
        }
        var phone = userInfo.phone
        if (phone == null) {
            phone = userInfo.profile?.phone
        }
        // The profile hint is shown at most once a day, and only while email or phone is missing
        val lastShowBirthDataValue: Long = MMKVManager.getLong("show_birth_red_dot_key")
        // True when no positive timestamp is stored or the stored one is not from today; a close
        // or bind earlier today makes it false.
        val isShowDot = (lastShowBirthDataValue <= 0 || !TimeUtil.isToday(lastShowBirthDataValue))
        showProfileView = isShowDot && (email.isNullOrEmpty() || phone.isNullOrEmpty())

        mDataBinding.slidingTabLayout.setViewPager(mDataBinding.viewPage, slidingTabViewList)
        mDataBinding.toolbar.setNavigationOnClickListener { v -> onBackClick(v) }
        mViewModel.getOrderCount()
        mDataBinding.slidingTabLayout.setCurrentTab(postion, false)
        // Applies the page callback's tab 1 or 2 rule to the starting tab, so position 1 with
        // showProfileView true shows the hint and position 0 hides it.
        mDataBinding.llProfileView.visibility =
            if ((postion == 1 || postion == 2) && showProfileView) View.VISIBLE else View.GONE
        mDataBinding.viewPage.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mDataBinding.llProfileView.visibility =
                        if ((position == 1 || position == 2) && showProfileView) View.VISIBLE else View.GONE

                }
            }
        )
        mDataBinding.tvView.setOnClickListener { v -> onBindClick(v) }
        mDataBinding.ivClose.setOnClickListener { v -> onProfileCloseClick(v) }
        enlargeViewPagerTouchSlop()
    }

    /**
     * Doubles the private mTouchSlop of the RecyclerView inside the ViewPager2, so a drag must
     * travel twice as far before paging starts; a slop of 8 becomes 16. If a field lookup or cast
     * throws, the exception is caught and the default slop stays.
     */
    private fun enlargeViewPagerTouchSlop() {
        try {
            // 使用反射拿到viewpager滑动的域值mTouchSlop
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(mDataBinding.viewPage) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * 2)
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindSuccess(bindEvent: BindSuccessEvent) {
        //只要绑定成功，后续都不在需要弹窗
        showProfileView = false
        // Stamps the current time, as closing the hint does, so the check in initView also hides
        // the hint for the rest of today.
        MMKVManager.saveLong("show_birth_red_dot_key", System.currentTimeMillis())
        mDataBinding.llProfileView.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the fragment references after the base class has run its own teardown.
        fragmentList.clear()
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val postion = intent.getIntExtra("position", 0)
        mDataBinding.slidingTabLayout.setCurrentTab(postion, false)
        // Posting OrderRefreshEvent with the new tab also reaches refreshOrderCount in this
        // activity, so the tab counts reload.
        EventBus.getDefault().post(OrderRefreshEvent(mutableListOf(postion)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderCount(refreshEvent: OrderRefreshEvent) {
        mViewModel.getOrderCount()
    }

    override fun createObserver() {
        mViewModel.accountOrderData.observe(this) {
            // Only the first three tabs get dots, and the Shipped tab shows in-transit plus
            // in-delivery, so counts of 2 and 1 show 3.
            mDataBinding.slidingTabLayout.showDot(0, it.pendingPaymentCount)
            mDataBinding.slidingTabLayout.showDot(1, it.pendingDispatchCount)
            mDataBinding.slidingTabLayout.showDot(2, it.inTransitCount + it.inDeliveryCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showGoogleReviewDialogEvent(event: ShowGoogleReviewDialogEvent) {
        // Requests review info and launches the review flow only if that request succeeded; a
        // failed request does nothing.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // Nothing to do once the review flow finishes
                }
            }
        }
    }
}
