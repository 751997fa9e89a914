/*
 * Shows a paged, staggered grid of recommended goods inside the coins center activity, which it
 * depends on for the outer scroll container, the refresh layout and the load-more flag. initView
 * builds the grid, wires click and exposure tracking, hooks the host's scroll listener and
 * requests the first batch. createObserver turns each result into either a full replacement or an
 * append of adapter data. The host drives paging through loadMore, and the span count follows
 * configuration change events posted for the host activity.
 */
package net.elrotia.shop.part.coins.ui

import android.os.Bundle
import android.view.View
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RecommendViewBean
import com.elrotia.data.module.recommend.RequestRecommendListViewModel
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.elrotia.widgets.loading.LoadPage
import net.elrotia.shop.databinding.FragmentCoinsRecommendBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.ext.calculateSpanCount
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class CoinsRecommendFragment : BaseAppFragment<RequestRecommendListViewModel, FragmentCoinsRecommendBinding>() {
    lateinit var exposure: MultiExposureManager
    lateinit var coinsCenterActivity: CoinsCenterActivity
    lateinit var recommendAdapter: RecommendGoodsListAdapter

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The cast throws ClassCastException if the fragment is attached to any other activity,
        // and every later use of the host's members relies on it.
        coinsCenterActivity = mActivity as CoinsCenterActivity
        exposure = MultiExposureManager(this)
        // Retry from the load page resets paging to page 1 before asking for 10 items with a
        // loading state.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                mViewModel.mCurrentPage = 1
                mViewModel.getRecommends(10, RequestLoadingType.STATUS_LOADING)
            }
        })
        // Load more stays disabled until the first response sets it from hasMore.
        coinsCenterActivity.recommendLoadMore = false
        // Both non-public methods are looked up once here and made accessible, so the scroll
        // listener can call them on every scroll without repeating the lookup; getDeclaredMethod
        // throws NoSuchMethodException if a method is absent.
        val layoutManagerRunGetSpan = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        layoutManagerRunGetSpan.isAccessible = true
        val markItemDecorInsetsDirty = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        markItemDecorInsetsDirty.isAccessible = true
        mDataBinding.rvRecommend.itemAnimator = null
        // The same span calculation runs again on configuration events, so both paths give the
        // same column count for a given configuration.
        val spanCount = resources.configuration.calculateSpanCount()
        val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        mDataBinding.rvRecommend.layoutManager = layoutManager
        mDataBinding.rvRecommend.addItemDecoration(StaggeredItemDecoration())
        mDataBinding.rvRecommend.animation = null
        // The list starts empty and is filled only by the observer.
        val recommendList = mutableListOf<RecommendViewBean>()
        val trackBean = TrafficSourceTrackBean("accountCenter", "recommend")
        // Any exception thrown while marking the click is caught and dropped, so a tracking
        // failure never interrupts the click.
        recommendAdapter = RecommendGoodsListAdapter(recommendList, null, true, trackBean) { exposureId ->
            try {
                exposure.markClickedItem(
                    MultiExposureManager.generateTrackerId(this, mDataBinding.rvRecommend.id.toString()),
                    exposureId
                )
            } catch (_: Exception) {
            }
        }
        mDataBinding.rvRecommend.adapter = recommendAdapter
        // Once the list reaches the top of the screen, let the layout manager re-check its gaps
        // and invalidate the cached item decoration insets when it reports a change.
        coinsCenterActivity.scrollerLayout.setOnVerticalScrollChangeListener { _, _, _, _ ->
            val layoutLoc = IntArray(2)
            mDataBinding.rvRecommend.getLocationOnScreen(layoutLoc)
            // Index 1 is the list's top edge in screen pixels, for example -120 once it has
            // scrolled 120 px past the top, which passes, or 300 while it is still below the
            // header, which skips both reflective calls.
            if (layoutLoc[1] <= 0) {
                if (layoutManagerRunGetSpan.invoke(mDataBinding.rvRecommend.layoutManager) as Boolean) {
                    markItemDecorInsetsDirty.invoke(mDataBinding.rvRecommend)
                }
            }
        }
        // The first load uses the view model's page as it stands, and only the retry path resets
        // it to 1.
        mViewModel.getRecommends(10, RequestLoadingType.STATUS_LOADING)
        // The data source is a lambda, so the tracker reads the adapter's current list after each
        // replacement or append.
        exposure.addGenericTracker(this, mDataBinding.rvRecommend,{ recommendAdapter.data }, trafficSourceTrackBean = TrafficSourceTrackBean("accountCenter", "recommend"))
    }

    override fun createObserver() {
        mViewModel.apply {
            recommendsData.observe(this@CoinsRecommendFragment) { baseUiState ->
                coinsCenterActivity.refreshLayout.finishLoadMore(baseUiState.isSuccess)
                // hasMore is stored even for failed or empty results, and the host reads it to
                // decide whether to call loadMore.
                coinsCenterActivity.recommendLoadMore = baseUiState.hasMore
                // Failed or empty results leave the adapter untouched.
                if (baseUiState.isSuccess && !baseUiState.isEmpty) {
                    val trackBean = TrafficSourceTrackBean("accountCenter", "recommend")
                    if (baseUiState.isRefresh) {
                        // listData is assumed non-null whenever a result is successful and
                        // non-empty, and a null value throws here.
                        recommendAdapter.setList(GoodsInfo.translateRecommend(baseUiState.listData!!, trackBean))
                    } else {
                        recommendAdapter.addData(GoodsInfo.translateRecommend(baseUiState.listData!!, trackBean))
                    }
                }
            }
        }
    }

    override fun eventBusEnable(): Boolean = true

    fun loadMore() {
        // The page advances before the request, for example from 1 to 2, and no loading type is
        // passed, so the view model's default applies.
        mViewModel.mCurrentPage ++
        mViewModel.getRecommends(10)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        // The event is ignored until the view exists, and also when it comes from any activity
        // whose simple class name differs from the host's.
        if (viewCreated && event.className == CoinsCenterActivity::class.java.simpleName) {
            val layoutManager = mDataBinding.rvRecommend.layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                layoutManager.spanCount = event.newConfig.calculateSpanCount()
                // requestLayout is needed for the new span count to reflow the items already
                // shown.
                layoutManager.requestLayout()
            }
        }
    }
}
