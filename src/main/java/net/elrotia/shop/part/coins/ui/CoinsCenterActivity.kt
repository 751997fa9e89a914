/*
 * Builds a coins center screen that shows the coin balance, a daily check-in calendar, earning
 * tasks, a banner read from a CDN cache, and a two-tab pager of recommended and exchangeable
 * items. initView wires the task list and listeners, builds the tabs, then asks the view model for
 * balance, tasks and check-in info and asks the cache view model for the banner; createObserver
 * renders each result as it arrives. A successful check-in re-fetches check-in info and balance,
 * while a task tap sets needsRefresh so the next onResume reloads balance and tasks. Both tabs
 * share one refresh layout, whose load-more switch follows the selected tab's flag and whose
 * load-more call goes to that tab's fragment.
 */
package net.elrotia.shop.part.coins.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.dialog.CoinsSuccessDialogFragment
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.banner.HomeBannerNetBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.AppBannerUtils
import com.elrotia.k_address.activitys.AddressAddEditActivity
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout
import com.elrotia.widgets.popupwindow.MenuBean
import com.elrotia.widgets.popupwindow.MenuPopupWindow
import com.elrotia.widgets.popupwindow.PopupWindowItemClickListener
import com.elrotia.widgets.tablayout.OnTabSelectListener
import com.elrotia.widgets.tablayout.SlidingTabLayout
import com.elrotia.widgets.tablayout.SlidingTabLayoutFragmentAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityCoinsCenterBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.manager.FirebaseMessagingManager
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.coins.adapter.CoinsTasksAdapter
import net.elrotia.shop.part.coins.bean.CoinsCheckInViewBean
import net.elrotia.shop.part.coins.viewmodel.CoinsCenterViewModel
import net.elrotia.shop.part.main.LaunchAPPDialogShowManager
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter
import net.elrotia.shop.utils.IntentController
import org.greenrobot.eventbus.EventBus

/**
 * Route path used to open this screen through ARouter.
 */
@Route(path = "/app/coinsCenter")
class CoinsCenterActivity : BaseAppActivity<CoinsCenterViewModel, ActivityCoinsCenterBinding>() {
    /**
     * Set when a task is tapped and cleared in onResume, so balance and tasks are reloaded once
     * after returning from the task's target.
     */
    private var needsRefresh = false
    /**
     * The setter writes straight to the shared refresh layout whatever tab is showing; the tab
     * listener re-applies the selected tab's flag when the user switches.
     */
    var recommendLoadMore = false
        set(value) {
            field = value
            mDataBinding.refreshLayout.setEnableLoadMore(value)
        }

    /**
     * Same as recommendLoadMore but for the second tab; the last flag set wins until the next tab
     * switch.
     */
    var exchangeLoadMore = false
        set(value) {
            field = value
            mDataBinding.refreshLayout.setEnableLoadMore(value)
        }

    /**
     * Assigned in initView before setListener runs, because setListener and onResume both use it.
     */
    private lateinit var coinsTasksAdapter: CoinsTasksAdapter

    /**
     * Supplies the banner JSON through cacheState, keyed by the tag passed to getLocalCache.
     */
    private val cdnCacheViewModel: CdnCacheViewModel by viewModels()

    /**
     * One popup instance is reused for every menu tap; its entries are rebuilt on each tap.
     */
    private val menuPopupWindow = MenuPopupWindow()

    override fun layoutId(): Int {
        return R.layout.activity_coins_center
    }

