/*
 * Base activity for a pull-to-refresh, paged list: subclasses supply the adapter and the request
 * in getDataList, and the view model's dataList LiveData carries each result back to renderState.
 * currentPage is shared by the refresh, load-more and retry listeners and by the failure path,
 * which rolls it back; initView wires all of this and then requests the first page.
 */
package com.elrotia.data.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.databinding.LayoutBaseListBinding
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadPage

abstract class BaseListAppActivity<V : BaseListViewModel<T>, T> : BaseAppViewBindingActivity<V, LayoutBaseListBinding>() {

    /**
     * Page last requested; refresh resets it to 1, load more advances it before asking, and a
     * failed load more steps it back.
     */
    var currentPage = 1

    lateinit var listAdapter: BaseQuickAdapter<T, BaseViewHolder>


    @CallSuper
    override fun createObserver() {
        mViewModel.dataList.observe(this, {
            renderState(it)
        })
    }

    private fun renderState(state: ListRefreshUiState<T>) {

        mBinding.refreshLayout.setEnableLoadMore(state.hasMore)
        // Both the refresh and load-more animations are stopped on every state, whichever one
        // started the request.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()

        // An empty first page only switches the load page to its no-data view; the adapter is left
        // as it was.
        if (state.isSuccess && state.isFirstEmpty) {
            loadPage?.setNoDataState()
        }

        if (state.isSuccess && !state.listData.isNullOrEmpty()) {
            val list = state.listData!!
            // A refresh replaces the list, while a later page is appended.
            if (state.isRefresh) {
                listAdapter.setList(list)
            } else {
                listAdapter.addData(list)
            }
        } else {
            if (!state.isSuccess) {
                // Undoes the load-more increment: if page 3 fails, currentPage goes back to 2, so
                // the next load more asks for page 3 again.
                if (!state.isRefresh && currentPage > 1) {
                    currentPage--
                }
                ToastUtil.toast(state.errMessage)
            }
        }

    }

    open fun getLayoutManager(): RecyclerView.LayoutManager {

        return LinearLayoutManager(this)
    }

    override fun getToolbar(): MaterialToolbar {
        return mBinding.toolbar
    }

    fun showToolbar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.toolbar.visibility = if (showToolbar()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mBinding.refreshLayout.setOnRefreshListener {
            currentPage = 1
            getDataList(currentPage, RequestLoadingType.STATUS_LOADING)
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            currentPage++
            getDataList(currentPage, RequestLoadingType.NO_LOADING)
        }

        // Retry from the load page re-requests the current page rather than resetting to page 1.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                getDataList(currentPage, RequestLoadingType.STATUS_LOADING)
            }

        })



        // The adapter has to exist before the first request, since renderState writes to
        // listAdapter when data arrives.
        listAdapter = getAdapter()
        val decoration = getItemDecoration()
        if (decoration != null) {
            mBinding.recyclerview.addItemDecoration(decoration)
        }
        mBinding.recyclerview.layoutManager = getLayoutManager()
        mBinding.recyclerview.adapter = listAdapter

        getDataList(currentPage, RequestLoadingType.STATUS_LOADING)

        // The item passed on is taken from listAdapter.data at the clicked position.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(listAdapter, view, position, listAdapter.data[position])
        }
    }

    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun getDataList(currentPage: Int, loadingType: RequestLoadingType)


    abstract fun onItemClick(
        adapter: BaseQuickAdapter<T, BaseViewHolder>,
        child: View,
        position: Int,
        item: T
    )

    override fun initViewBinding(): LayoutBaseListBinding {
        return LayoutBaseListBinding.inflate(layoutInflater)
    }
}
