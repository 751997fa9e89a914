/*
 * Shows the user's followed stores as a paged list with pull-to-refresh, load-more and a follow
 * toggle on each row. Every fetch calls getFollowStores with an offset derived from page, which
 * refresh, retry, load-more and the error path all adjust. List results reach handleListObserver,
 * which either replaces or appends the adapter's data. Follow and unfollow results arrive as store
 * ids and are matched back to rows so their state changes in place.
 */
package net.elrotia.shop.part.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadPage
import com.scwang.smart.refresh.layout.api.RefreshLayout
import net.elrotia.shop.bean.StoreFollowListBean
import net.elrotia.shop.databinding.ActivityFollowedStoreListBinding
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.part.mine.adapter.FollowedStoreListAdapter
import net.elrotia.shop.part.mine.viewModel.FollowedStoreListViewModel

class FollowedStoreListActivity : BaseAppActivity<FollowedStoreListViewModel, ActivityFollowedStoreListBinding>() {


    lateinit var storesAdapter: FollowedStoreListAdapter

    /**
     * The page number starts at 1, and the offset sent is (page - 1) * 20, so page 1 gives 0 and
     * page 3 gives 40.
     */
    var page = 1

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        GoogleAnalyticsManager.sendScreenName("Store_Save_List")

        mDataBinding.refreshLayout.setOnRefreshListener { handleRefresh(it) }
        mDataBinding.refreshLayout.setOnLoadMoreListener { handleLoadMore(it) }
        mDataBinding.loadPage.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                page = 1
                // A retry from the load page restarts at page 1.
                mViewModel.getFollowStores((page - 1) * 20, RequestLoadingType.STATUS_LOADING)
            }
        })

        storesAdapter = FollowedStoreListAdapter(arrayListOf())
        mDataBinding.rvFollowedStores.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvFollowedStores.adapter = storesAdapter

        mViewModel.getFollowStores((page - 1) * 20, RequestLoadingType.STATUS_LOADING)

        // This routes taps on iv_follow to handleItemChildClick instead of the row click.
        storesAdapter.addChildClickViewIds(net.elrotia.shop.R.id.iv_follow)
        storesAdapter.setOnItemClickListener { _, _, position -> handleItemClick(position) }
        storesAdapter.setOnItemChildClickListener { _, _, position -> handleItemChildClick(position) }
    }

    private fun handleRefresh(it: RefreshLayout) {
        page = 1
        mViewModel.getFollowStores((page - 1) * 20, RequestLoadingType.STATUS_LOADING)
    }

    private fun handleLoadMore(it: RefreshLayout) {
        // The page is incremented before the request so that the offset points at the next block
        // of 20.
        page++
        mViewModel.getFollowStores((page - 1) * 20, RequestLoadingType.NO_LOADING)
    }

    private fun handleItemClick(position: Int) {
        val bean = storesAdapter.data[position]
        PageJumpUtils.toStore(bean.id, null)
        GoogleAnalyticsManager.sendClickEvent("Store_Save_Item")
    }

    private fun handleItemChildClick(position: Int) {
        val bean = storesAdapter.data[position]
        // The row is not changed here; its flag flips only when the matching id observer fires.
        if (bean.isFollow) {
            mViewModel.storeUnFollow(bean.id)
        } else {
            mViewModel.storeFollow(bean.id)
        }
    }

    override fun layoutId(): Int {
        return net.elrotia.shop.R.layout.activity_followed_store_list
    }

    override fun viewScreenTrack(): String = "storeFollowerList"

    override fun createObserver() {

        mViewModel.storeListData.observe(this, ::handleListObserver)

        mViewModel.storeFollowIdData.observe(this) { id ->
            val bean = storesAdapter.data.firstOrNull { it.id == id }
            bean?.isFollow = true
            storesAdapter.notifyItemChanged(storesAdapter.data.indexOf(bean))
        }

        mViewModel.storeUnFollowIdData.observe(this) { id ->
            val bean = storesAdapter.data.firstOrNull { it.id == id }
            bean?.isFollow = false
            storesAdapter.notifyItemChanged(storesAdapter.data.indexOf(bean))
        }
    }

    private fun handleListObserver(it: ListRefreshUiState<StoreFollowListBean>) {
        // Every result stops both spinners and allows load-more only while hasMore is set.
        mDataBinding.refreshLayout.setEnableLoadMore(it.hasMore)
        mDataBinding.refreshLayout.finishRefresh()
        mDataBinding.refreshLayout.finishLoadMore()

        // An empty first page shows the no-data view. A non-empty list replaces the data on
        // refresh and is appended on load-more.
        if (it.isSuccess && it.isFirstEmpty) {
            mDataBinding.loadPage.setNoDataState()
        }
        if (it.isSuccess) {
            if (!it.listData.isNullOrEmpty()) {
                if (it.isRefresh) {
                    storesAdapter.setList(it.listData!!)
                } else {
                    storesAdapter.addData(it.listData!!)
                }
            }
        } else {
            // When a load-more fails, the page steps back so the next attempt requests the same
            // offset. For example, if page 3 fails it returns to 2, and the next load-more asks
            // for 40 again.
            if (!it.isRefresh && page > 1) {
                page--
            }
            ToastUtil.toast(it.errMessage)
        }
    }

}
