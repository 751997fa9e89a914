/*
 * Builds the shop's home tab, which is a staggered recommendation grid with a header holding
 * banners, deal channels, flash sale, hot brands and shortcut tiles. Content arrives as cached
 * JSON strings from CdnCacheViewModel. The cacheState observer sends each entry by tag to a
 * handler that parses it with Gson and then fills or hides one header view. Recommendations come
 * either from a cached list cut locally into pages or from the fragment's own view model, whose
 * recommendsData observer replaces or appends adapter rows. MultiExposureManager tracks item
 * exposures and clicks, and EventBus events reload caches, reset recommendation paging or ask for
 * the home guide.
 */
package net.elrotia.shop.part.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.google.gson.Gson
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.db.entity.CdnCacheEntity
import com.elrotia.data.db.repository.GoodsExposureTrackRepository
import com.elrotia.data.dialog.OnDialogDismissListener
import com.elrotia.data.ext.util.optimizeColorFormat
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.module.SkinBean
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.banner.HomeBannerNetBean
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RecommendViewBean
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.track.exposure.base.toExposureData
import com.elrotia.data.utils.AppBannerUtils
import com.elrotia.data.utils.ColorUtils
import com.elrotia.widgets.base.KiliBanner
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentHomeV3Binding
import net.elrotia.shop.databinding.LayoutHotHomeHeaderBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.event.ShowGuideEvent
import net.elrotia.shop.event.UpdateRecommendEvent
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.main.LaunchAPPDialogShowManager
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.main.bean.HomeFlashSaleNetBean
import net.elrotia.shop.part.main.bean.HomeHotBrandNetBean
import net.elrotia.shop.part.main.bean.HomeShortcutsNetBean
import net.elrotia.shop.part.main.bean.HomeTDAndWhatNewNetBean
import net.elrotia.shop.part.main.bean.HomeTDAndWhatNewNetDataBean
import net.elrotia.shop.part.main.viewmodel.HomeV3FragmentViewModel
import net.elrotia.shop.part.main.widgets.BaseMultiImageBannerView
import net.elrotia.shop.utils.SafeStaggeredGridLayoutManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.Observer
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.gxbean.goods.RecommendGoodsBean
import com.elrotia.data.utils.UserGroupUtils
import com.youth.banner.holder.BannerImageHolder
import java.util.Collections
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.withContext
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter
import net.elrotia.shop.utils.SortUtils

/**
 * Expects to be hosted inside a MainV3Fragment within a MainV3Activity, since initView casts both.
 * Recommendation paging state is split across three places: this fragment's recommendList, the
 * view model's mCurrentPage and the parent's loadRecommendCount.
 */
class HomeV3Fragment : BaseAppFragment<HomeV3FragmentViewModel, FragmentHomeV3Binding>() {
    companion object {
        fun newInstance() = HomeV3Fragment()
    }

    /**
     * Set in initView from parentFragment. Its loadRecommendCount decides whether a parsed
     * recommendation list is shuffled, and updateRecommendEvent resets that count.
     */
    lateinit var mainV3Fragment: MainV3Fragment
    lateinit var mainV3Activity: MainV3Activity
    /**
     * Holds the full recommendation list parsed from the cached JSON. When it is non-null and
     * non-empty, load-more pages are cut from it locally instead of being requested again.
     */
    var recommendList: List<RecommendViewBean>? = null
    /**
     * Created in setupRecyclerView with an empty list. Its mBannerList decides whether a row of
     * itemType 0 is put at the front of a freshly set list.
     */
    lateinit var recommendAdapter: RecommendGoodsListAdapter
    lateinit var headerBinding: LayoutHotHomeHeaderBinding

    /**
     * Source of the cached home JSON. The results of getCdnHomeData, getHomeRecommend and
     * getLocalCache all come back through its cacheState, which createObserver handles.
     */
    private val cdnCacheViewModel: CdnCacheViewModel by viewModels()

    /**
     * Banners kept from the banner_app_v2 entry for showMainAdvertise, which does nothing while
     * this is null or empty.
     */
    var advertiseBanners: List<HomeBannerBean>? = null

    /**
     * Shared by the four-, six- and eight-image banner views in setupMultiBanners. Each tap opens
     * the banner's target with the promoMultipleBanner traffic source.
     */
    private val multiItemClickListener = object : BaseMultiImageBannerView.OnMultiItemClickListener {
        override fun onItemClick(
            imageView: View,
            position: Int,
            homeBannerBean: HomeBannerBean
        ) {
            NavigateManager.toAppActivity(
                mActivity,
                homeBannerBean.configType, homeBannerBean.value, homeBannerBean.value,
                TrafficSourceTrackBean(
                    "homePage",
                    "promoMultipleBanner"
                )
            )
        }
    }

