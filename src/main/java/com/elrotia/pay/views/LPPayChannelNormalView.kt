/*
 * Renders one selectable payment-channel row with a check mark, logo and title, plus an optional
 * phone field, email field and HTML notice described by the channel's request-field list. setData
 * fills the shared LPSelectChannelInfo, computes whether the pay amount fits the channel range,
 * and binds the input fields, restoring earlier entries from KeyValueCacheUtils under keys built
 * from the channel code plus "email" or "phone". Text watchers copy every edit into
 * LPSelectChannelInfo as it is typed. notifyCheck and clearSelectedStatus toggle the check image
 * and the input area. checkParamRight validates the inputs, opens a dialog or shows toasts on
 * failure, and on success caches the values and passes LPSelectChannelInfo to the callback.
 */
package com.elrotia.pay.views

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.elrotia.pay.R
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.beans.LPayInfo
import com.elrotia.pay.logic.callback.LPNormalInputEmptyDialogCallback
import com.elrotia.pay.logic.callback.LPWalletCallback
import com.elrotia.pay.logic.interfaces.AbChannelItemView
import com.elrotia.pay.logic.utils.LPDataParseUtils
import com.elrotia.pay.utils.KeyValueCacheUtils
import com.elrotia.pay.utils.Utils
import com.elrotia.pay.views.html.HtmlHttpImageGetter
import com.elrotia.pay.views.html.HtmlTextView

/**
 * Pay channel item that may ask for a phone number and/or an email before paying.
 */
class LPPayChannelNormalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbChannelItemView(context, attrs, defStyleAttr) {
    /**
     * Divider under the row; lineGone makes it INVISIBLE, so it keeps its layout space, and
     * setPageStyle changes its margin and colour.
     */
    private lateinit var viewLine: View

    private lateinit var channelContainer: LinearLayout
    private lateinit var checkBoxImage: ImageView
    private lateinit var channelTitle: TextView

    private lateinit var checkContainer: LinearLayout
    /**
     * Parent of the phone, email and notice containers; hiding it hides all three whatever their
     * own visibility is.
     */
    private lateinit var inputContainer: LinearLayout
    private lateinit var phoneContainer: LinearLayout
    private lateinit var emailContainer: LinearLayout
    private lateinit var noticeContainer: LinearLayout
    private lateinit var channelLogo: ImageView
    /**
     * Prefix from the phone request field, shown before the phone input and handed to the proceed
     * dialog; it stays null if no phone field was bound.
     */
    private var phonePrefix: String? = null
    private lateinit var phoneEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var phonePrefixView: TextView
    private lateinit var noticeText: HtmlTextView

    /**
     * Reset to false at the start of every bindRequestFields call and set again only by a matching
     * request field; updateInputVisibility and checkParamRight both read them.
     */
    private var showEmail: Boolean = false
    private var showPhone: Boolean = false
    private var showNotice: Boolean = false
    private var emailRequired: Boolean = false
    private var phoneRequired: Boolean = false

    /**
     * Empty until bindRequestFields finds a matching field; the regex strings are compiled anew on
     * every checkParamRight call.
     */
    private var emailErrorMsg: String
    private var phoneErrorMsg: String
    private var emailRegex: String
    private var phoneRegex: String

    /**
     * The single object returned by getSelectData; setSelectData, the text watchers and the
     * proceed callback all work on this same instance.
     */
    private var selectChannelInfo: LPSelectChannelInfo
    /**
     * Written only by checkBalance and read by checkBalanceEnough, so it reflects the most recent
     * setData call.
     */
    private var balanceEnough = false

    /**
     * The views are inflated first; the text watchers added there read selectChannelInfo only when
     * text later changes, after this block has assigned it.
     */
    init {
        initViews()
        //start init data
        emailErrorMsg = ""
        phoneErrorMsg = ""
        emailRegex = ""
        phoneRegex = ""
        selectChannelInfo = LPSelectChannelInfo()
    }


    /**
     * sdkType is 1 when orgCode is "MPESA" or channelType is "jump", and 2 otherwise; for example
     * orgCode "X" with channelType "sdk" gives 2.
     */
    private fun setSelectData(channelItem: LPRespChannelItem) {
        selectChannelInfo.payChannelCode = channelItem.channelCode
        selectChannelInfo.orgChannel = channelItem.orgCode
        if (channelItem.orgCode == "MPESA") {
            selectChannelInfo.sdkType = 1
        } else {
            if (channelItem.channelType == "jump") {
                selectChannelInfo.sdkType = 1
            } else {
                selectChannelInfo.sdkType = 2
            }
        }
    }

