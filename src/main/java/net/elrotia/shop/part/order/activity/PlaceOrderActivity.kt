/*
 * Runs checkout for a pre-order read from the intent. Each new value of placeOrderPreData goes
 * through showPreOrder, which draws the address, store notes, discounts, cost and pay channels.
 * The channel list and the pre-order load separately, and renderPayChannels draws only once both
 * are present. The place-order button, and the layout's payNow, go through onPlaceOrderClick:
 * address check, flash-sale check, channel load and the layout's own validation. The placed result
 * then reaches payPlacedOrder, and payOrderData routes the payment by channel.
 * selectedChannelInfo, pendingPlaceOrder and placeOrderSuccessData are shared across these steps
 * and decide which branch each one takes.
 */
package net.elrotia.shop.part.order.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.address.event.AddAddressSuccessEvent
import com.elrotia.data.module.address.event.ChooseAddressItemEvent
import com.elrotia.data.module.address.event.DeleteAddressEvent
import com.elrotia.data.module.pay.PayViewModel
import com.elrotia.data.module.pay.bean.PayMethodItemBean
import com.elrotia.data.track.TrackConstant
import com.elrotia.data.track.TrackManager
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.pay.LPCall
import com.elrotia.pay.beans.LPChannelListViewData
import com.elrotia.pay.beans.LPRQChannel
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.logic.callback.LPChannelSelectCallback
import com.elrotia.pay.logic.net.LPNetOuterCallback
import com.elrotia.pay.views.LPPayPassDialog
import com.elrotia.widgets.ToastUtil
import kotlinx.coroutines.launch
import net.elrotia.shop.R
import net.elrotia.shop.bean.NativePay
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.databinding.ActivityPlaceOrderBinding
import net.elrotia.shop.event.PayNowStatusEvent
import net.elrotia.shop.part.order.OrderRefreshEvent
import net.elrotia.shop.part.order.bean.PlaceOrderCostInfoViewBean
import net.elrotia.shop.part.order.bean.net.PayOrderNetBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderNetBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean
import net.elrotia.shop.part.order.dialog.HelpPayDialogFragment
import net.elrotia.shop.part.order.dialog.PlaceOrderVouchersDialogFragment
import net.elrotia.shop.part.order.viewModel.PlaceOrderViewModel
import net.elrotia.shop.part.order.widgets.PlaceOrderStoreInfoLayout
import net.elrotia.shop.part.pay.MpasePayStatusDialogFragment
import net.elrotia.shop.utils.IntentController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Checkout: the pre-order that the cart, "buy now" or "buy again" priced ("placeOrderData", and
 * "source" 1 from the cart, 2 otherwise) with its address, stores and goods, discounts, cost and the
 * pay channels. Placing the order then pays it through the chosen channel, or leaves it for cash
 * on delivery or a friend to pay.
 */
class PlaceOrderActivity : BaseAppActivity<PlaceOrderViewModel, ActivityPlaceOrderBinding>(), LPChannelSelectCallback {

    /**
     * Supplies the pay channels, wallet info and wallet link this page observes. It is built
     * lazily, on first access.
     */
    val payViewModel: PayViewModel by ViewModelLazy(PayViewModel::class, ViewModelStore2(this), ViewModelFactory1(this), ViewModelExtras3(null, this))

    /** Set when "place order" waits for the pay channels to load; the channel handlers clear it. */
    var pendingPlaceOrder = false
    /**
     * The channel last reported by payMethodLayout through selectedChannel or payNow, and null
     * until one is picked. It is handed back to the layout on every render so a redraw keeps the
     * choice, and both paying paths read it.
     */
    var selectedChannelInfo: LPSelectChannelInfo? = null
    /**
     * Kept so that a wallet pay result can dismiss the dialog or show its error in it, and so that
     * onDestroy can close it.
     */
    var payPassDialog: LPPayPassDialog? = null
    /**
     * Dismissed when the place-order response arrives and again in onDestroy.
     */
    var loadingDialog: ProgressDialog? = null

    override fun getToolbar(): MaterialToolbar? = mDataBinding.toolbar

