/*
 * Shows the M-Pesa pay bill instructions for an order or top-up passed in the intent: the amount,
 * the pay bill number split into boxes, and an account number the user can copy. Confirming opens
 * a result screen. The other-payment link opens PayManager's channel picker, and the chosen
 * channel goes to mViewModel.payOrder. createObserver then routes the response to a wallet result,
 * a new M-Pesa status dialog or a web page. initView must run before any click, because it assigns
 * payManager and reads the intent fields that every handler uses.
 */
package net.elrotia.shop.part.pay.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.pay.PayListener
import com.elrotia.data.module.pay.PayManager
import com.elrotia.data.module.pay.PayViewModel
import com.elrotia.data.track.TrackConstant
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.R
import net.elrotia.shop.bean.NativePay
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.databinding.ActivityMpesaPayBillBinding
import net.elrotia.shop.part.order.dialog.HelpPayDialogFragment
import net.elrotia.shop.part.pay.MpasePayStatusDialogFragment
import net.elrotia.shop.part.pay.viewmodel.MpesaPayBillViewModel
import net.elrotia.shop.part.topup.ui.TopUpPayResultActivity
import net.elrotia.shop.utils.IntentController

import org.json.JSONObject

class MpesaPayBillActivity : BaseAppActivity<MpesaPayBillViewModel, ActivityMpesaPayBillBinding>(), View.OnClickListener {
    /**
     * Read from the "nativePayResult" extra in initView; when it is missing or of the wrong type,
     * initView calls finish.
     */
    private var nativePayResult: NativePayResult? = null
    /**
     * The M-Pesa amount from the intent, or 0.0 when it is absent; confirm and other payment
     * charge this value.
     */
    private var amount: Double = 0.0
    /**
     * From the "timeleft" extra, defaulting to 0; passed to the leave dialog and the order pay
     * result screen.
     */
    var timeLeft = 0L
    /**
     * From "isTopUpPay"; when true, confirm opens the top-up result screen instead of the order
     * pay result.
     */
    private var topUpPay = false

    /**
     * Html.fromHtml(...).toString() turns the formatted time-left string into plain text for the
     * dialog. Proceed only dismisses, so the user stays on this screen. Leave opens the order
     * details and then closes this screen.
     */
    private fun showLeaveDialog(leftTime: Long) {
        val dialog = CommonAlertDialog.newInstance(
            "",
            Html.fromHtml(getString(R.string.text_pay_native_lefttime, TimeUtil.getTimeStamp(leftTime))).toString(),
            "Proceed To Pay",
            "Leave"
        )
        dialog.show(supportFragmentManager, "leave tips")
        dialog.setOnPositiveClickListener {
            dialog.dismiss()
        }
        dialog.setOnNegativeClickListener {
            dialog.dismiss()
            // A billId of 0 means there is no order to show, as with a top-up, so only finish
            // runs.
            if (nativePayResult!!.billId != 0L) {
                PageJumpUtils.toOrderDetails(nativePayResult!!.billId, 1)
            }
            finish()
        }
    }

    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var payManager: PayManager