    /**
     * 曝光
     */
    lateinit var exposureManager: MultiExposureManager

    /**
     * The header is inflated before setupRecyclerView because that method adds its root as the
     * adapter header. The exposure tracker is attached after the adapter exists because its
     * lambdas read recommendAdapter. The cache requests are issued last, once the adapter and
     * header they fill are in place.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Registers cdnCacheViewModel with the base class's loading observation alongside the
        // fragment's own view model.
        addLoadingObserve(cdnCacheViewModel)

        headerBinding = DataBindingUtil.inflate<LayoutHotHomeHeaderBinding>(
            LayoutInflater.from(context), R.layout.layout_hot_home_header,
            null, false
        )
        mainV3Fragment = this.parentFragment as MainV3Fragment
        mainV3Activity = mActivity as MainV3Activity
        setupRecyclerView()

        exposureManager = MultiExposureManager(this)
        // Runs on the fragment's lifecycle scope, so the upload is cancelled if the lifecycle is
        // destroyed. The records it returns are converted and then reported through TrackManager.
        lifecycleScope.launch {
            //检查是否有历史缓存，并上报给后台
            var list = exposureManager.uploadPendingExposures(GoodsExposureTrackRepository.getInstance())
            TrackManager.impressionProductsTrack(list.map { it.toExposureData() })
        }

        //添加曝光功能类
        exposureManager.addGenericTracker(
            this,
            mDataBinding.rvHomeRecommend,
            { recommendAdapter.data },
            { recommendAdapter.headerLayoutCount },
            TrafficSourceTrackBean(
                "homePage",
                "recommend"
            ),
            true
        )

        setListener()
        cdnCacheViewModel.getCdnHomeData()
        cdnCacheViewModel.getHomeRecommend()
    }

    private fun setListener() {
        // Toggles the back-to-top button from the list's scroll offset against 80dp converted to
        // pixels. A 100dp scroll shows the button, and an offset at or below 80dp hides it again.
        mDataBinding.rvHomeRecommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (mDataBinding.rvHomeRecommend.computeVerticalScrollOffset() > dp2px(
                        mActivity,
                        80
                    )
                ) {
                    mDataBinding.ivHomeBack2top.visibility = View.VISIBLE
                } else {
                    mDataBinding.ivHomeBack2top.visibility = View.GONE
                }
            }
        })

        mDataBinding.ivHomeBack2top.setOnClickListener {
            // Jumps straight to position 0, which is the header row, without smooth scrolling.
            mDataBinding.rvHomeRecommend.scrollToPosition(0)
        }
    }

    /**
     * Builds the footer, the staggered grid, the adapter with its header, and the load-more and
     * retry hooks. Pull-to-refresh stays off. Load-more stays off until refreshRecommendList or a
     * recommendsData result turns it on.
     */
    private fun setupRecyclerView() {
        val footer = ClassicsFooter(context).apply {
            setProgressDrawable(CircularProgressDrawable(mActivity))
            setDrawableSize(14f)
            setFinishDuration(150)
            setDrawableMarginRight(10f)
            setPrimaryColor(resources.getColor(R.color.app_bg_color_f5f5f5))
        }
        mDataBinding.smartHotHome.setRefreshFooter(footer)
        mDataBinding.smartHotHome.setEnableRefresh(false)
        mDataBinding.smartHotHome.setEnableLoadMore(false)
        // The span count comes from the current configuration and is recomputed in
        // configurationChangedEvent when the activity reports a change.
        SafeStaggeredGridLayoutManager.setupSafeLayoutManager(
            mDataBinding.rvHomeRecommend,
            calculateSpanCount(resources.configuration),
            StaggeredGridLayoutManager.VERTICAL,
            0
        )
        val decoration = StaggeredItemDecoration(1)
        mDataBinding.rvHomeRecommend.addItemDecoration(decoration)

        // Called by the adapter when an item is clicked. It rebuilds the tracker id from this
        // fragment and the list's view id, then marks the clicked exposure id on that tracker. Any
        // exception thrown while marking is caught and dropped.
        val exposureClickListener: (exposureId: String) -> Unit = { exposureId ->
            try {
                val trackerId =
                    MultiExposureManager.generateTrackerId(this, mDataBinding.rvHomeRecommend.id.toString())
                exposureManager.markClickedItem(
                    trackerId,
                    exposureId
                )
            } catch (e: Exception) {
            }
        }

        // The adapter starts with an empty list. Its banner click listener opens the tapped
        // vertical banner and also sends a Banner click event to Google Analytics.
        recommendAdapter = RecommendGoodsListAdapter(
            ArrayList(), object : RecommendGoodsListAdapter.RecommendBannerItemClickListener {
                override fun onClick(
                    banner: KiliBanner, data: HomeBannerBean, position: Int
                ) {
                    NavigateManager.toAppActivity(
                        mActivity,
                        (data as HomeBannerBean).configType, data.value, null,
                        TrafficSourceTrackBean(
                            "homePage",
                            "verticalBanner"
                        )
                    )
                    GoogleAnalyticsManager.sendClickEvent("Banner")
                }
            },false, TrafficSourceTrackBean(
                "homePage",
                "recommend",
                null
            ),exposureClickListener
        )
        recommendAdapter.addHeaderView(headerBinding.root)
        mDataBinding.rvHomeRecommend.adapter = recommendAdapter
        // Each load-more raises mCurrentPage first. It then cuts that page from the cached
        // recommendList, or, with no cached list, asks the view model, whose result lands in the
        // recommendsData observer.
        mDataBinding.smartHotHome.setOnLoadMoreListener {
            mViewModel.mCurrentPage++
            if (!recommendList.isNullOrEmpty()) {
                refreshRecommendList()
            } else {
                //异常情况再从接口获取下
                mViewModel.getRecommends()
            }
        }

        // The retry button in the header's loading view fetches directly from the view model, not
        // from the cache.
        headerBinding.recommendLoading.setTryAgainListener {
            mViewModel.getRecommends()
        }
    }

