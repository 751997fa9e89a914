/*
 * Shows a success dialog for one of four reward outcomes, chosen by the dialogType argument,
 * filling a title, a message with a bold orange amount and an optional action button. newInstance
 * packs value and dialogType into the arguments, and initView reads them back, wires the close
 * icon and calls the matching show method, which also sets where the button leads. Each click
 * handler dismisses first, then navigates if needed and reports the click to analytics. onStart
 * sizes the window, and onDismiss forwards to an optional listener.
 */
package com.elrotia.data.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.R
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.constant.DataConstant
import com.elrotia.data.databinding.DialogFragmentCheckInSuccessBinding
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CoinsSuccessDialogFragment :
    BaseAppDialogFragment<BaseViewModel, DialogFragmentCheckInSuccessBinding>() {
    /**
     * Called after the fragment's own dismiss handling, whichever path closed the dialog.
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null

    companion object {
        fun newInstance(value: Int, dialogType: Int): CoinsSuccessDialogFragment {
            val args = Bundle()
            args.putInt("value", value)
            args.putInt("dialogType", dialogType)// 1：签到积分成功，2：签到获得抵扣券，3：兑换抵扣券成功，4：获得积分
            val dialog = CoinsSuccessDialogFragment()
            dialog.arguments = args
            return dialog
        }
    }

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both values are null only when no arguments were set; a missing key yields 0.
        val coins = arguments?.getInt("value", 0)
        val type = arguments?.getInt("dialogType", 0)
        mDataBinding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        // These are separate ifs, not a chain; when type matches none of the constants, only the
        // close icon is wired and the layout's default views remain.
        if (type == DataConstant.CHECK_IN_TYPE_COINS) {
            showCoinsSuccess(coins)
        }
        if (type == DataConstant.CHECK_IN_TYPE_VOUCHER) {
            showCheckInVoucherSuccess(coins)
        }
        if (type == DataConstant.EXCHANGE_SUCCESS_TYPE_VOUCHER) {
            showVoucherExchangeSuccess(coins)
        }
        if (type == DataConstant.GET_COINS_SUCCESS) {
            showGetCoinsSuccess(coins)
        }
    }

    fun showCoinsSuccess(coins: Int?) {
        val content = "$coins coins"
        val originStr = getString(R.string.check_in_coins_success_tips)
        val cliStr = String.format(originStr, content)
        val finalShowStr = SpannableString(cliStr)
        // The highlight starts at a fixed index and spans content's length. For coins = 5, content
        // is "5 coins" (7 chars), so characters 11 to 17 are styled; a null coins prints as "null
        // coins".
        val start = 11
        val end = start + content.length
        finalShowStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val golden = resources.getColor(R.color.data_orange_f76900)
        finalShowStr.setSpan(
            ForegroundColorSpan(golden),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mDataBinding.tvSuccessCoinsContent.visibility = View.VISIBLE
        // This mode shows only the coins message, with no action button.
        mDataBinding.tvViewRewards.visibility = View.GONE

        mDataBinding.tvSuccessCoinsContent.text = finalShowStr
        mDataBinding.tvTitle.text = getString(R.string.check_in_success)

        mDataBinding.tvViewRewards.setOnClickListener {
            onCoinsVouchersClick(it)
        }
    }

    fun showVoucherExchangeSuccess(voucherAmount: Int?) {

        // A null amount is formatted as 0, and " voucher" is appended to the GoodsUtils price
        // string.
        val amountStr = GoodsUtils.getUnitPrice(voucherAmount ?: 0) + " voucher"
        val originStr = getString(R.string.exchange_voucher_success_tips)
        val cliStr = String.format(originStr, amountStr)
        val finalShowStr = SpannableString(cliStr)

        val start = 17
        // Unlike showCoinsSuccess, the highlight runs from fixed index 17 to the end of the
        // formatted text, so any template text after the placeholder is highlighted too.
        val end = finalShowStr.length
        finalShowStr.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        finalShowStr.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.data_orange_f76900)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDataBinding.tvSuccessVoucherContent.visibility = View.VISIBLE
        mDataBinding.tvSuccessVoucherContent.text = finalShowStr
        mDataBinding.tvViewRewards.visibility = View.VISIBLE
        mDataBinding.tvViewRewards.text = getString(R.string.view_vouchers)
        mDataBinding.tvViewRewards.setOnClickListener {
            onExchangeVoucherClick(it)
        }
        mDataBinding.tvTitle.text = getString(R.string.exchange_success)
    }

    fun showGetCoinsSuccess(coins: Int?) {

        val amountStr = (coins ?: 0).toString()
        val originStr = getString(R.string.get_coins_success_tips)
        val cliStr = String.format(originStr, amountStr)
        val finalShowStr = SpannableString(cliStr)

        val start = 17
        val end = finalShowStr.length
        finalShowStr.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        finalShowStr.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.data_orange_f76900)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDataBinding.tvSuccessVoucherContent.visibility = View.VISIBLE
        mDataBinding.tvSuccessVoucherContent.text = finalShowStr
        mDataBinding.tvViewRewards.visibility = View.VISIBLE
        // Here the button leads to the coins center through onRewardsClick rather than to the
        // voucher list.
        mDataBinding.tvViewRewards.text = getString(R.string.view_rewards)
        mDataBinding.tvViewRewards.setOnClickListener {
            onRewardsClick(it)
        }
        mDataBinding.tvTitle.text = getString(R.string.congratulation)
    }

    fun onCheckInVoucherClick(view: View) {
        dismiss()
        PageJumpUtils.toVouchers(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            // Zero decor padding lets the content use the full window width set below.
            window.decorView.setPadding(
                0, 0,
                0, 0
            )
            val lp = window.attributes
            // Screens at least 400dp wide get a fixed width of 400dp, converted to pixels;
            // narrower screens fill the width, so a 360dp screen uses the full width.
            lp.width = if (resources.configuration.screenWidthDp >= 400) {
                dp2px(mActivity, 400)
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT // Dialog的高度 根据需求去修改

            lp.gravity = Gravity.CENTER

            window.attributes = lp
            // A ColorDrawable with no color is transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(ColorDrawable())
        }
    }

    fun onRewardsClick(view: View) {
        dismiss()
        PageJumpUtils.toCoinsCenter()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onExchangeVoucherClick(view: View) {
        dismiss()
        PageJumpUtils.toVouchers(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onCoinsVouchersClick(view: View) {
        dismiss()
        PageJumpUtils.toVouchers(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onCloseClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun showCheckInVoucherSuccess(voucherAmount: Int?) {
        // The highlighted phrase is "voucher worth " followed by the GoodsUtils price string of
        // the amount, which is 0 when null.
        val amountStr = "voucher worth " + GoodsUtils.getUnitPrice(voucherAmount ?: 0)
        val originStr = getString(R.string.check_in_voucher_tips)
        val cliStr = String.format(originStr, amountStr)
        val finalShowStr = SpannableString(cliStr)
        // The span starts at the first "voucher" in the whole formatted text and covers
        // amountStr's length. It lines up with the amount only when the template has no earlier
        // "voucher".
        val voucherIndex = finalShowStr.toString().indexOf("voucher")
        finalShowStr.setSpan(
            StyleSpan(Typeface.BOLD),
            voucherIndex,
            voucherIndex + amountStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        finalShowStr.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.data_orange_f76900)),
            voucherIndex,
            voucherIndex + amountStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDataBinding.tvSuccessVoucherContent.visibility = View.VISIBLE
        mDataBinding.tvSuccessVoucherContent.text = finalShowStr
        mDataBinding.tvViewRewards.visibility = View.VISIBLE
        // The button label is not set here, so it keeps its layout text; its click goes to
        // onCheckInVoucherClick.
        mDataBinding.tvTitle.text = getString(R.string.check_in_success)

        mDataBinding.tvViewRewards.setOnClickListener {
            onCheckInVoucherClick(it)
        }
    }
}
