/*
 * Shows the details of one order. It loads the order using the id and status from the launching
 * intent, then rebuilds the header, address, store goods blocks, costs, notice and bottom action
 * bar each time the view model's order LiveData emits. Clicks in the bottom bar, the delivery
 * block and the refresh icon call view-model requests. Their results are observed in
 * createObserver, which often writes a changed copy of the order back into the same LiveData so
 * the whole page redraws. Payment goes through a PayManager dialog, and onResume reloads the order
 * after any pay attempt. Order changes are broadcast as OrderRefreshEvent position lists over
 * EventBus, and a staggered recommendation grid below the order loads nine items per page with
 * exposure tracking.
 */
package net.elrotia.shop.part.order.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.jump.params.MsgGoodsBean
import com.elrotia.data.jump.params.MsgOrderBean
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.pay.PayManager
import com.elrotia.data.module.pay.PayViewModel
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RequestRecommendListViewModel
import com.elrotia.data.track.TrackConstant
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.elrotia.widgets.loading.LoadPage
import com.orhanobut.logger.Logger
import net.elrotia.shop.R
import net.elrotia.shop.bean.NativePay
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.bean.ShoppingGoodsNetBean
import net.elrotia.shop.databinding.ActivityOrderDetailsKtBinding
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.part.comment.activity.CommentAddKtActivity
import net.elrotia.shop.part.comment.bean.ApplyCommentBean
import net.elrotia.shop.part.order.OrderRefreshEvent
import net.elrotia.shop.part.order.OrderTranslateUtil
import net.elrotia.shop.part.order.bean.OrderDetailsStoreInfoViewBean
import net.elrotia.shop.part.order.bean.net.OrderDetailsNetBean
import net.elrotia.shop.part.order.bean.net.OrderListItem
import net.elrotia.shop.part.order.bean.net.PayOrderNetBean
import net.elrotia.shop.part.order.bean.net.PayOrderResponseBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean
import net.elrotia.shop.part.order.dialog.OrderCancelReasonsDialogFragment
import net.elrotia.shop.part.order.viewModel.LogisticsTrackingViewModel
import net.elrotia.shop.part.order.viewModel.OrderDetailsKtViewModel
import net.elrotia.shop.part.order.widgets.OrderDetailsStoreInfoLayout
import net.elrotia.shop.part.pay.MpasePayStatusDialogFragment
import net.elrotia.shop.utils.IntentController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/order/orderDetails")
class OrderDetailsKtActivity :
    BaseAppActivity<OrderDetailsKtViewModel, ActivityOrderDetailsKtBinding>() {

    /**
     * Holds the recommendation paging state. mCurrentPage is reset to 1 on every order emission
     * and incremented on each load-more.
     */
    private val recommendViewModel: RequestRecommendListViewModel by viewModels()
    /**
     * Shared with PayManager and with addLoadingObserve, so payment requests go through the base
     * loading handling.
     */
    private val payViewModel: PayViewModel by viewModels()

    /**
     * Stays 0 when the extra is absent, and getOrderDetails is then called with 0.
     */
    @JvmField
    @Autowired(name = "id")
    var orderId = 0L

    /**
     * The launch status is passed unchanged to every getOrderDetails call. The title and countdown
     * use the status of the loaded order instead.
     */
    @JvmField
    @Autowired(name = "status")
    var status = 0

    private lateinit var recommendAdapter: RecommendGoodsListAdapter
    private lateinit var exposureManager: MultiExposureManager
    /**
     * At most one timer is kept here. startCountDownOrStatus cancels the previous one before a new
     * one can be created, and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set when a pay dialog is opened. onResume clears it and reloads the order once, so the page
     * catches up after returning from any payment screen.
     */
    var payPending = false
    /**
     * Records whether the COD button or the regular pay button opened the dialog. It is forwarded
     * to the pay result page and to the M-PESA result.
     */
    var isCodPay = false
    /**
     * Created in initView, before the bottom-bar listeners that call showPayDialog are attached.
     */
    lateinit var payManager: PayManager
    /**
     * Used only for orders whose status is 4 or higher.
     */
    val logisticsTrackingViewModel: LogisticsTrackingViewModel by viewModels()

    /**
     * The layout supplies its own back button (ivBack) and title view (tvBarTitle).
     */
    override fun getToolbar(): MaterialToolbar? = null

    override fun layoutId(): Int = R.layout.activity_order_details_kt

    /**
     * Sets up the exposure manager and payment objects, reads the extras, then starts the first
     * order request. Its result arrives later through orderDetailsData. The listeners and the
     * recommendation list are attached after payManager and exposureManager exist, because their
     * callbacks use both.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        exposureManager = MultiExposureManager(this)
        addLoadingObserve(payViewModel)
        // Overwrites both fields from the intent, falling back to 0 for a missing extra.
        orderId = intent.getLongExtra("id", 0L)
        status = intent.getIntExtra("status", 0)
        payManager = PayManager(this, payViewModel)
        mViewModel.getOrderDetails(status, orderId)
        initListeners()
        initRecommendList()
    }

    /**
     * Runs only for configuration changes the activity handles itself. It recomputes the
     * recommendation column count and requests a layout so items reflow into the new span count.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutManager = mDataBinding.rvRecommend.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.spanCount = newConfig.calculateSpanCount()
            layoutManager.requestLayout()
        }
    }
    /**
     * Connects the LiveData of all three view models. Several handlers change the page by posting
     * a copied order into orderDetailsData, which re-runs the first observer and redraws
     * everything.
     */
    override fun createObserver() {
        // Redraws the whole page from one order. This also runs for the locally patched copies
        // posted by the observers below.
        mViewModel.orderDetailsData.observe(this) {
            mDataBinding.layoutBottom.visibility = View.VISIBLE
            // The refresh icon shows only for status 1 with a positive billId. For example, status
            // 1 with billId 0 keeps it hidden.
            mDataBinding.ivRefresh.visibility =
                if (it.status == 1 && it.billId > 0L) View.VISIBLE else View.GONE
            // cancelLeftTime is scaled by 1000 before it reaches the countdown. For example, 900
            // becomes 900000, while 0 or a negative value hides the countdown text.
            startCountDownOrStatus(it.status, it.cancelLeftTime * 1000, it.applyCancelStatus)
            mDataBinding.layoutDeliveryInfo.setAddressInfo(OrderTranslateUtil.addressInfoTranslate(it))
            // Tracking is requested only from status 4 upward, so lower statuses never query it.
            if (it.status >= 4) {
                logisticsTrackingViewModel.getOrderTracking(it.shipOrderId, it.saleOrderId)
            }
            mDataBinding.layoutCancelStatus.setCancelStatus(it.cancelApplication, it.code)
            // The divider shows only when the cancel application status is 3. A null application
            // hides it.
            mDataBinding.viewDividerCancelStatus.visibility =
                if (it.cancelApplication?.applyCancelStatus == 3) View.VISIBLE else View.GONE
            val goodsInfoTranslate = OrderTranslateUtil.goodsInfoTranslate(it)
            // Old store blocks are cleared first because this observer runs on every emission.
            // Without this, blocks from earlier emissions would stack up.
            mDataBinding.llStoreContainer.removeAllViews()
            val orderInfo = it
            // Adds one OrderDetailsStoreInfoLayout per translated store. Each chat button captures
            // its own store data along with the full order.
            goodsInfoTranslate.forEachIndexed { index, data ->
                val layout = OrderDetailsStoreInfoLayout(this).apply {
                    setStoreInfo(data)
                    chatWithSellerListener = View.OnClickListener {
                        startChatWithSeller(data, orderInfo)
                    }
                }
                mDataBinding.llStoreContainer.addView(layout)
                // The margin is set after addView because a view added without params only gets
                // LinearLayout params from addView. Every block except the last (index size - 1)
                // gets 10dp. For example, with three stores, indexes 0 and 1 get the margin and
                // index 2 does not.
                layout.getLayoutParams()?.let {
                    if (it is LinearLayout.LayoutParams && index < (goodsInfoTranslate.size - 1)) {
                        it.bottomMargin = dp2px(this, 10)
                        layout.setLayoutParams(it)
                    }
                }
            }
            mDataBinding.layoutCostInfo.setOrderCostInfo(OrderTranslateUtil.costInfoTranslate(it))
            mDataBinding.layoutNotice.setNoticeView(OrderTranslateUtil.noticeTranslate(it))
            mDataBinding.layoutBottom.setBottomView(OrderTranslateUtil.bottomTranslate(it))
            // Recommendations are requested again, from the first page, on every emission,
            // including local status changes.
            recommendViewModel.mCurrentPage = 1
            // The page size of 9 matches the size used by load-more in initRecommendList.
            recommendViewModel.getRecommends(9)
        }
        // Only the first track entry is shown. A null or empty list hides the delivery line.
        logisticsTrackingViewModel.trackingData.observe(this) {
            if (it.tracks.isNullOrEmpty()) {
                mDataBinding.layoutDeliveryInfo.setDeliveryVisible(View.GONE)
            } else {
                mDataBinding.layoutDeliveryInfo.setDeliveryVisible(View.VISIBLE)
                mDataBinding.layoutDeliveryInfo.setLogisticInfo(
                    it.tracks.get(0).createdAt,
                    it.tracks.get(0).content
                )
            }
        }
        // A payStatus above 1 counts as paid. The order is patched locally to status 3, which
        // updateStatusUi shows as To be Shipped, instead of being reloaded. Any other payStatus
        // only shows the not-paid toast.
        mViewModel.orderStatusData.observe(this) {
            if (it.payStatus > 1) {
                ToastUtil.toast(R.string.order_pay_success_hint)
                mViewModel.orderDetailsData.value = mViewModel.orderDetailsData.value?.copy(status = 3)
                // If this page is registered on EventBus, refreshOrderCount below also receives
                // this event and reloads the order, because 5 is not in the list.
                EventBus.getDefault().post(
                    OrderRefreshEvent(
                        mutableListOf(
                            0,
                            1
                        )
                    )
                )
            } else {
                ToastUtil.toast(R.string.order_not_pay)
            }
        }
        // The data-class copy() is shallow, so codPayment is the same object as in the current
        // value. Its fields are changed in place, and setting the copy triggers the redraw. A
        // payStatus above 1 also clears isOnlinePay.
        mViewModel.codOrderPayStatusData.observe(this) {
            ToastUtil.toast("Refresh success")
            val value = mViewModel.orderDetailsData.value?.copy()
            value?.codPayment?.codPaymentState = it.payStatus
            if (it.payStatus > 1) {
                value?.codPayment?.isOnlinePay = false
            }
            mViewModel.orderDetailsData.value = value
        }
        // Handles the response to creating a payment. Success requires code 0, a non-empty channel
        // and a non-null sdk block. After that, the wallet channel opens the result page, MPESA
        // opens a status dialog, and every other channel goes to web payment.
        mViewModel.payBillOrderData.observe(this) {
            try {
                if (it.payResponse.code == 0 && !TextUtils.isEmpty(it.selectChannelData.orgChannel)
                    && (it.payResponse.data as PayOrderNetBean?)?.sdk != null
                ) {
                    val json = JSONObject().apply {
                        this.put("fromActivity", "OrderDetails")
                        this.put("channel", it.selectChannelData.orgChannel)
                    }
                    // Sends the pay-submitted analytics event with the source page and channel,
                    // before any navigation.
                    getSensorTrack().track(TrackConstant.BizEvent.SUBMIT_PAY_EVENT, json)
                    // The password dialog is closed before jumping. Missing billId, amount,
                    // cancelLeftTime and saleOrderId values fall back to 0.
                    if (it.selectChannelData.orgChannel == "wallet") {
                        //钱包下单成功跳转结果页
                        payManager.passwordDismiss()
                        IntentController.toPayResultJump(
                            this,
                            mViewModel.orderDetailsData.value?.billId ?: 0,
                            (it.payResponse.data as PayOrderNetBean?)?.payAmount
                                ?: 0.0,
                            (it.payResponse.data as PayOrderNetBean?)?.cancelLeftTime
                                ?: 0,
                            isCodPay,
                            mViewModel.orderDetailsData.value?.saleOrderId ?: 0L
                        )
                    } else {
                        // Builds the M-PESA result from the sdk pay serial and account number, and
                        // the response amount. Missing bill and order ids become 0.
                        if (it.selectChannelData.orgChannel == "MPESA") {
                            val payResult = NativePayResult().apply {
                                this.mpesa = NativePay().apply {
                                    this.orgCode = it.selectChannelData.orgChannel
                                    this.paySN = (it.payResponse.data as PayOrderNetBean?)?.sdk?.paySn
                                    this.name = getString(R.string.text_m_pesa)
                                    this.payBill =
                                        (it.payResponse.data as PayOrderNetBean?)?.sdk?.accountNo
                                    this.amount = (it.payResponse.data as PayOrderNetBean?)?.payAmount ?: 0.0
                                }
                                this.billId = mViewModel.orderDetailsData.value?.billId ?: 0
                                this.isCod = isCodPay
                                this.saleOrderId = mViewModel.orderDetailsData.value?.saleOrderId ?: 0
                            }

                            MpasePayStatusDialogFragment.newInstance(
                                payResult,
                                it.selectChannelData, (it.payResponse.data as PayOrderNetBean?)?.cancelLeftTime ?: 0, false
                            ).also { dialog ->
                                dialog.show(supportFragmentManager, "pay status")
                                // The dialog's other-payment callback receives the activity, the
                                // whole response and the built result.
                                dialog.setOtherPaymentCallback(CreateObserverPaymentCallback(this@OrderDetailsKtActivity, it,payResult))
                            }
                            // Leaves the observer here so toWebPay below is not also called for
                            // M-PESA.
                            return@observe
                        }
                        toWebPay(it) //跳转H5支付:WEB
                    }
                } else {
                    // On failure, a wallet payment with a non-zero code shows the server message
                    // on the password view. Code 7800 shows the success hint instead of an error.
                    // Every other failure shows the server message, or the loading-failed string
                    // when that message is null.
                    if (it.selectChannelData.orgChannel == "wallet" && it.payResponse.code != 0) {
                        payManager.setPassViewError(it.payResponse.msg)
                    }
                    if (it.payResponse.code == 7800) {
                        ToastUtil.toast(R.string.order_pay_success_hint)
                    } else {
                        ToastUtil.toast(it.payResponse.msg ?: this.getString(R.string.Loading_failed))
                    }
                }
            } catch (e: Exception) {
                throw e
            }
        }
        // A cancelled unpaid bill is patched locally to status -1. updateStatusUi renders that
        // through its else branch as Cancelled. Positions 0 and 4 are then told to refresh.
        mViewModel.billOrderCancelData.observe(this) {
            ToastUtil.toast("Order cancellation successful")
            mViewModel.orderDetailsData.value = mViewModel.orderDetailsData.value?.copy(status = -1)
            EventBus.getDefault().post(
                OrderRefreshEvent(
                    mutableListOf(
                        0,
                        4
                    )
                )
            )
        }
        // A sale-order cancellation is reloaded from the server instead of being patched locally,
        // and positions 1, 2 and 4 are told to refresh.
        mViewModel.saleOrderCancelData.observe(this) {
            ToastUtil.toast("Order cancellation application is being processed")
            mViewModel.getOrderDetails(status, orderId, RequestLoadingType.DIALOG_LOADING)
            EventBus.getDefault().post(
                OrderRefreshEvent(
                    mutableListOf(
                        1,
                        2,
                        4
                    )
                )
            )
        }
        // The confirmation dialog closes the page only when its positive button is pressed.
        mViewModel.deleteOrderData.observe(this) {
            CommonAlertDialog.newInstance("", "Order delete successful", "Ok", "")
                .also { dialog ->
                    dialog.show(
                        supportFragmentManager,
                        "delete order"
                    )
                    dialog.setOnPositiveClickListener {
                        finish()
                    }
                }
            // Unregistering before the post keeps refreshOrderCount on this page from reacting to
            // its own event by reloading the deleted order.
            EventBus.getDefault().unregister(this)
            EventBus.getDefault().post(
                OrderRefreshEvent(
                    mutableListOf(
                        3,
                        4
                    )
                )
            )
        }
        // The buy-again request result opens the place-order screen.
        mViewModel.buyNowData.observe(this) {
            navigateToPlaceOrder(this, it)
        }
        // finishLoadMore reports success or failure. A successful, non-empty first page replaces
        // the list, and later pages are appended. hasMore decides whether load-more stays on. A
        // failed or empty result turns load-more off, and on the first page it also hides the
        // title. The !! on listData relies on a non-empty result having data.
        recommendViewModel.recommendsData.observe(this) {
            mDataBinding.refreshLayout.finishLoadMore(it.isSuccess)
            mDataBinding.tvRecommendTitle.visibility = View.VISIBLE
            val trackBean = TrafficSourceTrackBean("orderDetails", "recommend")
            if (it.isSuccess && !it.isEmpty) {
                if (it.isRefresh) {
                    recommendAdapter.setList(GoodsInfo.translateRecommend(it.listData!!, trackBean))
                } else {
                    recommendAdapter.addData(GoodsInfo.translateRecommend(it.listData!!, trackBean))
                }
                mDataBinding.refreshLayout.setEnableLoadMore(it.hasMore)
            } else {
                if (it.isRefresh) {
                    mDataBinding.tvRecommendTitle.visibility = View.GONE
                }
                mDataBinding.refreshLayout.setEnableLoadMore(false)
            }
        }
        // Only a true result reloads the order, with dialog loading.
        mViewModel.abortCancelData.observe(this) {
            if (it) {
                mViewModel.getOrderDetails(status, orderId, RequestLoadingType.DIALOG_LOADING)
            }
        }
        // A non-empty reason list opens the reasons dialog, with a cancel type taken from the
        // current status. Statuses 2 and 3 give 1, statuses 4 and 7 give 2, status 5 gives 3, and
        // anything else gives 0. For example, status 7 yields 2.
        mViewModel.reasonsData.observe(this) {
            if (it.isNotEmpty()) {
                val cancelType = when (mViewModel.orderDetailsData.value?.status) {
                    3 -> 1
                    2 -> 1
                    4 -> 2
                    7 -> 2
                    5 -> 3
                    else -> 0
                }
                OrderCancelReasonsDialogFragment.newInstance(
                    mViewModel.orderDetailsData.value?.saleOrderId ?: 0,
                    cancelType,
                    ArrayList(it)
                ).also { dialog ->
                    dialog.show(supportFragmentManager, "cancel order")
                }
            } else {
                // With no reasons, a plain confirmation is shown instead. Confirming calls
                // cancelSaleOrder directly with the saleOrderId (0 if missing) and 0.
                CommonAlertDialog.newInstance("", "Are you sure you want to cancel this order?")
                    .also { dialog ->
                        dialog.show(
                            supportFragmentManager,
                            "cancel order"
                        )
                        dialog.setOnPositiveClickListener {
                            mViewModel.cancelSaleOrder(
                                mViewModel.orderDetailsData.value?.saleOrderId ?: 0,
                                0
                            )
                            dialog.dismiss()
                        }
                    }
            }
        }
    }

    /**
     * Cancelling first keeps a re-emission from leaving an older timer running alongside a new
     * one.
     */
    private fun startCountDownOrStatus(status: Int, countDownTime: Long, applyCancelStatus: Int) {
        countDownTimer?.cancel()
        updateStatusUi(status, countDownTime, applyCancelStatus)
    }

    /**
     * Sets the bar title and the text under it from the order status. The text is made visible
     * first because an earlier emission may have hidden it.
     */
    private fun updateStatusUi(status: Int, countDownTime: Long, applyCancelStatus: Int) {
        Logger.i("order status: $status")
        mDataBinding.tvCountDownDesc.visibility = View.VISIBLE
        // Status 1 is the only case that starts a countdown. Status 4 switches its text to the
        // cancelling message when applyCancelStatus is 3. Any status not listed, including -1 set
        // after a bill cancellation, shows Cancelled.
        when (status) {
            1 -> {
                mDataBinding.tvBarTitle.text = "Pending Payment"
                startCountDown(countDownTime)
            }
            2, 3 -> {
                mDataBinding.tvBarTitle.text = "To be Shipped"
                mDataBinding.tvCountDownDesc.text =
                    getString(R.string.order_pending_dispatch_header_desc)
            }
            4 -> {
                mDataBinding.tvBarTitle.text = "In Transit"
                mDataBinding.tvCountDownDesc.text = if (applyCancelStatus == 3) {
                    getString(R.string.order_cancelling_desc)
                } else {
                    getString(R.string.order_in_transit_header_desc)
                }
            }
            7 -> {
                mDataBinding.tvBarTitle.text = "In Delivery"
                mDataBinding.tvCountDownDesc.text =
                    getString(R.string.order_in_transit_header_desc)
            }
            5 -> {
                mDataBinding.tvBarTitle.text = "Completed"
                mDataBinding.tvCountDownDesc.visibility = View.GONE
            }
            -2 -> {
                mDataBinding.tvBarTitle.text = "Rejected"
                mDataBinding.tvCountDownDesc.visibility = View.GONE
            }
            else -> {
                mDataBinding.tvBarTitle.text = "Cancelled"
                mDataBinding.tvCountDownDesc.visibility = View.GONE
            }
        }
    }

    /**
     * A positive time makes the text visible and starts an OrderCountDownTimer, which is given the
     * activity. Zero or a negative time hides the text and creates no timer.
     */
    private fun startCountDown(timeDifferLong: Long) {
        if (timeDifferLong > 0) {
            mDataBinding.tvCountDownDesc.visibility = View.VISIBLE
            countDownTimer = OrderCountDownTimer(timeDifferLong, this).also {
                it.start()
            }
        } else {
            mDataBinding.tvCountDownDesc.visibility = View.GONE
        }
    }

    /**
     * Attaches all click handlers. Each one reads the current order from orderDetailsData when
     * clicked, not when attached.
     */
    private fun initListeners() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.ivRefresh.setOnClickListener {
            mViewModel.refreshOrderStatus()
        }
        // Opens the tracker web page with the tracking number when it is non-empty, and with the
        // order code otherwise. Nothing happens if no order is loaded.
        mDataBinding.layoutDeliveryInfo.deliveryInfoClickListener = View.OnClickListener {
            val data = mViewModel.orderDetailsData.value
            data?.let {
                if (data.orderTrackingNumber?.isNotEmpty() == true) {
                    val webViewInfo =
                        WebViewInfo(
                            HttpConstant.getOrderTackerWebUrl(
                                data.orderTrackingNumber
                            ),
                            getString(R.string.package_tracking), null
                        )
                    PageJumpUtils.toWeb(webViewInfo)
                } else {
                    val webViewInfo =
                        WebViewInfo(
                            HttpConstant.getOrderTackerWebUrl(
                                data.code.toString()
                            ),
                            getString(R.string.package_tracking), null
                        )
                    PageJumpUtils.toWeb(webViewInfo)
                }
            }
        }
        // The COD notice's refresh button asks for the COD payment status. The result lands in
        // codOrderPayStatusData.
        mDataBinding.layoutNotice.refreshCodPayStatusListener = View.OnClickListener {
            mViewModel.refreshCodOrderStatus()
        }
        // A single listener for the whole bottom bar, dispatched by the id of the clicked view.
        mDataBinding.layoutBottom.bottomListener = View.OnClickListener {
            when (it.id) {
                R.id.tv_cancel -> {
                    val value = mViewModel.orderDetailsData.value
                    // After-sales applies when status is at least 5, is not 7, and the order is
                    // not a COD order (payMethod 2) whose codPaymentState is 1. For example,
                    // status 5 with prepay opens the refund page, while status 7 goes to the
                    // cancel flow.
                    val isAfterSales = value != null && value.status >= 5 &&
                            value.status != 7 && !(value.payMethod == 2 && value.codPayment?.codPaymentState == 1)
                    // The order_sn parameter uses saleOrderCode and falls back to code when
                    // saleOrderCode is null or empty.
                    if (isAfterSales) {
                        "${HttpConstant.getAfterSaleWebUrl()}?order_sn=${
                            value?.let {
                                if (it.saleOrderCode.isNullOrEmpty()) it.code else it.saleOrderCode
                            }
                        }".also { url ->
                            PageJumpUtils.toWeb(WebViewInfo(url, "Return/Refund"))
                        }
                    } else {
                        // An unpaid order cancels its bill after confirmation. Other statuses
                        // first fetch the cancel reasons, and the reasonsData observer then
                        // chooses which dialog to show.
                        if (value?.status == 1) {
                            CommonAlertDialog.newInstance(
                                "",
                                "Are you sure you want to cancel this order?"
                            ).also { dialog ->
                                dialog.show(
                                    this@OrderDetailsKtActivity.supportFragmentManager,
                                    "cancel order"
                                )
                                dialog.setOnPositiveClickListener {
                                    mViewModel.cancelUnpaidOrder(value.billId)
                                    dialog.dismiss()
                                }
                            }
                        } else {
                            mViewModel.getReasons()
                        }
                    }
                }
                // Uses the order's top-level items. When those are null or empty, it gathers the
                // items of every store instead. Each item becomes a buyAgain entry with its sku
                // and count, and nothing is requested when no items are found.
                R.id.tv_buy_again -> {
                    val goodsList = arrayListOf<ShoppingGoodsNetBean>()
                    val orderInfo = mViewModel.orderDetailsData.value
                    if (orderInfo?.items.isNullOrEmpty()) {
                        if (orderInfo?.stores?.isNotEmpty() == true) {
                            orderInfo.stores?.forEach {
                                it.items?.forEach { info ->
                                    goodsList.add(
                                        ShoppingGoodsNetBean(
                                            info.skuId,
                                            info.count,
                                            "buyAgain",
                                            "",
                                            "orderDetails"
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        orderInfo?.items?.forEach {
                            goodsList.add(
                                ShoppingGoodsNetBean(
                                    it.skuId,
                                    it.count,
                                    "buyAgain",
                                    "",
                                    "orderDetails"
                                )
                            )
                        }
                    }
                    if (goodsList.isNotEmpty()) {
                        mViewModel.buyNow(goodsList)
                    }
                }
                // Copies each order item into an OrderListItem for the comment screen. A missing
                // item list becomes an empty list, and the screen is opened with request code
                // 1001.
                R.id.tv_review_now -> {
                    val orderInfo = mViewModel.orderDetailsData.value
                    val commentBean = ApplyCommentBean().apply {
                        saleOrderId = orderInfo?.saleOrderId ?: 0L
                        storeId = orderInfo?.storeId ?: 0L
                        storeName = orderInfo?.storeName ?: ""
                        items = orderInfo?.items?.map { info ->
                            OrderListItem(
                                image = info.image,
                                title = info.title,
                                spec = info.spec,
                                skuId = info.skuId,
                                count = info.count,
                                salePrice = info.salePrice,
                                listingId = info.listingId,
                                shipOrderDetailId = info.shipOrderDetailId,
                                isAllowedComment = info.isAllowedComment
                            )
                        }?.toMutableList() ?: arrayListOf()
                    }
                    Intent(this@OrderDetailsKtActivity, CommentAddKtActivity::class.java).also { intent ->
                        intent.putExtra("commentBean", commentBean)
                        startActivityForResult(intent, 1001)
                    }
                }
                // Opens refund details by order code, or with an empty code when no order is
                // loaded.
                R.id.tv_refund_status -> {
                    OrderRefundDetailsActivity.start(
                        this@OrderDetailsKtActivity,
                        mViewModel.orderDetailsData.value?.code ?: ""
                    )
                }
                // Confirmation of receipt is sent only after the user agrees in the dialog.
                R.id.tv_confirm_receipt -> {
                    CommonAlertDialog.newInstance(
                        "",
                        "Have you confirmed that you've received the goods?"
                    ).also { dialog ->
                        dialog.show(supportFragmentManager, "confirm receipt")
                        dialog.setOnPositiveClickListener {
                            mViewModel.confirmReceipt()
                            dialog.dismiss()
                        }
                    }
                }
                // Regular payment charges preAmount, while the COD button below charges dueAmount.
                // Both set payPending so onResume reloads the order when the user comes back.
                R.id.tv_pay_now -> {
                    isCodPay = false
                    payPending = true
                    payManager.showPayDialog(
                        mViewModel.orderDetailsData.value?.preAmount
                            ?: 0,
                        "",
                        OrderDetailsPayListener(activity = this@OrderDetailsKtActivity),
                        false,
                        mViewModel.orderDetailsData.value?.billId ?: 0L
                    )
                }
                R.id.tv_cod_pay -> { //COD Pay
                    isCodPay = true
                    payPending = true
                    payManager.showPayDialog(
                        mViewModel.orderDetailsData.value?.dueAmount
                            ?: 0,
                        "",
                        CodPayListener(activity = this@OrderDetailsKtActivity),
                        false,
                        mViewModel.orderDetailsData.value?.billId ?: 0L
                    )
                }
                // The menu entry is identified by its tag, compared against the localized delete
                // and proof-of-order strings.
                com.elrotia.widgets.R.id.cl_item_menu -> {
                    if (it.tag == getString(R.string.delete)) {
                        CommonAlertDialog.newInstance(
                            "",
                            getString(R.string.delete_order_dialog_content)
                        ).also { dialog ->
                            dialog.show(supportFragmentManager, "delete order")
                            // The deletion result is handled by the deleteOrderData observer,
                            // which shows the success dialog.
                            dialog.setOnPositiveClickListener {
                                mViewModel.deleteOrder(
                                    mViewModel.orderDetailsData.value?.saleOrderId ?: 0L
                                )
                            }
                        }
                    } else if (it.tag == getString(R.string.proof_of_order)) {
                        val url = HttpConstant.getOrderProofUrl(
                            mViewModel.orderDetailsData.value?.shipOrderId ?: 0
                        )
                        PageJumpUtils.toWeb(
                            WebViewInfo(
                                url,
                                getString(R.string.proof_of_order)
                            )
                        )
                    }
                }
            }
        }
        // The load page's retry action repeats the order request with the default loading type.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                mViewModel.getOrderDetails(status, orderId)
            }
        })
    }

    /**
     * Builds an order message and a store card for the chat screen. The serial comes from the
     * store block code, falling back to the order code and then to an empty string. createdAt is
     * parsed as UTC with a microsecond pattern, and a null goods list becomes empty.
     */
    private fun startChatWithSeller(
        it: OrderDetailsStoreInfoViewBean,
        info: OrderDetailsNetBean
    ) {
        val instantSchema = MsgOrderBean(
            it.saleOrderId.toString(),
            orderSerial = if (TextUtils.isEmpty(it.code)) info.code
                ?: "" else it.code ?: ""
            ,
            orderDate = TimeUtil.getTimeLong(
                info.createdAt ?: "",
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
                "UTC"
            ), UserManager.getCurrencySymbol()!!,
            orderAmount = it.itemTotal.toString(),
            payAmount = it.payAmount.toString(),
            goods = it.goodsList?.mapTo(ArrayList()) {
                MsgGoodsBean(
                    it.listingId,
                    it.name,
                    it.image,
                    UserManager.getCurrency(),
                    it.price
                )
            } ?: ArrayList()
        )
        val storeInfo = MsgStoreBean(
            it.storeId.toString(),
            status = 1,
            name = it.storeName,
            storeIcon = it.storeIcon ?: ""
        )
        PageJumpUtils.toTalkMessageWithOrder(4, instantSchema, storeInfo)
    }

    /**
     * When the sdk block has a non-empty channelUrl, that URL opens with the sdk's
     * requestParamsStr as POST data. Otherwise gatewayUrl opens (or an empty URL) with no POST
     * data. In both cases the tag is the billId as text.
     */
    private fun toWebPay(it: PayOrderResponseBean) {
        val url = if (it.payResponse.data?.sdk != null && !TextUtils.isEmpty(
                it.payResponse.data?.sdk?.channelUrl
            )
        ) it.payResponse.data?.sdk?.channelUrl!! else it.payResponse.data?.gatewayUrl
            ?: ""
        val tag = if (it.payResponse.data?.sdk != null && !TextUtils.isEmpty(
                it.payResponse.data?.sdk?.channelUrl
            )
        ) mViewModel.orderDetailsData.value?.billId.toString() else mViewModel.orderDetailsData.value?.billId.toString()
        val postParams =
            if (it.payResponse.data?.sdk != null && !TextUtils.isEmpty(it.payResponse.data?.sdk?.channelUrl)) it.payResponse.data?.sdk!!.requestParamsStr else null
        PageJumpUtils.toWeb(
            WebViewInfo(
                url,
                "",
                tag,
                fromType = 1,
                postStr = postParams
            )
        )
    }

    /**
     * Refresh stays off for good. Load-more starts off and is switched on only by a page that
     * reports hasMore.
     */
    private fun initRecommendList() {
        mDataBinding.refreshLayout.setEnableRefresh(false)
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        // non-public layout manager method (checkForGaps), looked up by name
        val layoutManagerCheckMethod = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps").apply {
            this.isAccessible = true
        }
        val markItemDecorInsetsDirty = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty").apply {
            this.isAccessible = true
        }
        mDataBinding.rvRecommend.itemAnimator = null
        // The starting column count comes from the current configuration. onConfigurationChanged
        // updates it later.
        val spanCount = resources.configuration.calculateSpanCount()
        mDataBinding.rvRecommend.layoutManager =
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        mDataBinding.rvRecommend.addItemDecoration(StaggeredItemDecoration())
        mDataBinding.rvRecommend.setAnimation(null)
        // The click callback records the clicked item with the exposure manager, under an id built
        // from this page and the grid's view id. Any exception there is swallowed so tracking
        // cannot break the click.
        recommendAdapter =
            RecommendGoodsListAdapter(arrayListOf(), null, true, TrafficSourceTrackBean("orderDetails", "recommend")) {
                try {
                    val currentWidgetId = MultiExposureManager.generateTrackerId(this, mDataBinding.rvRecommend.id.toString())
                    exposureManager.markClickedItem(currentWidgetId, it)
                } catch (_: Exception) {
                }
            }
        mDataBinding.rvRecommend.adapter = recommendAdapter
        // The page number is advanced before the request, so each load-more asks for the next nine
        // items.
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            recommendViewModel.mCurrentPage++
            recommendViewModel.getRecommends(9)
        }
        // Once the grid's top reaches or passes the top of the screen (y <= 0), this asks the
        // layout manager whether gaps exist. If they do, it marks the item decoration insets dirty
        // so the StaggeredItemDecoration offsets are measured again.
        mDataBinding.scrollerLayout.setOnVerticalScrollChangeListener { v, scrollX, scrollY, translationX ->
            val position = IntArray(2)
            mDataBinding.rvRecommend.getLocationOnScreen(position)
            if (position[1] <= 0) {
                if (layoutManagerCheckMethod.invoke(mDataBinding.rvRecommend.layoutManager) as Boolean) {
                    markItemDecorInsetsDirty.invoke(mDataBinding.rvRecommend)
                }
            }
        }
        // Items and header count are supplied through lambdas, so the tracker always reads the
        // adapter's current list rather than a snapshot.
        exposureManager.addGenericTracker(
            page = this,
            recyclerView = mDataBinding.rvRecommend,
            itemsProvider = { recommendAdapter.data },
            headerCountProvider = { recommendAdapter.headerLayoutCount },
            trafficSourceTrackBean = TrafficSourceTrackBean("orderDetails", "recommend")
        )
    }

    /**
     * Returns true to opt this page into EventBus handling, which refreshOrderCount relies on.
     */
    override fun eventBusEnable(): Boolean {
        return true
    }

    /**
     * Cancels the countdown so it does not keep ticking after the page is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Cleared before reloading so a pay attempt triggers only one reload, even across several
        // resumes.
        if (payPending) {
            payPending = false
            mViewModel.getOrderDetails(status, orderId, RequestLoadingType.DIALOG_LOADING)
            EventBus.getDefault().post(
                OrderRefreshEvent(
                    mutableListOf(
                        0,
                        1,
                        2,
                        3,
                    )
                )
            )
        }
    }

    /**
     * An event containing position 5 marks every item as not commentable on a copy and reposts it.
     * copy() is shallow, so the same item objects in the current value change too. Any other
     * event, including one with a null list, reloads the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderCount(refreshEvent: OrderRefreshEvent) {
        if (refreshEvent.posList?.contains(5) == true) {
            mViewModel.orderDetailsData.value?.copy()?.let { orderDetailsNetBean ->
                orderDetailsNetBean.items?.forEach {
                    it.isAllowedComment = false
                }
                mViewModel.orderDetailsData.value = orderDetailsNetBean
            }
        } else {
            mViewModel.getOrderDetails(status, orderId, RequestLoadingType.DIALOG_LOADING)
        }
    }

    companion object {
        /**
         * Puts the extras under the same "id" and "status" keys that initView reads.
         */
        fun start(context: Context, orderId: Long, status: Int) {
            val intent = Intent(context, OrderDetailsKtActivity::class.java)
                .putExtra("id", orderId)
                .putExtra("status", status)
            context.startActivity(intent)
        }

        /**
         * Tags every item of every store with the orderDetails traffic source before opening the
         * place-order screen with 2.
         */
        private fun navigateToPlaceOrder(
            activity: OrderDetailsKtActivity,
            data: PlaceOrderPreNetBean
        ) {
            data.stores?.forEach {
                it.items?.forEach { good ->
                    good.internalLatestTrafficSourceType = "orderDetails"
                }
            }
            IntentController.toPlaceOrderDetailsActivity(activity, data, 2)
        }
    }
}
