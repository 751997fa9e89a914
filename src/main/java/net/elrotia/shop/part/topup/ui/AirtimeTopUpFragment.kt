/*
 * Runs the airtime top-up screen inside TopUpCenterActivity: it loads preset amounts, limits and
 * discount bands from TopUpFragmentViewModel, lets the user pick a preset quota or type a custom
 * amount, and confirms the target phone in TopUpConfirmDialog. A confirmed choice is sent as an
 * order through airtimeTopUp. A successful order opens PayManager's channel dialog, and the chosen
 * channel becomes a pay order through PayViewModel. The pay result is routed to a wallet status
 * dialog, an M-Pesa pay-bill screen or a web page. The limits and bands from the config are shared
 * by the pay-button label and the custom-amount check, and the phone field and country code are
 * read from the host activity each time they are needed.
 */
package net.elrotia.shop.part.topup.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.GsonBuilder
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.base.getSensorTrack
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.pay.PayListener
import com.elrotia.data.module.pay.PayManager
import com.elrotia.data.module.pay.PayViewModel
import com.elrotia.data.module.pay.bean.TopUpPayOrderInfoBean
import com.elrotia.data.track.TrackConstant
import com.elrotia.data.track.TrackManager
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.youth.banner.util.LogUtils
import net.elrotia.shop.R
import net.elrotia.shop.bean.NativePay
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.databinding.FragmentAirtimeTopupBinding
import net.elrotia.shop.part.topup.TopUpConfirmDialog
import net.elrotia.shop.part.topup.adapter.AirtimeTopUpConfigAdapter
import net.elrotia.shop.part.topup.bean.AirtimeTopupConfigBean
import net.elrotia.shop.part.topup.viewmodel.TopUpFragmentViewModel
import net.elrotia.shop.utils.IntentController
import org.json.JSONObject
import java.util.ArrayList

class AirtimeTopUpFragment : BaseAppFragment<TopUpFragmentViewModel, FragmentAirtimeTopupBinding>(), View.OnClickListener {

    /**
     * Built in initView from the host activity and payViewModel. The order observer uses it to
     * show the channel dialog, and the wallet branch of the pay result closes its password step.
     */
    lateinit var payManager: PayManager
    /**
     * Discount bands from the config. Each band has an inclusive min and max and a multiplier
     * applied to amounts in that range. Null until the config arrives.
     */
    private var discounts: List<AirtimeTopupConfigBean.DiscountsBean>? = null
    /**
     * minAmount and maxAmount are the inclusive bounds for a custom amount. Both stay 0 until the
     * config observer sets them.
     */
    private var minAmount: Int = 0
    private var maxAmount: Int = 0
    private lateinit var mInputMethodManager: InputMethodManager
    private lateinit var mAirtimeTopUpConfigAdapter: AirtimeTopUpConfigAdapter
    private lateinit var topUpActivity: TopUpCenterActivity
    /**
     * Built once when the fragment is created, so it keeps the currency symbol of that moment.
     * Every label appends an amount and a closing parenthesis, for example the prefix followed by
     * "0)".
     */
    private val continuePayPrefix = "Continue (Pay amount: ${UserManager.getCurrencySymbol()}"
    private val payViewModel by viewModels<PayViewModel>()

    /**
     * Item click handler for the preset grid. The phone is checked first: an invalid one turns the
     * field red, forces the keyboard and stops before anything is selected, and a sold-out option
     * also stops here. "Other" swaps the grid for custom entry, while any other quota opens the
     * confirm dialog only when no login is needed. Once past those checks, the tapped item becomes
     * the only checked one.
     */
    private fun handleQuotaClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val list = mAirtimeTopUpConfigAdapter.data
        val bean = list[i] as AirtimeTopupConfigBean.QuotasBean
        TrackManager.sensorTrack(
            TrackConstant.BizEvent.SELECT_TOP_UP_EVENT,
            "topUpType" to "airtime",
            "topUpAmount" to (bean.quota ?: "")
        )

