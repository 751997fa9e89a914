/*
 * Shows a bottom dialog that polls a bill's payment status while a 16-second countdown runs, then
 * swaps to a timeout panel offering refresh, retry, pay-bill and other-payment actions. initView
 * reads the arguments set by newInstance, starts the countdown and fires the first
 * checkOrderStatus. The payStatusData observer either moves to the result page on success or
 * schedules another check 3 seconds later, looping until success or until the countdown sets
 * timedOut. A retry result arriving through payOrderData writes the new left time back into the
 * arguments and reruns initView, which restarts the countdown and the polling. needToOrder decides
 * whether leaving the dialog also finishes the host activity or opens order pages.
 */
package net.elrotia.shop.part.pay

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.getScreenHeight
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.elrotia.shop.R
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.databinding.DialogFragmentMpasePayStatusBinding
import net.elrotia.shop.part.pay.viewmodel.PayResultViewModel
import net.elrotia.shop.utils.IntentController
import java.util.concurrent.TimeUnit

class MpasePayStatusDialogFragment  :
    BaseAppDialogFragment<PayResultViewModel, DialogFragmentMpasePayStatusBinding>(),
    View.OnClickListener, DialogInterface.OnKeyListener {

    companion object {
        /**
         * initView reads these four keys back from arguments, so the dialog gets its payment data
         * only when it is built here.
         */
        fun newInstance(
            nativePayResult: NativePayResult,
            selectChannelData: LPSelectChannelInfo?,
            lefttime: Long,
            needToOrder: Boolean
        ): MpasePayStatusDialogFragment {
            val args = Bundle()
            args.putSerializable("nativePayResult", nativePayResult)
            args.putSerializable("selectChannelData", selectChannelData)
            args.putLong("timeleft", lefttime)
            args.putBoolean("needToOrder", needToOrder)
            val fragment = MpasePayStatusDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var selectChannel: LPSelectChannelInfo? = null
    private var needToOrder: Boolean = false
    private var leftTime = 0L
    private var payResult: NativePayResult? = null
    private var delayDisposable: Disposable? = null
    /**
     * Set when the countdown finishes; while true, a non-successful status result stops the
     * polling. A successful retry clears it.
     */
    private var timedOut = false
    private var countDownTimer: CountDownTimer? = null
    private var otherPaymentCallback: OtherPaymentCallback? = null
    /**
     * True from a manual refresh tap until the next delayed poll or initView resets it, so the
     * toast follows results of a tap, not of automatic polls.
     */
    private var refreshing = false

    interface OtherPaymentCallback {
        fun callback()
    }

    override fun createObserver() {
        // Each status result either ends the flow or schedules the next check, so this observer
        // and checkOrderStatus form the polling loop.
        mViewModel.payStatusData.observe(this) {
            if(refreshing){
                ToastUtil.toast("Payment status refreshed successfully")
            }

            if(it != null && it.payStatus == 2){
                //支付成功
                val billId = payResult?.billId ?: 0
                val amount = payResult?.mpesa?.amount ?: 0.0
                val saleOrderId = payResult?.saleOrderId?:0
                // billId and saleOrderId fall back to 0 and the amount to 0.0 when the payment
                // result lacks them.
                IntentController.toPayResultJump(mActivity,billId,amount,leftTime,false,saleOrderId)
                dismiss()
                if (needToOrder) {
                    mActivity.finish()
                }
            }else{
                // After the countdown has ended no further check is scheduled; the timeout panel
                // stays until the user acts.
                if(timedOut){
                    //刷新状态后展示了超时状态页，同时停止一切刷新操作
                    return@observe
                }
                // poll the status again after 3 seconds
                val observable = Observable.just(true)
                    .delay(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                // Kept so onDestroyView can dispose a pending check; it resends the request
                // without a loading indicator, and the answer comes back into this observer.
                delayDisposable = observable.subscribe { refresh ->
                    refreshing = false
                    val billId = payResult?.billId ?: 0
                    val isCod = payResult?.isCod ?: false
                    val saleOrderId = payResult?.saleOrderId ?:0
                    mViewModel.checkOrderStatus(billId, isCod,saleOrderId, RequestLoadingType.NO_LOADING)
                }
            }
        }
        // A non-null order result restarts the whole verify cycle with the new time limit.
        mViewModel.payOrderData.observe(this) { bean ->
            if(bean != null){
                leftTime = bean.cancelLeftTime
                // initView re-reads timeleft from the arguments, so without this write it would
                // reset leftTime to the old value.
                arguments?.putLong("timeleft", bean.cancelLeftTime)
                payResult?.mpesa?.paySN = bean.sdk?.paySn
                // Cleared before initView so the next failed status resumes polling.
                timedOut = false
                initView(null)
            }
        }
    }

    fun getOtherPaymentCallback(): OtherPaymentCallback? {
        return otherPaymentCallback
    }

    fun setOtherPaymentCallback(otherPaymentCallback: OtherPaymentCallback?) {
        this.otherPaymentCallback = otherPaymentCallback
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Non-null cast: the dialog requires the nativePayResult argument and throws here without
        // it.
        payResult = arguments?.getSerializable("nativePayResult") as NativePayResult
        selectChannel = arguments?.getSerializable("selectChannelData") as LPSelectChannelInfo?
        leftTime = arguments?.getLong("timeleft", 0L) ?: 0
        needToOrder = arguments?.getBoolean("needToOrder") ?: false

        mDataBinding.ivClose.setOnClickListener {
            if (needToOrder) {
                val billId = payResult?.billId ?: 0
                // A missing bill id falls back to 0, which opens the order list instead of a
                // bill's details.
                if (billId > 0) {
                    PageJumpUtils.toOrderDetails(billId, 1)
                }else{
                    IntentController.toOrderListActivity(mActivity,0)
                }
                dismiss()
                mActivity.finish()
            } else {
                dismiss()
            }
        }
        mDataBinding.tvRefreshStatus.setOnClickListener(this)
        mDataBinding.tvTryAgain.setOnClickListener(this)
        mDataBinding.tvPayBill.setOnClickListener(this)
        mDataBinding.tvOtherPayment.setOnClickListener(this)

        // Outside taps can't close the dialog; the back key is handled in onKey.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(this)

        // Resetting to the verify panel matters when initView reruns after a retry started from
        // the timeout panel.
        mDataBinding.llVerifyContainer.visibility = View.VISIBLE
        mDataBinding.llTimeoutContainer.visibility = View.GONE
        val content = resources.getString(R.string.mpase_verifying_status_content)
        val ssb = SpannableString(content)
        ssb.setSpan(
            ForegroundColorSpan(
                resources.getColor(R.color.data_orange_f76900)
            ),
            content.indexOf("OKAVA KENYA LTD"), content.indexOf("OKAVA KENYA LTD") + 16,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mDataBinding.tvVerifyStatusContent.text = ssb

        // The countdown starts before the first check, so a fast failed result already schedules
        // its follow-up poll within the running window.
        startCountdown()

        refreshing = false
        val billId = payResult?.billId ?: 0
        val isCod = payResult?.isCod ?: false
        val saleOrderId = payResult?.saleOrderId ?:0
        mViewModel.checkOrderStatus(billId, isCod,saleOrderId, RequestLoadingType.NO_LOADING)
    }

    override fun onClick(v: View){
        when(v.id) {
            R.id.tv_refresh_status -> {
                // Makes the next status result show the toast; this request uses a dialog loading
                // indicator, unlike the automatic polls.
                refreshing = true
                val billId = payResult?.billId ?: 0
                val isCod = payResult?.isCod ?: false
                val saleOrderId = payResult?.saleOrderId?:0
                mViewModel.checkOrderStatus(billId, isCod,saleOrderId, RequestLoadingType.DIALOG_LOADING)
            }
            R.id.tv_try_again -> {
                // Nothing happens when no channel was passed to newInstance. Cash-on-delivery
                // bills go through codPay with the sale order id, others through payOrder.
                selectChannel?.let { channel ->
                    if(payResult != null && payResult!!.isCod){
                        val billId = payResult?.billId ?: 0
                        val saleOrderId = payResult?.saleOrderId?:0
                        mViewModel.codPay(channel, billId,saleOrderId)
                    }else{
                        val billId = payResult?.billId ?: 0
                        mViewModel.payOrder(billId, channel)
                    }
                }
            }
            R.id.tv_pay_bill -> {
                // leftTime here may already be the value updated by a successful retry.
                IntentController.toMPesaPayBillActivity(mActivity, payResult, leftTime, false)
                dismiss()
                if (needToOrder) {
                    activity?.finish()
                }
            }
            R.id.tv_other_payment -> {
                // With no callback set, the tap only dismisses the dialog.
                otherPaymentCallback?.callback()
                dismiss()
            }
        }
    }

    fun startCountdown(){
        // Cancelling the earlier timer keeps a rerun of initView from leaving two timers flipping
        // the panels.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(16000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value: 9400 ms left shows 9.
                val timeOutSecond = (millisUntilFinished / 1000).toInt()
                updateCountdownText(timeOutSecond)
            }

            override fun onFinish() {
                // Only the flag and panels change; a status check already in flight can still
                // report success and navigate.
                timedOut = true
                mDataBinding.llVerifyContainer.visibility = View.GONE
                mDataBinding.llTimeoutContainer.visibility = View.VISIBLE
            }
        }.start()
    }

    fun updateCountdownText(timeOutSecond: Int) {
        try {
            // Any exception from the lookup or format is printed and the previous text stays.
            val secondStr = java.lang.String.format(resources.getString(R.string.processing_second), timeOutSecond.toString())
            mDataBinding.tvLoading.text = secondStr
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so onFinish can't touch the binding afterwards; a
        // pending delayed check is disposed for the same reason.
        countDownTimer?.cancel()
        super.onDestroyView()
        if(delayDisposable != null && !delayDisposable!!.isDisposed){
            delayDisposable?.dispose()
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Handled on key down only, returning true to consume it; key up and other keys fall
        // through with false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                if (needToOrder) {
                    // Unlike the close button, back opens the order list without finishing the
                    // activity.
                    IntentController.toOrderListActivity(mActivity,0)
                }
                dismiss()
                return true
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog!!.window
        val context = window?.context
        // Fallback height used only when the window has no context.
        var height = 1980
        if (context != null) {
            height = getScreenHeight(context)
        }

        // 去掉Dialog默认的padding
        window?.decorView?.setPadding(0, 0, 0, 0)
        // 设置Dialog的宽高
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT //屏幕宽度
        // A 2000 px screen gives a 1700 px dialog.
        params?.height = (height * 0.85).toInt()
        params?.dimAmount = 0.8f //遮罩
        params?.gravity = Gravity.BOTTOM
        params?.windowAnimations = R.style.k_widgets_dialogAnim
        window?.attributes = params
        // A default ColorDrawable is transparent, so the window's own background no longer shows
        // behind the layout.
        window?.setBackgroundDrawable(ColorDrawable())
    }
}