    override fun viewScreenTrack(): String {
        return "home"
    }

    /**
     * Shows one page of the cached recommendList. Page 0 replaces the adapter contents and hides
     * the header loading view; later pages are appended. With a page size of 20, page 2 covers
     * indices 40 to 60, or 41 to 61 when the cached list starts with an itemType 0 row. The end is
     * clipped to the list size, and a start at or past the end falls back to a network request.
     */
    private fun refreshRecommendList() {
        if (mViewModel.mCurrentPage == 0) {
            headerBinding.recommendLoading.visibility = View.GONE
            // Page 0 takes at most one page, so a cached list of 7 items with page size 20 gives
            // items 0 to 6.
            val endIndex = minOf(recommendList!!.size, mViewModel.RECOMMEND_PAGE_SIZE)
            val list = ArrayList<RecommendViewBean>().also {
                it.addAll(
                    recommendList!!.subList(
                        0,
                        endIndex
                    )
                )
            }
            // The itemType 0 row goes in front only when the adapter already holds banners, so the
            // list passed to setList can be one item longer than a page.
            if (!recommendAdapter.mBannerList.isNullOrEmpty()) {
                list.add(
                    0,
                    RecommendViewBean(itemType = 0)
                )
            }
            recommendAdapter.setList(list)
        } else {
            mDataBinding.smartHotHome.finishLoadMore(true)
            var addHeaderIndex = 0
            // The offset depends on the cached list itself, not on the adapter. Only a cached list
            // whose first item has itemType 0 shifts every later page by one.
            if (recommendList!![0].itemType == 0) {
                addHeaderIndex = 1
            }
            val startIndex =
                mViewModel.mCurrentPage * mViewModel.RECOMMEND_PAGE_SIZE + addHeaderIndex
            val endIndex =
                (mViewModel.mCurrentPage + 1) * mViewModel.RECOMMEND_PAGE_SIZE + addHeaderIndex
            if (recommendList!!.size > startIndex) {
                val parentMax = minOf(recommendList!!.size, endIndex)
                val addData = ArrayList<RecommendViewBean>().also {
                    it.addAll(
                        recommendList!!.subList(
                            startIndex,
                            parentMax
                        )
                    )
                }
                recommendAdapter.addData(addData)
            } else {
                //异常情况，再从接口获取下
                mViewModel.getRecommends()
            }
        }
        // Load-more is enabled after every call, including page 0 and the fallback branch, since
        // setupRecyclerView starts it disabled.
        mDataBinding.smartHotHome.setEnableLoadMore(true)
    }

