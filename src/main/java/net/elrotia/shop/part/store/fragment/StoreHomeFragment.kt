/*
 * Builds a store's home tab with two areas: CMS module views stacked in llContent inside
 * scrollerCms, and a staggered grid of recommended goods in rvPicks. initView sets up the grid,
 * its adapter and exposure tracking, then asks the view model for home data. The observers in
 * createObserver handle each response in turn. The home JSON decides whether goods must be fetched
 * first, in which case goodsListData fills module items off the main thread, or whether rendering
 * can start at once; each home response also requests the picks. renderHomeSections and
 * renderGoodsSection add views and collect slot and list configs, which are registered with the
 * shared MultiExposureManager once all modules are built.
 */
package net.elrotia.shop.part.store.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RecommendViewBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.BaseGoodsExposureTracker
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericScrollerTracker
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrotia.shop.databinding.FragmentStoreHomeBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.part.eventvenue.bean.EventVenueData
import net.elrotia.shop.part.eventvenue.bean.EventVenueGoods
import net.elrotia.shop.part.eventvenue.bean.GoodsItem
import net.elrotia.shop.part.eventvenue.widgets.EventVenueBannerLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueCutImageView
import net.elrotia.shop.part.eventvenue.widgets.EventVenueGoodsListLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueGoodsTitleLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueMultiGoodsLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueOneGoodsLayout
import net.elrotia.shop.part.goods.bean.GoodsListItemBean
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.store.activity.StoreActivity
import net.elrotia.shop.part.store.viewmodel.StoreHomeViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

/**
 * 店铺主页，数据依赖 storeActivity 中的 trackBean
 */
