/*
 * Shows the second-level categories of one top-level category as a list, with a banner carousel as
 * the list header. initView reads the category argument, builds the adapter and header, then asks
 * CdnCacheViewModel for the cached "banner_app_v2" data and the "front_categories" data.
 * createObserver routes each CacheState by its tag, either to showBanners or to
 * handleFrontCategories, which parses, weights and sorts the matching children off the main thread
 * before handing them to the adapter. Item clicks store the item's bindCategoryIds as records in
 * AppDatabase, and those record counts are what later weight the sort. currentCategory,
 * trafficSourceTrackBean and headerBinding are shared by the observer, the click handlers and the
 * banner, so headerBinding must be inflated before any banner state is handled.
 */
package net.elrotia.shop.part.category

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.banner.HomeBannerNetBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.AppBannerUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.loading.LoadPage
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentCategoryAllSubBinding
import net.elrotia.shop.databinding.LayoutAllCategoryBannerBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.category.adapter.SecondCategoryRvAdapter
import net.elrotia.shop.part.category.bean.CacheCategoryNetBean
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter
import net.elrotia.shop.part.main.fragment.CategoryFragment
import net.elrotia.shop.utils.SortUtils

class CategoryAllSubFragment :
    BaseAppFragment<CategoryAllSubFragmentViewModel, FragmentCategoryAllSubBinding>() {
    /**
     * Its id picks which top-level entry's children are listed and filters the banners, and its
     * name goes into the banner tracking label.
     */
    private var currentCategory: CategoryNetDataBean? = null
    private lateinit var secondCategoryAdapter: SecondCategoryRvAdapter
    private lateinit var headerBinding: LayoutAllCategoryBannerBinding
    /**
     * Stays null unless the parent is a CategoryFragment, and each click path then builds its own
     * fallback TrafficSourceTrackBean.
     */
    private var trafficSourceTrackBean: TrafficSourceTrackBean? = null
    private val cdnCacheViewModel by viewModels<CdnCacheViewModel>()

    override fun createObserver() {
        // Only "front_categories" is handled from a Local state, while banners are shown only from
        // an Update state.
        cdnCacheViewModel.cacheState.observe(this) { state ->
            when (state) {
                is CacheState.Local -> {
                    // The non-null assertion on the next line rests on this isNotEmpty check.
                    if (state.tag == "front_categories" && state.data?.data?.isNotEmpty() == true) {
                        handleFrontCategories(state.data!!.data!!)
                    }
                }

                is CacheState.Update -> {
                    if (state.tag == "banner_app_v2" && state.data.data?.isNotEmpty() == true) {
                        val bannerBean =
                            Gson().fromJson(state.data.data, HomeBannerNetBean::class.java)
                        // The result may be null or empty, and showBanners then hides the banner.
                        val banners = AppBannerUtils.getAvailableBanners(
                            bannerBean,
                            "4",
                            currentCategory?.id
                        )
                        showBanners(banners)
                    }
                    if (state.tag == "front_categories" && state.data.data?.isNotEmpty() == true) {
                        handleFrontCategories(state.data.data!!)
                    }
                }

                is CacheState.Error -> {
                    // An error for the banner tag hides the header carousel, and errors for other
                    // tags are ignored here.
                    if (state.tag == "banner_app_v2") {
                        headerBinding.banner.visibility = View.GONE
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        addLoadingObserve(cdnCacheViewModel)

        // The cast needs the "category" argument that newInstance puts into the bundle.
        currentCategory = arguments?.getSerializable("category") as CategoryNetDataBean
        if (parentFragment != null && parentFragment is CategoryFragment) {
            trafficSourceTrackBean = (parentFragment as CategoryFragment).trafficSourceTrackBean
        }
        val layoutManager = LinearLayoutManager(context)
        // The adapter's callback stores every bindCategoryIds entry as a record on the IO
        // dispatcher, and handleFrontCategories counts these records as weights.
        secondCategoryAdapter =
            SecondCategoryRvAdapter(mActivity, trafficSourceTrackBean, ArrayList()) { category ->
                lifecycleScope.launch(Dispatchers.IO) {
                    val categoryRecordRepository = CategoryRecordRepository(
                        AppDatabase.getInstance().categoryRecordDao()
                    )
                    category.bindCategoryIds?.forEach { id ->
                        categoryRecordRepository.insertRecord(id)
                    }
                }
            }
        mDataBinding.rvSecondCategory.layoutManager = layoutManager
        // Inflated with a null parent and without attaching, so the adapter can add the root as
        // its header view.
        headerBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.layout_all_category_banner, null, false
        )
        secondCategoryAdapter.addHeaderView(headerBinding.root)
        mDataBinding.rvSecondCategory.adapter = secondCategoryAdapter
        secondCategoryAdapter.addChildClickViewIds(R.id.tv_more)
        secondCategoryAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = secondCategoryAdapter.data[position]
            // Each child click stores the item's bind ids before any navigation, so clicks raise
            // that item's weight on the next sort.
            lifecycleScope.launch(Dispatchers.IO) {
                val categoryRecordRepository = CategoryRecordRepository(
                    AppDatabase.getInstance().categoryRecordDao()
                )
                item.bindCategoryIds?.forEach { id ->
                    categoryRecordRepository.insertRecord(id)
                }
            }
            if (view.id == R.id.tv_more) {
                // Targets are chosen in order: a non-empty bindUrl opens the web page, then an
                // item with neither keywords nor bind ids opens the all-category goods list by its
                // id, and any other item opens the goods list. For example, keywords ["a","b"]
                // become "a b", and empty lists are passed as null through takeIf.
                if (item.bindUrl.orEmpty().isNotEmpty()) {
                    PageJumpUtils.toWeb(WebViewInfo(item.bindUrl!!, item.name))
                } else if (item.bindKeywords.isNullOrEmpty() && item.bindCategoryIds.isNullOrEmpty()) {
                    GoodsListActivity.startFrontAllCategoryGoodsListActivity(
                        mActivity, item.id.toString(), item.name ?: "", trafficSourceTrackBean
                            ?: TrafficSourceTrackBean("category", "allCategory", item.name)
                    )
                } else {
                    GoodsListActivity.startGoodsListActivity(
                        mActivity,
                        item.bindKeywords?.takeIf { it.isNotEmpty() }?.joinToString(" "),
                        item.id.toString(),
                        item.bindCategoryIds?.takeIf { it.isNotEmpty() }?.map { it.toString() },
                        item.name,
                        trafficSourceTrackBean = trafficSourceTrackBean ?: TrafficSourceTrackBean(
                            "category", "allCategory", item.name
                        )
                    )
                }
            }
        }
        // The banner is read from the local cache only, while the category data is requested with
        // a loading state.
        cdnCacheViewModel.getLocalCache("banner_app_v2")
        cdnCacheViewModel.getCdnHomeDataByTag("front_categories", RequestLoadingType.STATUS_LOADING)
        // The retry listener repeats only the category request, so a failed banner stays hidden.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                cdnCacheViewModel.getCdnHomeDataByTag(
                    "front_categories", RequestLoadingType.STATUS_LOADING
                )
            }
        })
    }

    private fun handleFrontCategories(data: String) {
        val categoryNetBean = Gson().fromJson(data, CacheCategoryNetBean::class.java)
        // A missing payload, an empty subs list, no entry matching currentCategory or empty
        // children all return early and leave the list as it was.
        val subs = categoryNetBean.data?.subs ?: return
        if (subs.isEmpty()) {
            return
        }
        val secondList = subs.firstOrNull { it.id == currentCategory?.id }?.children
        if (secondList?.isNotEmpty() != true) {
            return
        }
        // Database reads run on the IO dispatcher, and only the final setList runs on the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val categoryRecordRepository = CategoryRecordRepository(
                AppDatabase.getInstance().categoryRecordDao()
            )
            // Weight each category by its number of stored category records, then sort by index and weight
            secondList.forEach { second ->
                second.weight =
                    categoryRecordRepository.getCategoryRecord(second.bindCategoryIds).size
                // Third-level items get weights the same way, so they can be sorted inside their
                // parent.
                second.children?.forEach { third ->
                    third.weight =
                        categoryRecordRepository.getCategoryRecord(third.bindCategoryIds).size
                }
            }
            // Children are sorted first and written back into each second-level object, which
            // changes the parsed objects in place before the outer sort.
            secondList.forEach {
                it.children = it.children?.sortedWith(
                    SortUtils.comparatorForIndexWeight({ i -> i.index }, { w -> w.weight })
                )?.toMutableList()
            }
            // The outer list is sorted by the same index-and-weight comparator into a new list,
            // and secondList keeps its order.
            val secondSortList =
                secondList.sortedWith(SortUtils.comparatorForIndexWeight({ it.index }, { it.weight }))
            withContext(Dispatchers.Main) {
                secondCategoryAdapter.setList(secondSortList)
            }
        }
    }

    companion object {
        /**
         * The category goes into the "category" key that initView reads back.
         */
        fun newInstance(category: CategoryNetDataBean): CategoryAllSubFragment {
            val bundle = Bundle()
            bundle.putSerializable("category", category)
            val fragment = CategoryAllSubFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun showBanners(bannerList: List<HomeBannerBean>?) {
        // A null or empty list hides the carousel instead of leaving an empty header.
        if (bannerList.isNullOrEmpty()) {
            headerBinding.banner.visibility = View.GONE
        } else {
            headerBinding.banner.visibility = View.VISIBLE
            headerBinding.banner.apply {
                setAdapter(object : BannerDefaultImageAdapter<HomeBannerBean>(
                    bannerList, ImageView.ScaleType.FIT_XY
                ) {
                    override fun onBindView(
                        holder: BannerImageHolder, data: HomeBannerBean, position: Int, size: Int
                    ) {
                        // Each image loads with a 6f corner radius and shows ic_main_bottom_bg as
                        // its placeholder.
                        ImageBindingAdapter.loadRoundImageUrl(
                            holder.imageView, data.imageUrl, R.drawable.ic_main_bottom_bg, 6f
                        )
                    }
                }, false)
                    .setIndicator(RectangleIndicator(activity))
                    .setIndicatorRadius(dp2px(mActivity, 3))
                    .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, dp2px(mActivity, 6)))
                    .setIndicatorSelectedColor(resources.getColor(R.color.indicator_red_f35656))
                    .setIndicatorNormalColor(resources.getColor(R.color.data_gray_999))
                    .setIndicatorNormalWidth(dp2px(mActivity, 6))
                    .setIndicatorSelectedWidth(dp2px(mActivity, 12))
                    .setIndicatorHeight(dp2px(mActivity, 6))
                    .addBannerLifecycleObserver(this@CategoryAllSubFragment)
                    .isAutoLoop(true)
                    .setLoopTime(5000)
                    .setOnBannerListener { data, position ->
                        NavigateManager.toAppActivity(
                            mActivity, (data as HomeBannerBean).configType, data.value,
                            trafficSourceTrackBean = trafficSourceTrackBean
                                ?: TrafficSourceTrackBean(
                                    "category", "${currentCategory?.name}_carouselBanner"
                                )
                        )
                    }
            }
        }
    }
}
