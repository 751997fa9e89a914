/*
 * Shows the payment channel list as a bottom dialog and passes the user's actions to an
 * LPChannelSelectCallback, which onAttach takes from the host activity when the activity
 * implements it. The "list" argument and the optional "walletInfo" argument go to LPPayChannelView
 * in onCreateView. A wallet callback from this sheet switches the pay button on and off. Later
 * wallet changes come through updateWalletInfo, and every dismissal clears LPCall.bottomSheet.
 */
package com.elrotia.pay.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elrotia.pay.LPCall
import com.elrotia.pay.R
import com.elrotia.pay.beans.LPChannelListViewData
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.beans.LPayInfo
import com.elrotia.pay.logic.callback.LPChannelSelectCallback
import com.elrotia.pay.logic.callback.LPWalletCallback
import com.elrotia.pay.logic.utils.LPFormat
import com.elrotia.pay.utils.LPClickUtils

internal class LPChannelListBottomSheet : DialogFragment() {
    lateinit var channelView: LPPayChannelView
    lateinit var btPay: TextView
    lateinit var tvAmount: TextView
    var callBack: LPChannelSelectCallback? = null
    /**
     * Kept here so toWalletPage sees a wallet passed later through updateWalletInfo as well as the
     * argument.
     */
    private var currentWalletInfo: LPWalletInfo? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is LPChannelSelectCallback) {
            callBack = activity as LPChannelSelectCallback
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_bottom_channel_list, container, false)
        channelView = view.findViewById(R.id.pay_channel_list)
        btPay = view.findViewById(R.id.bt_pay)
        tvAmount = view.findViewById(R.id.tv_amount)
        // Closing the sheet sends the user to the waiting-payment page rather than simply
        // cancelling.
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            callBack?.toWaitPayPage()
        }
        btPay.setOnClickListener {
            // Taps within a second of the last accepted tap are ignored; that timestamp is shared
            // app-wide through LPClickUtils.
            if (LPClickUtils.isFastClick())
                return@setOnClickListener
            // The payment goes out and the sheet closes only when the channel view says the
            // selection can pay.
            if (channelView.checkSelectCanPay()) {
                callBack?.payNow(channelView.selectData)
                dismiss()
            }
        }
        // The cast throws if the "list" argument is missing.
        val data = arguments?.getSerializable("list") as LPChannelListViewData
        val walletInfo = arguments?.getSerializable("walletInfo") as LPWalletInfo?
        currentWalletInfo = walletInfo
        channelView.setChannelData(data.channelList, walletInfo, LPayInfo(data.currency, data.amount) , object : LPWalletCallback {
            override fun setPayNowEnable(enable: Boolean) {
                btPay.isEnabled = enable
                btPay.setBackgroundResource(if (enable) R.drawable.bt_red_gradient else R.drawable.bt_red_gradient_dis)

            }

            override fun toWalletPage() {
                // Assumes wallet info was supplied by argument or updateWalletInfo; null throws here.
                callBack?.toWalletPage(currentWalletInfo!!.initialized)
                dismiss()
            }

            override fun toWebPage(url: String) {
                callBack?.toWebPage(url)
            }
        }, callBack)
        tvAmount.text = "${data.currency} ${LPFormat.priceDou(data.amount)}"
        return view

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LPCall.bottomSheet = null
    }

    override fun onStart() {
        super.onStart()
        try {
            val window = dialog?.window
            window?.decorView?.setPadding(0, 0, 0, 0)
            val layoutParams = window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // For a display 2000 px tall the dialog is 1600 px, full width, anchored to the
            // bottom.
            layoutParams?.height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            layoutParams?.gravity = Gravity.BOTTOM
            window?.attributes = layoutParams
            // An empty ColorDrawable is transparent, replacing the dialog's default background.
            window?.setBackgroundDrawable(ColorDrawable())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must follow onCreateView, because channelView is lateinit until then.
     */
    fun updateWalletInfo(walletInfo: LPWalletInfo?) {
        currentWalletInfo = walletInfo
        channelView.updateWalletInfo(walletInfo)
    }
}
