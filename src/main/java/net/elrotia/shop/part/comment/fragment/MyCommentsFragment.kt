/*
 * Shows one of two comment lists, picked by the "index" argument: 0 lists orders still waiting for
 * a review, and any other value lists items already reviewed. initView reads the index, wires the
 * refresh layout and creates only the adapter for that tab. onResume resets the ViewModel page and
 * requests the first page. createObserver feeds each list-state result into the adapter and the
 * refresh layout. Taps on list rows or their buttons start the add-comment, comment-details,
 * additional-comment or goods-detail screens, built from the tapped row's bean.
 */
package net.elrotia.shop.part.comment.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.loading.LoadPage
import net.elrotia.shop.R
import net.elrotia.shop.bean.CommentedListItemBean
import net.elrotia.shop.databinding.FragmentMyCommentListBinding
import net.elrotia.shop.ext.init
import net.elrotia.shop.part.comment.activity.AdditionalCommentActivity
import net.elrotia.shop.part.comment.activity.CommentAddKtActivity
import net.elrotia.shop.part.comment.activity.CommentDetailsKtActivity
import net.elrotia.shop.part.comment.adapter.MyCommentedListAdapter
import net.elrotia.shop.part.comment.adapter.MyPendingCommentListAdapter
import net.elrotia.shop.part.comment.bean.ApplyCommentBean
import net.elrotia.shop.part.comment.bean.MyPendingCommentSaleOrder
import net.elrotia.shop.part.comment.viewmodel.MyCommentListFragmentViewModel
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.order.bean.net.OrderListItem

class MyCommentsFragment : BaseAppFragment<MyCommentListFragmentViewModel, FragmentMyCommentListBinding>() {
    companion object {
        /**
         * The index is saved under "index" and read back in initView, which falls back to 0 (the
         * pending tab) when arguments or the key are missing.
         */
        fun newInstance(index: Int): MyCommentsFragment {
            val bundle = Bundle().apply { putInt("index", index) }
            return MyCommentsFragment().apply { arguments = bundle }
        }
    }

    // 0-待评论商品，1-已评
    private var tabIndex = 0
    /**
     * Only one of the two adapters is ever created, chosen by tabIndex; the other stays null, so
     * the observer for the inactive list changes no adapter data.
     */
    private var reviewedAdapter: MyCommentedListAdapter? = null
    private var pendingAdapter: MyPendingCommentListAdapter? = null
    /**
     * Cleared after the first onResume, so only the first load shows the full-page loading state.
     */
    var isFirstLoad = true // 是否首次加载

