/*
 * Shows one category's new-arrival goods in a staggered grid and opens a goods detail page when an
 * item is tapped. Pages come from the fragment's own ViewModel. For the fragment at position 0,
 * the first load is served once from the recommended goods held by the shared activity ViewModel,
 * with the optional first item put in front. Column count is recomputed when the host activity
 * posts a configuration event. A scroll listener calls hidden RecyclerView methods by reflection,
 * and an exposure tracker reads the adapter's current items. `initView` reads the arguments before
 * anything else uses `category`, `firstItem` or `position`.
 */
package net.elrotia.shop.part.newarrivals

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseListAppFragment
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.main.bean.ChannelsItemInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewArrivalsGoodsListFragment :
    BaseListAppFragment<NewArrivalFragmentViewModel, NewArrivalItemNetBean>() {
    private var position: Int = 0
    private var firstItem: ChannelsItemInfo? = null
    private var category: CategoryNetDataBean? = null
    private lateinit var activity: NewArrivalsListActivity
    private val activityViewModel: NewArrivalsViewModel by activityViewModels()
    private lateinit var exposureManager: MultiExposureManager
    /**
     * Cleared after the first local load, so the recommended list is used at most once per
     * fragment instance.
     */
    private var firstItemPending = true
    override fun getAdapter(): BaseQuickAdapter<NewArrivalItemNetBean, BaseViewHolder> {
        return NewArrivalsRvAdapter(mutableListOf())
    }

    override fun getDataList(currentPage: Int, loadingType: RequestLoadingType) {
        // Local path only when the activity already holds recommended goods and this is the first
        // tab. For example, with 6 recommended goods and a non-null `firstItem`, the first call
        // shows 7 items with `firstItem` at index 0. Every later call, including a refresh, goes
        // to the network.
        if (firstItemPending && !activityViewModel.recommendGoodsList.isNullOrEmpty() && position == 0) {
            firstItemPending = false
            // Copied into a mutable list so that prepending never changes the activity ViewModel's
            // list.
            val list = activityViewModel.recommendGoodsList!!.toMutableList()
            firstItem?.let {
                // Built from `firstItem`'s price, image URL, listing id, market price and title,
                // with `0L` and an empty string filling the remaining fields.
                list.add(0,
                    NewArrivalItemNetBean(
                        it.price,
                        it.imageUrl,
                        it.listingId,
                        0L,
                        it.marketPrice,
                        it.marketPrice,
                        it.marketPrice,
                        it.price,
                        it.price,
                        "",
                        it.title
                    ))
            }
            // Publishing straight to `dataList` takes the place of the network request; the
            // `return` skips it.
            mViewModel.dataList.value = mViewModel.generateListRefreshUiState(true, -1L, list, null)
            return
        }

        // Page 1 passes -1; later pages pass the `listingId` of the last loaded item, so they need
        // at least one item already in the adapter.
        val firstProductId = if (currentPage == 1) -1L else listAdapter.data.last().listingId
        // Category ids are sent as strings and keywords are joined with a space, e.g. `["red",
        // "dress"]` becomes `"red dress"`. A null `category` sends null for both.
        mViewModel.getNewArrivalsList(
            firstProductId,
            category?.bindCategoryIds?.map { it.toString() }?.toMutableList(),
            category?.bindKeywords?.joinToString(" "),
            firstItem,
            loadingType
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return StaggeredItemDecoration()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return StaggeredGridLayoutManager(
            resources.configuration.calculateSpanCount(),
            StaggeredGridLayoutManager.VERTICAL
        )
    }

    override fun eventBusEnable(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        // Acts only after the view exists and only for events whose class name matches the host
        // activity's simple name.
        if (viewCreated && event.className == NewArrivalsListActivity::class.java.simpleName) {
            // 当前为网格布局，调整列数
            val layoutManager = mDataBinding.recyclerview.layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                val spanCount = event.newConfig.calculateSpanCount()
                layoutManager.spanCount = spanCount
                // Without a new layout pass, the changed span count would not show until the next
                // scroll or data change.
                layoutManager.requestLayout()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        category = arguments?.getSerializable(
            "category"
        ) as CategoryNetDataBean
        firstItem = arguments?.getSerializable(
            "firstItem"
        ) as? ChannelsItemInfo
        // Falls back to 0 when there are no arguments; a missing key also yields 0 from `getInt`.
        position = arguments?.getInt("position") ?: 0
        super.initView(savedInstanceState)
        // Requires the host to be `NewArrivalsListActivity`, otherwise the cast throws.
        activity = mActivity as NewArrivalsListActivity
        exposureManager = MultiExposureManager(this)

        // Both methods are looked up and made accessible once here, then reused on every
        // scroll-state change.
        val isStartState =
            StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps").apply {
                isAccessible = true
            }

        val markItemDecorInsetsDirty =
            RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty").apply {
                isAccessible = true
            }

        mDataBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {


            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 修复错位的问题
                val location = intArrayOf(0, 0)
                mDataBinding.recyclerview.getLocationOnScreen(location)
                // Checked only when the list's top edge is at or above the top of the screen; if
                // the gap check then returns true, item decoration insets are marked dirty so they
                // are measured again.
                if (location[1] <= 0) {
                    val isStartP = isStartState.invoke(mDataBinding.recyclerview.layoutManager) as Boolean
                    if (isStartP) {
                        markItemDecorInsetsDirty.invoke(mDataBinding.recyclerview)
                    }
                }
            }
        })
        // The lambda reads the adapter data at tracking time, so newly loaded pages are included;
        // the traffic source matches the one sent on item click.
        exposureManager.addGenericTracker(
            this,
            mDataBinding.recyclerview,
            { listAdapter.data },
            { 0 },
            TrafficSourceTrackBean("homePage", "whatsNew", category?.name)
        )
    }

    /**
     * The list state itself is not used; every emission resets the refresh layout to its origin.
     */
    override fun observe(listState: ListRefreshUiState<NewArrivalItemNetBean>) {
        //修复recyclerview在错误位置的问题
        mDataBinding.refreshLayout.invalidate()
        mDataBinding.refreshLayout.scrollTo(0, 0)
    }
    override fun onItemClick(
        adapter: BaseQuickAdapter<NewArrivalItemNetBean, BaseViewHolder>,
        child: View,
        position: Int,
        itemdata: NewArrivalItemNetBean
    ) {
        GoogleAnalyticsManager.sendClickEvent("NA_Item")
        // Passes the listing and default SKU, plus title, price range and image, to the details
        // screen.
        GoodsDetailNewActivity.startGoodsDetailsActivity(
            mActivity,
            itemdata.listingId,
            itemdata.defaultSkuId,
            TrafficSourceTrackBean("homePage", "whatsNew", category?.name),
            DetailsGoodsInfoIntentParamsBean(
                itemdata.title,
                itemdata.minPrice,
                itemdata.maxListPrice,
                itemdata.image
            ),
            false,
            ""
        )
    }


    companion object {
        /**
         * Everything goes through the arguments `Bundle`; `firstItem` may be null and is stored as
         * null.
         */
        fun newInstance(
            categoryNetBean: CategoryNetDataBean,
            firstItem: ChannelsItemInfo? = null,
            position: Int
        ): NewArrivalsGoodsListFragment {
            val bundle = Bundle()
            bundle.putSerializable("category", categoryNetBean)
            bundle.putSerializable("firstItem", firstItem)
            bundle.putInt("position", position)
            val fragment = NewArrivalsGoodsListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