    //show or hide the input area for the selected state
    fun updateInputVisibility(checked: Boolean) {
        // When unchecked, only the outer container is hidden; the child containers keep their last
        // visibility until the row is checked again.
        if (checked) {
            inputContainer.visibility = VISIBLE
            phoneContainer.visibility = if (showPhone) VISIBLE else GONE
            emailContainer.visibility = if (showEmail) VISIBLE else GONE
            noticeContainer.visibility = if (showNotice) VISIBLE else GONE
        } else {
            inputContainer.visibility = GONE
        }
    }


    /**
     * A cached non-empty value wins over the server default; with no cache and a null default the
     * field is filled with an empty string.
     */
    private fun findCachedEmail(channelItem: LPRespChannelItem, defaultEmail: String?): String {
        val cacheInfo = KeyValueCacheUtils.findCache(channelItem.channelCode + "email")
        return if (TextUtils.isEmpty(cacheInfo)) {
            defaultEmail ?: ""


        } else {
            cacheInfo.toString()
        }
    }

    /**
     * The amount is scaled by 100 before comparing, so with payAmount 12.5 the value 1250 must lie
     * within the min and max parsed from range, inclusive. An empty range always counts as enough.
     */
    override fun checkBalance(
        channelItem: LPRespChannelItem,
        walletInfo: LPWalletInfo?,
        payAmount: Double
    ) {
        balanceEnough = if (TextUtils.isEmpty(channelItem.range)) {
            true
        } else {
            // A range that LPDataParseUtils.checkData rejects marks the balance as not enough
            // rather than skipping the check.
            if (!LPDataParseUtils.checkData(channelItem.range)) {
                false
            } else {
                val amount = payAmount * 100
                amount >= LPDataParseUtils.getMinFromString(channelItem.range!!) && amount <= LPDataParseUtils.getMaxFromString(
                    channelItem.range!!
                )
            }
        }
    }

    override fun checkBalanceEnough(): Boolean {
        return balanceEnough
    }

