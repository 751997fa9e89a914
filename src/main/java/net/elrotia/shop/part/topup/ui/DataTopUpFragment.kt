/*
 * Lets the user buy a mobile data bundle for the phone typed in the host TopUpCenterActivity, then
 * pay for the resulting order. initView builds a three-column bundle grid and a
 * daily/weekly/monthly radio group. The config observer fills both and keeps the last config in
 * dataTopUpConfig for later radio switches. Tapping a bundle validates the phone, checks login and
 * opens a confirm dialog whose positive button sends the order request. The order observer then
 * opens the result page for a zero amount or shows the pay dialog, and payResultData routes the
 * chosen channel to a wallet status dialog, an M-PESA pay bill page or a web page.
 */
package net.elrotia.shop.part.topup.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.pay.PayListener
import com.elrotia.data.module.pay.PayManager
import com.elrotia.data.module.pay.PayViewModel
import com.elrotia.data.module.pay.bean.TopUpPayOrderInfoBean
import com.elrotia.data.track.TrackConstant.BizEvent
import com.elrotia.data.track.TrackManager
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.bean.NativePay
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.databinding.FragmentDataTopupBinding
import net.elrotia.shop.part.topup.TopUpConfirmDialog
import net.elrotia.shop.part.topup.adapter.DataTopUpConfigAdapter
import net.elrotia.shop.part.topup.bean.DataTopUpConfigBean
import net.elrotia.shop.part.topup.viewmodel.TopUpFragmentViewModel
import net.elrotia.shop.utils.IntentController
import org.json.JSONObject

/**
 * Implements View.OnClickListener only for the airtime icon and label registered in initView.
 */
