/*
 * Collects a positive whole number from a single text field and passes it to a caller-supplied
 * listener when the user confirms. initView focuses the field and wires the OK button.
 * onConfirmClick validates the text, reports the number through RangeChangeListener and then
 * dismisses the dialog. onStart sizes the window as a centred card.
 */
package com.elrotia.k_address.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.ext.util.isInt
import com.elrotia.k_address.databinding.AddressDialogFragmentAddressRangeBinding
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px

class AddressCustomerRangeDialogFragment :
    BaseAppDialogFragment<BaseViewModel, AddressDialogFragmentAddressRangeBinding>() {


    /**
     * The host sets this before showing the dialog; if it is null the input is still validated and
     * the dialog still closes, but nothing receives the value.
     */
    var qualityChangeListener: RangeChangeListener? = null

    private fun onConfirmClick(view: View){
       // Empty or non-integer text stops here with a toast, so the parsing below only sees text
       // that isInt accepted.
       if (mDataBinding.etCode.text.isEmpty() || !mDataBinding.etCode.text.toString().isInt()){
           ToastUtil.toast("Please enter a number greater than 0.")
           return
       }
        if(mDataBinding.etCode.text.toString().isInt()){
            val db=  mDataBinding.etCode.text.toString().toInt()
            // Zero and negative values such as "-3" are rejected with the same message; "5" passes
            // and reaches the listener as 5.
            if(db<=0){
                ToastUtil.toast("Please enter a number greater than 0.")
                return
            }
            qualityChangeListener?.onChange(db)
            dismiss()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.etCode.requestFocus()
        mDataBinding.btOk.setOnClickListener { onConfirmClick(it) }
    }

    override fun createObserver() {

    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        // On a screen 420dp wide the dialog is fixed at 400dp converted to pixels; at 360dp it
        // fills the width.
        params?.width = if (resources.configuration.screenWidthDp >= 400) {
            dp2px(mActivity, 400)
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        // A no-argument ColorDrawable is transparent, so the window's default background does not
        // show around the layout.
        window?.setBackgroundDrawable(ColorDrawable())
    }

    interface RangeChangeListener{
        fun onChange(quality:Int)
    }
}
