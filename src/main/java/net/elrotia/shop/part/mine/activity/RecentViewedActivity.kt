/*
 * Shows the user's recently viewed goods as a paged list with pull-to-refresh and load-more, and
 * lets the user clear the whole history. Every load goes through the view model's
 * getRecentViewList, with a cursor of -1 for the first page or the last loaded item's id for the
 * next page. Results arrive through the goodsList observable, and handleState replaces, appends to
 * or empties the adapter. Clearing goes through a confirmation dialog before the view model is
 * asked, and the adapter is emptied only when clearData emits.
 */
package net.elrotia.shop.part.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.loading.LoadPage
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityRecentViewedBinding
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.mine.adapter.UserWishAndRecentGoodsAdapter
import net.elrotia.shop.part.mine.viewModel.RecentViewedViewModel

class RecentViewedActivity : BaseAppActivity<RecentViewedViewModel, ActivityRecentViewedBinding>() {
    /**
     * The adapter's data list is the only source for the paging cursor, the item looked up on a
     * tap and the items the exposure tracker reads.
     */
    private lateinit var goodsAdapter: UserWishAndRecentGoodsAdapter
    private lateinit var exposureManager: MultiExposureManager
    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    override fun viewScreenTrack(): String {
        return "historyViewList"
    }

    override fun layoutId(): Int {
        return R.layout.activity_recent_viewed
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Must exist before the item click listener and addGenericTracker below use it.
        exposureManager = MultiExposureManager(this)
        GoogleAnalyticsManager.sendScreenName("Recent_List")
        mDataBinding.refreshLayout.setOnRefreshListener { refreshRecentViews() }
        mDataBinding.refreshLayout.setOnLoadMoreListener { loadMoreRecentViews() }
        mDataBinding.loadPage.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                // Retry from the load page reloads from the start with the status loading
                // indicator.
                mViewModel.getRecentViewList(-1, type = RequestLoadingType.STATUS_LOADING)
            }

        })
        goodsAdapter = UserWishAndRecentGoodsAdapter(ArrayList(), false)
        mDataBinding.rvWishList.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvWishList.adapter = goodsAdapter
        mViewModel.getRecentViewList(-1, type = RequestLoadingType.STATUS_LOADING)
        goodsAdapter.setOnItemClickListener { adapter, view, position ->
            val goodsInfo = goodsAdapter.data[position]
            // The tracker id is built from this activity and the list view's id, the same view
            // that is passed to addGenericTracker below.
            exposureManager.markClickedItem(MultiExposureManager.generateTrackerId(this, mDataBinding.rvWishList.id.toString()), goodsInfo.exposureId)
            GoogleAnalyticsManager.sendClickEvent("Wish_List_Item")
            GoodsDetailNewActivity.startGoodsDetailsActivity(
                activity = this,
                listingId = goodsInfo.listingId,
                skuId = goodsInfo.skuId,
                trafficSourceTrackBean = TrafficSourceTrackBean("recentViewed", null, null),
                goodsInfo = DetailsGoodsInfoIntentParamsBean(goodsTitle = goodsInfo.title, price = goodsInfo.minPrice, marketPrice = goodsInfo.maxListPrice, image = goodsInfo.image),
                false,
                ""
            )
        }
        mDataBinding.tvClear.setOnClickListener {
            val clearTips = this.getString(R.string.clear_recent_viewed_tips)
            val dialog = CommonAlertDialog.newInstance("", clearTips)
            dialog.show(supportFragmentManager, "clear recent viewed")
            // The dialog is dismissed first, and the view model is then asked to clear. The
            // adapter is left untouched until clearData emits.
            dialog.setOnPositiveClickListener {
                dialog.dismiss()
                mViewModel.clearRecentViewList()
            }
        }
        // Data and header count are passed as lambdas, so the tracker reads the adapter's current
        // contents rather than a copy taken at setup.
        exposureManager.addGenericTracker(this, mDataBinding.rvWishList, { goodsAdapter.data }, { goodsAdapter.headerLayoutCount },
            trafficSourceTrackBean = TrafficSourceTrackBean("recentViewed", null, null))
    }

    // Pages by the id of the last loaded item; -1 starts from the beginning
    private fun loadMoreRecentViews() {
        // With three loaded items whose last id is 42, the request uses 42. With an empty list it
        // falls back to -1, which is the same as a refresh but without a loading indicator.
        mViewModel.getRecentViewList(if (goodsAdapter.data.isEmpty()) -1 else goodsAdapter.data[goodsAdapter.data.size - 1].id, type = RequestLoadingType.NO_LOADING)
    }

    private fun refreshRecentViews() {
        mViewModel.getRecentViewList(-1, type = RequestLoadingType.STATUS_LOADING)
    }

    override fun createObserver() {
        mViewModel.goodsList.observe(this) { handleState(it) }
        mViewModel.clearData.observe(this) { handleClear(it) }
    }

    /**
     * The flag is ignored. Any emission shows the success toast and empties the list.
     */
    private fun handleClear(clear: Boolean?) {
        ToastUtil.toast(getString(R.string.clear_recent_view_success))
        goodsAdapter.data.clear()
        goodsAdapter.notifyDataSetChanged()
    }

    private fun handleState(goodsListUiState: ListRefreshUiState<GoodsInfo>) {
        // Both finish calls run for every state, including failures, so whichever spinner is
        // active always stops.
        mDataBinding.refreshLayout.setEnableLoadMore(goodsListUiState.hasMore)
        mDataBinding.refreshLayout.finishRefresh()
        mDataBinding.refreshLayout.finishLoadMore()
        // A first page that comes back empty shows the no-data view. The adapter branch below is
        // decided separately.
        if (goodsListUiState.isSuccess && goodsListUiState.isFirstEmpty) {
            mDataBinding.loadPage.setNoDataState()
        }
        // A refresh with items replaces the list and a load-more appends to it. A successful but
        // empty refresh clears the list, while an empty load-more changes nothing. A failure keeps
        // the current items and only shows errMessage.
        if (goodsListUiState.isSuccess && !goodsListUiState.listData.isNullOrEmpty()) {
            if (goodsListUiState.isRefresh) {
                goodsAdapter.setList(goodsListUiState.listData!!)
            } else {
                goodsAdapter.addData(goodsListUiState.listData!!)
            }
        } else if (goodsListUiState.isSuccess && goodsListUiState.isRefresh) {
            goodsAdapter.setList(ArrayList())
        } else if (!goodsListUiState.isSuccess) {
            ToastUtil.toast(goodsListUiState.errMessage)
        }
    }
}
