/*
 * Collects a phone number, an email, or both, in a dialog anchored to the bottom of the screen
 * before a payment channel proceeds. newInstance packs flags, error messages, a phone prefix,
 * validation patterns and the channel object into the fragment's arguments, and onViewCreated
 * reads them back to choose the title and visible inputs and to wire the buttons. onStart sizes
 * and positions the window each time the dialog starts. On proceed, inputs are trimmed, matched,
 * cached under keys built from the channel code, written onto the channel object and passed to
 * inputEmptyCallback before dismissing; the close icon and back key report onCancel to the same
 * callback.
 */
package com.elrotia.pay.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.elrotia.pay.R
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.logic.callback.LPNormalInputEmptyDialogCallback
import com.elrotia.pay.utils.KeyValueCacheUtils
import com.elrotia.pay.utils.Utils

class LPPayProceedDialogFragment : DialogFragment() {
    /**
     * Assigned by the host after creation and not kept in the arguments, so if the system
     * recreates the fragment it stays null until set again, and every ?. call on it then does
     * nothing.
     */
    var inputEmptyCallback: LPNormalInputEmptyDialogCallback? = null

    companion object {
        fun newInstance(
                hasPhone: Boolean,
                hasEmail: Boolean,
                payChannelInfo: LPSelectChannelInfo,
                phoneErrorNotice: String,
                emailErrorNotice: String,
                phoneCode: String?,
                phoneReg: String?,
                emailReg: String,
        ): LPPayProceedDialogFragment {
            // The string keys written here must match the ones read in onViewCreated; keeping the
            // values in arguments lets them survive fragment recreation.
            val args = Bundle()
            args.putBoolean("hasPhone", hasPhone)
            args.putBoolean("hasEmail", hasEmail)
            args.putString("phoneErrorNotice", phoneErrorNotice)
            args.putString("emailErrorNotice", emailErrorNotice)
            args.putString("phoneCode", phoneCode)
            args.putString("phoneReg", phoneReg)
            args.putString("emailReg", emailReg)
            args.putSerializable("payChannelInfo", payChannelInfo)
            val fragment = LPPayProceedDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_pay_proceed, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window
        // Asks for the keyboard to be shown when the dialog window gains focus.
        getDialog()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        if (window != null) {
            // Clearing the decor padding lets the width chosen below reach the window edges.
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp?.apply {
                width = if (resources.configuration.screenWidthDp >= 600) Utils.dp2px(window.context, 600) else ViewGroup.LayoutParams.MATCH_PARENT// 宽屏限制为 600dp，否则为屏幕宽度
            }
            lp?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT// 高度根据内容来
            }
            // The edited attributes only take effect when assigned back to window.attributes on
            // the next line.
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
            // A ColorDrawable with no color is transparent, so only the layout's own background is
            // drawn.
            window.setBackgroundDrawable(ColorDrawable())
            dialog!!.setCanceledOnTouchOutside(false)
            // Returning false leaves the back key to the dialog's default handling, which still
            // cancels it; onCancel fires only on ACTION_DOWN, not again on the matching ACTION_UP.
            dialog!!.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    inputEmptyCallback?.onCancel()
                }
                return@setOnKeyListener false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        val etPhone = view.findViewById<EditText>(R.id.et_pay_phone)
        val etEmail = view.findViewById<EditText>(R.id.et_pay_email)
        val tvPhoneCode = view.findViewById<TextView>(R.id.tv_phone_code)
        // A missing flag reads as false; with both false and a channel other than MPESA, none of
        // the title branches below runs.
        val hasPhone = arguments?.getBoolean("hasPhone", false) ?: false
        val hasEmail = arguments?.getBoolean("hasEmail", false) ?: false
        val phoneErrorNotice = arguments?.getString("phoneErrorNotice")
        val emailErrorNotice = arguments?.getString("emailErrorNotice")
        val phoneCode = arguments?.getString("phoneCode")
        val phoneReg = arguments?.getString("phoneReg")
        val emailReg = arguments?.getString("emailReg")
        val layPhone = view.findViewById<LinearLayout>(R.id.ll_pay_phone)
        tvPhoneCode.text = phoneCode
        // Assumes newInstance stored the channel; without it the cast fails.
        val payChannelInfo: LPSelectChannelInfo = arguments?.getSerializable("payChannelInfo") as LPSelectChannelInfo
        val activity: Context? = activity
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When both inputs are requested, phone gets focus first; the posted call repeats the
        // keyboard request after 100 ms, once the field has had time to attach and take focus.
        if (hasPhone) {
            etPhone.requestFocus()
            etPhone.postDelayed({
                imm.showSoftInput(etPhone, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
            imm.showSoftInput(etPhone, InputMethodManager.SHOW_IMPLICIT)
        } else if (hasEmail) {
            etEmail.requestFocus()
            etEmail.postDelayed({
                imm.showSoftInput(etEmail, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
        }
        val tvProceed = view.findViewById<TextView>(R.id.tv_proceed)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val ivTitle = view.findViewById<ImageView>(R.id.iv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        // Defaults: text title, no image header, no tip text.
        tvTitle.visibility = View.VISIBLE
        ivTitle.visibility = View.GONE
        tvContent.visibility = View.GONE
        // MPESA overrides the flag-based layout: image header, HTML tip, and only the phone input
        // shown, whatever hasEmail says.
        if (payChannelInfo.orgChannel == "MPESA") {
            tvTitle.visibility = View.GONE
            ivTitle.visibility = View.VISIBLE
            tvContent.visibility = View.VISIBLE
            tvContent.text = Html.fromHtml(getString(R.string.pay_mpesa_tip))
            layPhone.visibility = View.VISIBLE
            etEmail.visibility = View.GONE
        } else if (hasPhone && hasEmail) {
            tvTitle.text = "Please enter phone No. and email"
            layPhone.visibility = View.VISIBLE
            etEmail.visibility = View.VISIBLE
        } else if (hasPhone) {
            tvTitle.text = "Please enter your phone No."
            layPhone.visibility = View.VISIBLE
            etEmail.visibility = View.GONE
        } else if (hasEmail) {
            tvTitle.text = "Please enter your Email"
            layPhone.visibility = View.GONE
            etEmail.visibility = View.VISIBLE
        }
        // Dismisses first, then notifies the callback.
        ivClose.setOnClickListener {
            dismiss()
            inputEmptyCallback?.onCancel()
        }
        tvProceed.setOnClickListener {
            // Checks run in order (phone empty, phone pattern, email empty, email pattern). The
            // first failure shows a toast and returns, leaving the dialog open.
            var phone = etPhone.text.toString().trim()
            var email = etEmail.text.toString().trim()
            if (hasPhone && phone.isEmpty()) {
                Toast.makeText(this.activity, phoneErrorNotice ?: "Please enter your phone number", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (hasPhone && phone.isNotEmpty()) {
                // Only one leading zero is removed, and this stripped form is validated, cached
                // and passed on: "0712" becomes "712" and "007" becomes "07".
                if (phone.startsWith("0")) {
                    phone = phone.substring(1)
                }
                // Regex.matches needs the whole string to match. A null pattern counts as a pass,
                // so no format check is made.
                if (!(phoneReg?.toRegex()?.matches(phone) ?: true)) {
                    Toast.makeText(context, phoneErrorNotice, Toast.LENGTH_LONG).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                    }.show()
                    return@setOnClickListener
                }
            }
            if (hasEmail && email.isEmpty()) {
                Toast.makeText(this.activity, emailErrorNotice ?: "Please enter your email", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (hasEmail && email.isNotEmpty()) {
                if (!(emailReg?.toRegex()?.matches(email) ?: true)) {
                    Toast.makeText(context, emailErrorNotice, Toast.LENGTH_LONG).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                    }.show()
                    return@setOnClickListener
                }
            }
            // Keys are the channel code with a suffix appended, e.g. code "A1" gives "A1email" and
            // "A1phone". The selected channel code is cached in every case.
            if (hasEmail) {
                KeyValueCacheUtils.cacheInfo(payChannelInfo.payChannelCode + "email", email)
            }
            if (hasPhone) {
                KeyValueCacheUtils.cacheInfo(payChannelInfo.payChannelCode + "phone", phone)
            }
            KeyValueCacheUtils.cacheInfo("select_channel_code", payChannelInfo.payChannelCode)
            // Both fields are always set, even when not requested, and then hold the trimmed text
            // of their input.
            payChannelInfo.phone = phone
            payChannelInfo.email = email
            // The callback receives the updated channel before the dialog is dismissed.
            inputEmptyCallback?.onProceed(payChannelInfo)
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
    }

}
