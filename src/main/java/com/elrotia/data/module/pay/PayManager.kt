/*
 * Runs channel selection and payment for one activity. Construction requests pay channels and
 * registers view-model observers, and showPayDialog stores the amount, channel filter, listener
 * and bill id before showing the channel sheet or waiting for data. Arriving wallet info filters
 * the channels and either shows the sheet or, when a bill id is set, fetches pay methods. Pay
 * methods may add a custom help-pay entry before the sheet is shown. As the sheet's callback,
 * payNow asks for a password on the wallet channel and otherwise forwards the order straight to
 * the listener; release detaches every observer registered in init.
 */
package com.elrotia.data.module.pay

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.R
import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.constant.DataConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.pay.bean.PayMethodItemBean
import com.elrotia.data.track.TrackConstant
import com.elrotia.pay.LPCall
import com.elrotia.pay.beans.LPChannelListViewData
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.logic.callback.LPChannelSelectCallback
import com.elrotia.pay.views.LPPayPassDialog
import com.elrotia.pay.views.LPPayPasswordView
import org.json.JSONObject

class PayManager(private val activity: AppCompatActivity, private val viewModel: PayViewModel) :
    LPChannelSelectCallback {
    /**
     * Created only on the wallet branch of payNow; passwordDismiss and setPassViewError use it and
     * do nothing while it is null.
     */
    internal var payPassDialog: LPPayPassDialog? = null
    private var payAmount: Int = 0
    internal var listener: PayListener? = null
    /**
     * Substring filter on channel codes, and an empty string disables filtering: with
     * "MPESA,wallet", codes "MPESA" and "wallet" are kept, and so would be "MPES", because
     * contains matches substrings.
     */
    internal var channels: String
    private var selectChannelData: LPSelectChannelInfo? = null
    /**
     * 0 means no bill; a positive id routes through getPayMethod so a help-pay entry can be
     * offered.
     */
    private var billId: Long = 0L

    init {
        // Starts empty so wallet info that arrives before showPayDialog is left unfiltered.
        channels=""
        viewModel.getPayChannels()
        // The hasObservers checks keep each LiveData to a single observer; release removes them so
        // a later instance can register its own.
        if (!viewModel.walletUrlData.hasObservers()) {
            viewModel.walletUrlData.observe(activity, { bean ->
                if (!TextUtils.isEmpty(bean.walletUrl)) {
                    PageJumpUtils.toWeb(
                        WebViewInfo(bean.walletUrl, postStr = viewModel.getPostString(bean.param), hasShare = false)
                    )
                }
            })
        }
        if (!viewModel.walletInfoBeanData.hasObservers()) {
            viewModel.walletInfoBeanData.observe(activity,{bean ->
                val list = viewModel.payChannelList.value?.toMutableList()

                if (channels.isNotEmpty() && list != null){
                    list.removeAll {
                        !channels.contains(it.channelCode)
                    }
                }
                if (list!=null&& list.isNotEmpty()) {
                    getSensorTrack().track(TrackConstant.BizEvent.SHOW_PAY_EVENT,JSONObject())
                    // Here only billId decides; a positive id defers the sheet to the
                    // payMethodData observer.
                    if (billId > 0L) {
                        viewModel.getPayMethod(billId)
                    } else {
                        LPCall.showSelectChannelView(
                            activity.supportFragmentManager,
                            LPChannelListViewData(
                                list,
                                payAmount.toDouble(),
                                UserManager.getCurrencySymbol()!!
                            ),
                            viewModel.walletInfoBeanData.value,
                            this
                        )
                    }

                }
            })
        }
        if (!viewModel.payMethodData.hasObservers()) {
            viewModel.payMethodData.observe(activity,{list ->
                val channelList = viewModel.payChannelList.value?.toMutableList()
                if (channelList!=null&& channelList.isNotEmpty()) {

                    if (list!=null&& list.isNotEmpty()) {
                        var helpPayMethodItemBean: PayMethodItemBean? = null
                        // Takes the first online method with help-pay nature and available == 1.
                        for (item in list) {
                            if (item.id == DataConstant.PaymentMethod.ONLINE && item.paymentNature == DataConstant.PaymentMethod.HELP_PAY_NATURE && item.available == 1) {
                                helpPayMethodItemBean = item
                                break
                            }
                        }
                        if (helpPayMethodItemBean != null) {
                            // The local mipmap id replaces the logo and is passed to the sheet as
                            // its decimal string.
                            helpPayMethodItemBean.logo = R.mipmap.ic_help_pay_method
                            var helpPayItem = LPRespChannelItem().also {
                                // The fixed code "helpPay" and the type "custom" mark this entry,
                                // and its checked state follows isDefault.
                                it.channelCode = "helpPay"
                                it.channelIcon = helpPayMethodItemBean.logo.toString()
                                it.channelName = helpPayMethodItemBean.name ?: ""
                                it.channelType = "custom"
                                it.isChecked = helpPayMethodItemBean.isDefault
                            }
                            channelList.add(helpPayItem)
                        }
                    }
                    // Shown whenever channels exist, even if no pay methods came back.
                    LPCall.showSelectChannelView(
                        activity.supportFragmentManager,
                        LPChannelListViewData(
                            channelList,
                            payAmount.toDouble(),
                            UserManager.getCurrencySymbol()!!

                        ),
                        viewModel.walletInfoBeanData.value,
                        this
                    )

                }

            })
        }
    }

    /**
     * 关闭密码框
     */
    fun passwordDismiss() {
        // Skips the dismiss while the activity is finishing or destroyed, when its window may
        // already be gone.
        if (!activity.isFinishing && !activity.isDestroyed && payPassDialog != null)
            payPassDialog?.dismiss()
    }
    override fun payNow(selectChannelData: LPSelectChannelInfo?) {
        // Drops a single leading zero from the phone, so "0712345678" becomes "712345678".
        if(!selectChannelData?.phone.isNullOrEmpty() && selectChannelData != null){
            if (selectChannelData.phone?.startsWith("0") == true)
                selectChannelData.phone = selectChannelData.phone?.substring(1)
        }
        this.selectChannelData = selectChannelData
        //在线支付密码
        if (selectChannelData!!.orgChannel == "wallet") {
            payPassDialog = LPPayPassDialog(activity)
            payPassDialog!!.payViewPass.setPayClickListener(object : LPPayPasswordView.OnPayClickListener{
                override fun onPassFinish(passContent: String) {
                    // Puts the entered password on the same info object before handing it to the
                    // listener.
                    selectChannelData.password = passContent
                    listener?.placeOrder(selectChannelData)
                }

                override fun onPayClose() {
                    // Closing the password view counts as dismissing the flow and calls the
                    // listener's onDismiss.
                    payPassDialog!!.dismiss()
                    toWaitPayPage()
                }

                override fun onPayForget() {
                }

            })
        } else if(selectChannelData.orgChannel=="MPESA") {
            this.selectChannelData!!.phone = selectChannelData.phone
            listener?.placeOrder(selectChannelData)
        }else{
          listener?.placeOrder(selectChannelData)
        }

    }

    fun release() {
        // A later showPayDialog on this view model finds no list and shows nothing until the
        // channels are loaded again.
        viewModel.payChannelList.value = null
        // Removing the observers lets the hasObservers guards in a new instance bind to its own
        // activity and callbacks.
        viewModel.walletUrlData.removeObservers(activity)
        viewModel.walletInfoBeanData.removeObservers(activity)
        viewModel.payMethodData.removeObservers(activity)
    }

    fun setPassViewError(error:String?){
        payPassDialog?.payViewPass?.setErrorNotice(error)
    }
    /**
     * Selection changes are ignored; only payNow acts.
     */
    override fun selectedChannel(isClick: Boolean, selectChannelData: LPSelectChannelInfo?) {

    }

    /**
     * Three outcomes: with the reload flag set it refetches wallet info and the observer continues
     * the flow; with cached wallet info and channels it shows the sheet, or fetches pay methods
     * when hasHelpPay and billId > 0; otherwise it does nothing. For example, billId 0 with cached
     * info shows the filtered sheet at once.
     */
    fun showPayDialog(payAmount: Int,channels: String, listener: PayListener , hasHelpPay:Boolean=true,billId: Long=0L) {
        this.payAmount = payAmount
        this.listener = listener
        this.channels = channels
        this.billId=billId
        val list = viewModel.payChannelList.value?.toMutableList()
        if (channels.isNotEmpty() && list != null){
            list.removeAll {
                !channels.contains(it.channelCode)
            }
        }
        // The flag is consumed once, so only the next call refetches.
        if (viewModel.shouldReloadWalletInfo){
            viewModel.shouldReloadWalletInfo=false
            viewModel.getWalletInfo(RequestLoadingType.DIALOG_LOADING)
        }else if(viewModel.walletInfoBeanData.value!=null){
            if(list!=null && list.isNotEmpty()) {
                getSensorTrack().track(TrackConstant.BizEvent.SHOW_PAY_EVENT,JSONObject())
                if (hasHelpPay&&billId > 0L) {
                    viewModel.getPayMethod(billId)
                } else {
                    LPCall.showSelectChannelView(
                        activity.supportFragmentManager,
                        LPChannelListViewData(
                            list,
                            payAmount.toDouble(),
                            UserManager.getCurrencySymbol()!!
                        ),
                        viewModel.walletInfoBeanData.value,
                        this
                    )
                }
            }
        }
    }

    override fun toWalletPage(isActive: Boolean) {
        // Marks wallet info stale so the next showPayDialog reloads it after the wallet visit.
        viewModel.shouldReloadWalletInfo=true
        viewModel.getWalletParams()
    }

    override fun toWaitPayPage() {
        // Does nothing if showPayDialog never set a listener.
        listener?.onDismiss()
    }

    override fun toWebPage(url: String) {
        PageJumpUtils.toWeb(WebViewInfo(url))
    }
}
