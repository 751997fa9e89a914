/*
 * Shows one category's goods feed in a staggered grid, with a header that holds a hot-category
 * grid, three multi-image banner views and a load-state page. initView reads the category
 * argument, builds the lists and refresh callbacks, then asks the view model for the first goods
 * page and asks the cache view model for the cached hot categories. Each goods result gets ads
 * inserted, is converted to RecommendViewBean items and placed in the adapter, and then triggers a
 * local read of the banner cache. Cache updates are routed by tag: banner data fills the adapter
 * banners and the multi-banner views, and hot-category data is weighted by stored click records,
 * sorted and cut to 15. Clicking a hot category stores its bound category ids in the database,
 * which raises that category's weight on later loads, and EventBus configuration events resize
 * both grids.
 */
package net.elrotia.shop.part.main.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.banner.HomeBannerNetBean
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RecommendViewBean
import com.elrotia.data.track.GoodsInfoTrackBean
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.utils.AppBannerUtils
import com.elrotia.widgets.base.KiliBanner
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.elrotia.widgets.loading.LoadPage
import com.scwang.smart.refresh.footer.ClassicsFooter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentHomeCategoryV3Binding
import net.elrotia.shop.databinding.LayoutHomeFirstHotCategoryHeaderBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.ext.calculateGridSpanCount
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.ext.init
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.category.bean.CacheCategoryNetBean
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.goods.bean.GoodsListAdBean
import net.elrotia.shop.part.goods.bean.GoodsListItemBean
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.main.adapter.HomeCategoryGridAdapter
import net.elrotia.shop.part.main.viewmodel.HomeCategoryV3FragmentViewModel
import net.elrotia.shop.part.main.widgets.BaseMultiImageBannerView
import net.elrotia.shop.utils.SafeStaggeredGridLayoutManager
import net.elrotia.shop.utils.SortUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The observers below use headerBinding, goodsAdapter and categoryGridAdapter, which are lateinit
 * and assigned only in setupRecyclerViews, so any data they handle must arrive after initView has
 * run.
 */
