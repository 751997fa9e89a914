/*
 * Displays a wallet payment channel as a selectable row and decides whether that channel can pay.
 * setData stores the channel item, the wallet state and the pay info, then refreshes the checkbox,
 * the wallet texts, the HTML notice and the logo. The checked state drives updateCheckBox, which
 * tells the callback whether pay-now may be enabled, using checkParamRight to compare the wallet
 * against the pay amount. checkParamRight is also the gate before paying: it can show a centered
 * toast and, on success, hands selectData to the caller's callback. updateWalletInfo pushes in a
 * refreshed wallet state later, and setData must have run first because payInfo is read with a
 * non-null assertion.
 */
package com.elrotia.pay.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.elrotia.pay.R
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.beans.LPayInfo
import com.elrotia.pay.logic.callback.LPNormalInputEmptyDialogCallback
import com.elrotia.pay.logic.callback.LPWalletCallback
import com.elrotia.pay.logic.interfaces.AbChannelItemView
import com.elrotia.pay.utils.LPMoneyFormat
import com.elrotia.pay.utils.Utils
import com.elrotia.pay.views.html.HtmlHttpImageGetter
import com.elrotia.pay.views.html.HtmlTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlin.jvm.JvmOverloads

class LPPayChannelWalletView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : AbChannelItemView(context, attrs, defStyleAttr) {

    private lateinit var tvDes: TextView // 描述
    /**
     * Null hides the whole row in updateWalletUi and makes checkParamRight pass without any check.
     */
    private  var walletInfo:LPWalletInfo? = null
    private lateinit var btOpe: TextView
    private lateinit var ivChannelLogo: ImageView // Logo
    private lateinit var rootView: LinearLayout
    private lateinit var ivCheckBox: ImageView
    private lateinit var tvChannelTitle: TextView
    private lateinit var tvChannelBalance: TextView
    private lateinit var llCheckContainer: LinearLayout
    private lateinit var llInputContainer: RelativeLayout
    /**
     * Set by setData; it is asserted non-null whenever walletInfo is non-null and initialized.
     */
    private var payInfo: LPayInfo? = null
    private lateinit var tvNotice: HtmlTextView // 提示
    private lateinit var viewLine: View // 分割线
    private var callback: LPWalletCallback? = null
    /**
     * One instance is mutated by setSelectData and shared with getSelectData and onProceed, so
     * callers see later changes.
     */
    private var selectData = LPSelectChannelInfo()

    init {
        // Inflating here ensures every lateinit view exists before any setter runs.
        initView()
    }

    /**
     * wallet 余额不足判断
     */
    private fun setInputContainerVisible(isShow: Boolean) {
        // Passes needNotice false so no toast appears; e.g. balance 50 against payAmount 80 fails
        // the check and shows the input container.
        if (isShow) {
            if(checkParamRight(false, null)){
                llInputContainer.visibility = View.GONE
            }else{
                llInputContainer.visibility = View.VISIBLE
            }
        } else {
            llInputContainer.visibility = View.GONE
        }
    }

    private fun initView() {
        // Passing this as the root attaches the layout to this view, so the lookups below search
        // its children.
        val inflate = View.inflate(context, R.layout.view_channel_wallet, this)
        rootView = inflate.findViewById(R.id.ll_channel_normal)
        ivCheckBox = inflate.findViewById(R.id.iv_channel_item_state)
        tvChannelTitle = inflate.findViewById(R.id.tv_channel_item_title)
        tvChannelBalance = inflate.findViewById(R.id.tv_channel_item_balance)
        llCheckContainer = inflate.findViewById(R.id.ll_channel_item_check_container)
        llInputContainer = inflate.findViewById(R.id.rl_channel_item_input)
        btOpe = inflate.findViewById(R.id.bt_channel_item_ope)
        tvDes = inflate.findViewById(R.id.tv_channel_item_desc)
        ivChannelLogo = inflate.findViewById(R.id.iv_channel_item_logo)
        tvNotice = inflate.findViewById(R.id.tv_channel_item_notice)
        viewLine = inflate.findViewById(R.id.view_line)

        tvChannelTitle.paint?.isFakeBoldText = true
    }

