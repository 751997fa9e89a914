/*
 * Drives a paged list screen built on LayoutBaseListBinding. Pull-to-refresh resets currentPage to
 * 1 and load-more increments it, and each then calls the subclass's getDataList. The view model's
 * dataList LiveData sends back ListRefreshUiState values, which createObserver applies to the
 * refresh layout, the loading page and the adapter. initView builds the adapter, layout manager
 * and decoration from subclass hooks and starts the first load unless isDelayLoad returns true.
 * observeBefore and observe let subclasses act before and after each state is applied.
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

abstract class BaseListAppFragment<V: BaseListViewModel<T>, T>: BaseAppFragment<V, LayoutBaseListBinding>() {

    /**
     * Page to request next; it starts at 1, is reset to 1 on refresh and is raised before each
     * load-more.
     */
    var currentPage = 1

    //数据适配器
    lateinit var listAdapter: BaseQuickAdapter<T, BaseViewHolder>

    /**
     *   先观察列表数据 以及相关UI响应操作
     */
    @CallSuper
    override fun createObserver() {
        mViewModel.dataList.observe(this) {
            // 触发UI预处理
            loadPage?.setHideState()
            // Runs after the loading page is hidden but before the refresh layout and adapter
            // change, so the subclass still sees the old list.
            observeBefore(listState = it)
            // 收到数据 先设置状态
            mDataBinding.refreshLayout.setEnableLoadMore(it.hasMore)
            // Both finish calls run on every result, success or failure, so neither spinner stays
            // stuck.
            mDataBinding.refreshLayout.finishRefresh()
            mDataBinding.refreshLayout.finishLoadMore()
            // A refresh clears the list first, so a failed or empty refresh leaves the list empty,
            // not stale.
            if (it.isRefresh) listAdapter.setList(arrayListOf())

            if (it.isSuccess && it.isFirstEmpty) {
                loadPage?.setNoDataState()
            }

            val list = it.listData
            if (it.isSuccess && !list.isNullOrEmpty()) {
                // A refresh replaces the list and a load-more appends to it; a successful but
                // empty load-more changes nothing.
                if (it.isRefresh) listAdapter.setList(list) else listAdapter.addData(list)

            } else if (!it.isSuccess) {
                // A failed load-more gives its page back so the next request asks for it again.
                if (!it.isRefresh) currentPage--
                ToastUtil.toast(it.errMessage)
            }
            observe(listState = it)
        }

    }

    /**
     * 加载数据
     * currentPage: 要加载的页码
     * loadingType: 请求时的加载动画类型
     */
    abstract fun getDataList(currentPage:Int, loadingType: RequestLoadingType)

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    /**
     *   是否展示标题栏
     */
    fun showToolbar() = false

    /**
     * The loading page, if present, retries with the current page.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 决定是否展示toolbar
        mDataBinding.toolbar.visibility = if(showToolbar()) View.VISIBLE else View.GONE
        mDataBinding.refreshLayout.setOnRefreshListener {
            currentPage = 1
            //下拉刷新，显示loading动画
            getDataList(currentPage, RequestLoadingType.STATUS_LOADING)
            //刷新监听时回调
            refreshListenerCallback()
        }
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request; for example, if page 3 is loaded, this asks for page 4,
            // and a failure sets it back to 3.
            currentPage++
            //上拉加载更多不显示Loading页面内容
            getDataList(currentPage, RequestLoadingType.NO_LOADING)
        }
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                getDataList(currentPage, RequestLoadingType.STATUS_LOADING)
            }
        })
        listAdapter = getAdapter()
        mDataBinding.recyclerview.layoutManager = getLayoutManager()
        val decoration = getItemDecoration()
        decoration?.let { mDataBinding.recyclerview.addItemDecoration(it) }
        mDataBinding.recyclerview.adapter = listAdapter
        // When isDelayLoad is true, the subclass must start the first load itself.
        if (!isDelayLoad()) {
            getDataList(currentPage, RequestLoadingType.STATUS_LOADING)
        }
        // Position indexes listAdapter.data directly, so the item is the one shown at that row.
        listAdapter.setOnItemClickListener { _, view, position ->
            onItemClick(listAdapter, view, position, listAdapter.data[position])
        }
    }

    open fun isDelayLoad(): Boolean {
        return false
    }

    /**
     * 配置item间距等
     */
    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * 配置列表类型布局
     */
    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mActivity)
    }

    /**
     *   子类实例化对应类型的adapter，由initView赋值给listAdapter
     */
    abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    open fun refreshListenerCallback(){

    }

    abstract fun onItemClick(adapter: BaseQuickAdapter<T, BaseViewHolder>, child: View, position: Int, item: T)

    open fun observe(listState: ListRefreshUiState<T>) {

    }

    open fun observeBefore(listState: ListRefreshUiState<T>) {

    }

}