class StoreHomeFragment : BaseAppFragment<StoreHomeViewModel, FragmentStoreHomeBinding>() {
    /**
     * Shared by the picks grid and the CMS modules. Each area gets its own tracker id, built from
     * this fragment plus the id of rvPicks or scrollerCms, and every markClickedItem call must
     * rebuild the same id to reach the right tracker.
     */
    lateinit var exposure: MultiExposureManager
    /**
     * Assigned from mActivity in initView, and the cast there throws unless the host is
     * StoreActivity. Every later method reads storeId and trafficSourceTrackBean from it.
     */
    lateinit var storeActivity: StoreActivity
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        storeActivity = mActivity as StoreActivity
        exposure = MultiExposureManager(this@StoreHomeFragment)
        //通过反射使内部方法可访问
        val layoutManagerMethod = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        layoutManagerMethod.isAccessible = true
        val markItemDecorInsetsDirty =
            RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        markItemDecorInsetsDirty.isAccessible = true
        // With no item animator, whole-list replacements through setList are applied without
        // change animations.
        mDataBinding.rvPicks.itemAnimator = null
        // Span count comes from the current configuration and is recomputed in
        // configurationChangedEvent whenever StoreActivity reports a change.
        val spanCount = calculateSpanCount(resources.configuration)
        // 1. 创建 StaggeredGridLayoutManager
        val layoutManager = StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
        // 2. 设置 RecyclerView
        mDataBinding.rvPicks.layoutManager = layoutManager
        val statggeredItemDecoration = StaggeredItemDecoration()
        mDataBinding.rvPicks.addItemDecoration(statggeredItemDecoration)
        mDataBinding.rvPicks.animation = null
        // The store/home/recommend bean is used only when the activity has none. The callback
        // receives the clicked item's exposure id and marks it under the rvPicks tracker. Any
        // exception from marking is swallowed, so tracking cannot break the click.
        recommendAdapter = RecommendGoodsListAdapter(
            mutableListOf(),
            trafficSourceTrackBean = storeActivity.trafficSourceTrackBean
                ?: TrafficSourceTrackBean(
                    "store",
                    "home",
                    "recommend"
                )
        ) { exposureId ->
            try {
                exposure.markClickedItem(
                    MultiExposureManager.generateTrackerId(
                        this@StoreHomeFragment,
                        mDataBinding.rvPicks.id.toString()
                    ),
                    exposureId
                )
            } catch (ignored: Exception) {
            }
        }
        // 3. 设置 RecyclerView 的适配器
        mDataBinding.rvPicks.adapter = recommendAdapter
        // Starts the request chain; the result arrives in the storeHomeJsonData observer. The
        // tracker below reads items and header count through lambdas, so it always sees the
        // adapter's current list after each later setList.
        mViewModel.getHomeData(storeActivity.storeId)
        // 设置曝光埋点
        exposure.addGenericTracker(
            page = this@StoreHomeFragment,
            recyclerView = mDataBinding.rvPicks,
            itemsProvider = { recommendAdapter.data },
            headerCountProvider = { recommendAdapter.headerLayoutCount },
            trafficSourceTrackBean = storeActivity.trafficSourceTrackBean
                ?: TrafficSourceTrackBean(
                    "store",
                    "home",
                    "recommend"
                ),
        )
    }

    /**
     * 店铺Pick
     */
    lateinit var recommendAdapter: RecommendGoodsListAdapter
    /**
     * The observers use storeActivity, recommendAdapter and exposure, so initView must have
     * assigned those before any value is delivered.
     */
    override fun createObserver() {
        mViewModel.storeRecommendListData.observe(this) {
            // Pick results replace the grid contents wholesale, tagged with the same
            // store/home/recommend fallback bean as the adapter.
            recommendAdapter.setList(
                GoodsInfo.translateRecommend(
                    it,
                    storeActivity.trafficSourceTrackBean
                        ?: TrafficSourceTrackBean("store", "home", "recommend")
                )
            )
        }
        // Handles the home JSON. A successful, non-empty response either requests goods first or
        // renders directly; any other response empties the CMS area. In every case the picks
        // request follows.
        mViewModel.storeHomeJsonData.observe(this, Observer {
            //当接口返回状态不是200或没有数据时，隐藏CMS内容
            if (it?.code == 200 && !it.datas.isNullOrEmpty()) {
                mDataBinding.scrollerCms.visibility = View.VISIBLE
                // Only modules with at least one element id need the goods call. For example, ids
                // [11, null, 22] and [33] flatten to [11, 22, 33] in module order, because nulls
                // are dropped.
                val goodsModules = it.datas.filter { data -> data.goods?.elementParams?.isNotEmpty() == true }
                if (goodsModules.isNotEmpty()) { //处理goods请求
                    //构建所有的goods请求参数
                    val mutableListOf: MutableList<Long> = mutableListOf<Long>().apply {
                        goodsModules.forEach { data ->
                            data.goods?.elementParams?.let { addAll(it.filterNotNull()) }
                        }
                    }
                    //请求goods数据并合并到CMS数据中
                    mViewModel.getStoreGoodsList(storeActivity.storeId, mutableListOf)
                } else {//当没有goods数据时，直接渲染数据
                    // No module references goods ids, so sections render straight from the JSON
                    // without waiting for goodsListData.
                    renderHomeSections(it.datas)
                }
            } else {
                // Clears any module views added by an earlier render before hiding the scroller,
                // so stale CMS content does not remain.
                mDataBinding.llContent.removeAllViews()
                mDataBinding.scrollerCms.visibility = View.GONE
            }
            mDataBinding.loading.visibility = View.GONE
            // The blocking dialog loader is used only when the CMS area is hidden and the picks
            // are the only content; otherwise the picks load silently.
            mViewModel.getStorePicks(
                storeId = storeActivity.storeId,
                loadingType =
                    if (mDataBinding.scrollerCms.isGone) RequestLoadingType.DIALOG_LOADING
                    else RequestLoadingType.NO_LOADING
            )
        })
        // Merges fetched goods into whatever storeHomeJsonData currently holds, mutating its goods
        // modules in place, then renders.
        mViewModel.goodsListData.observe(this) {
            val data = mViewModel.storeHomeJsonData.value
            lifecycleScope.launch(Dispatchers.IO) {
                val goodsModules = data?.datas
                goodsModules?.forEach { data ->
                    val elementParams = data.goods?.elementParams
                    if (data.goods != null && !elementParams.isNullOrEmpty()) {
                        val uuid = UUID.randomUUID().toString()
                        // Items follow the order of elementParams, not the order of the response.
                        // Ids with no matching listingId are dropped, and a repeated id yields a
                        // repeated item. Example: ids [11, 22, 33] with a response holding 33 and
                        // 11 give items for 11 then 33.
                        val items = elementParams.mapNotNull { id ->
                            val bean = it.find { goodsListItemBean ->
                                goodsListItemBean.listingId == id
                            }
                            bean?.let {
                                //确保不会赋值Null
                                GoodsItem(
                                    0,
                                    goodsId = it.listingId,
                                    goodsImage = it.image,
                                    goodsMarketPrice = it.minListPrice,
                                    goodsName = it.title,
                                    goodsPromotionPrice = it.minPrice,
                                    0,
                                    module = uuid
                                )
                            }
                        }
                        // Assigned even when nothing matched. The resulting empty list makes
                        // renderHomeSections skip the goods branch for this module.
                        data.goods!!.item = items
                    }
                }
                // Views may only be created on the main thread, so rendering switches back after
                // the IO work.
                withContext(Dispatchers.Main) {
                    renderHomeSections(goodsModules)
                }

            }
        }
        // An empty result shows the page's no-data state and leaves the grid untouched. Otherwise
        // the grid content is replaced with the mapped list.
        mViewModel.allGoodsData.observe(this@StoreHomeFragment) {
            if (it.isEmpty()) {
                loadPage?.setNoDataState()
            } else {
                recommendAdapter.setList(translateRecommend(it))
            }
        }
    }

    /**
     * Appends views to llContent in the order of datas and clears nothing; the only clearing
     * happens in the failure branch of the storeHomeJsonData observer.
     */
    fun renderHomeSections(datas: List<EventVenueData>?) {
        // These lists are filled by renderGoodsSection while views are built. They are registered
        // in a single call at the end, which must come after the loop so the tracker receives
        // every slot of this pass.
        val slotViews = mutableListOf<BaseGoodsExposureTracker.SlotExposureConfig>()
        val recyclerViews = mutableListOf<BaseGoodsExposureTracker.RecyclerViewExposureConfig>()
        // This fallback carries only module and type, unlike the three-part bean used for picks.
        val rawBaseTrackBean = storeActivity.trafficSourceTrackBean ?: TrafficSourceTrackBean(
            "store",
            "home"
        )
        datas?.forEach { data ->
            val bannerData = data.advList?.item
            val goods = data.goods
            val goodsItems = goods?.item
            // Conditions are checked in order and only the first match renders. A module with both
            // a banner and goods therefore shows only the banner.
            when {
                bannerData != null && data.advList != null && bannerData.isNotEmpty() -> {
                    val internalTraffic = rawBaseTrackBean.insideLatestTrafficSourceValue
                    // Every branch derives its bean the same way. Module and type are copied from
                    // the base bean. The value keeps the base value when it is non-empty, else it
                    // takes the module's own name. Example: a null base value and checkedName X
                    // give value X.
                    val nestedTraffic = TrafficSourceTrackBean(
                        internalLatestTrafficSourceModule = rawBaseTrackBean.internalLatestTrafficSourceModule,
                        internalLatestTrafficSourceType = rawBaseTrackBean.internalLatestTrafficSourceType,
                        insideLatestTrafficSourceValue = when {
                            internalTraffic.isNullOrEmpty().not() -> internalTraffic
                            else -> data.advList!!.checkedName
                        }
                    )
                    val bannerLayout = EventVenueBannerLayout(mActivity)
                    bannerLayout.setBanner(
                        mActivity,
                        data.advList!!,
                        storeActivity.storeId,
                        nestedTraffic
                    )
                    mDataBinding.llContent.addView(bannerLayout)
                }

                // Requires at least one item. For fetched modules, that means at least one element
                // id matched a returned listing.
                goods != null && goodsItems.isNullOrEmpty().not() -> {
                    val internalTraffic = rawBaseTrackBean.insideLatestTrafficSourceValue
                    val nestedTrackBean = TrafficSourceTrackBean(
                        internalLatestTrafficSourceModule = rawBaseTrackBean.internalLatestTrafficSourceModule,
                        internalLatestTrafficSourceType = rawBaseTrackBean.internalLatestTrafficSourceType,
                        insideLatestTrafficSourceValue = when {
                            internalTraffic.isNullOrEmpty().not() -> internalTraffic
                            else -> data.goods!!.checkedName
                        }
                    )
                    renderGoodsSection(
                        goods,
                        nestedTrackBean,
                        slotViews,
                        recyclerViews,
                    )
                }

                // The title branch only applies when the module has neither a usable banner nor
                // goods items.
                data.title != null && data.title!!.title.isNullOrEmpty().not() -> {
                    val internalTraffic = rawBaseTrackBean.insideLatestTrafficSourceValue
                    val goodsTrackBean = TrafficSourceTrackBean(
                        internalLatestTrafficSourceModule = rawBaseTrackBean.internalLatestTrafficSourceModule,
                        internalLatestTrafficSourceType = rawBaseTrackBean.internalLatestTrafficSourceType,
                        insideLatestTrafficSourceValue = when {
                            internalTraffic.isNullOrEmpty().not() -> internalTraffic
                            else -> data.title!!.title.toString()
                        }
                    )
                    with(EventVenueGoodsTitleLayout(mActivity)) {
                        setGoodsTitle(
                            this@StoreHomeFragment.mActivity,
                            data.title!!,
                            storeActivity.storeId,
                            goodsTrackBean
                        )
                        this@StoreHomeFragment.mDataBinding.llContent.addView(this)
                    }
                }

                // The cut image is used last and needs a non-empty image; its items and the store
                // id go to the view together with the derived bean.
                data.cutImage != null && data.cutImage!!.image.isNullOrEmpty().not() -> {
                    val internalTraffic = rawBaseTrackBean.insideLatestTrafficSourceValue
                    val nestedTrackBean = TrafficSourceTrackBean(
                        internalLatestTrafficSourceModule = rawBaseTrackBean.internalLatestTrafficSourceModule,
                        internalLatestTrafficSourceType = rawBaseTrackBean.internalLatestTrafficSourceType,
                        insideLatestTrafficSourceValue = when {
                            internalTraffic.isNullOrEmpty().not() -> internalTraffic
                            else -> data.cutImage!!.checkedName
                        }
                    )
                    with(EventVenueCutImageView(mActivity)) {
                        setCutImageData(
                            imageUrl = data.cutImage!!.image,
                            items = data.cutImage!!.item,
                            storeId = storeActivity.storeId,
                            nestedTrackBean
                        )
                        this@StoreHomeFragment.mDataBinding.llContent.addView(this)
                    }
                }
            }
        }
        //为CMS滚动区域注册曝光埋点
        exposure.addGenericScrollerTracker(
            page = this@StoreHomeFragment,
            scroller = mDataBinding.scrollerCms,
            slotConfigs = slotViews,
            recyclerViewConfigs = recyclerViews
        )
    }

    /**
     * Adds a title row followed by items laid out according to goods.type. It records one exposure
     * config per clickable slot, or hands the list configs to the list layout.
     */
    fun renderGoodsSection(
        goods: EventVenueGoods,
        trafficSourceTrackBean: TrafficSourceTrackBean,
        slotViews: MutableList<BaseGoodsExposureTracker.SlotExposureConfig>,
        recyclerViews: MutableList<BaseGoodsExposureTracker.RecyclerViewExposureConfig>
    ) {
        //为商品设置统一的模块标识
        val uuid = UUID.randomUUID().toString()
        // Stamps one fresh id on every item so all items of this module share a module value. This
        // overwrites any id set earlier in the goodsListData observer.
        goods.item?.forEach { it.module = uuid }
        //渲染商品标题
        EventVenueGoodsTitleLayout(mActivity).apply {
            setGoodsTitle(
                this@StoreHomeFragment.mActivity,
                goods.title,
                storeActivity.storeId,
                trafficSourceTrackBean
            )
            this@StoreHomeFragment.mDataBinding.llContent.addView(this)
        }
        // Type 1 gives one row per item, and types 2 and 3 group items into rows of that size. Any
        // other value falls back to the list layout.
        when (goods.type) {
            //单个商品组件
            1 -> {
                goods.item?.forEach {
                    EventVenueOneGoodsLayout(mActivity).apply {
                        setGoodsData(it, goods.background, goods.iconUrl)
                        this@StoreHomeFragment.mDataBinding.llContent.addView(this)
                        // Here it is the goods item, not the view. The click marks the item under
                        // the scrollerCms tracker id, opens goods details, then reports the view
                        // click to Sensors.
                        setOnClickListener { view ->
                            //标记已点击曝光
                            exposure.markClickedItem(
                                MultiExposureManager.generateTrackerId(
                                    this@StoreHomeFragment,
                                    this@StoreHomeFragment.mDataBinding.scrollerCms.id.toString()
                                ),
                                it.exposureId
                            )
                            GoodsDetailNewActivity.startGoodsDetailsActivity(
                                activity,
                                it.goodsId,
                                0L,
                                trafficSourceTrackBean = trafficSourceTrackBean,
                                goodsInfo = DetailsGoodsInfoIntentParamsBean(
                                    image = it.goodsImage,
                                    price = it.goodsPromotionPrice,
                                    marketPrice = it.goodsMarketPrice,
                                ),
                            )
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                        // Each single-goods row is one exposure slot tied to its item and the
                        // module's bean.
                        slotViews.add(
                            BaseGoodsExposureTracker.SlotExposureConfig(
                                slotView = this,
                                exposureData = it,
                                trafficSourceTrackBean = trafficSourceTrackBean
                            )
                        )
                    }
                }
            }

            2, 3 -> {
                // 将商品数据按 type 个为一组分割
                val groups = goods.item!!.chunked(goods.type)
                groups.forEach { group ->
                    //添加自定义组合商品组件
                    EventVenueMultiGoodsLayout(mActivity).apply {
                        setGoodsData(
                            group.toMutableList(),
                            goods.background,
                            goods.iconUrl
                        )
                        this@StoreHomeFragment.mDataBinding.llContent.addView(this)
                        // Child i is paired with group[i], so the row's child count must not
                        // exceed its group size.
                        repeat(this.childCount) {
                            val child = this.getChildAt(it)
                            val goodsItem = group[it]
                            child.setOnClickListener {
                                onGoodsItemClick(goodsItem, trafficSourceTrackBean, it)
                            }
                            slotViews.add(
                                BaseGoodsExposureTracker.SlotExposureConfig(
                                    slotView = child,
                                    exposureData = goodsItem,
                                    trafficSourceTrackBean = trafficSourceTrackBean
                                )
                            )
                        }
                    }
                }

            }

            else -> {
                //添加滚动商品组件
                with(EventVenueGoodsListLayout(mActivity)) {
                    // recyclerViews is shared with the list layout; whatever it holds after the
                    // loop is registered by renderHomeSections. This click opens details first and
                    // marks the exposure second.
                    setGoodsList(
                        goodsList = goods.item!!.toMutableList(),
                        background = goods.background,
                        iconUrl = goods.iconUrl,
                        trafficSourceTrackBean = trafficSourceTrackBean,
                        recyclerViewConfigs = recyclerViews,
                        onGoodsClicked = { item: GoodsItem ->
                            //启动商品详情页
                            GoodsDetailNewActivity.startGoodsDetailsActivity(
                                activity,
                                item.goodsId,
                                0L,
                                trafficSourceTrackBean = trafficSourceTrackBean,
                                goodsInfo = DetailsGoodsInfoIntentParamsBean(
                                    image = item.goodsImage,
                                    price = item.goodsPromotionPrice,
                                    marketPrice = item.goodsMarketPrice
                                )
                            )
                            exposure.markClickedItem(
                                MultiExposureManager.generateTrackerId(
                                    this@StoreHomeFragment,
                                    this@StoreHomeFragment.mDataBinding.scrollerCms.id.toString()
                                ),
                                item.exposureId
                            )
                        }
                    )
                    this@StoreHomeFragment.mDataBinding.llContent.addView(this)
                }
            }
        }
    }

    /**
     * Click handler for multi-goods cells. It marks the item under the scrollerCms tracker, opens
     * details with 0L as the second argument, then reports the click to Sensors.
     */
    private fun onGoodsItemClick(
        item: GoodsItem,
        trafficSourceTrackBean: TrafficSourceTrackBean,
        it: View
    ) {
        //标记已点击曝光
        exposure.markClickedItem(
            MultiExposureManager.generateTrackerId(
                this@StoreHomeFragment,
                this@StoreHomeFragment.mDataBinding.scrollerCms.id.toString()
            ),
            item.exposureId
        )
        //启动商品详情页
        GoodsDetailNewActivity.startGoodsDetailsActivity(
            activity, item.goodsId,
            0L,
            trafficSourceTrackBean = trafficSourceTrackBean,
            goodsInfo = DetailsGoodsInfoIntentParamsBean(
                image = item.goodsImage,
                price = item.goodsPromotionPrice,
                marketPrice = item.goodsMarketPrice
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Delivered on the main thread by EventBus, and events from other activities are ignored.
     * Setting spanCount and requesting layout reflows the picks grid to the new column count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        //确保视图已创建
        if (!viewCreated) return
        if (event.className == StoreActivity::class.java.simpleName) {
            (mDataBinding.rvPicks.layoutManager as? StaggeredGridLayoutManager)?.let {
                it.spanCount = calculateSpanCount(event.newConfig)
                it.requestLayout()
            }
        }
    }

    /**
     * Maps each listing to a RecommendViewBean by position, keeping input order; an empty input
     * gives an empty list. Unlike the storeRecommendListData path, no traffic bean is passed here.
     */
    fun translateRecommend(goodsInfoList: List<GoodsListItemBean>): List<RecommendViewBean> {
        val list = mutableListOf<RecommendViewBean>()
        goodsInfoList.forEach {
            list.add(
                RecommendViewBean(
                    it.image,
                    it.listingId,
                    it.defaultSkuId,
                    it.title,
                    it.minPrice,
                    it.minListPrice,
                    it.reviews,
                    it.reviewStar
                )
            )
        }
        return list
    }
}