    /**
     * The adapter must exist before setListener, which registers click handlers on it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //解决recyclerview 嵌套滚动的问题
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
            // Returning false hands vertical drags to the enclosing scroll layout instead of the
            // task list.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mDataBinding.rvTasks.layoutManager = layoutManager
        coinsTasksAdapter = CoinsTasksAdapter(arrayListOf())
        mDataBinding.rvTasks.adapter = coinsTasksAdapter

        setListener()
        setTabLayout()

        // The three requests run independently; each result is rendered by its observer in
        // createObserver, so their arrival order does not matter.
        mViewModel.getCoinsBalance()
        mViewModel.getCoinsTasksInfo()
        mViewModel.getCoinsCheckInInfo()

        // This tag must equal the one tested in the cacheState observer, or the banner update is
        // ignored.
        cdnCacheViewModel.getLocalCache("banner_app_v2")
    }

    private fun setListener() {
        // Only taps on this child view reach onTaskItemClick through the child-click listener;
        // taps elsewhere on a row do nothing.
        coinsTasksAdapter.addChildClickViewIds(R.id.tv_earn_now)

        mDataBinding.tvAccountCoins.setOnClickListener {
            onAccountCoinsClick(it)
        }

        mDataBinding.tvCheckIn.setOnClickListener {
            onCheckInClick(it)
        }

        mDataBinding.ivRemindMe.setOnClickListener {
            onRemindMeClick(it)
        }

        mDataBinding.ivMenu.setOnClickListener {
            onMenuClick(it)
        }

        // Taps on a day of the check-in calendar go to onCheckInItemClick.
        mDataBinding.coinsCheckInView.itemClickListener = OnItemClickListener { adapter, view, position ->
            onCheckInItemClick(adapter, view, position)
        }

        coinsTasksAdapter.setOnItemChildClickListener { adapter, view, position ->
            onTaskItemClick(adapter, view, position)
        }
    }

    private fun onAccountCoinsClick(view: View) {
        IntentController.toMineBalanceLogActivity(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCheckInClick(view: View) {
        mViewModel.checkIn()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Reads the current state with !!, so isSubscribing must already hold a value; the topic name
     * is the country name plus a suffix, so subscribe and unsubscribe target the same topic only
     * while the country stays the same.
     */
    private fun onRemindMeClick(view: View) {
        val isSubscribing = mViewModel.isSubscribing.value!!
        if (isSubscribing) {
            FirebaseMessagingManager.unsubscribeFromTopic("${UserManager.getCountryInfo()?.name}_remind_checkin")
        } else {
            // The notification dialog appears only when turning the reminder on, not when turning
            // it off.
            LaunchAPPDialogShowManager.showNotificationDialog(this, false)
            FirebaseMessagingManager.subscribeToTopic("${UserManager.getCountryInfo()?.name}_remind_checkin")
        }
        // Flipping the LiveData lets its observer swap the bell icon; the view model is then told
        // about the new state.
        mViewModel.isSubscribing.value = !mViewModel.isSubscribing.value!!
        mViewModel.checkInRemindSubscription()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Type 1 entries carry a web URL and the type 4 entry carries "customerService";
     * NavigateManager resolves each pair when an entry is picked.
     */
    private fun onMenuClick(view: View) {
        val menuList: MutableList<MenuBean> = ArrayList()
        menuList.add(
            MenuBean(
                R.mipmap.ic_menu_faq,
                resources.getString(R.string.check_in_rules),
                1,
                HttpConstant.getCheckInRulesWebUrl()
            )
        )
        menuList.add(
            MenuBean(
                R.mipmap.ic_menu_faq,
                resources.getString(R.string.coins_rules),
                1,
                HttpConstant.getCoinsRulesWebUrl()
            )
        )
        menuList.add(
            MenuBean(
                R.mipmap.ic_menu_account,
                resources.getString(R.string.contact_us),
                4,
                "customerService"
            )
        )

        menuPopupWindow.showMenuPopupWindow(this, view, menuList, false, false, 0, 0, object : PopupWindowItemClickListener {
            override fun itemClick(position: Int, view: View, item: MenuBean) {
                NavigateManager.toAppActivity(this@CoinsCenterActivity, item.type, item.value, trafficSourceTrackBean = TrafficSourceTrackBean("goodsDetails"))
            }
        })
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Only the day marked as today and not yet checked in starts a check-in; other days are
     * ignored, and a null adapter or data list makes the tap a no-op.
     */
    private fun onCheckInItemClick(adapter: BaseQuickAdapter<*, *>, view1: View, position: Int) {
        mDataBinding.coinsCheckInView.checkInAdapter?.data?.get(position)?.let {
            if (it.isToday && !it.isCheckIn) {
                mViewModel.checkIn()
            }
        }
    }

    /**
     * needsRefresh is set before leaving so onResume reloads balance and tasks. The add-address
     * task opens the address editor with request code 2; every other task goes through
     * NavigateManager with source "coins".
     */
    private fun onTaskItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        needsRefresh = true
        val taskNode = coinsTasksAdapter.data[position]
        if (taskNode.linkType == 4 && taskNode.linkValue == "addNewAddress") {
            AddressAddEditActivity.startAddressSelectActivityForResult(this, null, 2)
        } else
            NavigateManager.toAppActivity(this, taskNode.linkType, taskNode.linkValue, trafficSourceTrackBean = TrafficSourceTrackBean("coins"))
    }

    override fun createObserver() {
        // The expiry tip shows only when the server sends one and the user has not closed it
        // today. For example, closing it at 10:00 stores that time, isToday stays true for the
        // rest of the day, and the tip returns the next day if still sent.
        mViewModel.coinsBalanceData.observe(this) { balance ->
            mDataBinding.tvAccountCoinsValue.text = balance.balance.toString()

            val time = MMKVManager.getLong("close_expire_coins_tips_time_key")
            val isShow = !balance.expiringCoinsTip.isNullOrEmpty() && !TimeUtil.isToday(time)
            mDataBinding.llExpireTips.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                mDataBinding.tvExpireTips.text = balance.expiringCoinsTip
                // The close listener is attached again on each balance update that shows the tip.
                mDataBinding.ivExpireTipsClose.setOnClickListener {
                    mDataBinding.llExpireTips.visibility = View.GONE
                    MMKVManager.saveLong("close_expire_coins_tips_time_key", System.currentTimeMillis())
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        mViewModel.coinsTasksData.observe(this) {
            // Earned tasks are removed from the emitted list itself. When none remain the
            // container is hidden and the adapter keeps its previous rows instead of being
            // cleared.
            it.removeAll { taskNode ->
                taskNode.earned
            }
            mDataBinding.clTaskContainer.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            if(it.isNotEmpty()){
                coinsTasksAdapter.setList(it)
            }
        }

        mViewModel.isSubscribing.observe(this) {
            mDataBinding.ivRemindMe.setImageResource(if (it) R.mipmap.ic_remind_me_on else R.mipmap.ic_remind_me_off)
        }

        // it.today means the user has already checked in today. Example: rewards for days 1 to 7
        // with days 1 to 3 earned; if today is true, day 3 is marked as today; if false, day 4,
        // the first unearned day, is marked.
        mViewModel.checkInInfoData.observe(this) {
            val list: ArrayList<CoinsCheckInViewBean> = ArrayList()
            val checkedItem = it.rewards?.findLast { r -> r.isEarned }
            val nextCheckInItem = it.rewards?.firstOrNull { r -> !r.isEarned }

            it.rewards?.forEach { item ->
                val isToday = if (it.today) {
                    checkedItem != null && item.days == checkedItem.days
                } else {
                    nextCheckInItem != null && item.days == nextCheckInItem.days
                }
                list.add(CoinsCheckInViewBean(item.isEarned, isToday, item.type, item.params.toInt()))
            }
            mDataBinding.coinsCheckInView.initCheckIn(list)

            // The button is disabled once today's check-in is done and re-enabled when fresh info
            // says it is not.
            mDataBinding.tvCheckIn.isEnabled = !it.today
            mDataBinding.tvCheckIn.text = resources.getString(if (it.today) R.string.checked_in_today else R.string.check_in)

            val item = list.firstOrNull { node -> node.isToday }

            // A coin-count title is used only when today's reward is type 1; gift rewards, or no
            // day marked as today, get the gift title.
            if (item != null && item.checkInType == 1) {
                mDataBinding.tvCheckInTitle.text = String.format(resources.getString(R.string.check_in_title), item.coinsCount)
            } else {
                mDataBinding.tvCheckInTitle.text = resources.getString(R.string.check_in_gift_title)
            }
        }

        // After the success dialog, check-in info and balance are requested again so the calendar,
        // button and balance show the new state.
        mViewModel.checkInData.observe(this) {
            val dialog = CoinsSuccessDialogFragment.newInstance(it.bonus, it.reward.type)
            dialog.show(supportFragmentManager, "check-in dialog")
            mViewModel.getCoinsCheckInInfo()
            mViewModel.getCoinsBalance()
        }

        // Update parses a non-empty payload with Gson and filters it through AppBannerUtils with
        // "16"; parse errors are printed and the banner stays as it was. Error hides only the
        // banner view, not its container, and Local states are ignored.
        cdnCacheViewModel.cacheState.observe(this) { state ->
            when (state) {
                is CacheState.Update -> {
                    try {
                        if (state.tag == "banner_app_v2") {
                            if (!state.data.data.isNullOrEmpty()) {
                                val homeBannerNetBean = Gson().fromJson(state.data.data, HomeBannerNetBean::class.java)
                                setBannerView(AppBannerUtils.getAvailableBanners(homeBannerNetBean, "16"))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                is CacheState.Error -> {
                    if (state.tag == "banner_app_v2") {
                        mDataBinding.bannerTopupTop.visibility = View.GONE
                    }
                }
                is CacheState.Local -> {

                }
            }
        }
    }

    /**
     * Fragment order fixes the tab indexes: 0 is the recommend fragment and 1 the exchange
     * fragment, matching the casts in onLoadMoreClick. Tab ids are the index as a string.
     */
    fun setTabLayout() {
        val titles = mutableListOf("You may also like", "Coins Mall")

        val coinsRecommendFragment = CoinsRecommendFragment()
        val coinsExchangeFragment = CoinsExchangeFragment()
        val fragments: MutableList<Fragment> = mutableListOf()
        fragments.add(coinsRecommendFragment)
        fragments.add(coinsExchangeFragment)
        val adapter = SlidingTabLayoutFragmentAdapter(this, fragments)
        mDataBinding.viewPager2.adapter = adapter

        val list = arrayListOf<SlidingTabLayout.SlidingTabBean>()
        titles.forEachIndexed { index, name ->
            list.add(SlidingTabLayout.SlidingTabBean().apply {
                id = "$index"
                this.name = name
            })
        }
        mDataBinding.slidingTabLayout.setViewPager(mDataBinding.viewPager2.viewPager2, list)

        // Doubles the ViewPager2's touch slop so horizontal swipes are less sensitive
        try {
            // Reads private fields by name through reflection; if any lookup fails the exception
            // is swallowed and the default slop is kept.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField[mDataBinding.viewPager2.viewPager2] as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField[recyclerView] as Int
            touchSlopField[recyclerView] = touchSlop * 2
        } catch (_: Exception) {
        }

        // Load-more is sent to the fragment of the tab currently selected.
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreClick(fragments, it)
        }
        mDataBinding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onFooterMoving(footer: RefreshFooter, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {
                // The footer's drag offset is passed to the scroll layout's sticky offset while
                // the footer moves.
                mDataBinding.scrollerLayout.setStickyOffset(offset)
            }
        })

        mDataBinding.slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Needed because both tabs share one refresh layout, so each switch must restore
                // that tab's own load-more flag.
                mDataBinding.refreshLayout.setEnableLoadMore(if (position == 0) recommendLoadMore else exchangeLoadMore)
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * The casts rely on the order built in setTabLayout; any tab index other than 0 or 1 does
     * nothing.
     */
    private fun onLoadMoreClick(fragmentList: MutableList<Fragment>, refreshLayout: RefreshLayout) {
        if (mDataBinding.slidingTabLayout.currentTab == 0) {
            (fragmentList[0] as CoinsRecommendFragment).loadMore()
        } else if (mDataBinding.slidingTabLayout.currentTab == 1) {
            (fragmentList[1] as CoinsExchangeFragment).loadMore()
        }
    }

    fun setBannerView(homeBannerList: List<HomeBannerBean>?) {
        // A null or empty list hides the whole banner container; otherwise images load with 6f
        // rounded corners and loop every 5000 ms, and the lifecycle observer ties the loop to this
        // activity.
        if (!homeBannerList.isNullOrEmpty()) {
            mDataBinding.clBanner.visibility = View.VISIBLE
            mDataBinding.bannerTopupTop.setAdapter(object : BannerDefaultImageAdapter<HomeBannerBean>(homeBannerList, ImageView.ScaleType.FIT_XY) {
                override fun onBindView(holder: BannerImageHolder, data: HomeBannerBean, position: Int, size: Int) {
                    ImageBindingAdapter.loadRoundImageUrl(holder.imageView, data.imageUrl, R.mipmap.ic_rec_default_place_holder, 6f)
                }
            }, false)
                    .setIndicator(RectangleIndicator(this))
                    .setIndicatorRadius(dp2px(this, 3))//指示器圆角半径dp
                    .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, dp2px(this, 6)))//indicator距banner底部的位置
                    .setIndicatorSelectedColor(resources.getColor(R.color.indicator_red_f35656))//指示器选中高亮颜色
                    .setIndicatorNormalColor(resources.getColor(R.color.data_gray_999))//指示器未选中高亮颜色
                    .setIndicatorNormalWidth(dp2px(this, 6))
                    .setIndicatorSelectedWidth(dp2px(this, 12))
                    .setIndicatorHeight(dp2px(this, 6))
                    .addBannerLifecycleObserver(this)
                    .isAutoLoop(true)
                    .setLoopTime(5000)
                    .setOnBannerListener { data, _ ->
                        onBannerClick(data as HomeBannerBean)
                    }
        } else {
            mDataBinding.clBanner.visibility = View.GONE
        }
    }

    /**
     * Banner taps navigate by the banner's configType and value, tagged with source "coins" and
     * "centerBanner".
     */
    private fun onBannerClick(data: HomeBannerBean) {
        NavigateManager.toAppActivity(this, data.configType, data.value,trafficSourceTrackBean = TrafficSourceTrackBean("coins", "centerBanner"))
    }

    override fun onResume() {
        super.onResume()

        // Rows are rebound on every resume. The flag is cleared before reloading so a single task
        // tap causes only one reload.
        coinsTasksAdapter.notifyDataSetChanged()
        if (needsRefresh) {
            needsRefresh = false
            mViewModel.getCoinsBalance()
            mViewModel.getCoinsTasksInfo()
        }
    }

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    /**
     * Read-only access to the binding's refresh and scroll layouts for code outside this class.
     */
    val refreshLayout: SmartRefreshLayout
        get() = mDataBinding.refreshLayout

    val scrollerLayout: ConsecutiveScrollerLayout
        get() = mDataBinding.scrollerLayout

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The event carries this class's simple name so subscribers can tell which screen changed
        // configuration.
        EventBus.getDefault().post(ConfigurationChangedEvent(CoinsCenterActivity::class.java.simpleName, newConfig))
    }

    /**
     * Screen name reported for view tracking.
     */
    override fun viewScreenTrack(): String = "coinCenter"
}
