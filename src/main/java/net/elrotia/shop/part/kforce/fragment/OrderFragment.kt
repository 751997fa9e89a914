/*
 * Shows a commission screen with the wallet balance, six commission totals for a chosen date
 * range, and eight tabbed order lists in a ViewPager2. createObserver ties LiveData from
 * OrderViewModel and PayViewModel to the binding, and initView builds the tabs, wires the clicks
 * and starts the wallet and overview requests. startDate and endDate are shared state: the time
 * dialog rewrites them, and refreshOverview shows them and sends them to OrderViewModel. Load more
 * is driven by this fragment's refresh layout and handed to the current tab's list, and per-tab
 * load-more flags saved through updateValue are reapplied when the tab changes.
 */
package net.elrotia.shop.part.kforce.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.pay.PayViewModel
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout
import com.elrotia.widgets.tablayout.OnTabSelectListener
import com.elrotia.widgets.tablayout.SlidingTabLayout
import com.elrotia.widgets.tablayout.SlidingTabLayoutFragmentAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import java.util.Date
import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentKForceOrderBinding
import net.elrotia.shop.part.kforce.dialog.TimeSelectDialogFragment
import net.elrotia.shop.part.kforce.util.KForceUtils
import net.elrotia.shop.part.kforce.viewmodel.OrderViewModel

class OrderFragment : BaseAppFragment<OrderViewModel, FragmentKForceOrderBinding>() {