    /**
     * Order matters: empty required fields first open the proceed dialog, then email and phone are
     * checked against their regexes with toasts, then values are cached and onProceed is called.
     * Any early return skips the caching and the callback.
     */
    override fun checkParamRight(
        showTip: Boolean,
        inputEmptyDialogCallback: LPNormalInputEmptyDialogCallback?
    ): Boolean {
        // The email is trimmed before the emptiness test but the phone is not, so a phone of only
        // spaces does not count as empty here.
        val emailEmpty = showEmail && emailRequired && emailEditText.text.toString().trim().isEmpty()
        val phoneEmpty = showPhone && phoneRequired && phoneEditText.text.toString().isEmpty()
        val activity = context
        // The dialog is used only when the context is a FragmentActivity and a callback exists;
        // otherwise control falls through to the toast-based checks below.
        if ((emailEmpty || phoneEmpty) && activity is FragmentActivity && inputEmptyDialogCallback != null) {
            val dialog = LPPayProceedDialogFragment.newInstance(
                phoneEmpty,
                emailEmpty,
                selectChannelInfo,
                phoneErrorMsg,
                emailErrorMsg,
                phonePrefix,
                phoneRegex,
                emailRegex
            )
            dialog.inputEmptyCallback = inputEmptyDialogCallback
            dialog.show(activity.supportFragmentManager, "pay empty dialog")
            return false
        }
        // Email format is checked only for a shown, required field with a non-empty regex; an
        // optional email is never validated here.
        if (showEmail && emailRequired && !TextUtils.isEmpty(emailRegex)) {
            if (emailEditText.text == null || emailEditText.text.toString().isEmpty()) {
                if (showTip) {
                    val toast = Toast.makeText(activity, emailErrorMsg, Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    focusPhoneInput(emailEditText)
                }

                return false
            } else if (emailEditText.text.toString().isNotEmpty()) {
                val emailPattern = Regex(emailRegex)
                if (!emailPattern.matches(emailEditText.text.toString().trim())) {
                    if (showTip) {
                        val toast = Toast.makeText(activity, emailErrorMsg, Toast.LENGTH_LONG)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                        focusPhoneInput(emailEditText)
                    }

                    return false

                }

            }
        }
        // The trimmed phone is used for both the regex test and the cached value.
        var phone = phoneEditText.text.toString().trim()
        if (showPhone && phoneRequired) {
            if (phoneEditText.text == null || phone.isEmpty()) {
                if (showTip) {
                    val toast = Toast.makeText(activity, phoneErrorMsg, Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    focusPhoneInput(phoneEditText)
                }

                return false
            } else if (phone.isNotEmpty()) {
                //check phone valid
                if (phone.startsWith("0")) {
                    // One leading zero is dropped before matching, e.g. "0712345" becomes
                    // "712345"; the cached value is this stripped form while
                    // selectChannelInfo.phone keeps the raw text.
                    phone = phone.substring(1)
                }
                val phonePattern = Regex(phoneRegex)
                if (!phonePattern.matches(phone)) {
                    if (showTip) {
                        val toast = Toast.makeText(activity, phoneErrorMsg, Toast.LENGTH_LONG)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                        focusPhoneInput(phoneEditText)
                    }

                    return false
                }
            }

        }
        // Cache writes happen only when showTip is true, so silent checks never change stored
        // values.
        if (showTip) {
            //save data to local
            if (showEmail) {
                KeyValueCacheUtils.cacheInfo(
                    selectChannelInfo.payChannelCode + "email",
                    emailEditText.text.toString().trim()
                )
            }
            if (showPhone) {
                KeyValueCacheUtils.cacheInfo(selectChannelInfo.payChannelCode + "phone", phone)
            }
        }
        // Reached only after every check passes, and called whether or not showTip is true.
        inputEmptyDialogCallback?.onProceed(selectChannelInfo)
        return true
    }

    /**
     * Mirror of notifyCheck: unchecks the row, swaps the image and hides the input area.
     */
    override fun clearSelectedStatus() {
        isChecked = false
        updateCheckBox()
        updateInputVisibility(false)

    }


    /**
     * Same lookup as findCachedEmail but under the channel code plus "phone".
     */
    private fun findCachedPhone(channelItem: LPRespChannelItem, defaultPhone: String?): String {
        val cacheInfo = KeyValueCacheUtils.findCache(channelItem.channelCode + "phone")
        return if (TextUtils.isEmpty(cacheInfo)) {
            defaultPhone ?: ""


        } else {
            cacheInfo.toString()
        }
    }


    /**
     * Each watcher copies the full raw text into selectChannelInfo after every change, including
     * programmatic setText calls in bindRequestFields.
     */
    private fun addTextWatchers() {
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                selectChannelInfo.email = s.toString()
            }

        })
        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                selectChannelInfo.phone = s.toString()
            }

        })
    }

    /**
     * Must run before any other method, since every lateinit view is assigned here from the
     * inflated layout.
     */
    private fun initViews() {
        val rootView = inflate(context, R.layout.view_channel_normal, this)
        channelContainer = rootView.findViewById(R.id.ll_channel_normal)
        checkBoxImage = rootView.findViewById(R.id.iv_channel_item_state)
        channelTitle = rootView.findViewById(R.id.tv_channel_item_title)
        checkContainer = rootView.findViewById(R.id.ll_channel_item_check_container)
        inputContainer = rootView.findViewById(R.id.ll_channel_item_input)
        phoneContainer = rootView.findViewById(R.id.ll_channel_item_phone)
        emailContainer = rootView.findViewById(R.id.ll_channel_item_email)
        noticeContainer = rootView.findViewById(R.id.ll_channel_item_notice)
        phoneEditText = rootView.findViewById(R.id.et_channel_item_phone)
        emailEditText = rootView.findViewById(R.id.et_channel_item_email)
        phonePrefixView = rootView.findViewById(R.id.tv_channel_item_phone_pre)
        channelLogo = rootView.findViewById(R.id.iv_channel_item_logo)
        noticeText = rootView.findViewById(R.id.tv_channel_item_notice)
        viewLine = rootView.findViewById(R.id.view_line)
        // Makes the title look bold without changing its typeface.
        channelTitle.paint?.isFakeBoldText = true
        addTextWatchers()
    }

    //focus the given input and show the soft keyboard
    private fun focusPhoneInput(etPhone: EditText) {
        // Used for both the phone and the email input; SHOW_IMPLICIT asks for the keyboard without
        // forcing it.
        etPhone.requestFocus()
        etPhone.isFocusable = true
        etPhone.isFocusableInTouchMode = true
        val imeManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imeManager?.showSoftInput(etPhone, InputMethodManager.SHOW_IMPLICIT)
    }


    /**
     * Returns the live object, so later edits in the inputs show up in what a caller already
     * holds.
     */
    override fun getSelectData(): LPSelectChannelInfo {
        return selectChannelInfo

    }


    /**
     * Walks the request fields; for phone and email it fills the regex, error message, hint and
     * cached or default value. The notice is shown only if at least one field exists and
     * channelFieldTips is non-empty.
     */
    private fun bindRequestFields(channelItem: LPRespChannelItem, walletCallback: LPWalletCallback?) {
        //clear first
        showPhone = false
        showEmail = false
        showNotice = false
        // With no request fields the input container is hidden here, and the show flags stay
        // false, so updateInputVisibility hides the phone, email and notice containers as well.
        if (channelItem.channelRequestFieldList == null || channelItem.channelRequestFieldList!!.isEmpty()) {
            inputContainer.visibility = GONE
        } else {
            channelItem.channelRequestFieldList!!.forEach {
                val optionType = it.optionType
                if (optionType == "phone") {
                    phoneRequired = it.optionRequire
                    phoneRegex = it.optionValueExpression!!
                    phoneErrorMsg = it.optionValueErrorMsg!!
                    showPhone = true
                    phoneEditText.hint = it.optionPlaceholder

                    val cachedPhone = findCachedPhone(channelItem, it.optionValue)
                    // setText fires the watcher, so selectChannelInfo.phone already holds the
                    // restored value before the user types; the cursor is then moved to the end.
                    phoneEditText.setText(cachedPhone)
                    phoneEditText.setSelection(cachedPhone.length)

                    // A null prefix still shows the " | " separator.
                    phonePrefixView.text = "${it.optionPrefix ?: ""} | "
                    phonePrefix = it.optionPrefix
                } else if (optionType == "email") {
                    emailRequired = it.optionRequire
                    emailRegex = it.optionValueExpression!!
                    emailErrorMsg = it.optionValueErrorMsg!!
                    showEmail = true
                    emailEditText.hint = it.optionPlaceholder
                    emailEditText.setText(findCachedEmail(channelItem, it.optionValue))
                }
            }
            // The notice is turned off unless channelFieldTips has text.
            if (TextUtils.isEmpty(channelItem.channelFieldTips)) {
                showNotice = false
                noticeText.visibility = GONE
            } else {
                showNotice = true
                noticeText.visibility = VISIBLE
                // 添加链接点击事件
                noticeText.setOnClickATagListener { view, text, url ->
                    handleLinkClick(walletCallback, view, text, url)
                }
                // Link taps inside the HTML are routed to handleLinkClick, which opens the URL
                // through the wallet callback.
                noticeText.setHtml(channelItem.channelFieldTips!!, HtmlHttpImageGetter(noticeText))
            }
        }
    }

    /**
     * Depends only on isChecked, so callers set isChecked first and then call this.
     */
    fun updateCheckBox() {
        if (isChecked) {
            checkBoxImage.setImageResource(R.mipmap.pay_ic_checkbox_checked)
        } else {
            checkBoxImage.setImageResource(R.mipmap.pay_ic_checkbox_normal)
        }
    }

    override fun lineGone() {
        viewLine.visibility = INVISIBLE
    }

    /**
     * A numeric icon string is treated as a drawable resource id; anything else goes to Glide with
     * the default channel icon as placeholder and error image. An empty icon leaves the logo
     * untouched.
     */
    override fun loadChannelLogo(channelItem: LPRespChannelItem) {
        if (!TextUtils.isEmpty(channelItem.channelIcon)) {
            val checkInt = channelItem.channelIcon.toIntOrNull()
            if (checkInt != null) {
                channelLogo.setImageResource(channelItem.channelIcon.toInt())
            } else {
                Glide.with(context)
                    .load(channelItem.channelIcon)
                    .placeholder(R.mipmap.ic_default_pay_channel)
                    .error(R.mipmap.ic_default_pay_channel)
                    .into(channelLogo)
            }
        }
    }

    /**
     * Checks the row and shows the input area using the flags set by the last bindRequestFields
     * call.
     */
    override fun notifyCheck() {
        isChecked = true
        updateCheckBox()
        updateInputVisibility(true)
    }

    /**
     * setSelectData runs first so payChannelCode matches the channel code that the cache lookups
     * in bindRequestFields use; the check image is updated after isChecked is set from the item.
     */
    override fun setData(
        channelItem: LPRespChannelItem,
        walletInfo: LPWalletInfo?,
        payInfo: LPayInfo,
        walletCallback: LPWalletCallback?
    ) {
        setSelectData(channelItem)
        isChecked = channelItem.isChecked
        channelTitle.text = channelItem.channelName
        checkBalance(channelItem, walletInfo, payInfo.payAmount)
        bindRequestFields(channelItem, walletCallback)
        updateCheckBox()
        loadChannelLogo(channelItem)
    }

    /**
     * Raises the check container and the divider by 8 dp each and sets the divider colour.
     */
    fun setPageStyle() {
        //change margin and color
        val checkParams = checkContainer.layoutParams as LinearLayout.LayoutParams
        checkParams.topMargin = Utils.dp2px(context, 8)
        val viewParams = viewLine.layoutParams as LinearLayout.LayoutParams
        viewParams.topMargin = Utils.dp2px(context, 8)
        viewLine.setBackgroundColor(context.resources.getColor(R.color.pay_divider))
    }

    companion object {

        /**
         * Empty or null URLs are ignored; it always returns true, so the click counts as handled
         * either way.
         */
        @JvmStatic
        fun handleLinkClick(
            walletCallback: LPWalletCallback?,
            view: View?,
            text: String?,
            url: String?
        ): Boolean {
            if (!url.isNullOrEmpty()) {
                walletCallback?.toWebPage(url)
            }
            return true
        }
    }

}