class DataTopUpFragment : BaseAppFragment<TopUpFragmentViewModel, FragmentDataTopupBinding>(),
        View.OnClickListener {
    /**
     * Scoped to this fragment and shared by payManager, the loading observer and the payResultData
     * observer, so the pay order it creates reports back here.
     */
    private val payViewModel by viewModels<PayViewModel>()
    /**
     * Created near the end of initView from payViewModel; as a lateinit it throws if an order
     * result reaches createObserver's callbacks before then.
     */
    lateinit var payManager: PayManager
    /**
     * Set by showConfirmDialog to the chosen item's id.
     */
    private var itemId = 0
    /**
     * Set by showConfirmDialog from the chosen item's amount text.
     */
    private var topUpAmount: String? = null
    lateinit var dataTopUpConfigAdapter: DataTopUpConfigAdapter
    lateinit var mInputMethodManager: InputMethodManager
    /**
     * Cast from mActivity in initView, so the fragment only runs inside TopUpCenterActivity; the
     * phone field, country code and realPhone are all read from it.
     */
    lateinit var topUpActivity: TopUpCenterActivity
    /**
     * Null until the first config arrives; while it is null the radio listener leaves the grid
     * unchanged.
     */
    private var dataTopUpConfig: DataTopUpConfigBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(payViewModel)
        mInputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        topUpActivity = mActivity as TopUpCenterActivity
        topUpActivity.setTitle("Instant Data Top Up")
        mDataBinding.ivMobileAirtime.setOnClickListener(this)
        mDataBinding.tvMobileAirtime.setOnClickListener(this)


        //recycleView
        val linearLayoutManager = GridLayoutManager(mActivity, 3)
        mDataBinding.rvDataAmount.layoutManager = linearLayoutManager
        mDataBinding.rvDataAmount.itemAnimator = DefaultItemAnimator()
        dataTopUpConfigAdapter = DataTopUpConfigAdapter(ArrayList())
        mDataBinding.rvDataAmount.adapter = dataTopUpConfigAdapter
        mDataBinding.rvDataAmount.isNestedScrollingEnabled = false
        // Enables item clicks at start only if the trimmed phone already has at least 9
        // characters; otherwise a tap just focuses the phone field.
        if (topUpActivity.topUpPhone.text.toString().trim { it <= ' ' }.length >= 9) {
            dataTopUpConfigAdapter.isItemClickAble = true
        }
        // Guards the order in sequence: the clickable flag first, then the exact phone format,
        // then login, and only then the confirm dialog.
        dataTopUpConfigAdapter.setOnItemClickListener { adapter, view, position ->
            val topUpPhone = topUpActivity.topUpPhone
            if (!dataTopUpConfigAdapter.isItemClickAble) {
                topUpPhone.requestFocus()
                mInputMethodManager.showSoftInput(topUpPhone, 2)
                topUpPhone.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_edittext_white_red, null)
                return@setOnItemClickListener
            }
            val itemBean = adapter.data[position] as DataTopUpConfigBean.ItemBean
            TrackManager.sensorTrack(
                BizEvent.SELECT_TOP_UP_EVENT,
                Pair("topUpType", "data"),
                Pair("topUpAmount", itemBean.dataName ?: "")
            )
            val textAmount = itemBean.amount.toString()
            val tempPhone = topUpPhone.text.toString().trim()
            // Accepts exactly 9 characters, or 10 starting with "0": "712345678" and "0712345678"
            // pass, while "1712345678" and "07123456" fail.
            if (tempPhone.length != 9 && (tempPhone.length != 10 || !tempPhone.startsWith("0"))) {
                //Phone invalid
                topUpPhone.requestFocus()
                mInputMethodManager.showSoftInput(topUpPhone, InputMethodManager.SHOW_FORCED)
                ToastUtil.toast("Please enter the right top-up phone number")
                topUpPhone.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_edittext_white_red, null)
                return@setOnItemClickListener
            } else {
                // Clears the red error border left by an earlier invalid attempt.
                topUpPhone.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_edittext_white, null)
                // When login is needed the tap ends here without opening the dialog.
                if (UserManager.needToLogin()) return@setOnItemClickListener
                // Builds the dialog label, e.g. dataValue 500 with unit "MB" gives "500MB".
                val dataName = itemBean.dataValue.toString() + itemBean.unit
                showConfirmDialog(textAmount, dataName, itemBean.id)
            }
        }

        // Switching period swaps the grid to that period's list from the last loaded config;
        // before any config arrives only the tracking call runs.
        mDataBinding.rgDataTopUp.setOnCheckedChangeListener { group, checkedId ->
            if (dataTopUpConfig != null) {
                if (checkedId == R.id.rb_daily) {
                    dataTopUpConfigAdapter.setList(dataTopUpConfig?.day)

                } else if (checkedId == R.id.rb_weekly) {
                    dataTopUpConfigAdapter.setList(dataTopUpConfig?.week)

                } else if (checkedId == R.id.rb_month) {
                    dataTopUpConfigAdapter.setList(dataTopUpConfig?.month)
                }
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
        payManager = PayManager(mActivity, payViewModel)
        // Starts the config request; its result arrives through dataConfigData in createObserver.
        mViewModel.getDataTopUpConfig()
    }

    /**
     * Stores the amount and item id, then shows the number as country code, a space and the
     * trimmed typed phone. Confirming sends account, three-letter country code and itemId as a
     * string to dataTopUp, whose result reaches the dataTopUpOrderData observer.
     */
    fun showConfirmDialog(topUpValue: String?, dataName: String, itemId: Int) {
        topUpAmount = topUpValue
        this.itemId = itemId
        val tempPhone: String
        tempPhone = topUpActivity.topUpPhone.text.toString()
        val confirmPhone = topUpActivity.tvCountryCode.text.toString() + " " + tempPhone.trim { it <= ' ' }
        val dialog = TopUpConfirmDialog.newInstance(true, dataName, confirmPhone)
        dialog.setOnPositiveClickListener(View.OnClickListener { v: View? ->
            TrackManager.sensorTrack(
                BizEvent.CONFIRM_TOP_UP_EVENT
            )
            val json = JsonObject()
            // Joins country code and realPhone with no space, so the account sent can differ from
            // the number shown in the dialog.
            val account = topUpActivity.tvCountryCode.text.toString() + topUpActivity.realPhone
            json.addProperty("account", account)
            json.addProperty("country", UserManager.getThreeCountryCode())
            json.addProperty("itemId", itemId.toString())
            mViewModel.dataTopUp(json)
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        dialog.show(childFragmentManager, "data top up")
    }

    override fun onClick(view: View) {
        // Both the airtime icon and its label switch the host to the airtime fragment; any other
        // view is only tracked.
        if (view.id == R.id.iv_mobile_airtime || view.id == R.id.tv_mobile_airtime) {
            topUpActivity.showAirtimeTopUpFragment()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Lets a caller turn on or off the flag that the item click handler checks before anything
     * else.
     */
    fun setItemClickable(itemClickable: Boolean) {
        dataTopUpConfigAdapter.isItemClickAble = itemClickable
    }

    /**
     * Screen name used for view tracking.
     */
    override fun viewScreenTrack(): String {
        return "dataTopUp"
    }

    override fun createObserver() {
        // Shows only the period buttons whose list is non-empty and preselects the first in the
        // order daily, weekly, monthly; e.g. an empty day list with a filled week list checks
        // weekly and shows the week list.
        mViewModel.dataConfigData.observe(this, Observer<DataTopUpConfigBean> { dataTopUpConfig: DataTopUpConfigBean ->
            mDataBinding.rbDaily.visibility = if (dataTopUpConfig.day != null && dataTopUpConfig.day!!.isNotEmpty()) View.VISIBLE else View.GONE
            mDataBinding.rbWeekly.visibility = if (dataTopUpConfig.week != null && dataTopUpConfig.week!!.isNotEmpty()) View.VISIBLE else View.GONE
            mDataBinding.rbMonth.visibility = if (dataTopUpConfig.month != null && dataTopUpConfig.month!!.isNotEmpty()) View.VISIBLE else View.GONE
            val lists = if (dataTopUpConfig.day != null && dataTopUpConfig.day!!.isNotEmpty()) {
                // Checking a button fires the radio listener, but dataTopUpConfig still holds the
                // previous value at that point, so the grid is filled explicitly below.
                mDataBinding.rbDaily.isChecked = true
                dataTopUpConfig.day
            } else if (dataTopUpConfig.week != null && dataTopUpConfig.week!!.isNotEmpty()) {
                mDataBinding.rbWeekly.isChecked = true
                dataTopUpConfig.week
            } else if (dataTopUpConfig.month != null && dataTopUpConfig.month!!.isNotEmpty()) {
                mDataBinding.rbMonth.isChecked = true
                dataTopUpConfig.month
            } else {
                // With all three lists empty or null, no button is shown and setList receives
                // null.
                null
            }
            dataTopUpConfigAdapter.setList(lists)
            // Stored last so that later radio switches read this config.
            this@DataTopUpFragment.dataTopUpConfig = dataTopUpConfig
        })

        // On success the phone is saved to history, the order is tagged "data", and a copy without
        // paymentRequestUrl and channels is serialised as postData. Payment proceeds only when the
        // URL, channels and JSON are all non-empty; otherwise nothing further happens.
        mViewModel.dataTopUpOrderData.observe(this, Observer { data ->
            if (data.isSucces && data.data != null) {
                //top up success
                topUpActivity.saveToHistory()
                val topUpData = (data.data as TopUpPayOrderInfoBean).paymentRequestUrl
                //store top up type
                (data.data as TopUpPayOrderInfoBean).remark = "data"
                val mPayInfo = (data.data as TopUpPayOrderInfoBean).copy(paymentRequestUrl = null, channels = null)
                val json = GsonBuilder().disableHtmlEscaping().create().toJson(mPayInfo)
                if (topUpData != null && topUpData.isNotEmpty() && !(data.data as TopUpPayOrderInfoBean).channels.isNullOrEmpty() && json?.isNotEmpty() == true) {
                    //need pay
                    (data.data as TopUpPayOrderInfoBean).postData = json
                    //direct pay
                    if ((data.data as TopUpPayOrderInfoBean).amount == 0) {
                        TopUpPayResultActivity.Companion.start(
                            mActivity,
                            (data.data as TopUpPayOrderInfoBean).merchantOrderNo,
                            2
                        )
                        return@Observer
                    }
                    // The Int amount is divided by 100 with integer division, so 12345 becomes 123
                    // and the remainder is dropped.
                    payManager.showPayDialog(
                        (data.data as TopUpPayOrderInfoBean).amount!! / 100,
                        (data.data as TopUpPayOrderInfoBean).channels ?: "",
                        object : PayListener {
                            // Runs when the user picks a channel; the channel goes with the whole
                            // order bean to createTopUpPayOrder, whose result comes back through
                            // payResultData.
                            override fun placeOrder(selectChannelData: LPSelectChannelInfo) {
                                val json = JSONObject();
                                json.put("fromActivity", "DataTopUp")
                                json.put("channel", selectChannelData.orgChannel)
                                getSensorTrack().track(BizEvent.PAY_NOW_EVENT, json)
                                payViewModel.createTopUpPayOrder(
                                    data.data as TopUpPayOrderInfoBean,
                                    selectChannelData
                                )
                            }

                            // Closing the pay dialog cancels the order by its merchantOrderNo.
                            override fun onDismiss() {
                                Logger.i("pay dialog dismiss")
                                mViewModel.dataCancel(data.data?.merchantOrderNo ?: "")
                            }
                        },
                        false
                    )


                }
            } else {
                // Failure shows the server message in an alert dialog, or a generic loading-failed
                // toast when there is no message.
                val message = data.msg
                if (!message.isNullOrEmpty()) {
                    val fragment = CommonAlertDialog.newInstance(
                        "",
                        message,
                        "OK, I got it",
                        ""
                    )
                    fragment.show(childFragmentManager, "top up error")
                } else {
                    ToastUtil.toast(resources.getString(R.string.Loading_failed))
                }
            }
        })

        // Routes the created pay order by orgChannel: "wallet", "MPESA", or any other channel,
        // which opens its request URL in a web page.
        payViewModel.payResultData.observe(this, Observer {
            if (it.payChannelInfo.orgChannel == "wallet") {
                val statusFragment =
                    TopUpWalletPayStatusDialogFragment.newInstance(it.payInfo?.merchantOrderNo, 2)
                statusFragment.show(mActivity.supportFragmentManager, "wallet status")
                // Closes payManager's password entry after the status dialog is shown.
                payManager.passwordDismiss()
            } else if (it.payChannelInfo.orgChannel == "MPESA") {
                // Uses the opChannel whose channelCode matches the chosen payChannelCode and falls
                // back to the first one; both lookups can be null, which leaves payBill and paySN
                // null.
                val paySNBean =
                    it.payOrderInfoBean.bizContent?.opChannels?.firstOrNull { items ->
                        items.channelCode == it.payChannelInfo.payChannelCode
                    } ?: it.payOrderInfoBean.bizContent?.opChannels?.getOrNull(0)
                val nativePayResult = NativePayResult()
                val nativePay = NativePay()
                nativePay.orgCode = it.payChannelInfo.orgChannel
                nativePay.name = mActivity.getString(R.string.text_m_pesa)
                nativePay.payBill = paySNBean?.payBill
                nativePay.paySN = paySNBean?.paySN
                nativePay.amount = (it.payInfo.amount!! / 100).toDouble()
                nativePayResult.mpesa = nativePay
                nativePayResult.isCod = false
                nativePayResult.merchantOrderNo = it.payInfo.merchantOrderNo
                nativePayResult.topUpType = 2
                // A missing expirationTime is passed as 0.
                IntentController.toMPesaPayBillActivity(
                    mActivity,
                    nativePayResult,
                    it.payInfo.expirationTime?.toLong() ?: 0L,
                    true
                )
            } else {
                val url = it.payInfo.paymentRequestUrl
                if (!url.isNullOrEmpty()) {
                    // The full payInfo, paymentRequestUrl included, is serialised without HTML
                    // escaping and passed to the web page along with the URL.
                    val data = GsonBuilder().disableHtmlEscaping().create().toJson(it.payInfo)
                    val webViewInfo = WebViewInfo(
                        url,
                        "",
                        "",
                        1,
                        data,
                        true,
                        false,
                        null
                    )
                    PageJumpUtils.toWeb(webViewInfo)
                }
            }
        })
    }


}