    /**
     * Only btn_review is handled here, though tv_store_name is also registered as a click id. The
     * row is read from pendingAdapter, and the position comes from that adapter's own listener.
     */
    private fun onPendingChildClick(fragment: MyCommentsFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.btn_review -> {
                val bean = fragment.pendingAdapter!!.data[position] as MyPendingCommentSaleOrder
                // 构造ApplyCommentBean和OrderListItem
                val order = bean
                val skus = order.skus // 直接使用MyPendingCommentSku列表
                // Store id and name are taken from the first SKU. When skus is null or empty, the
                // store id becomes 0L and the name null.
                val data = ApplyCommentBean(
                    skus?.getOrNull(0)?.storeId ?: 0L,
                    skus?.getOrNull(0)?.storeName,
                    order.saleOrderId
                )
                val items = mutableListOf<OrderListItem>()
                // Each SKU of the order becomes one OrderListItem, so an order with three SKUs
                // opens the add-comment screen with three items. The other values are the same
                // constants for every item.
                skus?.forEach { sku ->
                    items.add(
                        OrderListItem(
                            sku.image,

                            sku.title,
                            sku.spec,

                            sku.skuId,
                            1,
                            null,
                            sku.listingId,
                            sku.shipOrderDetailId,
                            true
                        )
                    )
                }
                data.items = items
                net.elrotia.shop.part.comment.activity.CommentAddKtActivity.startAddCommentActivity(fragment.mActivity, data)
            }
        }
    }

    override fun createObserver() {
        // A refresh result replaces the whole list, and a load-more result is appended to it. An
        // empty refresh switches to the no-data page but still calls setList, so old rows are
        // cleared.
        mViewModel.pendingReviewListState.observe(this) { listState ->
            if (listState.isSuccess) {
                if (listState.isRefresh) {
                    mDataBinding.smartRefreshLayout.finishRefresh(true)
                    if (listState.isEmpty) {
                        loadPage?.switchLoadingType(LoadPage.StatusType.STATE_NO_DATA)
                    }
                    pendingAdapter?.setList(listState.listData)
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore(true)
                    listState.listData?.let {
                        pendingAdapter?.addData(it)
                    }
                }
                // Load-more stays on only while the server reports more pages.
                mDataBinding.smartRefreshLayout.setEnableLoadMore(listState.hasMore)
            } else {
                // A failed refresh shows the error page, while a failed load-more only ends the
                // spinner. Either way load-more is turned off until a later success turns it back
                // on.
                if (listState.isRefresh) {
                    mDataBinding.smartRefreshLayout.finishRefresh(false)
                    loadPage?.switchLoadingType(LoadPage.StatusType.STATE_LOAD_ERROR)
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore(false)
                }
                mDataBinding.smartRefreshLayout.setEnableLoadMore(false)
            }
        }
        // Same handling as the pending list, applied to reviewedAdapter.
        mViewModel.reviewedListState.observe(this) { listState ->
            if (listState.isSuccess) {
                if (listState.isRefresh) {
                    mDataBinding.smartRefreshLayout.finishRefresh(true)
                    if (listState.isEmpty) {
                        loadPage?.switchLoadingType(LoadPage.StatusType.STATE_NO_DATA)
                    }
                    reviewedAdapter?.setList(listState.listData)
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore(true)
                    listState.listData?.let {
                        reviewedAdapter?.addData(it)
                    }
                }
                mDataBinding.smartRefreshLayout.setEnableLoadMore(listState.hasMore)
            } else {
                if (listState.isRefresh) {
                    mDataBinding.smartRefreshLayout.finishRefresh(false)
                    loadPage?.switchLoadingType(LoadPage.StatusType.STATE_LOAD_ERROR)
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore(false)
                }
                mDataBinding.smartRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // This must run before onResume and the click handlers, which rely on tabIndex and the
        // adapter chosen here.
        tabIndex = arguments?.getInt("index", 0) ?: 0
        
        // A pull-to-refresh resets currentPage to 0 and shows a dialog while loading. Load-more
        // raises currentPage before it requests, so the first load-more after a refresh asks for
        // page 1.
        mDataBinding.smartRefreshLayout.init(true, {
            mViewModel.currentPage = 0
            if (tabIndex == 0) {
                mViewModel.requestPendingReviewList(RequestLoadingType.DIALOG_LOADING)
            } else {
                mViewModel.requestReviewedList(RequestLoadingType.DIALOG_LOADING)
            }
        }, {
            mViewModel.currentPage++
            if (tabIndex == 0) {
                mViewModel.requestPendingReviewList()
            } else {
                mViewModel.requestReviewedList()
            }
        })

        // The tips view is shown only on the pending tab.
        mDataBinding.tvTips.visibility = if (tabIndex == 0) View.VISIBLE else View.GONE
        mDataBinding.recyclerview.layoutManager = LinearLayoutManager(mActivity)
        if (tabIndex == 0) {
            pendingAdapter = MyPendingCommentListAdapter(mutableListOf())
            mDataBinding.recyclerview.adapter = pendingAdapter
            pendingAdapter!!.addChildClickViewIds(R.id.btn_review, R.id.tv_store_name)
            pendingAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                onPendingChildClick(this, adapter, view, position)
            }
        } else {
            reviewedAdapter = MyCommentedListAdapter(mutableListOf())
            mDataBinding.recyclerview.adapter = reviewedAdapter
            reviewedAdapter!!.addChildClickViewIds(R.id.tv_change_review, R.id.tv_additional_review, R.id.iv_goods_image, R.id.tv_goods_name)
            reviewedAdapter!!.setOnItemClickListener { adapter, view, position ->
                onReviewedItemClick(this, adapter, view, position)
            }
            reviewedAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                onReviewedChildClick(this, adapter, view, position)
            }
        }

        // Retrying from the error or no-data page sends a request with the status-page loading
        // style for the active tab.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                if (tabIndex == 0) {
                    mViewModel.requestPendingReviewList(RequestLoadingType.STATUS_LOADING)
                } else {
                    mViewModel.requestReviewedList(RequestLoadingType.STATUS_LOADING)
                }
            }
        })
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // A separate screen name is tracked for each tab.
        TrackManager.appViewScreen(if (tabIndex == 0) "pendingReviewProductsList" else "reviewedProductsList")
    }

    /**
     * Every resume reloads from page 0, so the list is fetched again after coming back from a
     * comment screen. Only the first load shows a loading state, and later reloads are silent.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.currentPage = 0
        if (tabIndex == 0) {
            mViewModel.requestPendingReviewList(if (isFirstLoad) RequestLoadingType.STATUS_LOADING else RequestLoadingType.NO_LOADING)
        } else {
            mViewModel.requestReviewedList(if (isFirstLoad) RequestLoadingType.STATUS_LOADING else RequestLoadingType.NO_LOADING)
        }
        isFirstLoad = false
    }

    private fun onReviewedItemClick(fragment: MyCommentsFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the review's details by reviewId, with the same traffic-source values that the
        // goods-detail path uses.
        val reviewItem = reviewedAdapter!!.data[position] as CommentedListItemBean
        CommentDetailsKtActivity.startActivity(
            fragment.mActivity,
            reviewItem.reviewId,
            null,
            TrafficSourceTrackBean("accountCenter", "review_list", "reviewed")
        )
    }

    private fun onReviewedChildClick(fragment: MyCommentsFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = reviewedAdapter!!.data[position] as CommentedListItemBean
        when (view.id) {
            R.id.iv_goods_image, R.id.tv_goods_name -> {
                // The goods title and image are passed ahead, with zeros in the two middle slots.
                // The goods-detail screen is opened by listingId.
                val detailsGoodsInfoIntentParamsBean = DetailsGoodsInfoIntentParamsBean(bean.title, 0, 0, bean.image)
                GoodsDetailNewActivity.startGoodsDetailsActivity(
                    fragment.mActivity,
                    bean.listingId,
                    0,
                    TrafficSourceTrackBean("accountCenter", "review_list", "reviewed"),
                    detailsGoodsInfoIntentParamsBean
                )
            }
            R.id.tv_additional_review -> {
                // The whole reviewed bean is passed unchanged.
                AdditionalCommentActivity.startAdditionalCommentActivity(fragment.mActivity, bean)
            }
            R.id.tv_change_review -> {
                // Builds an ApplyCommentBean for a single item, with store id 0 and a null store
                // name. Unlike the pending path, it also passes saleOrderDetailId. The item has an
                // empty spec and a sku id of 0, and saleOrderDetailId fills the slot the pending
                // path fills with shipOrderDetailId.
                val applyCommentBean = ApplyCommentBean(
                    0,
                    null,
                    bean.saleOrderId,
                    bean.saleOrderDetailId,
                    mutableListOf(
                        OrderListItem(
                            bean.image,
                            bean.title,
                            "",
                            0,
                            1,
                            null,
                            bean.listingId,
                            bean.saleOrderDetailId,
                            true
                        )
                    )
                )
                // Same start call as the pending review button, but with an extra true argument.
                CommentAddKtActivity.startAddCommentActivity(fragment.mActivity, applyCommentBean, true)
            }
        }
    }
}
