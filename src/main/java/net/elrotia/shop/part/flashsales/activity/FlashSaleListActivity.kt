/*
 * Shows flash-sale sessions as tabs, each backed by a pager page holding one
 * FlashSaleListV2Fragment, with a horizontal category strip above the list. initView reads the
 * intent extras and asks the view model for sessions. createObserver rebuilds tabs and fragments
 * whenever sessions arrive and picks the page to open. Each page change, and each arrival of
 * categories, funnels into the fragment at currentTabIndex through refreshGoodsList. Sharing
 * reuses cached share data or fetches it, and a share observer opens the dialog once data arrives.
 */
package net.elrotia.shop.part.flashsales.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.dialog.CustomShareDialogFragment
import com.elrotia.data.gxbean.ShareBean
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.DisplayUtils
import com.elrotia.data.viewmodel.ShareViewModel
import com.elrotia.widgets.share.GShareDataBean
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseFragmentAdapter
import net.elrotia.shop.bean.Category
import net.elrotia.shop.bean.FlashSalesTimeItemBean
import net.elrotia.shop.databinding.ActivityFlashSalesListBinding
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.part.flashsales.adapter.FlashSaleCategoryItemAdapter
import net.elrotia.shop.part.flashsales.fragment.FlashSaleListV2Fragment
import net.elrotia.shop.part.flashsales.viewModel.FlashSaleListViewModel
import net.elrotia.shop.view.flashTabView.TabLayout

class FlashSaleListActivity : BaseAppActivity<FlashSaleListViewModel, ActivityFlashSalesListBinding>() {

