/*
 * Shows a KForce agent home screen: a CDN-cached banner, sales and commission totals for a chosen
 * date range, an account status notice, and a grid of service shortcuts. initView wires the click
 * handlers and the grid, then asks for the cached banner, the agent info and the overview for the
 * default range. Observers registered in createObserver turn cache states and view-model LiveData
 * into view changes. The range lives in selectedTimePosition, startDate and endDate: the time
 * dialog updates them, then refreshOverview shows them and sends converted bounds to the view
 * model.
 */
package net.elrotia.shop.part.kforce.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.banner.HomeBannerNetBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.AppBannerUtils
import com.elrotia.widgets.ext.dp2px
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import java.util.Date
import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentKForceHomeBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.kforce.dialog.TimeSelectDialogFragment
import net.elrotia.shop.part.kforce.util.KForceUtils
import net.elrotia.shop.part.kforce.viewmodel.HomeViewModel
import net.elrotia.shop.part.main.adapter.AccountGridAdapter
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter
import net.elrotia.shop.part.main.bean.AccountGridViewBean

class HomeFragment : BaseAppFragment<HomeViewModel, FragmentKForceHomeBinding>() {
    companion object {
        val TAG = HomeFragment::class.java.simpleName
        /**
         * An empty Bundle is attached so the fragment's arguments are non-null from the start.
         */
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Position 4 pairs with the startDate and endDate built below; position 5 is handled as a
     * custom single day in initListener.
     */
    private var selectedTimePosition = 4 // 默认选中 Last 30 days
    /**
     * The current time in the user's time zone is shifted by -29 through getDateAfterLong, so
     * today plus the 29 days before it span 30 days, formatted as dd-MM-yyyy.
     */
    private var startDate = TimeUtil.getTime(
        Date(TimeUtil.getDateAfterLong(Date(TimeUtil.getCurrentTime(UserManager.getTimeZone())), -29)),
        "dd-MM-yyyy"
    )
    /**
     * Today in the same dd-MM-yyyy format; refreshOverview both displays these strings and
     * converts them.
     */
    private var endDate =
        TimeUtil.getTime(Date(TimeUtil.getCurrentTime(UserManager.getTimeZone())), "dd-MM-yyyy")
    private val cdnCacheViewModel by viewModels<CdnCacheViewModel>()
    /**
     * These route keys only link grid items to the branches in initServiceGrid, so each must stay
     * distinct or a click lands in the first matching branch.
     */
    private val shopOnRoute = "shopOnElrotia"
    private val kforceInfoRoute = "whatIsKForce"
    private val termsRoute = "termsConditions"
    private val commissionRoute = "commissionGrid"
    private val contactRoute = "contactUs"

    /**
     * Items appear in this order in the three-column grid, so five items fill one row of three and
     * one of two; the "\n" in a label splits it over two lines.
     */
    private val accountGridItems =
        arrayListOf(
            AccountGridViewBean(
                R.mipmap.ic_shop_on_elrotia,
                "Shop on\nElrotia",
                true,
                shopOnRoute,
                0
            ),
            AccountGridViewBean(R.mipmap.ic_service_faq, "What is\nKForce", true, kforceInfoRoute, 0),
            AccountGridViewBean(
                R.mipmap.ic_terms_conditions,
                "Program\nRules",
                true,
                termsRoute,
                0
            ),
            AccountGridViewBean(
                R.mipmap.ic_commission_grid,
                "Commission\nGrid",
                true,
                commissionRoute,
                0
            ),
            AccountGridViewBean(
                R.mipmap.ic_customer_service,
                "Contact us",
                true,
                contactRoute,
                0
            )
        )

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun createObserver() {
        // The cache view model can report states for any tag, so each branch reacts only to
        // "banner_app_v2"; Local states change nothing on screen.
        cdnCacheViewModel.cacheState.observe(this) {
            when (it) {
                is CacheState.Update -> {
                    if (it.tag == "banner_app_v2") {
                        // A null or empty payload hides the banner area; otherwise the JSON is
                        // parsed and filtered by AppBannerUtils, and setBannerView hides the area
                        // again if nothing is left.
                        if (it.data.data.isNullOrEmpty()) {
                            mDataBinding.clAccountBanner.visibility = View.GONE
                        } else {
                            mDataBinding.clAccountBanner.visibility = View.VISIBLE
                            val netBean = Gson().fromJson(
                                it.data.data,
                                HomeBannerNetBean::class.java
                            )
                            val availableBanners = AppBannerUtils.getAvailableBanners(netBean, "19")
                            setBannerView(availableBanners)
                        }
                    }
                }

                is CacheState.Local -> {}
                is CacheState.Error -> {
                    if (it.tag == "banner_app_v2") {
                        mDataBinding.clAccountBanner.visibility = View.GONE
                    }
                }
            }
        }
        // A null overview leaves the figures from the previous load on screen.
        mViewModel.overviewData.observe(this) { data ->
            if (data != null) {
                mDataBinding.tvSalesAmount.text = KForceUtils.formatMoney(data.totalOrderPayAmount)
                mDataBinding.tvSalesOrders.text = data.totalCommissionOrders.toString()
                mDataBinding.tvTotalCommissions.text =
                    KForceUtils.formatMoney(data.totalAgentCommissionAmount)
                mDataBinding.tvDepositedToWallet.text =
                    KForceUtils.formatMoney(data.settlementAgentCommissionAmount)
            }
        }
        mViewModel.infoData.observe(this) { it ->
            if (it != null) {
                // Statuses 4 and 5 share the same tip view with different texts; any other status
                // leaves llTips untouched here. The reason is passed as "(Reason:...)" only when
                // it is non-empty, otherwise as an empty string.
                if (it.salesAgent?.status == 4) { // 禁用状态
                    mDataBinding.llTips.visibility = View.VISIBLE
                    mDataBinding.tvTips.text =
                        getString(
                            R.string.kforce_account_disable_tips,
                            if (it.salesAgent?.operatorReason.isNullOrEmpty()) "" else "(Reason:" + it.salesAgent?.operatorReason + ")"
                        )
                }
                if (it.salesAgent?.status == 5) { // 暂停状态
                    mDataBinding.llTips.visibility = View.VISIBLE
                    mDataBinding.tvTips.text =
                        getString(
                            R.string.kforce_account_on_hold_tips,
                            if (it.salesAgent?.operatorReason.isNullOrEmpty()) "" else "(Reason:" + it.salesAgent?.operatorReason + ")"
                        )
                }
            }

        }
    }

    private fun initListener() {
        mDataBinding.llTimeSelect.setOnClickListener {
            // Only the custom position 5 hands the current startDate to the dialog as a preset;
            // other positions pass null.
            val presetDate = if (selectedTimePosition == 5) startDate else null
            val dialog =
                TimeSelectDialogFragment.newInstance(selectedTimePosition, presetDate)
            dialog.setOnTimeSelectedListener(object : TimeSelectDialogFragment.OnTimeSelectedListener {
                override fun onSelected(selectPosition: Int, selectedDate: String?) {
                    selectedTimePosition = selectPosition
                    // updateDateRange sets the range for the position first; for position 5 with a
                    // non-empty date both ends are then overwritten with that one day, and with an
                    // empty date the computed range stays.
                    updateDateRange(selectPosition)
                    if (selectPosition == 5 && !selectedDate.isNullOrEmpty()) {
                        startDate = selectedDate
                        endDate = selectedDate
                    }
                    refreshOverview()
                }

                // Cancelling keeps the previous selection and does not reload the overview.
                override fun onCancel() {
                }
            })
            // The dialog is shown through the host activity's fragment manager, reached by casting
            // context.
            dialog.show((context as FragmentActivity).supportFragmentManager, "time select")
        }
        mDataBinding.imgEstimatedCommissions.setOnClickListener {
            val title = "Understanding Your Estimated Commission"
            WebViewInfo(HttpConstant.getKForceEstimatedCommissionUrl(), title).run {
                PageJumpUtils.toWeb(this)
            }
        }
    }

    /**
     * An empty list hides the banner area; otherwise the banner gets an image adapter, a rectangle
     * indicator sized in dp (6 wide, 12 when selected, 6 high), auto-looping every 5000 ms, and a
     * lifecycle observer tied to this fragment.
     */
    private fun setBannerView(bannerList: List<HomeBannerBean>) {
        if (bannerList.isNotEmpty()) {
            mDataBinding.clAccountBanner.visibility = View.VISIBLE
            mDataBinding.bannerAccount.setAdapter(object :
                BannerDefaultImageAdapter<HomeBannerBean>(bannerList, ImageView.ScaleType.FIT_XY) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: HomeBannerBean,
                    position: Int,
                    size: Int
                ) {
                    // Each slide loads its imageUrl with corner radius 6f and shows the default
                    // placeholder until the image arrives.
                    ImageBindingAdapter.loadRoundImageUrl(
                        holder.imageView,
                        data.imageUrl,
                        R.mipmap.ic_rec_default_place_holder,
                        6f
                    )
                }
            }, false)
                .setIndicator(RectangleIndicator(mActivity))
                .setIndicatorRadius(mActivity.dp2px(3))
                .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, mActivity.dp2px(6)))
                .setIndicatorSelectedColor(resources.getColor(R.color.indicator_red_f35656))
                .setIndicatorNormalColor(resources.getColor(R.color.data_gray_999))
                .setIndicatorNormalWidth(mActivity.dp2px(6))
                .setIndicatorSelectedWidth(mActivity.dp2px(12))
                .setIndicatorHeight(mActivity.dp2px(6))
                .addBannerLifecycleObserver(this)
                .isAutoLoop(true)
                .setLoopTime(5000)
                .setOnBannerListener { data, _ ->
                    data as HomeBannerBean
                    // The clicked item is cast back to HomeBannerBean and its configType and value
                    // decide where NavigateManager goes, tagged with the
                    // accountCenter/centerBanner traffic source.
                    NavigateManager.toAppActivity(mActivity,data.configType,data.value, null, TrafficSourceTrackBean(
                        "accountCenter", "centerBanner"))
                }
        } else {
            mDataBinding.clAccountBanner.visibility = View.GONE
        }
    }

    /**
     * Views and listeners are set up before any data request, so the observers from createObserver
     * find everything in place; the overview first loads with the default 30-day range.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListener()
        initServiceGrid()
        cdnCacheViewModel.getLocalCache("banner_app_v2")
        mViewModel.getKForceInfoBean()
        refreshOverview()
    }

    /**
     * getDateRangeForSelection returns a pair for the position, measured from the current time in
     * the user's time zone; first becomes startDate, second endDate.
     */
    fun updateDateRange(selectPosition: Int) {
        val range =
            KForceUtils.getDateRangeForSelection(selectPosition, TimeUtil.getCurrentTime(UserManager.getTimeZone()))
        startDate = range.first
        endDate = range.second
    }

    /**
     * The label shows the raw dd-MM-yyyy strings, while the request gets the start through
     * toIso8601Z and the end through toIso8601ZEnd, so the two bounds are converted by different
     * helpers.
     */
    private fun refreshOverview() {
        mDataBinding.tvChosenTime.text = "$startDate - $endDate"
        val newStartDateInThisLocale = KForceUtils.toIso8601Z(startDate)
        val newEndDateInThisLocale = KForceUtils.toIso8601ZEnd(endDate)
        mViewModel.getKForceOverview(newStartDateInThisLocale, newEndDateInThisLocale)
    }

    private fun initServiceGrid() {
        // The adapter gets the shared accountGridItems list, and clicks read items back by
        // position from the adapter's data.
        val accountGridAdapter = AccountGridAdapter(accountGridItems, true)
        mDataBinding.rvAccountService.layoutManager = GridLayoutManager(mActivity, 3)
        mDataBinding.rvAccountService.adapter = accountGridAdapter
        accountGridAdapter.setOnItemClickListener { adapter, view, position ->
            val item = accountGridAdapter.data[position]
            // Each item is routed by its route key; a key with no branch here makes the click do
            // nothing.
            when (item.route) {
                shopOnRoute -> {
                    NavigateManager.toOtherActivity(requireActivity(), "home")
                }

                kforceInfoRoute -> {
                    WebViewInfo(HttpConstant.getWhatIsKForceUrl(), "What is KForce?").run {
                        PageJumpUtils.toWeb(this)
                    }
                }

                termsRoute -> {
                    WebViewInfo(HttpConstant.getKForceRulesUrl(), "KForce Program Rules").run {
                        PageJumpUtils.toWeb(this)
                    }
                }

                commissionRoute -> {
                    WebViewInfo(HttpConstant.getKForceCommissionGridUrl(), "KForce Commission Grid").run {
                        PageJumpUtils.toWeb(this)
                    }
                }

                contactRoute -> {
                    NavigateManager.toCustomService()
                }
            }
        }
    }
}