class HomeCategoryV3Fragment :
    BaseAppFragment<HomeCategoryV3FragmentViewModel, FragmentHomeCategoryV3Binding>() {
    /**
     * Created in setupRecyclerViews. It holds the header view, the goods items and the category
     * banner list.
     */
    lateinit var goodsAdapter: RecommendGoodsListAdapter
    /**
     * Scoped to this fragment. It returns both the banner data and the hot-category data through
     * cacheState, and the tag string tells them apart.
     */
    private val cdnCacheViewModel: CdnCacheViewModel by viewModels<CdnCacheViewModel>()
    override fun createObserver() {
        // Every emission ends both the refresh and the load-more animation with the same success
        // flag and hides the header load page before the result is examined.
        mViewModel.goodsData.observe(this) { listData ->
            mDataBinding.smartRefreshLayout.finishLoadMore(listData.isSuccess)
            mDataBinding.smartRefreshLayout.finishRefresh(listData.isSuccess)
            headerBinding.loadPageHomeCategory.setHideState()
            // A null list becomes an empty list. Ads are inserted only into a successful,
            // non-empty page, and the result is written back, so the later listData!! reads always
            // see a list.
            val goods = (listData.listData ?: arrayListOf()).toMutableList()
            listData.listData = if (listData.isSuccess && goods.isNotEmpty()) insertAdListings(goods) else goods

            // Success with items replaces the list on refresh and appends it on load-more. Success
            // with no items shows the no-data state, but only on refresh. A failure shows the
            // network-error state only on refresh, and a failed load-more just stops.
            if (listData.isSuccess) {
                if (!listData.isEmpty) {
                    headerBinding.loadPageHomeCategory.visibility = View.GONE
                    if (listData.isRefresh) {
                        goodsAdapter.setList(translateRecommend(listData.listData!!))
                    } else {
                        goodsAdapter.addData(translateRecommend(listData.listData!!))
                    }
                } else {
                    if (listData.isRefresh) {
                        headerBinding.loadPageHomeCategory.visibility = View.VISIBLE
                        headerBinding.loadPageHomeCategory.setNoDataState()
                    }
                }
            } else {
                if (listData.isRefresh) {
                    headerBinding.loadPageHomeCategory.visibility = View.VISIBLE
                    headerBinding.loadPageHomeCategory.setNetErrorState()
                }
            }
            // Load-more stays enabled only while the last result reports hasMore. This overrides
            // the disabled state set up in setupRecyclerViews.
            mDataBinding.smartRefreshLayout.setEnableLoadMore(listData.hasMore)
            // The banners are read again from local cache after every goods result, including
            // load-more pages, so the banner views are rebuilt each time.
            cdnCacheViewModel.getLocalCache("banner_app_v2")
        }
        cdnCacheViewModel.cacheState.observe(this) {
            // Only Update and Error are handled. Any other cache state is ignored.
            when (it) {
                is CacheState.Update -> {
                    when {
                        // Banners of type "7" that match the current category id go to the
                        // adapter. notifyDataSetChanged redraws the whole list, header included.
                        it.tag.equals("banner_app_v2") && !it.data.data.isNullOrEmpty() -> {
                            val homeBannerNetBean: HomeBannerNetBean =
                                Gson().fromJson(it.data.data, HomeBannerNetBean::class.java)
                            goodsAdapter.setBannerList(
                                AppBannerUtils.getAvailableBanners(
                                    homeBannerNetBean,
                                    "7",
                                    mViewModel.category?.id
                                )
                            )
                            goodsAdapter.notifyDataSetChanged()

                            // Type "6" banners fill the multi-banner views. Only the first type
                            // "5" banner is used, as their background, and an empty type "5" list
                            // leaves the background null.
                            val multiBanner6: List<HomeBannerBean> = AppBannerUtils.getAvailableBanners(
                                homeBannerNetBean,
                                "6",
                                mViewModel.category?.id
                            )
                            val multiBanner4: List<HomeBannerBean> = AppBannerUtils.getAvailableBanners(
                                homeBannerNetBean,
                                "5",
                                mViewModel.category?.id
                            )
                            var multiBannerBackground: HomeBannerBean? = null
                            if (multiBanner4.isNotEmpty()) {
                                multiBannerBackground = multiBanner4[0]
                            }
                            setupBannerViews(multiBannerBackground, multiBanner6)
                        }

                        // The parent entry is the sub whose id equals the current category id.
                        // With no category, or no match, children is null and the grid is hidden.
                        it.tag.equals("hot_categories") && !it.data.data.isNullOrEmpty() -> {
                            val cacheCategoryNetBean = Gson().fromJson(it.data.data, CacheCategoryNetBean::class.java)
                            val catData = cacheCategoryNetBean.data
                            if (catData != null && catData.subs?.isNotEmpty() == true) {
                                val currentParent = catData.subs?.find {
                                    var hasSameId = false
                                    if (mViewModel.category != null) {
                                        hasSameId = it.id == mViewModel.category?.id
                                    }

                                    hasSameId
                                }

                                val children = currentParent?.children
                                if (children.isNullOrEmpty()) {
                                    headerBinding.rvHomeFirstCategory.visibility = View.GONE
                                } else {
                                    headerBinding.rvHomeFirstCategory.visibility = View.VISIBLE
                                    // Runs on IO because it queries the database once per child.
                                    // Each child's weight becomes the number of records stored for
                                    // its bound ids, which are the records onCategoryItemClick
                                    // inserts.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        val categoryRecordRepository = CategoryRecordRepository(
                                            AppDatabase.getInstance().categoryRecordDao()
                                        )
                                        children.forEach { child ->
                                            val record = categoryRecordRepository.getCategoryRecord(child.bindCategoryIds)
                                            child.weight = record.size

                                        }
                                        // The children are sorted with the index-and-weight
                                        // comparator and only the first 15 are kept. For example,
                                        // 20 children show as 15 cells. The adapter update is
                                        // switched back to the main thread.
                                        val filteredList = children.sortedWith(
                                            SortUtils.comparatorForIndexWeight(
                                                indexOf = { sub ->
                                                    sub.index
                                                },
                                                weightOf = { sub ->
                                                    sub.weight
                                                }
                                            )
                                        ).take(15)
                                        withContext(Dispatchers.Main) {
                                            categoryGridAdapter.setList(filteredList)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                is CacheState.Error ->{
                    // Only banner failures change the header, and they hide all three multi-banner
                    // views. The type "7" list already in the adapter is left unchanged.
                    if (it.tag.equals("banner_app_v2")) {
                        // 处理错误状态
                        headerBinding.fourBannerView.visibility = View.GONE
                        headerBinding.sixBannerView.visibility = View.GONE
                        headerBinding.eightBannerView.visibility = View.GONE
                    }
                }

                else -> {}
            }
        }
    }
    /**
     * One listener is shared by the four-, six- and eight-image views. It passes the banner's
     * configType, and its value twice, to NavigateManager, with a source label made of the
     * category name plus "_promoMultipleBanner".
     */
    private val multiItemClickListener = object :
        BaseMultiImageBannerView.OnMultiItemClickListener {

        override fun onItemClick(imageView: View, position: Int, homeBannerBean: HomeBannerBean) {
            NavigateManager.toAppActivity(
                mActivity,
                homeBannerBean.configType,
                homeBannerBean.value, homeBannerBean.value,
                trafficSourceTrackBean = TrafficSourceTrackBean("category", "${mViewModel.category?.name}_promoMultipleBanner")
            )
        }
    }
    /**
     * At most one view is shown, chosen by count: 1–4 banners use the four-view, 5–6 the six-view
     * and 7 or more the eight-view, and a null or empty list hides all three. For example, 5
     * banners show only sixBannerView. The background URL may be null.
     */
    fun setupBannerViews(multiBannerBackground: HomeBannerBean?, multiBanners: List<HomeBannerBean>?) {
        // 处理四banner的可见性和内容
        headerBinding.fourBannerView.apply {
            if (multiBanners.isNullOrEmpty() || multiBanners.size > 4) {
                visibility = View.GONE
            } else {
                setMultiBannerView(
                    multiBannerBackground?.imageUrl,
                    multiBanners,
                    multiItemClickListener
                )
                visibility = View.VISIBLE
            }
        }

        // 处理六banner的可见性和内容
        headerBinding.sixBannerView.apply {
            if (multiBanners.isNullOrEmpty() || multiBanners.size <= 4 || multiBanners.size > 6) {
                visibility = View.GONE
            } else {
                setMultiBannerView(
                    multiBannerBackground?.imageUrl,
                    multiBanners,
                    multiItemClickListener
                )
                visibility = View.VISIBLE
            }
        }

        // 处理八banner的可见性和内容
        headerBinding.eightBannerView.apply {
            if (multiBanners.isNullOrEmpty() || multiBanners.size <= 6) {
                visibility = View.GONE
            } else {
                setMultiBannerView(
                    multiBannerBackground?.imageUrl,
                    multiBanners,
                    multiItemClickListener
                )
                visibility = View.VISIBLE
            }
        }
    }
    /**
     * Maps the goods one-to-one and in order. It adds the current category name and a
     * "category"/"hotCategory" source to each item, and passes the ad flag through as isAds.
     */
    fun translateRecommend(goodsInfoList: List<GoodsListItemBean>): List<RecommendViewBean> {
        val status = mutableListOf<RecommendViewBean>()
        for (i in goodsInfoList.indices) {
            status.add(
                RecommendViewBean(
                    goodsInfoList[i].image,
                    goodsInfoList[i].listingId,
                    goodsInfoList[i].defaultSkuId,
                    goodsInfoList[i].title,
                    goodsInfoList[i].minPrice,
                    goodsInfoList[i].minListPrice,
                    goodsInfoList[i].reviews,
                    goodsInfoList[i].reviewStar,
                    mViewModel.category?.name,
                    goodsInfoList[i].isAds,
                    trafficSourceTrackBean = TrafficSourceTrackBean("category", "hotCategory", mViewModel.category?.name)
                )
            )
        }
        return status
    }


    /**
     * 将广告插入到商品列表中
     */
    private fun insertAdListings(listData: MutableList<GoodsListItemBean>): MutableList<GoodsListItemBean> {
        // 获取当前页的数据大小
        val currentDataSize = listData.size
        // 计算当前页的起始索引
        val startIndex = (mViewModel.mCurrentPage - 1) * 20
        // 获取广告数据列表
        val adsDataList = mViewModel.adsDataList
        // startIndex assumes 20 items per page: page 1 gives 0 and page 3 gives 40. Only adType 1
        // ads that carry a listing are kept. A full page keeps ads whose index-1 falls in
        // [startIndex, startIndex+20), and a short page keeps every later ad.
        val filteredAdsDataList = arrayListOf<GoodsListAdBean>()

        // 根据当前页数据的大小，筛选出符合条件的广告数据
        if (currentDataSize < 20) {
            for (data in adsDataList) {
                if (data.adType == 1 && data.adContent?.listing != null && (data.index - 1) >= startIndex) {
                    filteredAdsDataList.add(data)
                }
            }
        } else {
            for (data in adsDataList) {
                if (data.adType == 1 && data.adContent?.listing != null && (data.index - 1) >= startIndex && (data.index - 1) < startIndex + 20) {
                    filteredAdsDataList.add(data)
                }
            }
        }

        // 将筛选出的广告数据插入到商品列表中
        if (filteredAdsDataList.isNotEmpty()) {
            // Position is index - startIndex + offset, where offset counts the ads already
            // inserted. For example, on page 2 (startIndex 20), ads with index 23 and 25 go to
            // positions 3 and then 5+1=6. A position past the end appends the ad. Each inserted ad
            // sends an exposure track event that uses the current page as its position.
            var offset = 0
            for (data in filteredAdsDataList) {
                val adjustedIndex = (data.index - startIndex) + offset
                if (adjustedIndex < listData.size) {
                    listData.add(adjustedIndex, data.adContent?.listing!!)
                } else {
                    listData.add(data.adContent?.listing!!)
                }
                offset++
                data.adContent?.listing?.apply {
                    TrackManager.adProductExposureSensorTrack(
                        TrafficSourceTrackBean("category", "hotCategory", mViewModel.category?.name),
                        GoodsInfoTrackBean(
                            listing_id = this.listingId.toString(),
                            sku_id = this.defaultSkuId.toString(),
                            productPrice = this.price,
                            position = mViewModel.mCurrentPage,
                            product_title = this.title
                        )
                    )
                }

            }
        }
        // 返回更新后的商品列表
        return listData
    }


    /**
     * Assigned in initView after setupRecyclerViews. The goods click callback reads it only when a
     * click happens, by which time it is set.
     */
    lateinit var exposureManager: MultiExposureManager

    /**
     * The category must be read before setupRecyclerViews, because the adapter's traffic source
     * captures the category name when it is built.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel.category = arguments?.getSerializable("category") as? CategoryNetDataBean

        setupRecyclerViews()

        // --- Data Fetching ---
        headerBinding.loadPageHomeCategory.setLoadingState()
        // The first load takes goods from the view model and hot categories from local cache. The
        // banners follow through the goods observer.
        mViewModel.getGoodsListByCategoryId()
        cdnCacheViewModel.getLocalCache("hot_categories")
        // A retry from the fragment's load page fetches both tags from the CDN instead of the
        // local cache. After this, exposure tracking is attached to the goods list, using the
        // adapter's current items and header count.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                headerBinding.loadPageHomeCategory.setLoadingState()
                mViewModel.getGoodsListByCategoryId()
                cdnCacheViewModel.getCdnHomeDataByTag("banner_app_v2")
                cdnCacheViewModel.getCdnHomeDataByTag("hot_categories")
            }
        })
        // 全局曝光管理器
        exposureManager = MultiExposureManager(this)

        // 多区域曝光跟踪器
        exposureManager.addGenericTracker(
            this,
            mDataBinding.rvCategoryGoods,
            itemsProvider = { goodsAdapter.data },
            headerCountProvider = { goodsAdapter.headerLayoutCount },
            trafficSourceTrackBean = TrafficSourceTrackBean("category", "hotCategory"),
            startTimerDuration = true
        )
    }
    /**
     * Builds the footer and the goods grid, then the adapter and refresh callbacks, and then the
     * header. goodsAdapter must exist before the header can be added to it.
     */
    fun setupRecyclerViews() {
        // 配置ClassicsFooter并设置到SmartRefreshLayout
        val footer = ClassicsFooter(context)
        // mActivity!! assumes the fragment is attached when this runs.
        footer.setProgressDrawable(CircularProgressDrawable(mActivity!!))
        footer.setDrawableSize(14f)
        footer.setFinishDuration(150)
        footer.setDrawableMarginRight(10f)
        footer.setPrimaryColor(resources.getColor(R.color.app_bg_color_f5f5f5))
        mDataBinding.smartRefreshLayout.setRefreshFooter(footer)
        // 禁用自动加载更多功能
        mDataBinding.smartRefreshLayout.setEnableLoadMore(false)
        // 配置主RecyclerView (商品列表)
        var configuration = mActivity!!.resources.configuration
        // The span count comes from the current configuration. configurationChangedEvent
        // recomputes it with the same function.
        val spanCount = calculateSpanCount(configuration)
        SafeStaggeredGridLayoutManager.setupSafeLayoutManager(mDataBinding.rvCategoryGoods, spanCount, StaggeredGridLayoutManager.VERTICAL, 0)
        // 添加间距
        mDataBinding.rvCategoryGoods.addItemDecoration(StaggeredItemDecoration(1))

        // The adapter starts empty. Items arrive later through setList and addData in the goods
        // observer.
        val recommendViewBeanList = arrayListOf<RecommendViewBean>()
        val bannerItemClickListener = object : RecommendGoodsListAdapter.RecommendBannerItemClickListener {
            override fun onClick(banner: KiliBanner, data: HomeBannerBean, position: Int) {
                NavigateManager.toAppActivity(
                    mActivity,
                    data.configType,
                    data.value, data.value,
                    trafficSourceTrackBean = TrafficSourceTrackBean("category", "${mViewModel.category?.name}_verticalBanner")
                )
            }

        }
        // Banner clicks pass a source label of the category name plus "_verticalBanner". On a
        // goods click, the tracker id is rebuilt from this fragment and the recycler id to mark
        // the item as clicked, and any exception from that is caught and dropped.
        goodsAdapter = RecommendGoodsListAdapter(
            recommendViewBeanList, bannerItemClickListener, true,
            trafficSourceTrackBean = TrafficSourceTrackBean("category", "hotCategory", mViewModel.category?.name),
            onGoodsClicked = { exposureId ->
                try {
                    val trackerId = MultiExposureManager.generateTrackerId(this, mDataBinding.rvCategoryGoods.id.toString())
                    exposureManager.markClickedItem(trackerId, exposureId)
                } catch (e: Exception) {
                }
            }
        )
        mDataBinding.rvCategoryGoods.adapter = goodsAdapter
        // Refresh resets the page to 1, then fetches goods and both CDN tags. Load-more increments
        // the page first, so mCurrentPage also moves the ad window that insertAdListings uses.
        mDataBinding.smartRefreshLayout.init(true, {
            // 刷新时重置页码为1并重新拉取数据
            mViewModel.mCurrentPage = 1
            mViewModel.getGoodsListByCategoryId()
            cdnCacheViewModel.getCdnHomeDataByTag(tag = "hot_categories")
            cdnCacheViewModel.getCdnHomeDataByTag(tag = "banner_app_v2")
        }, { // 加载更多时页码+1
            // 触发加载更多事件
            mViewModel.mCurrentPage++
            mViewModel.getGoodsListByCategoryId()
        })

        // 为HeaderView准备独立的GridLayoutManager
        configuration = mActivity!!.resources.configuration
        // The header grid uses a span calculation separate from the goods grid.
        val categorySpanCount = calculateGridSpanCount(configuration) // 使用不同的计算方法
        val layoutManager = GridLayoutManager(activity, categorySpanCount)
        headerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_home_first_hot_category_header, null, true)

        // A retry from the header load page fetches only goods, not banners or categories.
        headerBinding.loadPageHomeCategory.init()
        headerBinding.rvHomeFirstCategory.layoutManager = layoutManager
        arrayListOf<CategoryNetDataBean>().let {
            categoryGridAdapter = HomeCategoryGridAdapter(it)
            headerBinding.rvHomeFirstCategory.adapter = categoryGridAdapter
        }
        // The header becomes an adapter header, so it scrolls with the goods. Its count is what
        // the exposure tracker skips.
        goodsAdapter.addHeaderView(headerBinding.root)
        headerBinding.loadPageHomeCategory.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                mViewModel.getGoodsListByCategoryId()
            }
        })
        // Position indexes categoryGridAdapter.data directly.
        categoryGridAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onCategoryItemClick(adapter, view, position)
        }
    }

    /**
     * Registers this fragment with EventBus so that configurationChangedEvent receives events.
     */
    override fun eventBusEnable(): Boolean {
        return true
    }

    lateinit var headerBinding: LayoutHomeFirstHotCategoryHeaderBinding
    lateinit var categoryGridAdapter: HomeCategoryGridAdapter
    /**
     * The click record is written on IO and not awaited, so navigation starts right away. A
     * non-empty bindUrl opens a web page. Otherwise, with no keywords and no bound ids, the front
     * hot-category list opens by id. Otherwise keywords are joined with spaces, ids become
     * strings, and an empty list is sent as null.
     */
    private fun onCategoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val status = categoryGridAdapter.data[position]
        //在这里记录了用户点击的类目
        lifecycleScope.launch(Dispatchers.IO) {
            val categoryRecordRepository = CategoryRecordRepository(
                AppDatabase.getInstance().categoryRecordDao()
            )
            status.bindCategoryIds?.forEach { id ->
                categoryRecordRepository.insertRecord(id)
            }
        }
        if (status.bindUrl.isNullOrEmpty().not()) {
            PageJumpUtils.toWeb(WebViewInfo(status.bindUrl!!, status.name))
        } else if (status.bindKeywords.isNullOrEmpty() && status.bindCategoryIds.isNullOrEmpty()) {
            GoodsListActivity.startFrontHotCategoryGoodsListActivity(
                mActivity,
                status.id.toString(), status.name ?: "",
                trafficSourceTrackBean = TrafficSourceTrackBean("category", "hotCategory", status.name)
            )
        } else {
            GoodsListActivity.startGoodsListActivity(
                mActivity, status.bindKeywords?.takeIf { it.isNotEmpty() }?.joinToString(" "),
                status.id.toString(), status.bindCategoryIds?.takeIf { it.isNotEmpty() }?.map { it.toString() },
                status.name,
                trafficSourceTrackBean = TrafficSourceTrackBean("category", "hotCategory", status.name)
            )
        }
    }


    companion object {
        /**
         * Stores the category under "category", which is the key initView reads back.
         */
        fun newInstance(categoryNetDataBean: CategoryNetDataBean): HomeCategoryV3Fragment {
            val args = Bundle()
            args.putSerializable("category", categoryNetDataBean)
            val fragment = HomeCategoryV3Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs on the main thread and is ignored until the view exists. Only events whose className
     * matches MainV3Activity resize both grids, and each layout manager is then asked to lay out
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        if (!viewCreated) return
        if (event.className == MainV3Activity::class.java.simpleName) {
            // 处理推荐商品的RecyclerView
            val staggeredLayoutManager = mDataBinding?.rvCategoryGoods?.layoutManager as? StaggeredGridLayoutManager
            staggeredLayoutManager?.spanCount = calculateSpanCount(event.newConfig)
            staggeredLayoutManager?.requestLayout()

            // 处理Header中热门类目的RecyclerView
            val gridLayoutManager = headerBinding.rvHomeFirstCategory.layoutManager as? GridLayoutManager
            gridLayoutManager?.spanCount = calculateGridSpanCount(event.newConfig)
            gridLayoutManager?.requestLayout()
        }
    }

    /**
     * Screen name reported for view tracking.
     */
    override fun viewScreenTrack(): String {
        return "HotCategoryFragment"
    }
}