    /**
     * Passed only to the fragment of the session opened first; every other session's fragment gets
     * 0.
     */
    private var skuId = 0L
    /**
     * When greater than 0, the session with this id is opened first; otherwise the first ongoing
     * or upcoming session is opened.
     */
    private var sessionId = 0L
    private var fragmentAdapter: BaseFragmentAdapter? = null
    private lateinit var fragments: MutableList<Fragment>
    /**
     * Index into fragments used by category refreshes; it must match the visible page, so both
     * page changes and the initial selection update it.
     */
    private var currentTabIndex = 0
    private val categoryRecordRepository by lazy { CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao()) }
    private lateinit var categoryAdapter: FlashSaleCategoryItemAdapter
    /**
     * Guards hideSort and showSort so each runs only when the bar is in the opposite state.
     */
    private var sortHidden = false
    private var sortDisposable: Disposable? = null
    /**
     * True when the incoming tracking bean had no latest traffic-source value; category clicks
     * then overwrite that value with the clicked name.
     */
    var needSetTrackValue = false
    lateinit var trafficSourceTrackBean: TrafficSourceTrackBean
    private val shareViewModel by viewModels<ShareViewModel>()

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolsBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(shareViewModel)
        // Falls back to a default bean when the intent has no serializable extra under this key or
        // it has another type.
        trafficSourceTrackBean = (intent?.getSerializableExtra("trafficSourceIntentKey") as? TrafficSourceTrackBean) ?: TrafficSourceTrackBean(
            "homePage",
            "flashSale",
        )
        needSetTrackValue = trafficSourceTrackBean.insideLatestTrafficSourceValue.isNullOrEmpty()
        if (needSetTrackValue) {
            trafficSourceTrackBean.insideLatestTrafficSourceValue = "ALL"
        }
        skuId = intent?.getLongExtra("skuId", 0) ?: 0L
        sessionId = intent?.getIntExtra("sessionId", 0)?.toLong() ?: 0

        GoogleAnalyticsManager.sendScreenName("Flash_Main")
        mDataBinding.rvFlashSaleCategory.canScrollHorizontally(0)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDataBinding.rvFlashSaleCategory.layoutManager = layoutManager
        categoryAdapter = FlashSaleCategoryItemAdapter(arrayListOf())
        mDataBinding.rvFlashSaleCategory.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { adapter, view, i ->
            onCategoryItemClick(adapter, view, i)
        }

        // Sessions arrive through flashSalesSessionsData, so the tabs and pages are built in
        // createObserver rather than here.
        mViewModel.getFlashSalesSessions()
        mDataBinding.ivShare.setOnClickListener { view ->
            onShareClick(view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running tab-bar animation so its ticks no longer touch views after the activity
        // is destroyed.
        sortDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        sortDisposable = null
    }

    override fun layoutId(): Int {
        return R.layout.activity_flash_sales_list
    }

    override fun createObserver() {
        mViewModel.flashSalesSessionsData.observe(this) { resp ->
            if (resp != null) {
                // Each new sessions response replaces the old tabs and fragments entirely.
                mDataBinding.tabLayout.removeAllView()
                removeFragments()
                var targetIndex = 0
                if (sessionId > 0) {
                    targetIndex = resp.sessions?.indexOfFirst { it.id.toLong() == sessionId } ?: 0
                } else {
                    // Example: statuses [3, 1, 2] select index 1; with [3, 2] there is no status
                    // 1, so the fallback picks index 0 as the first status 2 or 3.
                    targetIndex = resp.sessions?.indexOfFirst { it.status == 1 } ?: 0
                    if (targetIndex < 0) {
                        targetIndex = resp.sessions?.indexOfFirst { it.status == 2 || it.status == 3 } ?: 0
                    }
                }
                if (targetIndex < 0) targetIndex = 0
                fragments = ArrayList()
                resp.sessions?.let { sessions ->
                    sessions.forEachIndexed { index, item ->
                        val endTimeStr = if (item.status == 1) {
                            item.endTime
                        } else {
                            item.startTime
                        }
                        // Difference between the parsed time and now, both taken in the user's
                        // time zone; it is negative once that time has passed.
                        val countDown =
                            TimeUtil.formatNetTimeLong(endTimeStr, UserManager.getTimeZone()) - TimeUtil.getCurrentTime(UserManager.getTimeZone())
                        mDataBinding.tabLayout.addTab(createTabView(item))
                        fragments.add(FlashSaleListV2Fragment.newInstance(item.id.toLong(), item.status, countDown, if (index == targetIndex) skuId else 0L))
                    }
                }
                mDataBinding.viewPage.setOffscreenPageLimit(1)
                fragmentAdapter = BaseFragmentAdapter(supportFragmentManager, fragments)
                mDataBinding.viewPage.adapter = fragmentAdapter
                mDataBinding.viewPage.setCurrentItem(targetIndex)
                // Categories are requested for the opened session here, and again in
                // onPageSelected for later pages.
                val currentSessionId = resp.sessions?.getOrNull(targetIndex)?.id?.toLong() ?: 0L
                mViewModel.getFlashSalesCategories(currentSessionId)
                mDataBinding.viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        mDataBinding.tabLayout.select(position)
                        currentTabIndex = position
                        // Empties the strip so the previous session's categories are not shown
                        // while the new session's categories load.
                        categoryAdapter.setList(arrayListOf())
                        val currentSessionId = resp.sessions?.getOrNull(currentTabIndex)?.id?.toLong() ?: 0L
                        mViewModel.getFlashSalesCategories(currentSessionId)
                    }
                })
                mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: View, currentIndex: Int) {
                        updateTabStyle(tab, true)
                        mDataBinding.viewPage.setCurrentItem(currentIndex)
                    }

                    override fun onTabUnselected(tab: View, currentIndex: Int) {
                        updateTabStyle(tab, false)
                    }

                })
                currentTabIndex = targetIndex
                // Posted so the selection runs on a later pass of the view's message queue, after
                // the tabs added above are in place.
                mDataBinding.tabLayout.post {
                    mDataBinding.tabLayout.select(targetIndex)
                }
            }

        }
        mViewModel.flashSalesCategoryData.observe(this) {
            val categories = it?.categories
            // A null or empty category list hides the strip instead of showing only the prepended
            // entry.
            if (!categories.isNullOrEmpty()) {
                updateCategories(categories)
                mDataBinding.rvFlashSaleCategory.visibility = View.VISIBLE
            } else {
                mDataBinding.rvFlashSaleCategory.visibility = View.GONE
            }
        }
        // Fires whenever shareData changes, which includes the fetch triggered by onShareClick.
        shareViewModel.shareData.observe(this) {
            showShareDialog(it)
        }

    }

    /**
     * The selected tab gets a white rounded background behind its time label and a red time color;
     * an unselected tab gets a transparent background.
     */
    private fun updateTabStyle(tab: View, isSelect: Boolean) {
        val tvTitleView: TextView = tab.findViewById(R.id.tv_title)
        val tvTimeView: TextView = tab.findViewById(R.id.tv_time)
        val pressBgColor: Int = resources.getColor(R.color.color_white)
        val radius = DisplayUtils.getDimension(R.dimen.data_dp_16)
        tvTimeView.background = createRoundDrawable(if (isSelect) {
            pressBgColor
        } else {
            val unSelectedBgRes: Int = Color.TRANSPARENT
            unSelectedBgRes
        }, radius)
        tvTimeView.setTextColor(
            resources.getColor(
                if (isSelect) {
                    R.color.red_f94f//selected text color
                } else {
                    R.color.gray_f5//unselected text color
                }
            )
        )
        tvTitleView.setTextColor(
            resources.getColor(
                R.color.gray_f5//title text color
            )
        )
    }

    /**
     * On the IO dispatcher, clears old category records and then weights each category by how many
     * stored records match its id. It sorts the list by that weight, highest first: weights 3, 0,
     * 5 give the order 5, 3, 0. The async block is awaited at once, so it runs strictly before the
     * main-thread step.
     */
    private fun updateCategories(categoryList: ArrayList<Category>) {
        lifecycleScope.launch(Dispatchers.IO) {
            async {
                categoryRecordRepository.deleteOldCategories()
                categoryList.forEach { category ->
                    val categoryIdList = arrayListOf(category.id.toLong())
                    category.weight = if (categoryIdList.isNotEmpty())
                        categoryRecordRepository
                            .getCategoryRecord(categoryIdList).size
                    else
                        0
                    Logger.i("${category.name} weight:${category.weight}")
                }
                categoryList.sortWith(Comparator { category1, category2 ->
                    category2.weight - category1.weight
                })
            }.await()
            withContext(Dispatchers.Main) {
                // The entry added at position 0 is the one the current fragment is refreshed with,
                // and it sits first in the strip.
                categoryList.add(0, Category("", 0, "All", true, 0))
                // Depends on fragments having been built and on currentTabIndex pointing at a
                // FlashSaleListV2Fragment.
                val fragment = fragments[currentTabIndex] as FlashSaleListV2Fragment
                fragment.refreshGoodsList(categoryList[0].id.toLong())
                categoryAdapter.setList(categoryList)
            }
        }

    }

    /**
     * Removes every fragment the previous adapter holds from the fragment manager before new ones
     * are built. commitNowAllowingStateLoss finishes the removal before returning, even after
     * state is saved. On the first response there is no adapter yet, so it returns before reading
     * the still-uninitialized fragments list. Any exception is printed and ignored.
     */
    private fun removeFragments() {
        try {
            val adapter = fragmentAdapter ?: return
            val size = fragments.size
            val transaction = supportFragmentManager.beginTransaction()
            for (i in 0 until size) {
                val fragment: Fragment = adapter.getItem(i)
                transaction.remove(fragment)
            }
            transaction.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives a rectangle filled with color and corners of the given radius; if building it throws,
     * a plain GradientDrawable is returned instead.
     */
    private fun createRoundDrawable(color: Int, radius: Float) =
        try {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(color)
                cornerRadius = radius
            }
        } catch (e: Exception) {
            GradientDrawable()
        }

    /**
     * Inflated without a parent; the status maps to a label (1 ongoing, 2 or 3 coming up, anything
     * else over). The time label shows the session start, and an empty string is passed when the
     * start time is null.
     */
    private fun createTabView(item: FlashSalesTimeItemBean): View {
        val tabView = LayoutInflater.from(this).inflate(R.layout.tab_flash_sales, null)
        val tvTitle = tabView.findViewById<TextView>(R.id.tv_title)
        val tvTime = tabView.findViewById<TextView>(R.id.tv_time)
        val statusSrt = when (item.status) {
            1 -> R.string.Ongoing
            2,
            3 -> R.string.coming_up
            else -> R.string.over
        }
        tvTime.setTextColor(resources.getColor(if (item.status == 1) R.color.red_51 else R.color.color_white))
        tvTitle.setText(statusSrt)
        tvTime.text = StringBuilder(TimeUtil.getTimeForHM(item.startTime ?: ""))
        return tabView
    }

    // Collapses the tab bar by animating its top margin up to 70dp
    fun hideSort() {
        // A repeated call while the bar is already hidden does nothing and leaves a running
        // animation alone.
        if (sortHidden) {
            return
        }
        sortHidden = true
        sortDisposable?.dispose()
        val params = mDataBinding.tabLayout.layoutParams as LinearLayout.LayoutParams
        // Ticks 0 to 70 every 5 ms with no initial delay, 71 ticks in all, setting the top margin
        // from 0 to -70dp converted to pixels.
        sortDisposable = Observable.interval(0, 5, TimeUnit.MILLISECONDS).takeWhile { it <= 70 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                params.setMargins(0, -DisplayUtils.dip2px(it.toFloat()), 0, 0)
                mDataBinding.tabLayout.layoutParams = params
            }, {

            })
    }

    fun showSort() {
        if (!sortHidden) {
            return
        }
        sortHidden = false
        val params = mDataBinding.tabLayout.layoutParams as LinearLayout.LayoutParams
        // Cancels a hide animation still in progress, so the two animations never write the margin
        // at the same time.
        sortDisposable?.dispose()
        // Ticks 0..70 every 5 ms after a 5 ms delay. The top margin moves from -70dp to 0.
        sortDisposable = Observable.interval(5, TimeUnit.MILLISECONDS).takeWhile { it <= 70 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                params.setMargins(0, -DisplayUtils.dip2px(70 - it.toFloat()), 0, 0)
                mDataBinding.tabLayout.layoutParams = params
            }, {
            })
    }

    /**
     * Keeps a single checked category: only rows that were checked, plus the clicked row, are
     * redrawn.
     */
    private fun onCategoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        for (index in 0 until categoryAdapter.data.size) {
            val item = categoryAdapter.data[index]
            if (item.isCheck) {
                item.isCheck = false
                categoryAdapter.notifyItemChanged(index)
            }
        }
        categoryAdapter.data[position].let {
            it.isCheck = true
            categoryAdapter.notifyItemChanged(position)
        }
        // Only when the entry intent gave no latest traffic-source value does the clicked
        // category's name become that value.
        val needSetTrackValue = this.needSetTrackValue
        if (needSetTrackValue) {
            trafficSourceTrackBean.insideLatestTrafficSourceValue = categoryAdapter.data[position].name
        }
        // Filters the visible session's goods by the clicked category's id.
        val flashSaleListV2Fragment = fragments[currentTabIndex] as FlashSaleListV2Fragment
        flashSaleListV2Fragment.refreshGoodsList(categoryAdapter.data[position].id.toLong())

    }

    override fun viewScreenTrack(): String {
        return "flashSale"
    }

    /**
     * Reuses cached share data only when it has templates. Otherwise it requests the data, and the
     * dialog opens later through the shareData observer.
     */
    private fun onShareClick(view: View) {
        val data = shareViewModel.shareData.value
        if (data == null || data.templates.isNullOrEmpty()) {
            shareViewModel.getShareData("Flashsale")
        } else {
            showShareDialog(data)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showShareDialog(shareData: ShareBean?) {
        // The message text comes from the first template with code "message" and the URL from the
        // first with code "link". Each falls back to a built-in value when missing or empty.
        var needShareStr = shareData?.templates?.firstOrNull { it.code == "message" }?.textEn
        var shareUrl = shareData?.templates?.firstOrNull { it.code == "link" }?.textEn
        if (needShareStr.isNullOrEmpty()) {
            needShareStr = "\uD83C\uDF1F Hey friend! You’ve got to see these incredible flash sale offers on Kilimall! \uD83D\uDED2\uD83D\uDCA5 Hurry, they won’t last long! Tap in before they’re gone!\uD83D\uDD52\uD83D\uDC96\n"
        }
        if (shareUrl.isNullOrEmpty()) {
            shareUrl = HttpConstant.getFlashSalesUrl()
        }
        // Every "link" template becomes a share channel; with no share data this list is null.
        val shareChannelBeanList = shareData?.templates?.filter { it.code == "link" }?.map {
            GShareDataBean.ShareLinkChannelBean(it.code, it.textEn, it.channel)
        }?.toMutableList()
        CustomShareDialogFragment.newInstance(
            GShareDataBean.GShareDataItemBean(needShareStr, "", shareUrl, shareChannelBeanList),
            "shareFlashSale",
            needShareStr,
            imageDrawable = R.mipmap.bg_share_flash_sales,
            direction = 1
        ).show(supportFragmentManager, "flash sales share dialog")
    }
}