    override fun layoutId(): Int = R.layout.activity_place_order

    override fun eventBusEnable(): Boolean = true

    override fun viewScreenTrack(): String = "placeOrder"

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(payViewModel)
        // Defaults to 2 when the intent has no "source" extra.
        mViewModel.source = intent.getIntExtra("source", 2)
        mDataBinding.payMethodLayout.callBack = this
        mDataBinding.discountLayout.discountClickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.iv_coins_check -> {
                    // Flips the coin choice on the current pre-order object itself, and
                    // refreshPlaceOrder then reprices with it. Without a pre-order or redeem
                    // block, only the refresh runs.
                    mViewModel.placeOrderPreData.value?.redeem?.let { it.isSelectCoin = !it.isSelectCoin }
                    mViewModel.refreshPlaceOrder()
                }
                // Opens the voucher picker with the vouchers now applied. showPreOrder copies
                // voucherIds from each new pre-order, and a null list is passed as null.
                R.id.ll_voucher_discount -> PlaceOrderVouchersDialogFragment.newInstance(mViewModel.voucherIds?.toLongArray())
                    .show(supportFragmentManager, "place order vouchers")
            }
        }
        // The floating bar and the add-address prompt share one listener. A chosen or new address
        // comes back through the @Subscribe handlers below.
        val toAddressList = View.OnClickListener { PageJumpUtils.toMyAddressList(true) }
        mDataBinding.llFloatAddress.setOnClickListener(toAddressList)
        mDataBinding.tvAddAddress.setOnClickListener(toAddressList)
        // Worked example: with an address card 300 px tall, the floating bar shows from scrollY
        // 301 and hides again at 300 or less.
        mDataBinding.scrollerLayout.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
            // The address bar floats once the address card has scrolled out of sight.
            mDataBinding.llFloatAddress.isVisible = scrollY > mDataBinding.addressLayout.height
        }
        mDataBinding.tvPlaceOrder.setOnClickListener { onPlaceOrderClick(it) }

        // Channels and wallet load alongside the pre-order. Either may arrive first, because
        // renderPayChannels is called from both observers and waits for both.
        payViewModel.getPayChannels()
        payViewModel.getWalletInfo()
        (intent.getSerializableExtra("placeOrderData") as PlaceOrderPreNetBean?)?.let {
            // Setting the value triggers showPreOrder through the observer. Without the extra
            // nothing is drawn, and onPlaceOrderClick returns at once.
            mViewModel.placeOrderPreData.value = it
        }
    }

    override fun createObserver() {
        mViewModel.placeOrderPreData.observe(this) { data -> showPreOrder(data) }
        payViewModel.payChannelList.observe(this) { channels ->
            renderPayChannels(mViewModel.placeOrderPreData.value?.payMethods)
            // Replays a click that found no channels. An empty list keeps the flag set, so the
            // click is not repeated until a non-empty list arrives.
            if (pendingPlaceOrder && !channels.isNullOrEmpty()) {
                pendingPlaceOrder = false
                onPlaceOrderClick(mDataBinding.tvPlaceOrder)
            }
        }
        // The pay status dialog's "other payment" hands the pay methods back to the page.
        payViewModel.payMethodData.observe(this) { methods ->
            renderPayChannels(methods)
            // Brings the methods into view so another one can be picked.
            mDataBinding.scrollerLayout.scrollToChild(mDataBinding.payMethodLayout)
        }
        payViewModel.walletInfoBeanData.observe(this) { mDataBinding.payMethodLayout.updateWalletInfo(it) }
        payViewModel.walletUrlData.observe(this) { bean ->
            if (!TextUtils.isEmpty(bean.walletUrl)) {
                // Opens the wallet page with a POST body built from the returned params, and only
                // when the link is non-empty.
                PageJumpUtils.toWeb(WebViewInfo(bean.walletUrl, postStr = payViewModel.getPostString(bean.param), hasShare = false))
            }
        }
        mViewModel.placeOrderCompletedData.observe(this) { response ->
            loadingDialog?.dismiss()
            // Runs in lifecycleScope, so it is cancelled if the page is destroyed first.
            lifecycleScope.launch { ResetOrderButtonDelay(this@PlaceOrderActivity)() }
            val bean = response.data
            // A non-zero code, or a zero code with no data, counts as a failure. It is tracked
            // with the code and message, then toasted with the message or a generic text.
            if (response.code != 0 || bean == null) {
                TrackManager.placeOrderTrack(mDataBinding.tvPlaceOrder, false, response.code.toString(), response.msg)
                ToastUtil.toast(response.msg ?: getString(R.string.Loading_failed))
                // On code -1 the page also scrolls to the pay methods.
                if (response.code == -1) mDataBinding.scrollerLayout.scrollToChild(mDataBinding.payMethodLayout)
                return@observe
            }
            TrackManager.placeOrderTrack(mDataBinding.tvPlaceOrder, true, "", "")
            // Both events are posted before payPlacedOrder, whichever branch it then takes.
            EventBus.getDefault().post(OrderRefreshEvent(null))
            EventBus.getDefault().post(PayNowStatusEvent(true))
            payPlacedOrder(bean)
        }
        // Success needs all three: code 0, a non-empty orgChannel and a non-null sdk block.
        // Anything else goes to the error branch.
        mViewModel.payOrderData.observe(this) { result ->
            val payData = result.payResponse.data as PayOrderNetBean?
            if (result.payResponse.code == 0 && !TextUtils.isEmpty(result.selectChannelData.orgChannel) && payData?.sdk != null) {
                getSensorTrack().track(TrackConstant.BizEvent.SUBMIT_PAY_EVENT,
                    JSONObject().put("fromActivity", "PlaceOrder").put("channel", result.selectChannelData.orgChannel))
                // Falls back to 0 when the result carries no placed order.
                val billId = result.placeOrderBean?.billId ?: 0L
                when (result.selectChannelData.orgChannel) {
                    "wallet" -> {
                        payPassDialog?.dismiss()
                        // A missing payAmount is passed as 0.0, and checkout closes.
                        IntentController.toPayResultJump(this, billId, payData.payAmount ?: 0.0, payData.cancelLeftTime, false, 0L)
                        finish()
                    }
                    "MPESA" -> {
                        // M-PESA pays outside the app, so the page builds the pay bill, account
                        // number and amount to show in a status dialog.
                        val payResult = NativePayResult().apply {
                            mpesa = NativePay().apply {
                                orgCode = result.selectChannelData.orgChannel
                                paySN = payData.sdk?.paySn
                                name = getString(R.string.text_m_pesa)
                                payBill = payData.sdk?.accountNo
                                amount = payData.payAmount ?: 0.0
                            }
                            this.billId = billId
                            isCod = false
                        }
                        // Unlike the other branches, this one does not finish, so the "other
                        // payment" choice can return to this page.
                        MpasePayStatusDialogFragment.newInstance(payResult, result.selectChannelData, payData.cancelLeftTime, true).also { dialog ->
                            dialog.show(supportFragmentManager, "pay status")
                            dialog.setOtherPaymentCallback(PayMethodRefreshCallback(this))
                        }
                    }
                    else -> {
                        // Other channels pay on their own page; the sdk link wins over the gateway link.
                        val sdk = payData.sdk
                        // Worked example: with an empty channelUrl, the gateway link opens with no
                        // POST body, and it becomes "" if gatewayUrl is null too.
                        val url = if (!TextUtils.isEmpty(sdk?.channelUrl)) sdk!!.channelUrl!! else payData.gatewayUrl ?: ""
                        val post = if (!TextUtils.isEmpty(sdk?.channelUrl)) sdk!!.requestParamsStr else null
                        PageJumpUtils.toWeb(WebViewInfo(url, "", billId.toString(), fromType = 1, postStr = post))
                        finish()
                    }
                }
            } else {
                // A wallet failure shows the message inside the password dialog as well as in the
                // toast below.
                if (result.selectChannelData.orgChannel == "wallet" && result.payResponse.code != 0) {
                    payPassDialog?.payViewPass?.setErrorNotice(result.payResponse.msg)
                }
                // Code 7800 gets a fixed hint string instead of the server message.
                if (result.payResponse.code == 7800) {
                    ToastUtil.toast(R.string.order_pay_success_hint)
                } else {
                    ToastUtil.toast(result.payResponse.msg ?: getString(R.string.Loading_failed))
                }
            }
        }
    }

    private fun showPreOrder(data: PlaceOrderPreNetBean) {
        // Taken from each new pre-order, so the voucher dialog opens with what the server applied.
        mViewModel.voucherIds = data.voucherIds
        mViewModel.generateRequestItems()
        mDataBinding.addressLayout.setAddressInfo(data.address)
        // An address with a null id or an id of 0 or less counts as none, the same test
        // onPlaceOrderClick uses.
        val hasAddress = (data.address?.id ?: 0L) > 0L
        mDataBinding.tvAddAddress.isVisible = !hasAddress
        mDataBinding.tvAddressInfo.text = if (hasAddress) "${data.address?.name} ${data.address?.address}" else ""

        // The store rows are rebuilt on every refresh. Typed notes survive because they live in
        // noteMap, keyed by storeId, and each new row is filled from it.
        mDataBinding.llStoreContainer.removeAllViews()
        data.stores?.forEach { store ->
            val storeLayout = PlaceOrderStoreInfoLayout(this)
            storeLayout.setStoreInfo(store, mViewModel.noteMap)
            storeLayout.textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null text is stored as "", so the key stays in the map.
                    mViewModel.noteMap[store.storeId] = s?.toString() ?: ""
                }
            }
            mDataBinding.llStoreContainer.addView(storeLayout)
        }

        mDataBinding.discountLayout.setCoinsInfo(data.redeem)
        mDataBinding.discountLayout.setFreeShippingDiscount(data.postageInfo?.freeShippingDiscount ?: 0)
        mDataBinding.discountLayout.setPromotionDiscount(data.discount)
        mDataBinding.discountLayout.setVoucher(data.availableVoucherCount, data.productVoucherRedeem, data.postageVoucherRedeem)

        // Coins count only while selected. Worked example: deductAmount 50 with isSelectCoin false
        // gives 0, and with it true gives 50.
        val redeemDiscount = if (data.redeem?.isSelectCoin == true) data.redeem?.deductAmount ?: 0 else 0
        mDataBinding.costInfoLayout.setOrderCostInfo(
            PlaceOrderCostInfoViewBean(
                productAmount = data.itemTotal,
                shippingFee = data.postage,
                promotionDiscount = data.discount,
                voucherDiscount = data.productVoucherRedeem,
                redeemDiscount = redeemDiscount,
                shippingDiscount = data.postageVoucherRedeem + (data.postageInfo?.freeShippingDiscount ?: 0),
                payAmount = data.payAmount,
                vat = data.tax?.vat ?: 0,
                vatSwitch = data.tax?.taxSwitch ?: false
            )
        )

        // A prepayment shows what is paid now beside the total.
        val method = mViewModel.getPaymentMethod()
        // Method id 3 is the prepayment, the id selectedChannel gives the "pre" channel.
        mDataBinding.groupPrePayment.isVisible = method?.id == 3
        mDataBinding.tvCurrentPayKey.isVisible = method?.id == 3
        mDataBinding.tvCurrentPay.isVisible = method?.id == 3
        // preAmount is written even while its row is hidden.
        GoodsUtils.onMoneyText(mDataBinding.tvCurrentPay, data.preAmount)
        GoodsUtils.onMoneyText(mDataBinding.tvPayAmount, data.payAmount)

        // Covers the case where the channels loaded before this pre-order.
        renderPayChannels(data.payMethods)
    }

    /** The pay SDK's channels with the shop's own methods (cash on delivery, prepayment, a friend pays) among them. */
    private fun renderPayChannels(payMethods: List<PayMethodItemBean>?) {
        // Returns without drawing until both the channels and the pre-order exist. The other
        // source's observer calls it again later.
        val channels = payViewModel.payChannelList.value ?: return
        val data = mViewModel.placeOrderPreData.value ?: return
        // Worked example: with prepayment selected, preAmount 200 and payAmount 1000, the channels
        // show 200.
        val amount = if (mViewModel.getPaymentMethod()?.id == 3) data.preAmount else data.payAmount
        mDataBinding.payMethodLayout.setPayChannels(
            LPChannelListViewData(channels.map { it.copy() }, amount.toDouble(), UserManager.getCurrencySymbol() ?: ""),
            payViewModel.walletInfoBeanData.value,
            payMethods,
            selectedChannelInfo
        )
    }

    /**
     * The checks run in order: an already placed order, the address, flash-sale expiry, the
     * channel list, then the layout's validation. The first one that fails stops the click.
     */
    private fun onPlaceOrderClick(view: View) {
        val data = mViewModel.placeOrderPreData.value ?: return
        // Once placed, the button pays the same order again (after "other payment").
        val placed = mViewModel.placeOrderSuccessData.value
        if (placed != null) {
            // Called with no listener and used only for its result. If the check fails, the click
            // does nothing.
            if (mDataBinding.payMethodLayout.checkSelectCanPay(null)) {
                // With no channel chosen yet, nothing is paid.
                val info = selectedChannelInfo ?: return
                if (info.orgChannel == "wallet") {
                    // A wallet payment asks for the password first, and its listener carries the
                    // chosen channel.
                    payPassDialog = LPPayPassDialog(this).also { it.payViewPass.setPayClickListener(PayNowPassListener(info, this)) }
                } else {
                    mViewModel.payOrder(placed, info)
                }
            }
            return
        }
        if ((data.address?.id ?: 0L) <= 0L) {
            TrackManager.placeOrderTrack(view, false, "address", "no address")
            ToastUtil.toast("Please add a shipping address")
            mDataBinding.scrollerLayout.scrollToChild(mDataBinding.addressLayout)
            return
        }
        // An expired flash sale reprices the pre-order instead of placing it.
        if (mViewModel.isFlashExpire()) {
            TrackManager.placeOrderTrack(view, false, "flashSale", "flash sale ended")
            ToastUtil.toast("The flash sale has ended, please check the price again")
            mViewModel.refreshPlaceOrder()
            return
        }
        if (payViewModel.payChannelList.value.isNullOrEmpty()) {
            // The channel observer in createObserver replays the click once a non-empty list
            // arrives.
            pendingPlaceOrder = true
            loadPayChannels(view)
            return
        }
        // A channel whose fields pass proceeds to place the order itself (onProceed).
        mDataBinding.payMethodLayout.checkSelectCanPay(PlaceOrderProceedListener(view, this))
    }

    /**
     * Shows the loading state, then fetches the channels directly from the pay SDK. Each callback
     * moves to the UI thread with runOnUiThread before it touches the page.
     */
    private fun loadPayChannels(view: View) {
        mViewModel.loadingChange.value = true
        LPCall.getChannelList(null, LPRQChannel(100, 1), object : LPNetOuterCallback<MutableList<LPRespChannelItem>> {
            override fun success(data: MutableList<LPRespChannelItem>) {
                runOnUiThread {
                    // An empty list and a data failure share one handler, and a network failure
                    // has its own.
                    if (data.isEmpty()) EmptyPayChannelHandler(this@PlaceOrderActivity, view).run()
                    else LoadedPayChannelHandler(this@PlaceOrderActivity, data).run()
                }
            }

            override fun failedByData(msg: String) {
                runOnUiThread { EmptyPayChannelHandler(this@PlaceOrderActivity, view).run() }
            }

            override fun failedByNet() {
                runOnUiThread { NetFailPayChannelHandler(this@PlaceOrderActivity, view).run() }
            }
        })
    }

    /** After placing: cash on delivery is done, a prepayment is paid from its details, a friend is asked to pay, or the chosen channel pays now. */
    private fun payPlacedOrder(bean: PlaceOrderNetBean) {
        val method = mViewModel.getPaymentMethod()
        // The branch order matters: cash on delivery (2) and prepayment (3) go to the order page
        // even when a channel is selected. A friend pays for method 1 with nature 2. After that
        // the wallet and then any other channel are tried.
        when {
            method?.id == 2 || method?.id == 3 -> toOrderPage()
            method?.id == 1 && method.paymentNature == 2 ->
                HelpPayDialogFragment.newInstance(bean.preAmount.toDouble(), bean.billId.toString()).show(supportFragmentManager, "help pay")
            selectedChannelInfo?.orgChannel == "wallet" ->
                payPassDialog = LPPayPassDialog(this).also { it.payViewPass.setPayClickListener(PayPassListener(this, bean)) }
            else -> selectedChannelInfo?.let { mViewModel.payOrder(bean, it) } ?: toOrderPage()
        }
    }

    /** The placed order: its details while it waits for payment, the list of orders to ship for cash on delivery. */
    fun toOrderPage() {
        // Worked example: a placed order with method 1 opens its details, method 2 opens list 1,
        // and nothing placed opens list 0.
        val bean = mViewModel.placeOrderSuccessData.value
        if (bean != null && mViewModel.getPaymentMethod()?.id != 2) {
            OrderDetailsKtActivity.start(this, bean.billId, 1)
        } else {
            IntentController.toOrderListActivity(this, if (bean != null) 1 else 0)
        }
        finish()
    }

    override fun selectedChannel(isClick: Boolean, selectChannelData: LPSelectChannelInfo?) {
        selectedChannelInfo = selectChannelData
        // Before the order is placed, the channel picks the pay method, and the order is priced again for it.
        if (mViewModel.placeOrderSuccessData.value != null) return
        val methods = mViewModel.placeOrderPreData.value?.payMethods ?: return
        // Worked example: "helpPay" looks for id 1 with nature 2. "cod" and "pre" match on id
        // alone, since nature is checked only for id 1.
        val (id, nature) = when (selectChannelData?.payChannelCode) {
            "cod" -> 2 to 1
            "pre" -> 3 to 1
            "helpPay" -> 1 to 2
            else -> 1 to 1
        }
        // If the pre-order offers no matching method, the pay method is left unchanged.
        val target = methods.firstOrNull { it.id == id && (id != 1 || it.paymentNature == nature) } ?: return
        if (!target.isDefault) {
            // Compares by identity, so exactly the target becomes the default. Choosing the method
            // that is already the default reprices nothing.
            methods.forEach { it.isDefault = it === target }
            mViewModel.refreshPlaceOrder()
        }
    }

    override fun payNow(selectChannelData: LPSelectChannelInfo?) {
        selectedChannelInfo = selectChannelData
        // Goes through the same checks as a tap on the place-order button.
        onPlaceOrderClick(mDataBinding.tvPlaceOrder)
    }

    override fun toWalletPage(isActive: Boolean) {
        // isActive is not used. The link arrives through walletUrlData, observed above.
        payViewModel.getWalletParams()
    }

    override fun toWebPage(url: String) {
        PageJumpUtils.toWeb(WebViewInfo(url))
    }

    /** Leaves checkout for the unpaid orders. */
    override fun toWaitPayPage() {
        IntentController.toOrderListActivity(this, 0)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseAddress(event: ChooseAddressItemEvent) {
        // Sets the address on the current pre-order itself and reprices. Without a pre-order, only
        // the refresh runs.
        mViewModel.placeOrderPreData.value?.address = event.addressBean
        mViewModel.refreshPlaceOrder()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAddressSuccess(event: AddAddressSuccessEvent) {
        mViewModel.placeOrderPreData.value?.address = event.addressBean
        mViewModel.refreshPlaceOrder()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteAddress(event: DeleteAddressEvent) {
        val data = mViewModel.placeOrderPreData.value ?: return
        // Only deleting the address now shown changes the page; other deletions are ignored.
        if (data.address?.id == event.addressId) {
            data.address = null
            mViewModel.refreshPlaceOrder()
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        // Both dialogs are closed before super.onDestroy().
        payPassDialog?.dismiss()
        super.onDestroy()
    }
}
