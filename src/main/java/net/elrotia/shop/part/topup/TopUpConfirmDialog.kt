/*
 * Shows a centered dialog asking the user to confirm an airtime or data top-up for a phone number.
 * newInstance packs the amount, phone and kind into the arguments. initView reads them to build
 * the message with the amount enlarged to 16sp, and onStart strips the window padding and
 * background. Callers may register positive and negative click listeners before showing. Each
 * button then runs its listener, or dismisses the dialog when none is set.
 */
package net.elrotia.shop.part.topup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.elrotia.base.mvvm.base.fragment.BaseVmDbDialogFragment
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ext.sp2px
import net.elrotia.shop.databinding.DialogFragmentTopUpConfirmBinding

/**
 * Top-up confirm dialog
 */
class TopUpConfirmDialog : BaseVmDbDialogFragment<BaseViewModel, DialogFragmentTopUpConfirmBinding>() {

    override fun createObserver() {}

    private var positiveClickListener: View.OnClickListener? = null

    private var negativeClickListener: View.OnClickListener? = null

    /**
     * A set listener runs instead of dismiss, so that listener must close the dialog itself if it
     * should go away.
     */
    private fun onPositiveClick(view: View) {
        positiveClickListener?.onClick(view) ?: dismiss()
    }

    private fun onNegativeClick(view: View) {
        negativeClickListener?.onClick(view) ?: dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val topUpValue = arguments?.getString("topUpValue") ?: ""
        val topUpPhone = arguments?.getString("topUpPhone")
        val isData = arguments?.getBoolean("isData", false)
        val topUpValueSymbol = UserManager.getCurrencySymbol() + topUpValue
        var confirmContent = if (isData == true) "Is this number you want to top up \n$topUpValue data?"
        else "Is this number you want to top up $topUpValueSymbol airtime?"
        val spannableString = SpannableStringBuilder(confirmContent)
        val span = AbsoluteSizeSpan(mActivity.sp2px(16))
        // The offsets are tied to the sentence wording. In the data text the value starts at 35,
        // after the line break, and the span runs one character past it. In the airtime text 33 is
        // the space before the symbol. For example, a one-character symbol with value 10 spans 33
        // to 37. Any change to either sentence changes these numbers.
        spannableString.setSpan(span, if (isData == true) 35 else 33, if (isData == true) 35 + topUpValue.length + 1 else 33 + topUpValueSymbol.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDataBinding.tvContentSub.text = topUpPhone
        mDataBinding.tvDialogContent.text = spannableString
        mDataBinding.tvDialogPositive.setOnClickListener {
            onPositiveClick(it)
        }
        mDataBinding.tvDialogNegative.setOnClickListener {
            onNegativeClick(it)
        }
    }

    /**
     * Window attributes are set in onStart, once the dialog window exists. The empty ColorDrawable
     * replaces the default window background, and any failure is only logged.
     */
    override fun onStart() {
        super.onStart()
        try {
            val dialogWindow = dialog?.window
            dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
            val lp = dialogWindow?.attributes
            lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.CENTER
            dialogWindow?.attributes = lp
            dialogWindow?.setBackgroundDrawable(ColorDrawable())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnNegativeClickListener(clickListener: View.OnClickListener) {
        negativeClickListener = clickListener
    }

    fun setOnPositiveClickListener(clickListener: View.OnClickListener) {
        positiveClickListener = clickListener
    }

    companion object {

        fun newInstance(isData: Boolean, topUpValue: String?, topUpPhone: String): TopUpConfirmDialog {
            val args = Bundle()
            args.putString("topUpValue", topUpValue)
            args.putString("topUpPhone", topUpPhone)
            args.putBoolean("isData", isData)
            val fragment = TopUpConfirmDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
