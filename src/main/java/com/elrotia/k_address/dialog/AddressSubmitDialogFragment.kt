/*
 * Confirmation card for saving an address held in an activity-scoped AddressAddEditViewModel that
 * it shares with the screen that opened it. The default checkbox toggles the default flag on both
 * the map model and the form model. The two save buttons each call one of four save methods,
 * chosen by isMapMode and isEdit; the second button first marks the address for placing an order.
 * Each save call runs before dismiss, so the shared view model, not this dialog, carries the
 * result.
 */
package com.elrotia.k_address.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.k_address.R
import com.elrotia.k_address.databinding.AddressDialogFragmentSubmitBinding
import com.elrotia.k_address.viewmodel.AddressAddEditViewModel
import com.elrotia.widgets.ext.dp2px

class AddressSubmitDialogFragment :
    BaseAppDialogFragment<BaseViewModel, AddressDialogFragmentSubmitBinding>() {

    // shareViewModel
    private val addressViewModel by activityViewModels<AddressAddEditViewModel>()

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDefaultClick(view: View) {
        // The two copies are flipped independently. If the form model is absent only the map flag
        // changes, and the icon always follows the map flag.
        addressViewModel.addressMapInfo.defaultAddress = !addressViewModel.addressMapInfo.defaultAddress
        addressViewModel.addressInfo.get()?.let {
            // A null defaultAddress field is read as false, so the first tap sets it to true.
            it.defaultAddress?.set(!(addressViewModel.addressInfo.get()?.defaultAddress?.get() ?: false))
        }
        mDataBinding.ivDefault.setImageResource(if (addressViewModel.addressMapInfo.defaultAddress) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_normal)
    }

    private fun onSaveClick(view: View) {
        // Four cases: map and edit calls editMapAddress, map and new calls addMapAddress, form and
        // edit calls editAddress, and form and new calls addAddress.
        if (addressViewModel.isMapMode) {
            if (addressViewModel.isEdit) {
                addressViewModel.editMapAddress()
            } else {
                addressViewModel.addMapAddress()
            }
        } else {
            if (addressViewModel.isEdit) {
                addressViewModel.editAddress()
            } else {
                addressViewModel.addAddress()
            }
        }
        dismiss()
    }

    private fun onUseForPlaceOrderClick(view: View) {
        // Set before the save call so the view model already sees it when saving; nothing in this
        // dialog resets it.
        addressViewModel.usePlaceOrder = true
        if (addressViewModel.isMapMode) {
            if (addressViewModel.isEdit) {
                addressViewModel.editMapAddress()
            } else {
                addressViewModel.addMapAddress()
            }
        } else {
            if (addressViewModel.isEdit) {
                addressViewModel.editAddress()
            } else {
                addressViewModel.addAddress()
            }
        }
        dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.ivDialogClose.setOnClickListener { onCloseClick(it) }
        // The initial icon reflects the shared map flag, so reopening the dialog shows the state
        // left by earlier toggles.
        mDataBinding.ivDefault.setImageResource(if (addressViewModel.addressMapInfo.defaultAddress) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_normal)
        mDataBinding.ivDefault.setOnClickListener { onDefaultClick(it) }
        mDataBinding.tvSave.setOnClickListener { onSaveClick(it) }
        mDataBinding.tvUseForPlaceOrder.setOnClickListener { onUseForPlaceOrderClick(it) }
    }

    override fun createObserver() {
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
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