    companion object {
        private val TAG: String = OrderFragment::class.java.simpleName

        fun newInstance(): OrderFragment {
            val fragment = OrderFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so it lives as long as the screen does. It supplies both the
     * balance and the wallet page URL observed below.
     */
    val payViewModel: PayViewModel by viewModels<PayViewModel>()

    /**
     * Keys are tab positions and values are load-more flags. Only positions written through
     * updateValue have entries. A missing entry leaves the refresh layout's current setting in
     * place.
     */
    private val loadMoreStates: MutableMap<Int, Boolean> = LinkedHashMap<Int, Boolean>()

    // 当前时间选择类型
    private var timeSelectType = 4


    override fun getToolbar(): MaterialToolbar? = null
    /**
     * Both getters read through mDataBinding on every access, so they only work while the binding
     * exists.
     */
    val refreshLayout: SmartRefreshLayout get() = mDataBinding.refreshLayout
    val scrollerLayout: ConsecutiveScrollerLayout get() = mDataBinding.scrollerLayout

    override fun createObserver() {
        payViewModel.walletInfoBeanData.observe(this, Observer {
            // A null wallet or a null balance shows as a formatted 0.0 rather than leaving the old
            // text.
            mDataBinding.tvBalanceAccount.text = KForceUtils.formatMoney(it?.balance ?: 0.0)
        })

        payViewModel.walletUrlData.observe(this, Observer {
            // A missing object or an empty walletUrl drops the emission, so no page opens.
            if (it == null || TextUtils.isEmpty(it.walletUrl)) {
                return@Observer
            }
            // The request params are turned into a string and passed inside WebViewInfo along with
            // the wallet URL.
            val postParamsString = payViewModel.getPostString(it.param)
            PageJumpUtils.toWeb(
                WebViewInfo(
                    it.walletUrl!!,
                    "",
                    "",
                    0,
                    postParamsString,
                    true,
                    false,
                    null
                )
            )
        })

        mViewModel.overviewData.observe(this, Observer {
            // A null overview keeps whatever amounts are already shown.
            if (it != null) {
                mDataBinding.let { binding ->
                    binding.tvDepositedToWallet.text =
                        KForceUtils.formatMoney(it.settledCommissionAmount)
                    binding.tvPendingDeposit.text =
                        KForceUtils.formatMoney(it.pendingSettlementCommissionAmount)
                    binding.tvActivated.text =
                        KForceUtils.formatMoney(it.effectiveCommissionAmount)
                    binding.tvPendingActivation.text =
                        KForceUtils.formatMoney(it.pendingEffectiveCommissionAmount)
                    binding.tvUnderReview.text =
                        KForceUtils.formatMoney(it.pendingReviewCommissionAmount)
                    binding.tvOnHold.text =
                        KForceUtils.formatMoney(it.frozenCommissionAmount)
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The tabs and listeners are set up before any request starts, so results never arrive
        // before the views are wired.
        setupTabs()
        bindClickListeners()
        // NO_LOADING loads the balance silently. The go-to-wallet click instead uses
        // DIALOG_LOADING.
        payViewModel.getWalletInfo(RequestLoadingType.NO_LOADING)
        // At first startDate is 29 days before today and endDate is today, both in dd-MM-yyyy in
        // the user's time zone, so the first request covers 30 days including today.
        refreshOverview()

    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        mDataBinding.run {
            imgWhatIsWallet.let { view ->
                view.setOnClickListener {
                    PageJumpUtils.toWeb(
                        WebViewInfo(
                            HttpConstant.getKForceWalletUrl(),
                            "What is Elrotia wallet and how to use it?"
                        )
                    )
                }
            }
            tvGoToWallet.let { view ->
                view.setOnClickListener {
                    // Nothing opens here directly. The answer arrives through walletUrlData, whose
                    // observer opens the web page.
                    payViewModel.getWalletParams(RequestLoadingType.DIALOG_LOADING)
                }
            }
            llTimeSelect.let { view ->
                view.setOnClickListener {
                    var currentDateTime: String? = null
                    // Only type 5, the single picked day, passes the current startDate so the
                    // dialog can preselect it. Every other type passes null.
                    if (timeSelectType == 5) currentDateTime = startDate
                    val storeDialog = TimeSelectDialogFragment.newInstance(timeSelectType, currentDateTime)
                    storeDialog.setOnTimeSelectedListener(object : TimeSelectDialogFragment.OnTimeSelectedListener {
                        override fun onSelected(selectPosition: Int, selectedDate: String?) {
                            timeSelectType = selectPosition
                            // updateDateRange runs first. For type 5 with a non-empty date, the
                            // result is then overwritten so both ends are the picked day D, giving
                            // the range "D - D".
                            updateDateRange(selectPosition)
                            // 选择位置为 5 时，使用用户选择的日期
                            if (selectPosition == 5 && !selectedDate.isNullOrEmpty()) {
                                startDate = selectedDate
                                endDate = selectedDate
                            }
                            // Runs on every confirmed selection, including one that picks the same
                            // type again, so the overview is always requested anew. Cancel changes
                            // nothing.
                            refreshOverview()
                        }
                        override fun onCancel() {
                            // 用户取消选择，不做任何处理
                        }
                    })
                    // The dialog is shown on the hosting activity's fragment manager, not this
                    // fragment's child manager.
                    val fm = (context as FragmentActivity).supportFragmentManager
                    storeDialog.show(fm, "time select")
                }
            }
        }
    }

    /**
     * titleItems and fragmentList are index-aligned: tab position i shows fragmentList[i], and
     * onLoadMore relies on that order.
     */
    private fun setupTabs() {

        // Tab 标题列表
        val titleItems = mutableListOf(
            resources.getString(R.string.kforce_status_all),
            resources.getString(R.string.kforce_status_deposited_to_wallet),
            resources.getString(R.string.kforce_status_pending_deposit),
            resources.getString(R.string.kforce_status_activated),
            resources.getString(R.string.kforce_status_pending_activation),
            resources.getString(R.string.kforce_status_under_review),
            resources.getString(R.string.kforce_status_on_hold),
            resources.getString(R.string.kforce_status_cancelled)
        )

        // 创建Fragment列表
        val fragmentList = mutableListOf<Fragment>(
            CommissionOrderListFragment.newInstance(this@OrderFragment, 0),
            CommissionOrderListFragment.newInstance(this@OrderFragment, 1, 5),
            CommissionOrderListFragment.newInstance(this@OrderFragment, 2, 4),
            CommissionOrderListFragment.newInstance(this@OrderFragment, 3, 2),
            CommissionOrderListFragment.newInstance(this@OrderFragment, 4, 1),
            CommissionOrderListFragment.newInstance(this@OrderFragment, 5, 3),
            CommissionOrderListFragment.newInstance(this@OrderFragment, 6, 6),
            CommissionOrderListFragment.newInstance(this@OrderFragment, 7, 7)
        )

        // 设置ViewPager2适配器
        val adapter = SlidingTabLayoutFragmentAdapter(mActivity, fragmentList)
        mDataBinding.viewPager.adapter = adapter

        // 关联TabLayout和ViewPager2
        // 将字符串列表转换为Tab对象列表
        val tabList = ArrayList<SlidingTabLayout.SlidingTabBean>().apply {
            titleItems.forEachIndexed { index, title ->
                add(SlidingTabLayout.SlidingTabBean().apply {
                    // Each tab id is its position as a string, for example "3" for the fourth tab.
                    id = index.toString()
                    name = title
                })
            }
        }

        mDataBinding.slidingTabLayout.setViewPager(mDataBinding.viewPager.viewPager2, tabList)

        // 设置 ViewPager2 的滑动阈值
        try {
            val touchSlop = "mTouchSlop"

            // Reflection reaches the RecyclerView inside ViewPager2 and doubles its touch slop, so
            // a horizontal swipe must travel twice as far before paging; a slop of 8 becomes 16.
            // Any failure lands in the catch and leaves the default slop unchanged.
            val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerView.isAccessible = true
            val mRecyclerView = recyclerView.get(mDataBinding.viewPager.viewPager2) as RecyclerView

            val slopField = RecyclerView::class.java.getDeclaredField(touchSlop)
            slopField.isAccessible = true
            val currentSlop = slopField.get(mRecyclerView) as Int

            slopField.set(mRecyclerView, currentSlop * 2)

        } catch (e: Exception) {
        }

        mDataBinding.refreshLayout.apply {
            //添加上拉加载监听器
            setOnLoadMoreListener {
                // The pull-up comes from this fragment's shared refresh layout, but the loading is
                // done by the list on the current tab.
                onLoadMore(fragmentList, this@OrderFragment, it)
            }
            setOnMultiListener(object : SimpleMultiListener() {
                override fun onFooterMoving(
                    footer: RefreshFooter,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    footerHeight: Int,
                    maxDragHeight: Int
                ) {
                    // The sticky offset follows the footer's drag offset, so sticky content moves
                    // with the footer while it is pulled.
                    mDataBinding.scrollerLayout.setStickyOffset(offset)
                }
            })
        }

        // 切换 Tab 时恢复该列表的加载更多状态
        mDataBinding.slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Each list shares one refresh layout, so its saved flag is reapplied when the tab
                // is selected. Tabs with no saved flag keep the previous tab's setting.
                val state = loadMoreStates[position]
                if (state != null) {
                    mDataBinding.refreshLayout.setEnableLoadMore(state)
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    private fun onLoadMore(fragmentList: List<Fragment>, orderFragment: OrderFragment, it: RefreshLayout) {
        // Uses slidingTabLayout.currentTab as the index into fragmentList, which is only correct
        // while both lists keep the same order.
        val currentFragment = fragmentList[mDataBinding.slidingTabLayout.currentTab] as CommissionOrderListFragment
        currentFragment.loadMore()
    }

    fun updateValue(key: Int, value: Boolean) {
        // Overwrites any earlier flag for that position. The flag is only applied later, on a tab
        // switch.
        loadMoreStates[key] = value
    }

    /**
     * 时间范围 - 起始日期
     */
    private var startDate: String = TimeUtil.getTime(
        Date(TimeUtil.getDateAfterLong(Date(TimeUtil.getCurrentTime(UserManager.getTimeZone())), -29)),
        "dd-MM-yyyy"
    ) ?: ""

    /**
     * 时间范围 - 结束日期
     */
    private var endDate: String = TimeUtil.getTime(
        Date(TimeUtil.getCurrentTime(UserManager.getTimeZone())),
        "dd-MM-yyyy"
    ) ?: ""

    /**
     * 刷新概览数据
     */
    fun refreshOverview() {
        mDataBinding.run {
            // The label shows the raw dd-MM-yyyy strings, while the request gets the ISO 8601
            // forms from KForceUtils.
            tvChosenTime.text = "$startDate - $endDate"
        }
        mViewModel.getKForceOrderOverview(
            KForceUtils.toIso8601Z(startDate),
            KForceUtils.toIso8601ZEnd(endDate)
        )
    }

    /**
     * 更新时间范围
     *
     * @param selectPosition 时间类型选择位置
     */
    private fun updateDateRange(selectPosition: Int) {
        // "Today" is taken in the user's time zone so the range matches the initial startDate and
        // endDate. Both fields are replaced with the pair from getDateRangeForSelection.
        val todayDate = TimeUtil.getCurrentTime(UserManager.getTimeZone())
        val dateRange = KForceUtils.getDateRangeForSelection(selectPosition, todayDate)
        startDate = dateRange.first
        endDate = dateRange.second
    }



}