    override fun createObserver() {
        // Update and Local states both hand the entity to handleCacheEntity, but a Local state
        // with null data is ignored. Errors have a fallback only for two tags: skin restores the
        // activity's default menu selector, and recommend requests from the view model and calls
        // recommendUpdateNotice.
        cdnCacheViewModel.cacheState.observe(this) {
            when (it) {
                is CacheState.Update -> {
                    Logger.t("CDN").i("observer update: ${it.tag}")
                    handleCacheEntity(it.data)
                }

                is CacheState.Local -> {
                    Logger.t("CDN").i("observer local: ${it.tag}")
                    it.data?.let { localData ->
                        handleCacheEntity(localData)
                    }
                }

                is CacheState.Error -> {
                    Logger.t("CDN").i("observer error: ${it.tag}")
                    if (it.tag == "skin") {
                        (mActivity as MainV3Activity).setDefaultMenuSelector()
                    }
                    if (it.tag == "recommend") {
                        mViewModel.getRecommends()//异常情况再从接口获取下
                        mViewModel.recommendUpdateNotice()
                    }
                }

                else -> {

                }
            }
        }

        // Every result first closes the footer, reporting success or failure. A refresh rebuilds
        // the list and adds the itemType 0 row when banners exist; any other result appends rows.
        // Load-more then follows hasMore, and a failed or empty result turns it off.
        mViewModel.recommendsData.observe(this) { state ->
            mDataBinding.smartHotHome.finishLoadMore(state.isSuccess)
            val trackBean = TrafficSourceTrackBean(
                "homePage",
                "recommend"
            )
            if (state.isSuccess && !state.isEmpty) {
                if (state.isRefresh) {
                    val list = GoodsInfo.translateRecommend(state.listData!!, trackBean).toMutableList()
                    if (!recommendAdapter.mBannerList.isNullOrEmpty()) {
                        list.add(
                            0,
                            RecommendViewBean(itemType = 0)
                        )
                    }
                    recommendAdapter.setList(list)

                } else {
                    recommendAdapter.addData(
                        GoodsInfo.translateRecommend(
                            state.listData!!,
                            trackBean
                        )
                    )
                }
                mDataBinding.smartHotHome.setEnableLoadMore(state.hasMore)
            } else {
                mDataBinding.smartHotHome.setEnableLoadMore(false)
            }
        }
    }


