/*
 * Shows one paged list of paid orders; the type comes from the "position" argument (1 to be
 * shipped, 2 to be received, 3 completed, 4 cancelled). initView reads that type before the base
 * setup runs, and getDataList uses it to pick which view-model request to make. For later pages,
 * it passes the last loaded row's id as a cursor. Taps on child views of a row open web pages, the
 * store, the comment screen, the buy-again flow, or a delete/proof menu. View-model observers show
 * toasts and post OrderRefreshEvent, and refreshOrderCount reloads page one when an event names
 * this list's type.
 */
package net.elrotia.shop.part.order.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseListAppFragment
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.WebViewInfo
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.popupwindow.MenuBean
import com.elrotia.widgets.popupwindow.MenuPopupWindow
import com.elrotia.widgets.popupwindow.PopupWindowItemClickListener
import net.elrotia.shop.R
import net.elrotia.shop.bean.ShoppingGoodsNetBean
import net.elrotia.shop.part.comment.activity.CommentAddKtActivity
import net.elrotia.shop.part.comment.bean.ApplyCommentBean
import net.elrotia.shop.part.order.OrderRefreshEvent
import net.elrotia.shop.part.order.adapter.PaidOrderListV2RvAdapter
import net.elrotia.shop.part.order.bean.net.OrderListV2NetBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean
import net.elrotia.shop.part.order.viewModel.OrderListV2FragmentViewModel
import net.elrotia.shop.part.order.viewModel.OrderListV2ViewModel
import net.elrotia.shop.utils.IntentController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaidOrderListFragment : BaseListAppFragment<OrderListV2FragmentViewModel, OrderListV2NetBean>() {

    //列表类型
    //1：待发货 2：待收货 3：已完成 4：已取消
    var position: Int = 1

    /**
     * Scoped to the host activity's viewModelStore, so this fragment gets the same
     * OrderListV2ViewModel instance as any other user of that store. It is kept apart from
     * mViewModel, which serves the list requests.
     */
    private val viewModelLazy by createViewModelLazy(
        OrderListV2ViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    companion object {
        // Stores the list type under "position", the key initView reads back. When the argument is
        // absent, the type falls back to 1.
        fun newInstance(position: Int): PaidOrderListFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            return PaidOrderListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Returning true lets the base class handle event bus registration, which refreshOrderCount
     * needs in order to receive OrderRefreshEvent.
     */
    override fun eventBusEnable(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read before super.initView so the base setup, including the adapter built by getAdapter,
        // sees the passed type rather than the default 1.
        position = arguments?.getInt("position", 1) ?: 1
        super.initView(savedInstanceState)
        // Only views registered here fire the child click listener below. A new clickable view in
        // the row layout must be added to this list as well.
        listAdapter.addChildClickViewIds(
            R.id.tv_more,
            R.id.tv_store_name,
            R.id.tv_track_order,
            R.id.tv_cancel_refund,
            R.id.tv_review_order,
            R.id.tv_buy_again
        )
        // The lambda's position is the row index. It shadows the list-type field of the same name.
        listAdapter.setOnItemChildClickListener { adapter1, view, position ->
            onChildClick(adapter1, view, position)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val divider = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        // The drawable comes from the address module's resources. The !! throws if that resource
        // cannot be loaded.
        divider.setDrawable(
            ResourcesCompat.getDrawable(
                resources,
                com.elrotia.k_address.R.drawable.address_divider_10,
                null
            )!!
        )
        return divider
    }

    override fun getAdapter(): BaseQuickAdapter<OrderListV2NetBean, BaseViewHolder> {
        // The adapter receives the list type so each row can be drawn for its own tab.
        return PaidOrderListV2RvAdapter(position, arrayListOf())
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<OrderListV2NetBean, BaseViewHolder>,
        child: View,
        position: Int,
        item: OrderListV2NetBean
    ) {
        // Type 1 opens the detail by saleOrderId with saleOrderStatus. Type 4 uses saleOrderId
        // only when status is -1, and otherwise shipOrderId, passing status in both cases. Types 2
        // and 3 use shipOrderId with saleOrderStatus. For example, type 4 with status 3 opens
        // shipOrderId with status 3.
        listAdapter.data[position].apply {
            PageJumpUtils.toOrderDetails(
                if (this@PaidOrderListFragment.position == 1 || (this@PaidOrderListFragment.position == 4 && status == -1)) saleOrderId else shipOrderId,
                if (this@PaidOrderListFragment.position == 4) status else saleOrderStatus
            )
        }

    }

    override fun getDataList(
        currentPage: Int,
        loadingType: RequestLoadingType
    ) {
        val code = if(position == 1) 1 else 4
        when (position) {
            1 -> {//to be shipped
                // Cursor paging: on page 1, or while the list is empty, the cursor is -1L. On a
                // later page it is the last row's saleOrderId, so page 3 after a last id of 5012
                // sends 5012.
                mViewModel.getToBeShippedOrderList(
                    currentPage,
                    if (this.listAdapter.data.isNotEmpty() && currentPage > 1) listAdapter.data.last()
                        .saleOrderId else -1L,
                    code, loadingType
                )
            }
            4 -> {
                // The cancelled list pages by page number only, with no cursor.
                mViewModel.getCanceledOrders(currentPage, loadingType)
            }
            else -> {
                // Types 2 and 3, and any type other than 1 and 4, page by the last row's packageId
                // instead of saleOrderId.
                mViewModel.getShippedOrderList(
                    currentPage,
                    if (this.listAdapter.data.isNotEmpty() && currentPage > 1) listAdapter.data.last().packageId else -1L,
                    getOrderTypeCode(), loadingType
                )
            }
        }
    }

    fun getOrderViewModel(): OrderListV2ViewModel {
        return viewModelLazy
    }

    /**
     * Reloads the tab counts on the activity-scoped view model, but only once the view exists.
     */
    override fun refreshListenerCallback() {
        if (viewCreated)
            getOrderViewModel().getOrderCount()

    }

    private fun onChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = listAdapter.data[position]
        when (view.id) {

            R.id.tv_cancel_refund -> {
                // Uses saleOrderCode as order_sn, falling back to code when saleOrderCode is null
                // or empty.
                val url =
                    HttpConstant.getAfterSaleWebUrl() + "?order_sn=" + (if (item.saleOrderCode.isNullOrEmpty()) item.code else item.saleOrderCode)
                PageJumpUtils.toWeb(
                    WebViewInfo(
                        url,
                        "Return/Refund"
                    )
                )
            }

            R.id.tv_buy_again -> {

                // Each row item becomes one cart line whose count defaults to 1. No request is
                // sent when items is null or empty, and the result arrives through buyNowData and
                // onBuyNowResult.
                val list = arrayListOf<ShoppingGoodsNetBean>()
                item.items?.apply {
                    if (this.isNotEmpty()) {
                        this.forEach {
                            list.add(
                                ShoppingGoodsNetBean(
                                    skuId = it.skuId,
                                    count = it.count ?: 1,
                                    trafficSourceType = "buyAgain",
                                    trafficSourceValue = "",
                                    trafficSourceModule = "orderList"
                                )
                            )
                        }
                    }
                }

                if (list.isNotEmpty()) {
                    mViewModel.buyNow(list)
                }
            }

            R.id.tv_more -> {
                val orderItem = item
                val menuPopupWindow = MenuPopupWindow()
                val list: MutableList<MenuBean> = mutableListOf()
                // Delete is always the first entry; the proof entry is added only on the completed
                // tab. The click handler dispatches on the menu index, so index 1 can occur only
                // when the type is 3.
                list.add(
                    MenuBean(
                        0,
                        mActivity.getString(R.string.delete),
                        1001,
                        "delete"
                    )
                )
                if (this.position == 3) {
                    list.add(
                        MenuBean(
                            0,
                            mActivity.getString(R.string.proof_of_order),
                            1,
                            HttpConstant.getOrderProofUrl(item.shipOrderId)
                        )
                    )
                }

                menuPopupWindow.showMenuPopupWindow(
                    mActivity, view, list.toMutableList(),
                    showBgClickDismiss = false,
                    listener = object : PopupWindowItemClickListener {
                        // Here item is the clicked MenuBean, so item.value is the proof URL set
                        // above. orderItem keeps the order row, because item is shadowed.
                        override fun itemClick(position: Int, view: View, item: MenuBean) {
                            when (position) {
                                0 -> {
                                    //show dialog
                                    val title = ""
                                    val desc =
                                        mActivity.resources?.getString(R.string.delete_order_dialog_content)
                                    // The dialog is shown with an empty title. The !! on desc
                                    // throws if resources is null.
                                    val dialog = CommonAlertDialog.newInstance(
                                        title, desc!!,
                                        "Yes", "No"
                                    )
                                    dialog.show(mActivity.supportFragmentManager, "delete order")
                                    dialog.setOnPositiveClickListener {
                                        //delete order
                                        mViewModel.deleteOrder(orderItem.saleOrderId)
                                        dialog.dismiss()
                                    }
                                }
                                1 -> {
                                    PageJumpUtils.toWeb(
                                        WebViewInfo(
                                            url = item.value,
                                            title = mActivity.getString(R.string.proof_of_order),
                                            hasShare = true
                                        )
                                    )
                                }
                            }
                        }

                    })
            }

            R.id.tv_review_order -> {
                // Copies the row's order, store and detail ids into a fresh ApplyCommentBean.
                // items is copied into a new mutable list, and a null store name becomes an empty
                // string.
                val commentStoreItem = ApplyCommentBean()
                commentStoreItem.saleOrderId = item.saleOrderId
                commentStoreItem.storeId = item.storeId
                commentStoreItem.shipOrderDetailId = item.shipOrderDetailId
                commentStoreItem.storeName = item.storeName ?: ""
                commentStoreItem.items = item.items?.toMutableList()
                val commentIntent = Intent(mActivity, CommentAddKtActivity::class.java)
                // The comment screen reads the bean from the "commentBean" extra.
                commentIntent.putExtra("commentBean", commentStoreItem)
                startActivity(commentIntent)
            }

            R.id.tv_store_name -> {
                // Store ids of 0 or below open nothing.
                if (item.storeId > 0)
                    PageJumpUtils.toStore(item.storeId)
            }

            R.id.tv_track_order -> {
                // Uses the tracking number when present; otherwise it falls back to the order code
                // as text.
                val url = HttpConstant.getOrderTackerWebUrl(
                    if (item.orderTrackingNumber.isNullOrEmpty()) {
                        item.code.toString()
                    } else {
                        item.orderTrackingNumber
                    }
                )
                PageJumpUtils.toWeb(
                    WebViewInfo(
                        url = url,
                        title = getString(R.string.package_tracking),
                        hasShare = true
                    )
                )
            }
        }
    }


    /**
     * Types 2, 3 and 4 map to themselves, and any other value maps to 2. For example, 5 becomes 2.
     */
    fun getOrderTypeCode() = when (this.position) {
        2 -> 2
        3 -> 3
        4 -> 4
        else -> 2
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.saleOrderCancelData.observe(this) {
            ToastUtil.toast("Order cancellation successful")
            // Resetting to page 1 makes getDataList send the -1 cursor and reload from the start
            // with a loading state.
            currentPage = 1
            getDataList(currentPage, RequestLoadingType.STATUS_LOADING)
            // Tells the to-be-shipped, to-be-received and cancelled tabs to reload, because a
            // cancel changes those lists.
            EventBus.getDefault().post(OrderRefreshEvent(mutableListOf(1, 2, 4)))
        }

        mViewModel.deleteOrderData.observe(this) {
            ToastUtil.toast("Order delete successful")
            // Only the type 3 and type 4 tabs reload through this event; other tabs keep their
            // rows until refreshed another way.
            EventBus.getDefault().post(OrderRefreshEvent(mutableListOf(3, 4)))
        }

        mViewModel.buyNowData.observe(this) {
            onBuyNowResult(it)
        }
    }

    private fun onBuyNowResult(bean: PlaceOrderPreNetBean) {

        // Null stores, and stores with null items, are skipped. Every other item is tagged with
        // the traffic source before the place-order screen opens.
        if (bean.stores != null) {
            for (store in bean.stores!!) {

                if (store.items != null) {
                    for (item in store.items!!) {
                        item.internalLatestTrafficSourceType = "orderDetails"
                    }
                }
            }
        }

        IntentController.toPlaceOrderDetailsActivity(
            mActivity,
            bean,
            2
        )
    }


    /**
     * Reloads the first page when the event targets this list type (or all types).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderCount(refreshEvent: OrderRefreshEvent) {
        if (refreshEvent.posList != null) {
            if (!refreshEvent.posList!!.contains(position))
                return
        }
        // A null posList reloads every tab. Otherwise, an event listing (3, 4) is ignored by the
        // type 2 tab, while the type 3 tab reloads page 1 with no loading indicator.
        currentPage = 1
        getDataList(currentPage, RequestLoadingType.NO_LOADING)
    }
}
