/*
 * Centred prompt with three actions (turn on, choose a city, close). Each action forwards the
 * tapped view to the single clickListener and then dismisses the dialog. The host must tell the
 * actions apart from the view it receives. Tapping outside does not cancel the dialog, so the user
 * has to pick one of the three.
 */
package com.elrotia.k_address.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.k_address.databinding.AddressDialogFragmentPermissionBinding
import com.elrotia.widgets.ext.dp2px

class AddressPermissionDialogFragment :
    BaseAppDialogFragment<BaseViewModel, AddressDialogFragmentPermissionBinding>() {

    /**
     * Invoked before dismiss in every handler; when it is null the buttons only close the dialog.
     */
    var clickListener: View.OnClickListener? = null

    private fun onTurnOnClick(view: View) {
        clickListener?.onClick(view)
        dismiss()
    }

    private fun onChooseCityClick(view: View) {
        clickListener?.onClick(view)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        clickListener?.onClick(view)
        dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.tvTurnOn.setOnClickListener { onTurnOnClick(it) }
        mDataBinding.tvChooseCity.setOnClickListener { onChooseCityClick(it) }
        mDataBinding.ivClose.setOnClickListener { onCloseClick(it) }
        this.dialog?.setCanceledOnTouchOutside(false)
    }

    override fun createObserver() {
    }

    override fun onStart() {
        super.onStart()
        val window = this.dialog!!.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        // Uses the same width rule as the other cards: 400dp on screens at least 400dp wide, full
        // width below that.
        params?.width = if (resources.configuration.screenWidthDp >= 400) {
            dp2px(mActivity, 400)
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        window?.setBackgroundDrawable(ColorDrawable())
    }
}