    /**
     * Shows the center carousel only for a non-empty list. It loops every 5000 ms and is tied to
     * this fragment's lifecycle through addBannerLifecycleObserver. The selected indicator is 12dp
     * wide against 6dp for the others.
     */
    private fun setBannerView(bannerList: List<HomeBannerBean>?) {
        if (bannerList != null && bannerList.size > 0) {
            headerBinding.clBanner.visibility = View.VISIBLE
            headerBinding.bannerSingleImageView.setAdapter(
                HomeBannerAdapter(
                    bannerList,
                    ImageView.ScaleType.FIT_XY
                ), false
            )
                .setIndicator(RectangleIndicator(activity))
                .setIndicatorRadius(dp2px(mActivity, 3))
                .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, dp2px(mActivity, 6)))
                .setIndicatorSelectedColor(resources.getColor(R.color.indicator_red_f35656))
                .setIndicatorNormalColor(resources.getColor(R.color.data_gray_999))
                .setIndicatorNormalWidth(dp2px(mActivity, 6))
                .setIndicatorSelectedWidth(dp2px(mActivity, 12))
                .setIndicatorHeight(dp2px(mActivity, 6))
                .addBannerLifecycleObserver(this)
                .isAutoLoop(true).setLoopTime(5000)
                .setOnBannerListener { data, _ ->
                    NavigateManager.toAppActivity(
                        mActivity,
                        (data as HomeBannerBean).configType, data.value, null,
                        TrafficSourceTrackBean(
                            "homePage",
                            "centerBanner"
                        )
                    )
                }
        } else {
            headerBinding.clBanner.visibility = View.GONE
        }
    }

    /**
     * Fills the same channel view from either the today_deal or the new_arrival_en entry. The flag
     * picks which translation of the parsed data is used and is also passed to the view. Any parse
     * or binding error hides the view.
     */
    fun handleTwoChannels(listStr: String?, isNewArrivalData: Boolean) {
        try {
            val todayBean: HomeTDAndWhatNewNetBean = Gson().fromJson<HomeTDAndWhatNewNetBean>(
                listStr,
                HomeTDAndWhatNewNetBean::class.java
            )
            headerBinding.twoChannelsView.setChannelData(
                if (isNewArrivalData) HomeTDAndWhatNewNetDataBean.translateToWhatNewViewBean(todayBean.data) else HomeTDAndWhatNewNetDataBean.translateToTodayDealViewBean(
                    todayBean.data
                ),
                isNewArrivalData
            )
            // Registers the channel's exposure with the shared manager only after its data is set.
            headerBinding.twoChannelsView.registerSingleChannelExposure(exposureManager)
        } catch (e: Exception) {
            e.printStackTrace()
            headerBinding.twoChannelsView.visibility = View.GONE
        }
    }

    /**
     * Null or empty input leaves the shortcut grid unchanged. JSON parsing happens here on the
     * main thread, while the database lookup and sorting run in prepareShortcuts on the IO
     * dispatcher. A parse error hides the grid.
     */
    fun handleShortcuts(shortcutsStr: String?) {
        if (shortcutsStr != null && shortcutsStr.length > 0) {
            try {
                val shortcutsBean: HomeShortcutsNetBean = Gson().fromJson<HomeShortcutsNetBean>(
                    shortcutsStr,
                    HomeShortcutsNetBean::class.java
                )
                lifecycleScope.launch(Dispatchers.IO) {
                    prepareShortcuts(shortcutsBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                headerBinding.twoRowsGridView.visibility = View.GONE
            }
        }
    }

    /**
     * Null or empty input leaves the flash sale view unchanged. The current time is passed with
     * the data. After the exposure is registered, flashSaleLoaded is set to true before
     * showHomeGuide is called.
     */
    fun handleFlashSale(flashSaleStr: String?) {
        if (flashSaleStr != null && flashSaleStr.length > 0) {
            try {
                val flashSaleBean: HomeFlashSaleNetBean = Gson().fromJson<HomeFlashSaleNetBean>(
                    flashSaleStr,
                    HomeFlashSaleNetBean::class.java
                )
                headerBinding.flashSaleView.setFlashSaleData(
                    flashSaleBean.data,
                    System.currentTimeMillis()
                )
                headerBinding.flashSaleView.registerFlashSaleExposure(exposureManager)
                LaunchAPPDialogShowManager.flashSaleLoaded = true
                showHomeGuide()
            } catch (e: Exception) {
                e.printStackTrace()
                headerBinding.flashSaleView.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the brand strip only when the parsed brands list is non-empty and
     * brandsSettings.appShow is true, with moreShow defaulting to false when absent. Empty input,
     * a failed condition or any exception hides it.
     */
    fun handleHotBrand(brandNetBeanListStr: String?) {
        try {
            if (brandNetBeanListStr != null && brandNetBeanListStr.length > 0) {
                val brandNetBean: HomeHotBrandNetBean = Gson().fromJson<HomeHotBrandNetBean>(
                    brandNetBeanListStr,
                    HomeHotBrandNetBean::class.java
                )
                if (brandNetBean.brands != null && brandNetBean.brands?.data != null && brandNetBean.brands?.data?.isNotEmpty() == true && brandNetBean.brandsSettings != null && brandNetBean.brandsSettings?.appShow == true) {
                    headerBinding.hotBrandView.setData(
                        brandNetBean.brands!!.data!!.toMutableList(),
                        brandNetBean.brandsSettings?.moreShow ?: false
                    )
                    headerBinding.hotBrandView.visibility = View.VISIBLE
                } else {
                    headerBinding.hotBrandView.visibility = View.GONE
                }
            } else {
                headerBinding.hotBrandView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            headerBinding.hotBrandView.visibility = View.GONE
        }
    }

    /**
     * Sends one cache entry by its tag to the matching handler and ignores unknown tags. Recommend
     * data is parsed off the main thread, and an empty recommend entry falls back to the view
     * model.
     */
    fun handleCacheEntity(bean: CdnCacheEntity) {
        when (bean.tag) {
            "banner_app_v2" -> {
                try {
                    bean.data?.let {
                        if (it.isNotEmpty()) {
                            val homeBanners: HomeBannerNetBean =
                                Gson().fromJson<HomeBannerNetBean>(it, HomeBannerNetBean::class.java)
                            // The same parsed bean is filtered with getAvailableBanners under five
                            // keys. In order, the results feed the advertise dialog list, the
                            // adapter's banners, the center carousel, and the multi-banner
                            // background and items.
                            advertiseBanners = AppBannerUtils.getAvailableBanners(homeBanners, "18")
                            // The adapter's banner list matters for the recommendation rows: lists
                            // set afterwards get the itemType 0 front row only if this list is
                            // non-empty.
                            recommendAdapter.setBannerList(
                                AppBannerUtils.getAvailableBanners(homeBanners, "1")
                            )
                            setBannerView(AppBannerUtils.getAvailableBanners(homeBanners, "2"))
                            setupMultiBanners(
                                AppBannerUtils.getAvailableBanners(homeBanners, "8"),
                                AppBannerUtils.getAvailableBanners(homeBanners, "9")
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "today_deal" -> {
                handleTwoChannels(bean.data, false)
            }

            "new_arrival_en" -> {
                handleTwoChannels(bean.data, true)
            }

            "flashsale" -> {
                handleFlashSale(bean.data)
            }

            "recommend" -> {
                if (bean.data != null && bean.data!!.length > 0) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadRecommendsFromJson(bean.data!!)
                    }
                } else {
                    //异常情况再从接口获取下
                    mViewModel.getRecommends()
                }
            }

            "brand" -> {
                handleHotBrand(bean.data)
            }

            "shortcuts_app_v2" -> {
                handleShortcuts(bean.data)
            }

            "skin" -> {
                try {
                    val skinBean = Gson().fromJson(bean.data, SkinBean::class.java)
                    // The parent fragment receives the header image and colors, and the activity
                    // receives the whole skin, each only when the host has the expected type. A
                    // parse error hides the center banner area.
                    if (parentFragment is MainV3Fragment) {
                        (parentFragment as MainV3Fragment).setTopImageAndBackground(
                            skinBean.header?.bgImage,
                            skinBean.header?.bgColors
                        )
                    }
                    if (mActivity is MainV3Activity) {
                        (mActivity as MainV3Activity).setMainSkin(skinBean)
                    }
                    // Only a non-empty bgColors list reaches setBackgroundGradient, so the header
                    // background stays as it was when the skin has no colors. The colors are
                    // copied into a new string list first.
                    if (!skinBean.header?.bgColors.isNullOrEmpty()) {
                        skinBean.header?.bgColors?.let { list ->
                            val listString = mutableListOf<String>()
                            list.forEach {
                                listString.add(it)
                            }
                            setBackgroundGradient(listString)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    headerBinding.clBanner.visibility = View.GONE
                }
            }

            else -> {}
        }
    }

    /**
     * Acts only after the view exists and only on changes announced by MainV3Activity. It reloads
     * four cached sections from local storage and recomputes the grid's span count for the new
     * configuration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        if (viewCreated) {
            if (event.className == MainV3Activity::class.java.simpleName) {
                loadCacheData()

                val lm = mDataBinding.rvHomeRecommend.layoutManager
                // The span count is changed only when the list actually uses a
                // StaggeredGridLayoutManager.
                if (lm is StaggeredGridLayoutManager) {
                    lm.spanCount = calculateSpanCount(event.newConfig)
                    lm.requestLayout()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showGuideEvent(event: ShowGuideEvent) {
        if (viewCreated) {
            showHomeGuide()
        }
    }

    /**
     * Restarts recommendations from the first page by resetting mCurrentPage and fetching the
     * cached recommend entry again. With loadRecommendCount at 1, the next parsed list keeps its
     * order unless the count reaches 2 before it is parsed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRecommendEvent(event: UpdateRecommendEvent) {
        if (viewCreated) {
            mViewModel.mCurrentPage = 0//重置页码
            mainV3Fragment.loadRecommendCount = 1
            cdnCacheViewModel.getHomeRecommend()
        }
    }

    /**
     * Hands the flash sale view and the recommend list to the guide manager. It is called from the
     * flash sale handler, the multi-banner callbacks and ShowGuideEvent. Only a dismissed dialog
     * of type 2 launches showGuideAfterDismiss in a coroutine.
     */
    fun showHomeGuide() {
        LaunchAPPDialogShowManager.showGuide(
            mActivity,
            mainV3Fragment,
            headerBinding.flashSaleView,
            mDataBinding.rvHomeRecommend,
            object : OnDialogDismissListener {
                override fun onDialogDismiss(dialogType: Int) {
                    when (dialogType) {
                        2 -> {
                            lifecycleScope.launch {
                                showGuideAfterDismiss()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Copies the stored banners into a new ArrayList before passing them to the advertise dialog.
     */
    fun showMainAdvertise() {
        if (!advertiseBanners.isNullOrEmpty()) {
            arrayListOf<HomeBannerBean>().let {
                it.addAll(advertiseBanners!!)
                LaunchAPPDialogShowManager.showMainAdvertiseDialog(mActivity, it)
            }
        }
    }

    /**
     * Picks one multi-banner view by item count and hides the other two: 1 to 4 items use the
     * four-image view, 5 or 6 the six-image view, and 7 or more the eight-image view. The
     * background is the first background banner's image. A shown view sets multiBannerLoaded and
     * calls showHomeGuide once its images finish loading; with no items, both happen at once.
     */
    private fun setupMultiBanners(
        multiBannerBackground: List<HomeBannerBean>?,
        multiBanners: List<HomeBannerBean>?
    ) {
        if (!multiBanners.isNullOrEmpty() && multiBanners.size <= 4 && multiBanners.size > 0) {
            var background: String? = null
            if (multiBannerBackground != null && multiBannerBackground.size > 0) {
                background = multiBannerBackground[0].imageUrl
            }
            headerBinding.fourBannerView.setMultiBannerView(background, multiBanners, multiItemClickListener, object : BaseMultiImageBannerView.ImageLoadCompleteCallback{
                override fun onCompleted() {
                    LaunchAPPDialogShowManager.multiBannerLoaded = true
                    showHomeGuide()
                }
            })
            headerBinding.fourBannerView.visibility = View.VISIBLE
        } else {
            headerBinding.fourBannerView.visibility = View.GONE
        }

        if (!multiBanners.isNullOrEmpty() && multiBanners.size > 4 && multiBanners.size <= 6) {
            var background: String? = null
            if (multiBannerBackground != null && multiBannerBackground.size > 0) {
                background = multiBannerBackground[0].imageUrl
            }
            headerBinding.sixBannerView.setMultiBannerView(background, multiBanners, multiItemClickListener, object : BaseMultiImageBannerView.ImageLoadCompleteCallback{
                override fun onCompleted() {
                    LaunchAPPDialogShowManager.multiBannerLoaded = true
                    showHomeGuide()
                }
            })
            headerBinding.sixBannerView.visibility = View.VISIBLE
        } else {
            headerBinding.sixBannerView.visibility = View.GONE
        }

        if (!multiBanners.isNullOrEmpty() && multiBanners.size > 6) {
            var background: String? = null
            if (multiBannerBackground != null && multiBannerBackground.size > 0) {
                background = multiBannerBackground[0].imageUrl
            }
            headerBinding.eightBannerView.setMultiBannerView(background, multiBanners, multiItemClickListener, object : BaseMultiImageBannerView.ImageLoadCompleteCallback{
                override fun onCompleted() {
                    LaunchAPPDialogShowManager.multiBannerLoaded = true
                    showHomeGuide()
                }
            })
            headerBinding.eightBannerView.visibility = View.VISIBLE
        } else {
            headerBinding.eightBannerView.visibility = View.GONE
        }
        if (multiBanners == null || multiBanners.size == 0) {
            LaunchAPPDialogShowManager.multiBannerLoaded = true
            showHomeGuide()
        }
    }

    /**
     * Chooses between a two-color gradient and the plain default background. A gradient is used
     * when any entry is non-empty and not #F5F5F5. The first color is entry 0, or the default when
     * blank; the second is entry 1, or the first color. So ["", "#FF0000"] gives #F5F5F5 to
     * #FF0000, and ["#FF0000"] gives the same color at both ends.
     */
    private fun setBackgroundGradient(backgrounds: List<String>) {
        var gradience = false
        for (item in backgrounds) {
            if (item.length > 0 && item != "#F5F5F5") {
                gradience = true
                break
            }
        }

        var colors: IntArray = intArrayOf(0, 0)
        try {
            // With no entries, both ends take the default color and no gradient is drawn.
            if (backgrounds.size == 0) {
                gradience = false
                colors[0] = "#F5F5F5".optimizeColorFormat("#F5F5F5").toColorInt()
                colors[1] = "#F5F5F5".optimizeColorFormat("#F5F5F5").toColorInt()
            } else {
                val firstColor = if (backgrounds.size > 0 && backgrounds[0].length > 0) {
                    backgrounds[0]
                } else {
                    "#F5F5F5"
                }
                colors[0] = firstColor.optimizeColorFormat("#F5F5F5").toColorInt()
                colors[1] = (
                    if (backgrounds.size > 1 && backgrounds[1].length > 0) {
                        backgrounds[1]
                    } else {
                        firstColor
                    }).optimizeColorFormat(
                    "#F5F5F5"
                ).toColorInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            colors[0] = "#F5F5F5".optimizeColorFormat("#F5F5F5").toColorInt()
            colors[1] = "#F5F5F5".optimizeColorFormat("#F5F5F5").toColorInt()
            gradience = false
        }
        // With a gradient, the shortcut grid gets the shape_home_card drawable and the header root
        // gets the gradient; the root keeps its old background if getGradientDrawable returns
        // null. Otherwise the grid is made transparent and the header takes the f5f5f5 app
        // background color.
        if (gradience) {
            headerBinding.twoRowsGridView.background =
                ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)
            val drawable = ColorUtils.getGradientDrawable(colors)
            if (drawable != null) {
                headerBinding.root.background = drawable
            }
        } else {
            headerBinding.twoRowsGridView.setBackgroundColor(resources.getColor(R.color.transparent))
            headerBinding.root.setBackgroundColor(resources.getColor(R.color.app_bg_color_f5f5f5))
        }
    }

    /**
     * Requests local copies of the banner, flash sale, new arrival and shortcut entries. The
     * results come back through cacheState as Local states.
     */
    fun loadCacheData() {
        cdnCacheViewModel.getLocalCache("banner_app_v2")
        cdnCacheViewModel.getLocalCache("flashsale")
        cdnCacheViewModel.getLocalCache("new_arrival_en")
        cdnCacheViewModel.getLocalCache("shortcuts_app_v2")
    }

    override fun eventBusEnable() = true


    /**
     * Called on the IO dispatcher from handleCacheEntity. Parsing stays there, while every view or
     * view model call switches to Main. The list is shuffled only when the parent's
     * loadRecommendCount is 2 or more, and then refreshRecommendList shows the page at
     * mCurrentPage. A null bean, missing or empty listings, or any exception falls back to the
     * view model's network request.
     */
    suspend fun loadRecommendsFromJson(recStr: String) {
        try {
            // 使用封装好的RecommendGoodsBean解析JSON
            val recommendGoodsBean = Gson().fromJson(recStr, RecommendGoodsBean::class.java)
            if (recommendGoodsBean != null && recommendGoodsBean.listings != null && recommendGoodsBean.listings!!.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    recommendList = GoodsInfo.translateRecommend(recommendGoodsBean.listings!!, TrafficSourceTrackBean("homePage", "recommend"))
                    if (mainV3Fragment.loadRecommendCount >= 2) {
                        try {
                            Collections.shuffle(recommendList!!)
                        } catch (e: Exception) {
                        }
                    }
                    refreshRecommendList()
                }
            } else {
                withContext(Dispatchers.Main) {
                    mViewModel.getRecommends()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                mViewModel.getRecommends()
            }
        }
    }

    /**
     * Runs on the IO dispatcher. Each shortcut's weight is the number of stored records tagged
     * configType_value, so five records tagged 3_12 give a shortcut with configType 3 and value 12
     * a weight of 5, and a null lookup gives 0. The list is filtered by the user group predicate
     * and sorted by index and weight. On Main, the grid shows only when non-empty and enabled is
     * true, as a carousel when displayMode is 1.
     */
    suspend fun prepareShortcuts(shortcutsNetBean: HomeShortcutsNetBean) {
        val categoryRecordRepository = CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao())
        val weightList = categoryRecordRepository.getTagRecord(shortcutsNetBean.appShortcutList?.map { "${it.configType}_${it.value}" })
        shortcutsNetBean.appShortcutList?.forEach { bean ->
            bean.weiget = weightList?.count { it.tag == "${bean.configType}_${bean.value}" } ?: 0
        }
        val list = shortcutsNetBean.appShortcutList?.filter(UserGroupUtils.getUserGroupFilterPredicate())?.sortedWith(SortUtils.comparatorForIndexWeight({ it.index }, { it.weiget }))
        val arrayList = list?.let { ArrayList(it) }
        withContext(Dispatchers.Main) {
            if (arrayList.isNullOrEmpty()) {
                headerBinding.twoRowsGridView.setVisibility(View.GONE)
            } else {
                headerBinding.twoRowsGridView.setVisibility(if (shortcutsNetBean.enabled == true) View.VISIBLE else View.GONE)
                val carousel = shortcutsNetBean.displayMode == 1
                headerBinding.twoRowsGridView.setData(arrayList, carousel)
            }
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer. Equality and hash come from the wrapped function, so
     * two wrappers of the same lambda count as the same observer.
     */
    class ObserverAdapter<T>(
        private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(t: T) {
            function(t)
        }

        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    /**
     * Loads each banner's image with 6f rounded corners and a loading placeholder drawable.
     */
    class HomeBannerAdapter(mData: List<HomeBannerBean>, scaleType: ImageView.ScaleType) : BannerDefaultImageAdapter<HomeBannerBean>(mData, scaleType) {

        override fun onBindView(holder: BannerImageHolder, data: HomeBannerBean, position: Int, size: Int) {
            ImageBindingAdapter.loadRoundImageUrl(holder.imageView, data.imageUrl, R.drawable.ic_home_promotion_loading, 6f)
        }

    }
}
