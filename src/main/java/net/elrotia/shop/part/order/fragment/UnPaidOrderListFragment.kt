/*
 * Lists the user's unpaid orders and lets them pay for or cancel each one. A pay tap opens
 * PayManager's channel dialog and sends the chosen channel to mViewModel.payBillOrder. The
 * payBillOrderData observer then sends the reply to a wallet result page, an M-Pesa status dialog
 * or a web checkout. clickedPosition links the tap to that later reply. needsRefresh, set whenever
 * a pay dialog opens, makes onResume post an OrderRefreshEvent. This fragment also subscribes to
 * that event and reloads when it arrives.
 */
package net.elrotia.shop.part.order.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseListAppFragment
import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.pay.PayListener
import com.elrotia.data.module.pay.PayManager
import com.elrotia.data.module.pay.PayViewModel
import com.elrotia.data.track.TrackConstant
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import net.elrotia.shop.R
import net.elrotia.shop.bean.NativePay
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.part.order.OrderRefreshEvent
import net.elrotia.shop.part.order.adapter.UnPaidOrderListV2RvAdapter
import net.elrotia.shop.part.order.bean.net.OrderListV2NetBean
import net.elrotia.shop.part.order.dialog.HelpPayDialogFragment
import net.elrotia.shop.part.order.viewModel.OrderListV2FragmentViewModel
import net.elrotia.shop.part.order.viewModel.OrderListV2ViewModel
import net.elrotia.shop.part.pay.MpasePayStatusDialogFragment
import net.elrotia.shop.utils.IntentController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Paged list screen whose items and paging come from BaseListAppFragment; this class supplies the
 * adapter, the divider, the page request and the pay and cancel handling.
 */
class UnPaidOrderListFragment : BaseListAppFragment<OrderListV2FragmentViewModel, OrderListV2NetBean>() {
    private val orderViewModel by activityViewModels<OrderListV2ViewModel>()
    private val payViewModel by viewModels<PayViewModel>()
    /**
     * Assigned in initView, so any use before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payManager: PayManager
    /**
     * Set to true each time a pay dialog is opened, whatever the outcome, and read once in
     * onResume.
     */
    var needsRefresh = false
    /**
     * Index into listAdapter.data saved on a pay tap; the payBillOrderData observer reads it to
     * find the billId for the wallet and web branches.
     */
    var clickedPosition = 0

    override fun getAdapter(): BaseQuickAdapter<OrderListV2NetBean, BaseViewHolder> {
        return UnPaidOrderListV2RvAdapter(mutableListOf())
    }

