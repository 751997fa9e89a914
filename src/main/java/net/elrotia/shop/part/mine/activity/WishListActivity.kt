/*
 * Shows the wish list as a paged list with pull-to-refresh and load-more, fed by two live data
 * streams from the view model. initView builds the adapter, wires the refresh, load-more and retry
 * listeners, and asks for the first page with the cursor "-1". createObserver hooks
 * RefreshStateObserver, which fills or extends the adapter, and DeleteResultObserver, which drops
 * a deleted row. Tapping a row records the click for exposure tracking and opens the goods detail
 * page, while tapping the delete icon asks the view model to delete that listing. A login or
 * logout event resets the guide banner and reloads from the first page.
 */
package net.elrotia.shop.part.mine.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadPage

import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityWishListBinding
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.mine.adapter.UserWishAndRecentGoodsAdapter
import net.elrotia.shop.part.mine.viewModel.WishListViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * describe:my wish list
 */
class WishListActivity : BaseAppActivity<WishListViewModel, ActivityWishListBinding>() {
    /**
     * Created in initView; it both records item clicks and drives the exposure tracker attached to
     * the list.
     */
    private lateinit var exposureManager: MultiExposureManager
    private lateinit var goodsAdapter: UserWishAndRecentGoodsAdapter

    /**
     * Every state, success or failure, ends both the refresh and load-more animations, and
     * load-more stays enabled only while hasMore is true.
     */
    private inner class RefreshStateObserver : Observer<ListRefreshUiState<GoodsInfo>> {
        override fun onChanged(it: ListRefreshUiState<GoodsInfo>) {
            val refreshState = it
            mDataBinding.refreshLayout.setEnableLoadMore(refreshState.hasMore)
            mDataBinding.refreshLayout.finishRefresh()
            mDataBinding.refreshLayout.finishLoadMore()
            // The no-data page is shown only for a successful first page that came back empty.
            if (refreshState.isSuccess && refreshState.isFirstEmpty) {
                mDataBinding.loadPage.setNoDataState()
            }
            // On success a null or empty later page changes nothing; a refresh replaces the list,
            // even with an empty one, and a later page appends to it.
            if (refreshState.isSuccess && refreshState.listData?.isNotEmpty() == true) {
                if (refreshState.isRefresh) {
                    goodsAdapter.setList(refreshState.listData!!)
                } else {
                    goodsAdapter.addData(refreshState.listData!!)
                }
            } else if (refreshState.isSuccess && refreshState.isRefresh) {
                goodsAdapter.setList(ArrayList())
            } else if (!refreshState.isSuccess) {
                // A failed request only shows its error message, so rows already in the adapter
                // stay on screen.
                ToastUtil.toast(refreshState.errMessage)
            }
        }

    }

    /**
     * The success toast shows for every emitted value, even null; a null id matches no row, so
     * nothing is removed then.
     */
    private inner class DeleteResultObserver : Observer<Long?> {
        override fun onChanged(it: Long?) {
            val deletedListingId = it
            ToastUtil.toastShort("Delete success", Gravity.CENTER)
            val deleteItemInfo = goodsAdapter.data.firstOrNull { deletedListingId != null && it.listingId == deletedListingId }
            if (deleteItemInfo != null) {
                goodsAdapter.remove(deleteItemInfo)
            }
            // Removing the last row switches to the no-data page, just as an empty first page
            // does.
            if (goodsAdapter.data.isEmpty()) {
                mDataBinding.loadPage.setNoDataState()
            }
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_wish_list
    }

    override fun createObserver() {
        mViewModel.refreshUiStateData.observe(this, RefreshStateObserver())
        mViewModel.deleteListingId.observe(this, DeleteResultObserver())
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        exposureManager = MultiExposureManager(this)
        GoogleAnalyticsManager.sendScreenName("Wish_List")
        mDataBinding.tvLoginGuide.visibility = if (UserManager.isLogin()) View.GONE else View.VISIBLE
        // Pull-to-refresh asks again from the first page with the cursor "-1" and shows the
        // loading state.
        mDataBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getWishList("-1", RequestLoadingType.STATUS_LOADING)
        }
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            // The cursor for the next page is the id of the last loaded row: if the last item has
            // id 57, "57" is sent. An empty list falls back to "-1", and no loading indicator is
            // shown.
            mViewModel.getWishList(if (goodsAdapter.data.isEmpty()) "-1" else goodsAdapter.data[goodsAdapter.data.size - 1].id.toString(), RequestLoadingType.NO_LOADING)
        }
        mDataBinding.loadPage.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                mViewModel.getWishList("-1", RequestLoadingType.STATUS_LOADING)
            }
        })
        goodsAdapter = UserWishAndRecentGoodsAdapter(ArrayList(), true)
        mDataBinding.rvWishList.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvWishList.adapter = goodsAdapter
        mViewModel.getWishList("-1", RequestLoadingType.STATUS_LOADING)
        // Registering the delete icon lets the child-click listener below fire for taps on that
        // icon.
        goodsAdapter.addChildClickViewIds(R.id.iv_wish_delete)
        goodsAdapter.setOnItemClickListener { adapter, view, position ->
            val item = goodsAdapter.data[position]
            exposureManager.markClickedItem(
                MultiExposureManager.generateTrackerId(
                    this,
                    mDataBinding.rvWishList.id.toString()
                ), item.exposureId
            )
            GoogleAnalyticsManager.sendClickEvent("Wish_List_Item")
            val listingId = item.listingId
            val defaultSkuId = item.skuId
            // A null or empty traffic source module falls back to "wishList", while the type and
            // value are passed through unchanged.
            var moduleValue: String? = item.internalLatestTrafficSourceModule
            if (moduleValue.isNullOrEmpty()) {
                moduleValue = "wishList"
            }
            val trafficSourceBuriedBean = TrafficSourceTrackBean(moduleValue, item.internalLatestTrafficSourceType, item.insideLatestTrafficSourceValue)
            GoodsDetailNewActivity.startGoodsDetailsActivity(this@WishListActivity, listingId, defaultSkuId, trafficSourceBuriedBean, DetailsGoodsInfoIntentParamsBean(item.title, item.minPrice, item.maxListPrice, item.image, isAd = item.isAd))
        }
        goodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = goodsAdapter.data[position]
            // Only the request is sent here; the row is removed later, when DeleteResultObserver
            // receives the deleted listing id.
            mViewModel.deleteWishGoods(item.listingId)
        }
        // add exposure tracking support
        exposureManager.addGenericTracker(
            page = this,
            recyclerView = mDataBinding.rvWishList,
            itemsProvider = { goodsAdapter.data },
            headerCountProvider = { goodsAdapter.headerLayoutCount },
            trafficSourceTrackBean = TrafficSourceTrackBean("wishList", null, null)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginChangeEvent(event: LogoutEvent) {
        // Called on the main thread; the guide banner is hidden only when the event reports a
        // logged-in user, and the list is then reloaded from the start.
        mDataBinding.tvLoginGuide.visibility = if (event.isLogin) View.GONE else View.VISIBLE
        mViewModel.getWishList("-1", RequestLoadingType.STATUS_LOADING)

    }

    override fun viewScreenTrack(): String {
        return "productFavoriteList"
    }

    override fun eventBusEnable() = true
}