    /**
     * The same button serves both activation and top-up; trackViewOnClick reports the click for
     * analytics.
     */
    private fun onWalletClick(v: View) {
        callback?.toWalletPage()
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Null or empty hrefs are ignored, but true is returned for every link so the text view treats
     * it as handled.
     */
    private fun onWebLinkClick(view: View?, spannedText: String?, href: String?): Boolean {
        if (href != null && href.isNotEmpty()) {
            callback?.toWebPage(href)
        }
        return true
    }

    /**
     * Only a checked row can disable pay-now; an unchecked row always re-enables it so it never
     * blocks another channel.
     */
    private fun updateCheckBox() {
        val checked = isChecked
        if (checked) {
            callback?.setPayNowEnable(checkParamRight(needNotice = false,null))
            ivCheckBox.setImageResource(R.mipmap.pay_ic_checkbox_checked)
        } else {
            callback?.setPayNowEnable(true)
            ivCheckBox.setImageResource(R.mipmap.pay_ic_checkbox_normal)
        }
    }

    private fun setNoticeText(item: LPRespChannelItem) {
        // Null or empty tips hide the notice entirely.
        if (item.channelFieldTips.isNullOrEmpty()) {
            tvNotice.visibility = View.GONE
        } else {
            tvNotice.visibility = View.VISIBLE
            tvNotice.setOnClickATagListener { widget: View?, spannedText: String?, href: String? -> onWebLinkClick(widget, spannedText, href) }
            val txt_content = item.channelFieldTips
            // The non-null assertion is backed by the empty check above; images inside the HTML
            // load through HtmlHttpImageGetter.
            tvNotice.setHtml(txt_content!!, HtmlHttpImageGetter(tvNotice))
        }
    }

    private fun setSelectData(item: LPRespChannelItem) {
        selectData.payChannelCode = item.channelCode
        selectData.orgChannel = item.orgCode
        selectData.sdkType = 1// wallet  1
    }

    /**
     * Activation is tested before balance, so an inactive wallet reports activation even when its
     * balance is also short. Equal amounts pass: balance 100 against payAmount 100 is not less.
     */
    override fun checkParamRight(needNotice: Boolean, emptyCallback: LPNormalInputEmptyDialogCallback?): Boolean {
        // check balance
        if(walletInfo != null) {
            if(!walletInfo!!.initialized){
                if (needNotice) {
                    val toast = Toast.makeText(
                        this.context, "Please Activate wallet first", Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                return false
            }else if(walletInfo!!.balance < payInfo!!.payAmount){
                if (needNotice) {
                    val toast = Toast.makeText(
                        this.context, "Insufficient wallet balance, please top up", Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                return false
            }

        }
        // Reached only when every check passes, including a null walletInfo.
        emptyCallback?.onProceed(selectData)
        return true
    }

    override fun clearSelectedStatus() {
        // Unchecking first means updateCheckBox re-enables pay-now before the input container is
        // hidden.
        isChecked = false
        updateCheckBox()
        setInputContainerVisible(false)
    }

    fun updateWalletUi() {
        // An inactive wallet shows activation text and no balance; an initialized one always gets
        // its balance line, and the top-up text only when the balance is below payAmount.
        if (walletInfo != null) {
            rootView.visibility = View.VISIBLE

            if (!walletInfo!!.initialized) {// not active
                tvDes.setText("Activate to set your payment password.")
                btOpe.setText("Active")
            }else {
                if(walletInfo!!.balance < payInfo!!.payAmount){
                    tvDes.setText("Your balance is not enough.")
                    btOpe.setText("Top Up")
                }
                // The balance appears in brackets after the currency and is formatted by
                // LPMoneyFormat.formatMoney.
                tvChannelBalance.text = "(" + payInfo!!.currency + " " + LPMoneyFormat.formatMoney(walletInfo!!.balance)+")"
            }
        } else {
            rootView.visibility = View.GONE
        }

        // setOnClickListener replaces any earlier listener, so repeated refreshes do not stack
        // handlers.
        btOpe.setOnClickListener { v -> onWalletClick(v) }
    }

    override fun getSelectData(): LPSelectChannelInfo {
        return selectData
    }

    override fun lineGone() {
        // INVISIBLE keeps the divider's space, so the row height stays unchanged.
        viewLine.visibility = View.INVISIBLE
    }

    override fun loadChannelLogo(item: LPRespChannelItem) {
        // An empty icon skips loading; otherwise the default channel icon shows while loading and
        // on error.
        if (!TextUtils.isEmpty(item.channelIcon)) {
            Glide.with(context)
                .load(item.channelIcon)
                .placeholder(R.mipmap.ic_default_pay_channel)
                .error(R.mipmap.ic_default_pay_channel)
                .into(ivChannelLogo)
        }
    }

    override fun notifyCheck() {
        // Mirrors clearSelectedStatus, and here the input container appears only if
        // checkParamRight fails.
        isChecked = true
        updateCheckBox()
        setInputContainerVisible(true)
    }

    override fun checkBalanceEnough(): Boolean {
        return true
    }

    override fun setData(item: LPRespChannelItem, walletInfo: LPWalletInfo?, payInfo:LPayInfo, callback:LPWalletCallback?) {
        // Fields are assigned before updateCheckBox because it calls checkParamRight, which reads
        // walletInfo, payInfo and callback.
        setSelectData(item)
        isChecked = item.isChecked
        tvChannelTitle.text = item.channelName
        this.walletInfo = walletInfo
        this.payInfo = payInfo
        this.callback = callback
        updateCheckBox()
        updateWalletUi()
        setNoticeText(item)
        loadChannelLogo(item)
    }

    /**
     * view 针对page 风格单独设置
     */
    fun setPageStyle() {
        // The casts require this view to sit in a LinearLayout parent; 8 dp is converted to pixels
        // via Utils.dp2px.
        var checkParams: LinearLayout.LayoutParams = llCheckContainer.layoutParams as LinearLayout.LayoutParams
        checkParams.topMargin = Utils.dp2px(context, 8)

        var lineParams: LinearLayout.LayoutParams = viewLine.layoutParams as LinearLayout.LayoutParams
        lineParams.topMargin = Utils.dp2px(context, 8)

        viewLine.setBackgroundColor(context.resources.getColor(R.color.pay_divider))
    }

    fun updateWalletInfo(walletInfo: LPWalletInfo) {
        this.walletInfo = walletInfo
        updateWalletUi()
        // An unchecked row only refreshes its texts; a checked one also re-evaluates pay-now and
        // the input container against the new balance.
        if (isChecked) {
            updateCheckBox()
            setInputContainerVisible(true)
        }
    }

    override fun checkBalance(item: LPRespChannelItem,  walletInfo: LPWalletInfo?, payAmount:Double) {

    }
}