        val topUpValue = bean.quota
        val phoneDigits = topUpActivity.topUpPhone.text.toString().trim { it <= ' ' }
        val rawPhone = phoneDigits
        // Same rule as the continue button: 9 characters, or 10 beginning with "0". So a
        // 9-character or "0"-led 10-character number passes, and a 6-character one fails.
        val validPhone = rawPhone.length == 9 || (rawPhone.length == 10 && rawPhone.startsWith("0"))
        if (!validPhone) {
            topUpActivity.topUpPhone.requestFocus()
            mInputMethodManager.showSoftInput(topUpActivity.topUpPhone, InputMethodManager.SHOW_FORCED)
            ToastUtil.toast("Please enter the right top-up phone number")
            topUpActivity.topUpPhone.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_edittext_white_red, null)
            return
        } else {
            // Restores the normal background, undoing the red one left by an earlier failed check.
            topUpActivity.topUpPhone.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_edittext_white, null)
        }
        if (bean.hasSoldOut) {
            ToastUtil.toast(getString(R.string.top_up_sold_out_tips))
            return
        }
        if ("Other" == topUpValue) {
            mDataBinding.rvChargeAmount.visibility = View.GONE
            mDataBinding.llOtherAmountContainer.visibility = View.VISIBLE
            mDataBinding.etTopupAmount.requestFocus()
        } else if (!UserManager.needToLogin()) {
            showConfirmDialog(topUpValue, bean.optionId)
        }
        for (searchBean in list) {
            searchBean.isChecked = false
        }
        bean.isChecked = true
        // Full refresh, because the check state of any item may have changed.
        mAirtimeTopUpConfigAdapter.notifyDataSetChanged()
    }

    /**
     * Positive-button handler of the confirm dialog. It records the confirm event, sends the order
     * and then closes the dialog; the click is reported to Sensors Analytics last.
     */
    private fun onPayConfirmed(
        topUpValue: String?,
        optionId: String?,
        dialog: TopUpConfirmDialog,
        view: View
    ) {
        TrackManager.sensorTrack(TrackConstant.BizEvent.CONFIRM_TOP_UP_EVENT)
        submitAirtimeTopUp(topUpValue, optionId)
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Observers follow the payment flow: the config fills the grid and limits, the order response
     * opens payment, and the pay result routes by channel.
     */
    override fun createObserver() {
        mViewModel.airtimeConfigData.observe(this) { bean ->
            minAmount = bean.min
            maxAmount = bean.max
            discounts = bean.discounts
            // Replaces the grid's items with the quotas from the config.
            mAirtimeTopUpConfigAdapter.setList(bean.quotas)
        }
        mViewModel.airtimeTopUpOrderData.observe(this) { response ->
            if (response.isSucces && response.data != null) {
                // History is saved as soon as the order succeeds, before the checks below, so it
                // is stored even when no payment follows.
                topUpActivity.saveToHistory()
                val paymentRequestUrl = response.data?.paymentRequestUrl
                response.data?.remark = "airtime"
                // remark is set first so that it ends up in the JSON. The copy drops
                // paymentRequestUrl and channels from the serialized payload, and with HTML
                // escaping off, characters such as '=' and '&' stay literal.
                val jsonPayBean = response.data?.copy(paymentRequestUrl = null, channels = null)
                val json = GsonBuilder().disableHtmlEscaping().create().toJson(jsonPayBean)
                // Without a payment URL or a channel list, the order is dropped silently.
                if (TextUtils.isEmpty(paymentRequestUrl) || TextUtils.isEmpty(response.data?.channels)) {
                    return@observe
                }
                if (TextUtils.isEmpty(json)) return@observe
                // postData is filled after serializing, so it is not included in its own JSON.
                response.data?.postData = json
                // A zero amount skips the payment dialog and goes straight to the result page with
                // type 1.
                if (response.data?.amount == 0) {
                    TopUpPayResultActivity.start(mActivity, response.data?.merchantOrderNo, 1)
                } else {
                    // The amount uses integer division by 100, so 1050 is shown as 10. The channel
                    // string falls back to empty.
                    payManager.showPayDialog(response.data?.amount!! / 100, response.data?.channels
                            ?: "", object : PayListener {
                        // Closing the dialog without paying cancels the order by its merchant
                        // order number.
                        override fun onDismiss() {
                            Logger.i("pay dialog dismiss")
                            mViewModel.airtimeCancel(response.data?.merchantOrderNo ?: "")
                        }

                        // Reports the chosen channel, then asks PayViewModel to create the pay
                        // order for this response and channel. Its result arrives in
                        // payResultData.
                        override fun placeOrder(selectChannelData: LPSelectChannelInfo) {
                            val paymentDatum = JSONObject()
                            paymentDatum.put("fromActivity", "AirtimeTopUp")
                            paymentDatum.put("channel", selectChannelData.orgChannel)
                            getSensorTrack().track(TrackConstant.BizEvent.PAY_NOW_EVENT, paymentDatum)
                            payViewModel.createTopUpPayOrder(response.data!!, selectChannelData)
                        }
                    }, false)
                }
            } else {
                // A server message is shown in an alert; without one, a generic loading-failure
                // toast appears.
                if (!TextUtils.isEmpty(response.msg) && response.msg!!.isNotEmpty()) {
                    CommonAlertDialog.newInstance(
                        "",
                        response.msg!!,
                        "OK, I got it",
                        ""
                    ).show(childFragmentManager, "top up error")
                } else {
                    ToastUtil.toast(resources.getString(R.string.Loading_failed))
                }
            }
        }
        // Routes the created pay order by the orgChannel of the selected channel.
        payViewModel.payResultData.observe(this) {
            when (it.payChannelInfo.orgChannel) {
                "wallet" -> {
                    TopUpWalletPayStatusDialogFragment.newInstance(
                        it.payInfo?.merchantOrderNo,
                        1
                    ).show(mActivity.supportFragmentManager, "wallet status")
                    payManager.passwordDismiss()
                }

                "MPESA" -> {
                    // Picks the operator channel whose channelCode matches the selected
                    // payChannelCode, falling back to the first one. If there is no list, chosen
                    // stays null and payBill and paySN are null too.
                    var chosen = it.payOrderInfoBean?.bizContent?.opChannels?.firstOrNull { op ->
                        op.channelCode == it.payChannelInfo.payChannelCode
                    }
                    if (chosen == null) {
                        chosen = it.payOrderInfoBean?.bizContent?.opChannels?.getOrNull(0)
                    }
                    val orderBean = NativePayResult().apply {
                        val pesa = NativePay().apply {
                            this.orgCode = it.payChannelInfo.orgChannel
                            this.name = mActivity.getString(R.string.text_m_pesa)
                            this.payBill = chosen?.payBill
                            this.paySN = chosen?.paySN
                            // The amount is divided by 100 before the conversion to Double.
                            this.amount = (it.payInfo.amount / 100).toDouble()
                        }
                        this.mpesa = pesa
                        this.isCod = false
                        this.merchantOrderNo = it.payInfo.merchantOrderNo
                        this.topUpType = 1
                    }
                    // A missing expiration time is passed as 0.
                    IntentController.toMPesaPayBillActivity(
                        mActivity, orderBean, it.payInfo.expirationTime?.toLong()
                            ?: 0,
                        true
                    )
                }

                else -> {
                    // Other channels open a web page at the payment URL, with the whole payInfo as
                    // JSON. With no URL, nothing happens.
                    if (TextUtils.isEmpty(it.payInfo.paymentRequestUrl)) {
                        return@observe
                    }
                    val url = it.payInfo.paymentRequestUrl!!
                    val json = GsonBuilder().disableHtmlEscaping().create().toJson(it.payInfo)
                    PageJumpUtils.toWeb(
                        WebViewInfo(
                            url,
                            "",
                            "",
                            1,
                            json,
                            true,
                            false,
                            null
                        )
                    )
                }
            }
        }
    }

    // Returns the already computed pay amount unchanged.
    private fun applyDiscount(amt: Double, discount: Double): Double {
        return discount
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Lets the base fragment show loading state for payViewModel requests as well.
        addLoadingObserve(payViewModel)
        mInputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        topUpActivity = mActivity as TopUpCenterActivity
        topUpActivity.setTitle("Instant Airtime Top Up")
        mDataBinding.tvTopupCurrency.text = UserManager.getCurrencySymbol()
        mDataBinding.btnReturnToChoose.setOnClickListener(this)
        mDataBinding.btnContinuePay.setOnClickListener(this)
        mDataBinding.ivMobileData.setOnClickListener(this)
        mDataBinding.tvMobileData.setOnClickListener(this)
        // The label starts with an amount of 0.
        mDataBinding.btnContinuePay.setText("${continuePayPrefix}0)")
        setupRecyclerView()
        // Each edit first goes through the host activity's input rule, then updates the pay label.
        mDataBinding.etTopupAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                topUpActivity.initEdiTextInputRule(s, start, mDataBinding.etTopupAmount)
            }

            override fun afterTextChanged(s: Editable) {
                updatePayButtonLabel(s)
            }
        })
        payManager = PayManager(mActivity, payViewModel)
        mViewModel.getAirtimeConfig()
    }

    /**
     * Three-column grid of quota options backed by an empty list that the config observer fills
     * later.
     */
    private fun setupRecyclerView() {
        val gridLayoutManager = GridLayoutManager(mActivity, 3)
        mDataBinding.rvChargeAmount.layoutManager = gridLayoutManager
        mDataBinding.rvChargeAmount.itemAnimator = DefaultItemAnimator()
        mAirtimeTopUpConfigAdapter = AirtimeTopUpConfigAdapter(ArrayList())
        mAirtimeTopUpConfigAdapter.setOnItemClickListener { adapter, view, i -> handleQuotaClick(adapter, view, i) }
        mDataBinding.rvChargeAmount.adapter = mAirtimeTopUpConfigAdapter
        mDataBinding.rvChargeAmount.isNestedScrollingEnabled = false
        // Items start clickable only if the phone field already holds at least 9 characters. After
        // that, setItemClickable changes it.
        if (topUpActivity.topUpPhone.text.toString().trim().length >= 9) {
            mAirtimeTopUpConfigAdapter.itemClickAble = true
        }
    }

    /**
     * Recomputes the pay label from the typed amount. An amount above maxAmount is replaced by
     * maxAmount in the field, which fires this watcher again with the clamped value. For the first
     * band containing the amount, the label shows floor(discount × amount): 200 in a band 100..500
     * with discount 0.9 gives 180. With no matching band, the amount is shown as a Double such as
     * "200.0". With no bands, the label is left as it was, and empty text resets it to 0.
     */
    private fun updatePayButtonLabel(s: Editable) {
        if (s.toString().isNotEmpty()) {
            var amount = s.toString().trim { it <= ' ' }.toInt()
            if (amount > maxAmount) {
                amount = maxAmount
                mDataBinding.etTopupAmount.setText(maxAmount.toString())
                mDataBinding.etTopupAmount.setSelection(mDataBinding.etTopupAmount.getText().toString().length)
                ToastUtil.toast("Maximum amount : $maxAmount")
            }
            if (!discounts.isNullOrEmpty()) {
                discounts?.forEach { discountBean ->
                    if (amount >= discountBean.min && amount <= discountBean.max) {
                        val payAmount = applyDiscount(amount.toDouble(), discountBean.discount * amount.toDouble())
                        mDataBinding.btnContinuePay.setText("$continuePayPrefix${Math.floor(payAmount).toInt()})")
                        // Leaves the whole function, so later bands are not checked.
                        return@updatePayButtonLabel
                    }
                }
                val payAmount = applyDiscount(amount.toDouble(), amount.toDouble())
                mDataBinding.btnContinuePay.setText("$continuePayPrefix$payAmount)")
            }
        } else {
            mDataBinding.btnContinuePay.setText("${continuePayPrefix}0)")
        }
    }

    /**
     * Shows the confirm dialog with the phone displayed as the country code text, a space, then
     * the trimmed number. The positive listener is attached after show and passes topUpValue and
     * optionId on to the order.
     */
    private fun showConfirmDialog(topUpValue: String?, optionId: String?) {
        val merchantOrderPrefix = topUpActivity.topUpPhone.text.toString()
        val countryPrefix = topUpActivity.tvCountryCode.text
        val retrieveFullOrderNumber = "$countryPrefix ${merchantOrderPrefix.trim()}"
        val dialog = TopUpConfirmDialog.newInstance(false, topUpValue, retrieveFullOrderNumber)
        dialog.show(mActivity.supportFragmentManager, "airtime top up")
        dialog.setOnPositiveClickListener { view ->
            onPayConfirmed(topUpValue, optionId, dialog, view)
        }
    }

    /**
     * Handles the custom-amount buttons and the mobile data links. Early returns report the click
     * themselves, because they skip the report at the end.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_return_to_choose -> {
                // Goes back from custom entry to the preset grid.
                mDataBinding.rvChargeAmount.visibility = View.VISIBLE
                mDataBinding.llOtherAmountContainer.visibility = View.GONE
            }

            R.id.btn_continue_pay -> {
                val enteredAmount = mDataBinding.etTopupAmount.getText().toString().trim()
                val phoneDigits = topUpActivity.topUpPhone.getText().toString().trim()
                // Checks run in this order: empty amount, empty phone, phone format, then the
                // range check inside the try.
                if (enteredAmount.isEmpty()) {
                    ToastUtil.toast("Please enter the top up amount")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (phoneDigits.isEmpty()) {
                    ToastUtil.toast("Please enter the top up phone number")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Accepts only 9 characters, or 10 characters starting with "0".
                if (!(phoneDigits.length == 9 || (phoneDigits.length == 10 && phoneDigits.startsWith("0")))) {
                    ToastUtil.toast("Please enter the right top-up phone number")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // A non-numeric amount throws in toInt and is only logged.
                try {
                    val merchantOrderPrefix = enteredAmount.trim().toInt()
                    // Amounts outside minAmount..maxAmount return without a message.
                    if (merchantOrderPrefix > maxAmount || merchantOrderPrefix < minAmount) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    discounts?.forEach { discountBean ->
                        if (merchantOrderPrefix >= discountBean.min && merchantOrderPrefix <= discountBean.max) {
                            Math.floor(merchantOrderPrefix * discountBean.discount)
                            return@forEach
                        }
                    }
                    // Custom amounts carry no optionId, so their order has no optionId field.
                    showConfirmDialog(merchantOrderPrefix.toString(), null)
                } catch (e: Exception) {
                    LogUtils.e(e.toString())
                }
            }

            // Both the icon and the text open the host activity's mobile data page.
            R.id.iv_mobile_data, R.id.tv_mobile_data -> topUpActivity.showMobileDataFragment()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Builds the order request. The amount is sent as given, or empty when null. The account uses
     * realPhone from the host activity, not the topUpPhone text read elsewhere.
     */
    private fun submitAirtimeTopUp(value: String?, optionId: String?) {
        val formattedPhone = topUpActivity.realPhone
        // The account is the country code text concatenated directly with realPhone.
        val fullAccount = topUpActivity.tvCountryCode.text.toString() + formattedPhone
        val paramsMap = mutableMapOf<String, String>(
            "country" to UserManager.getThreeCountryCode(),
            "amount" to (value ?: ""),
            "account" to fullAccount,
            "userId" to UserManager.getUserId()
        )
        // optionId is sent only for preset quotas that carry one.
        if (!optionId.isNullOrEmpty()) {
            paramsMap["optionId"] = optionId
        }
        // The response comes back through airtimeTopUpOrderData.
        mViewModel.airtimeTopUp(paramsMap)
    }

    /**
     * Lets callers enable or disable taps on the preset grid. The adapter is lateinit, so
     * setupRecyclerView must have run first.
     */
    fun setItemClickable(isClickable: Boolean) {
        mAirtimeTopUpConfigAdapter.itemClickAble = isClickable
    }

    companion object {
        /**
         * Returns a fragment with an empty arguments bundle.
         */
        fun newInstance(): AirtimeTopUpFragment {
            val args = Bundle()
            val fragment = AirtimeTopUpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Screen name reported when this page is viewed.
     */
    override fun viewScreenTrack(): String {
        return "airtimeTopUp"
    }
}