    /**
     * Paging uses a cursor. Page 1, or an empty list, passes -1. Later pages pass the billId of
     * the last loaded item. For example, page 2 after an item with billId 500 passes 500.
     */
    override fun getDataList(currentPage: Int, loadingType: RequestLoadingType) {
        mViewModel.getUnPaidOrderList(currentPage,
            if (listAdapter.data.isNotEmpty() && currentPage > 1) listAdapter.data.last().billId else -1, loadingType)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val dividerItemDecoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.address_divider_10, null)!!)
        return dividerItemDecoration
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registers payViewModel with the base fragment's loading observation before PayManager is
        // built on it.
        addLoadingObserve(payViewModel)
        payManager = PayManager(mActivity, payViewModel)
        // Child clicks are only delivered for ids registered here, so both buttons must be listed
        // for the when below to see them.
        listAdapter.addChildClickViewIds(R.id.tv_pay_now, R.id.tv_cancel_refund)
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = listAdapter.data[position]
            when (view.id) {
                R.id.tv_pay_now -> {
                    clickedPosition = position
                    // Uses preAmount when it is nonzero and differs from payAmount, and otherwise
                    // uses payAmount. For example, payAmount 1000 and preAmount 300 gives 300,
                    // while preAmount 0 gives 1000.
                    val amount =
                        if (item.payAmount != item.preAmount && item.preAmount != 0) item.preAmount else item.payAmount
                    payManager.showPayDialog(amount, "", object : PayListener {
                        override fun placeOrder(selectChannelData: LPSelectChannelInfo) {
                            // The "helpPay" channel makes no payment request and opens
                            // HelpPayDialogFragment instead; every other channel is tracked and
                            // then sent to payBillOrder.
                            if (selectChannelData.payChannelCode != "helpPay") {
                                // 埋点
                                val jsonObject = JSONObject()
                                jsonObject.put("fromActivity", "OrderList")
                                jsonObject.put("channel", selectChannelData.orgChannel)
                                getSensorTrack().track(TrackConstant.BizEvent.PAY_NOW_EVENT, jsonObject)
                                // Reads the bill through clickedPosition, which at this moment
                                // equals the tapped position.
                                mViewModel.payBillOrder(listAdapter.data[clickedPosition].billId, selectChannelData)
                                return
                            }
                            HelpPayDialogFragment.newInstance(amount.toDouble(), item.billId.toString())
                                .show(mActivity.supportFragmentManager, "help pay")
                        }

                        override fun onDismiss() {

                        }
                    }, billId = item.billId)
                    // Runs as soon as the dialog is shown, not after payment, so returning to the
                    // screen always triggers one refresh event.
                    needsRefresh = true
                }
                R.id.tv_cancel_refund -> {
                    val dialog = CommonAlertDialog.newInstance("", "Are you sure cancel this order?", "Yes", "No")
                    dialog.show(mActivity.supportFragmentManager, "cancel order")
                    // Confirming sends the cancel request; the reply is handled in the
                    // billOrderCancelData observer, which reloads page 1.
                    dialog.setOnPositiveClickListener {
                        mViewModel.cancelUnpaidOrder(item.billId)
                        dialog.dismiss()
                    }
                }
            }

        }
    }


    override fun onResume() {
        super.onResume()
        // The flag is cleared before posting, so one opened pay dialog produces at most one
        // refresh event.
        if (needsRefresh) {
            needsRefresh = false
            // The list 0, 1 goes to every subscriber; this fragment's own refreshOrderCount
            // receives it too and ignores the list.
            EventBus.getDefault().post(OrderRefreshEvent(mutableListOf(0, 1)))
        }
    }

    override fun refreshListenerCallback() {
        // Skips the count request when the fragment is detached or its view is not yet created.
        if (isDetached || !viewCreated) return
        orderViewModel.getOrderCount()
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderCount(refreshEvent: OrderRefreshEvent) {
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<OrderListV2NetBean, BaseViewHolder>,
        child: View,
        position: Int,
        item: OrderListV2NetBean
    ) {
        // to order details
        val bean = listAdapter.data[position]
        PageJumpUtils.toOrderDetails(bean.billId, 1)
    }

    override fun createObserver() {
        super.createObserver()
        // The success branch needs code 0, a non-empty orgChannel and a non-null sdk object.
        // Anything else falls to the else branch and only shows a toast. So the gatewayUrl web
        // fallback runs only when sdk is present but its channelUrl is empty.
        mViewModel.payBillOrderData.observe(this) {
            when {
                it.payResponse.code == 0 && !TextUtils.isEmpty(it.selectChannelData.orgChannel) && it.payResponse.data?.sdk != null -> {
                    // 埋点
                    val jsonObject = JSONObject()
                    jsonObject.put("fromActivity", "OrderList")
                    jsonObject.put("channel", it.selectChannelData.orgChannel)
                    getSensorTrack().track(TrackConstant.BizEvent.SUBMIT_PAY_EVENT, jsonObject)
                    if (it.selectChannelData.orgChannel == "wallet") {
                        //wallet pay
                        payManager.passwordDismiss()
                        // Missing payAmount or cancelLeftTime become 0.0 and 0.
                        IntentController.toPayResultJump(
                            mActivity,
                            listAdapter.data[clickedPosition].billId,
                            it.payResponse.data?.payAmount ?: 0.0,
                            it.payResponse.data?.cancelLeftTime ?: 0,
                            false,
                            0
                        )
                    } else if (it.selectChannelData.orgChannel == "MPESA") {
                        //Mpase pay
                        val result = NativePayResult()
                        // Builds the M-Pesa payment details from the sdk reply: the pay serial,
                        // the account number and the amount. The status dialog shows them so the
                        // user can finish paying.
                        val nativePay = NativePay()
                        nativePay.orgCode = it.selectChannelData.orgChannel
                        nativePay.paySN = it.payResponse.data?.sdk?.paySn
                        nativePay.name = getString(R.string.text_m_pesa)
                        nativePay.payBill = it.payResponse.data?.sdk?.accountNo
                        nativePay.amount = it.payResponse.data?.payAmount ?: 0.0
                        result.mpesa = nativePay
                        result.billId = listAdapter.data[clickedPosition].billId
                        result.isCod = false
                        // Fixed values: this screen passes isCod false and saleOrderId 0.
                        result.saleOrderId = 0L
                        val mpesaPayStatusDialogFragment = MpasePayStatusDialogFragment.newInstance(
                            result, it.selectChannelData,
                            it.payResponse.data?.cancelLeftTime ?: 0, false
                        )
                        mpesaPayStatusDialogFragment.show(mActivity.supportFragmentManager, "pay status")
                        // Lets the user leave M-Pesa and pick another channel. This reopens the
                        // pay dialog for the same bill and sets needsRefresh again.
                        mpesaPayStatusDialogFragment.setOtherPaymentCallback(object :
                            MpasePayStatusDialogFragment.OtherPaymentCallback {
                            override fun callback() {
                                // The amount is truncated to Int for the dialog, so 99.9 becomes
                                // 99, and a missing amount becomes 0.
                                payManager.showPayDialog(it.payResponse.data?.payAmount?.toInt() ?: 0, "",
                                    object : PayListener {
                                        override fun placeOrder(selectChannelData: LPSelectChannelInfo) {
                                            if (selectChannelData.payChannelCode != "helpPay") {
                                                // 埋点
                                                val jsonObject = JSONObject()
                                                jsonObject.put("fromActivity", "OrderList")
                                                jsonObject.put("channel", selectChannelData.orgChannel)
                                                getSensorTrack().track(TrackConstant.BizEvent.PAY_NOW_EVENT, jsonObject)
                                                // Uses the billId captured in result rather than
                                                // clickedPosition, so the retry keeps the bill this
                                                // reply belonged to.
                                                mViewModel.payBillOrder(
                                                    result.billId,
                                                    selectChannelData
                                                )
                                                return
                                            }
                                            // Here the help-pay dialog gets the untruncated Double
                                            // payAmount, unlike the Int passed to showPayDialog
                                            // above.
                                            HelpPayDialogFragment.newInstance(
                                                it.payResponse.data?.payAmount ?: 0.0,
                                                result.billId.toString()
                                            )
                                                .show(mActivity.supportFragmentManager, "help pay")
                                        }

                                        override fun onDismiss() {

                                        }
                                    })
                                // Runs when the callback fires, not when payment succeeds.
                                needsRefresh = true
                            }
                        })

                    } else if (it.payResponse.data?.sdk != null && !TextUtils.isEmpty(it.payResponse.data?.sdk?.channelUrl)) {
                        //other pay
                        PageJumpUtils.toWeb(
                            WebViewInfo(
                                it.payResponse.data?.sdk?.channelUrl!!,
                                "",
                                listAdapter.data[clickedPosition].billId.toString(),
                                1,
                                it.payResponse.data?.sdk!!.requestParamsStr,
                                true,
                                false,
                                null
                            )
                        )
                    } else {
                        //other pay
                        PageJumpUtils.toWeb(
                            WebViewInfo(
                                it.payResponse.data?.gatewayUrl ?: "",
                                "",
                                listAdapter.data[clickedPosition].billId.toString(),
                                1,
                                null,
                                true,
                                false,
                                null
                            )
                        )
                    }

                }
                else -> {
                    // For the wallet channel, a failed reply's message is shown on the password
                    // view as well as in the toast below.
                    if (it.selectChannelData.orgChannel == "wallet" && it.payResponse.code != 0) {
                        payManager.setPassViewError(it.payResponse.msg)
                    }
                    // Code 7800 shows a fixed string resource instead of the server message.
                    if (it.payResponse.code == 7800) {
                        ToastUtil.toast(R.string.order_pay_success_hint)
                    } else {
                        // Falls back to the generic loading-failed string when the reply has no
                        // message.
                        ToastUtil.toast(it.payResponse.msg ?: getString(R.string.Loading_failed))
                    }
                }
            }
        }
        // After a cancel, the list restarts at page 1 without a loading indicator. The event
        // carrying 0, 4 then makes this fragment and other subscribers refresh.
        mViewModel.billOrderCancelData.observe(this) {
            ToastUtil.toast("Order cancellation successful")
            currentPage = 1
            getDataList(currentPage, RequestLoadingType.NO_LOADING)
            EventBus.getDefault().post(OrderRefreshEvent(mutableListOf(0, 4)))
        }
    }
}