    /**
     * A response counts as success only with code 0, a non-empty orgChannel and non-null sdk data.
     * On success, orgChannel picks the branch: "wallet", then "MPESA", then a non-empty sdk
     * channelUrl, otherwise the gateway URL.
     */
    override fun createObserver() {
        mViewModel.payOrderData.observe(this) { response ->
            if (response.payResponse.code == 0 && !TextUtils.isEmpty(response.selectChannelData.orgChannel)
                && response.payResponse.data?.sdk != null
            ) {
                if (response.selectChannelData.orgChannel == "wallet") {
                    // Closes the wallet password view before leaving for the pay result.
                    payManager.passwordDismiss()
                    val billId = nativePayResult?.billId ?: 0

                    IntentController.toPayResultJump(
                        this, billId, response.payResponse.data?.payAmount ?: 0.0,
                        response.payResponse.data?.cancelLeftTime ?: 0, nativePayResult?.isCod ?: false,
                        0
                    )
                } else if (response.selectChannelData.orgChannel == "MPESA") {
                    // Builds a fresh pay result for the new M-Pesa attempt from the response:
                    // paySn, accountNo as the pay bill and payAmount. It keeps this order's billId
                    // and isCod, and forces saleOrderId to 0.
                    val native = NativePayResult()
                    val neMPesa = NativePay()
                    neMPesa.orgCode = response.selectChannelData.orgChannel
                    neMPesa.paySN = response.payResponse.data?.sdk?.paySn
                    neMPesa.name = getString(R.string.text_m_pesa)
                    neMPesa.payBill = response.payResponse.data?.sdk?.accountNo
                    neMPesa.amount = response.payResponse.data?.payAmount ?: 0.0
                    native.mpesa = neMPesa
                    native.billId = nativePayResult?.billId ?: 0
                    native.isCod = nativePayResult?.isCod ?: false
                    native.saleOrderId = 0
                    val payDialog = MpasePayStatusDialogFragment.newInstance(
                        native,
                        response.selectChannelData,
                        response.payResponse.data?.cancelLeftTime ?: 0,
                        false
                    )
                    payDialog.show(supportFragmentManager, "pay status")
                    // Lets the user switch channel from the status dialog, using the same flow as
                    // the other-payment link but with the response amount. toInt truncates that
                    // amount, so 149.9 becomes 149. Other payment is offered only when billId > 0.
                    payDialog.setOtherPaymentCallback(object : MpasePayStatusDialogFragment.OtherPaymentCallback {
                        override fun callback() {
                            payManager.showPayDialog(response.payResponse.data?.payAmount?.toInt() ?: 0, "", object : PayListener {
                                override fun placeOrder(selectChannelData: LPSelectChannelInfo) {
                                    // helpPay opens the help pay dialog instead of paying. Any
                                    // other channel is tracked with fromActivity "PayBill" and
                                    // paid through payOrder, whose result comes back to this
                                    // observer.
                                    if (selectChannelData.payChannelCode != "helpPay") {
                                        getSensorTrack().track(
                                            TrackConstant.BizEvent.PAY_NOW_EVENT,
                                            JSONObject().apply {
                                                put("fromActivity", "PayBill")
                                                put("channel", selectChannelData.orgChannel)
                                            })
                                        mViewModel.payOrder(selectChannelData, nativePayResult?.billId ?: 0)
                                    } else {
                                        HelpPayDialogFragment.newInstance(
                                            response.payResponse.data?.payAmount ?: 0.0,
                                            "${nativePayResult?.billId}"
                                        ).show(supportFragmentManager, "help pay")
                                    }
                                }

                                override fun onDismiss() {}
                            }, native.billId > 0, native.billId)
                        }
                    })
                } else if (response.payResponse.data?.sdk != null && !TextUtils.isEmpty(response.payResponse.data?.sdk?.channelUrl)) {
                    // The sdk URL opens in a web page together with its request params, and this
                    // screen then closes.
                    PageJumpUtils.toWeb(
                        WebViewInfo(
                            response.payResponse.data?.sdk?.channelUrl!!,
                            "",
                            "${response.placeOrderBean?.billId}",
                            1,
                            response.payResponse.data?.sdk!!.requestParamsStr,
                            true,
                            false,
                            null
                        )
                    )
                    finish()
                } else {
                    // The fallback gateway URL becomes an empty string when it is null.
                    PageJumpUtils.toWeb(WebViewInfo(response.payResponse.data?.gatewayUrl ?: "", "", "${response.placeOrderBean?.billId}", 1, null, true, false, null))
                    finish()
                }
            } else {
                //  钱包支付，密码验证错误
                if (response.selectChannelData.orgChannel == "wallet" && response.payResponse.code != 0) {
                    payManager.setPassViewError(response.payResponse.msg)
                }
                // Code 7800 is handled as an order that is already paid: a success toast, then the
                // order list.
                if (response.payResponse.code == 7800) {
                    ToastUtil.toast(R.string.order_pay_success_hint)
                    IntentController.toOrderListActivity(this, 1)
                } else {
                    // Any other failure shows the server message, or the generic loading-failed
                    // text when the message is null.
                    ToastUtil.toast(response.payResponse.msg ?: getString(R.string.Loading_failed))
                }
            }
        }
    }

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        try {
            // A ClassCastException from this cast is caught and finishes the screen. finish only
            // schedules the close, so the setup below still runs and relies on null-safe calls.
            nativePayResult = intent.getSerializableExtra("nativePayResult") as NativePayResult?
            amount = nativePayResult?.mpesa?.amount ?: 0.0
            timeLeft = intent.getLongExtra("timeleft", 0L)
            topUpPay = intent.getBooleanExtra("isTopUpPay", false)
            if (nativePayResult == null) finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
        // Accessing payViewModel here creates it lazily through viewModels, and PayManager shares
        // it.
        payManager = PayManager(this, payViewModel)
        // The amount is truncated to Int before formatting, so 99.5 shows as 99.
        mDataBinding.tvMpesaAmountPay.text = GoodsUtils.getUnitPrice(nativePayResult?.mpesa?.amount?.toInt() ?: 0)
        // one box per pay bill digit
        if (!TextUtils.isEmpty(nativePayResult?.mpesa?.payBill) && nativePayResult?.mpesa?.payBill!!.length >= 6) {
            for (char in nativePayResult?.mpesa?.payBill!!) {
                val tvView = TextView(this)
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                params.marginStart = dp2px(this, 3)
                params.marginEnd = dp2px(this, 3)
                tvView.layoutParams = params
                tvView.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_text_mpesa_value, null)
                tvView.gravity = Gravity.CENTER
                tvView.setTextColor(resources.getColor(R.color.data_black_333333))
                tvView.setTextSize(40f)
                tvView.setTypeface(null, Typeface.BOLD)
                tvView.text = "$char"
                mDataBinding.llPayBill.addView(tvView)
            }
        }
        mDataBinding.tvMpesaAccountNo.text = nativePayResult?.mpesa?.paySN
        mDataBinding.tvMpesaOk.setOnClickListener(this)
        mDataBinding.tvCopy.setOnClickListener(this)
        mDataBinding.tvNativePayOther.setOnClickListener(this)
        // The other-payment link is shown only for a real order (billId > 0).
        mDataBinding.tvNativePayOther.visibility = if ((nativePayResult?.billId ?: 0) > 0) View.VISIBLE else View.GONE
    }

    override fun layoutId(): Int = R.layout.activity_mpesa_pay_bill

    /**
     * Created lazily on first access, which is the PayManager construction in initView.
     */
    @Suppress("DEPRECATION")
    private val payViewModel: PayViewModel by viewModels()

    override fun onClick(view: View) {
        when (view.id) {
            // For a top-up, merchantOrderNo defaults to "" and topUpType to 1. Otherwise the order
            // result gets amount and timeLeft. Any exception is caught, and the screen then stays
            // open because finish is skipped.
            R.id.tv_mpesa_ok -> {
                try {
                    if (topUpPay) {
                        TopUpPayResultActivity.start(this, nativePayResult?.merchantOrderNo ?: "", nativePayResult?.topUpType ?: 1)
                    } else {
                        IntentController.toPayResultJump(
                            this, nativePayResult?.billId ?: 0, amount, timeLeft, nativePayResult!!.isCod, nativePayResult!!.saleOrderId
                        )
                    }
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.tv_native_pay_other -> {
                // The amount passed to the picker is truncated, so 99.5 becomes 99. The last two
                // arguments offer other payment only for billId > 0 and pass that billId, or 0
                // when nativePayResult is null.
                payManager.showPayDialog(amount.toInt(), "", object : PayListener {
                    override fun placeOrder(selectChannelData: LPSelectChannelInfo) {
                        if (selectChannelData.payChannelCode != "helpPay") {
                            getSensorTrack().track(
                                TrackConstant.BizEvent.PAY_NOW_EVENT,
                                JSONObject().apply {
                                    put("fromActivity", "PayBill")
                                    put("channel", selectChannelData.orgChannel)
                                })
                            // The payOrder result is handled by the observer set up in
                            // createObserver.
                            mViewModel.payOrder(selectChannelData, nativePayResult?.billId ?: 0)
                        } else {
                            HelpPayDialogFragment.newInstance(
                                amount,
                                "${nativePayResult?.billId}"
                            ).show(supportFragmentManager, "help pay")
                        }
                    }

                    override fun onDismiss() {}
                }, (nativePayResult?.billId ?: 0) > 0, nativePayResult?.billId ?: 0)
            }

            R.id.iv_back -> {
                showLeaveDialog(timeLeft)
            }

            // The paySN shown as the account number is copied under the label "paySn"; the toast
            // repeats that value.
            R.id.tv_copy -> {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("paySn", nativePayResult?.mpesa?.paySN))
                ToastUtil.toast(nativePayResult?.mpesa?.paySN + " has been copied to the clipboard.")
            }
        }
    }

    /**
     * The back key only shows the leave dialog and returns false without calling super, so the
     * default back handling in super.onKeyDown does not run for it. Every other key goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showLeaveDialog(timeLeft)
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
