/*
 * Shows the outcome of a wallet top-up payment in a centered dialog. newInstance stores the order
 * number and top-up type in the fragment arguments. initView reads them back and asks the view
 * model to refresh the status, and the observer from createObserver passes each result to
 * updateUI. updateUI picks a layout from the text of paymentStatus: success starts a five-second
 * countdown that opens the result page, waiting shows a manual return button, and cancelled or
 * failed show the error message with a back button. The countdown is kept in a field so
 * onDestroyView can cancel it.
 */
package net.elrotia.shop.part.topup.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.module.pay.bean.TopUpPayStatusNetBean
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentTopUpWalletPayStatusBinding
import net.elrotia.shop.part.topup.viewmodel.TopUpWalletPayStatusDialogViewModel

/**
 * 余额充值支付状态弹窗
 */
class TopUpWalletPayStatusDialogFragment : BaseAppDialogFragment<TopUpWalletPayStatusDialogViewModel, DialogFragmentTopUpWalletPayStatusBinding>() {

    /**
     * Read from the arguments in initView and passed on to TopUpPayResultActivity.start from the
     * success and waiting branches.
     */
    private var merchantOrderNo: String? = null
    private var topUpType: Int = 0
    private var countDownTimer: CountDownTimer? = null

    /**
     * 创建观察者
     */
    override fun createObserver() {
        mViewModel.topUpPayStatus.observe(this) { payResultBean ->
            updateUI(payResultBean)
        }
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 获取参数
        arguments?.let { bundle ->
            merchantOrderNo = bundle.getString("merchantOrderNo")
            // Falls back to 0 when the argument is absent.
            topUpType = bundle.getInt("topUpType", 0)
        }

        // 刷新支付状态
        mViewModel.refreshStatus(merchantOrderNo ?: "")

        // 设置返回按钮点击事件
        mDataBinding.btBack.setOnClickListener { 
            dismiss()
        }
    }

    /**
     * 更新支付状态 UI
     */
    fun updateUI(payResultBean: TopUpPayStatusNetBean?) {
        // A null bean or an empty status returns early, so the dialog keeps whatever it showed
        // before.
        if (payResultBean?.paymentStatus.isNullOrEmpty()) {
            return
        }

        when {
            // Matching is a case-sensitive substring test checked in this order, so a status
            // containing both "Successful" and another keyword is treated as success.
            payResultBean?.paymentStatus?.contains("Successful") == true -> {
                // 支付成功
                var count = 5
                // The timer is only created while the fragment is visible. Otherwise the success
                // layout still appears, but the label stays at (5) and nothing returns on its own.
                if (isVisible) {
                    // Runs for 5000 ms with a 1000 ms interval. Each tick lowers count before
                    // showing it, so the label set below as (5) becomes (4) on the first tick and
                    // keeps counting down.
                    countDownTimer = object : CountDownTimer((count * 1000).toLong(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            count--
                            mDataBinding.btSuccess.text = "($count) Return to Merchant"
                        }

                        // Finishing the countdown does the same as tapping the success button:
                        // open the result page, then close this dialog. The countdown can end
                        // after the app went to the background, so the close allows state loss.
                        override fun onFinish() {
                            TopUpPayResultActivity.start(mActivity, merchantOrderNo, topUpType)
                            dismissAllowingStateLoss()
                        }
                    }
                    countDownTimer?.start()
                }
                // Shows the starting value before any tick arrives.
                mDataBinding.btSuccess.text = "($count) Return to Merchant"
                mDataBinding.ivPayStatus.setImageResource(R.mipmap.ic_pay_success)
                mDataBinding.btSuccess.visibility = View.VISIBLE
                mDataBinding.btBack.visibility = View.GONE
                mDataBinding.tvPayInfo.text = "Payment Successful!"
                mDataBinding.btSuccess.setOnClickListener {
                    TopUpPayResultActivity.start(mActivity, merchantOrderNo, topUpType)
                    dismiss()
                }
            }
            payResultBean?.paymentStatus?.contains("WaitPayment") == true -> {
                // 支付处理中
                mDataBinding.btSuccess.text = "Return to Merchant"
                mDataBinding.tvPayInfo.text = "Payment Processing!"
                mDataBinding.btSuccess.visibility = View.VISIBLE
                mDataBinding.btBack.visibility = View.GONE
                mDataBinding.ivPayStatus.setImageResource(R.mipmap.ic_pay_ing)
                mDataBinding.btSuccess.setOnClickListener {
                    TopUpPayResultActivity.start(mActivity, merchantOrderNo, topUpType)
                    dismiss()
                }
            }
            // Cancelled and failed use the same layout, and both show errorMsg from the server as
            // the main text.
            payResultBean?.paymentStatus?.contains("Cancelled") == true -> {
                // 支付取消
                mDataBinding.tvPayErrorInfo.visibility = View.VISIBLE
                mDataBinding.btBack.visibility = View.VISIBLE
                mDataBinding.btSuccess.visibility = View.GONE
                mDataBinding.ivPayStatus.setImageResource(R.mipmap.ic_pay_error)
                mDataBinding.tvPayInfo.text = payResultBean?.errorMsg
                mDataBinding.btBack.setOnClickListener {
                    dismiss()
                }
            }
            payResultBean?.paymentStatus?.contains("Failed") == true -> {
                // 支付失败
                mDataBinding.tvPayErrorInfo.visibility = View.VISIBLE
                mDataBinding.btBack.visibility = View.VISIBLE
                mDataBinding.btSuccess.visibility = View.GONE
                mDataBinding.ivPayStatus.setImageResource(R.mipmap.ic_pay_error)
                mDataBinding.tvPayInfo.text = payResultBean?.errorMsg
                mDataBinding.btBack.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    /**
     * 视图销毁时取消倒计时
     */
    override fun onDestroyView() {
        // Cancelled before super so onFinish cannot start the result page or touch the binding
        // after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * 设置对话框样式
     */
    override fun onStart() {
        super.onStart()
        // Any exception while reading the context or the window is printed, and the dialog keeps
        // its default size.
        try {
            this@TopUpWalletPayStatusDialogFragment.dialog?.also { dialog ->
                dialog.window?.apply {
                    decorView.setPadding(0, 0, 0, 0)
                    attributes = attributes.apply {
                        // The width is the screen width less dp2px(80), and the centered gravity
                        // splits that gap evenly between the two sides.
                        width = requireContext().getScreenWidth() - requireContext().dp2px(80)
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.CENTER
                    }
                    // ColorDrawable() with no color is transparent, so only the layout's own
                    // background shows around the content.
                    setBackgroundDrawable(ColorDrawable())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * 创建实例
         */
        fun newInstance(merchantOrderNo: String?, topUpType: Int): TopUpWalletPayStatusDialogFragment {
            // The bundle keys must match the ones initView reads, or it gets null and 0.
            val fragment = TopUpWalletPayStatusDialogFragment()
            val bundle = Bundle()
            bundle.putString("merchantOrderNo", merchantOrderNo)
            bundle.putInt("topUpType", topUpType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
