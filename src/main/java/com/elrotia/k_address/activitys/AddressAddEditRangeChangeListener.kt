/*
 * Applies a range chosen in the dialog. The distance field shows it with a km suffix, so 5 becomes
 * "5km". Non-empty search text is cleared after suppressSearchWatch is set, and the new range is
 * published last.
 */
package com.elrotia.k_address.activitys

import com.elrotia.k_address.dialog.AddressCustomerRangeDialogFragment

class AddressAddEditRangeChangeListener(val activity: AddressAddEditActivity) : AddressCustomerRangeDialogFragment.RangeChangeListener {
    override fun onChange(quality: Int) {
        activity.mDataBinding.spinnerDistance.setText("${quality}km")
        if (activity.etSearch.text.toString().isNotEmpty()) {
            activity.suppressSearchWatch = true
            activity.etSearch.setText("")
        }
        activity.mViewModel.rangeData.value = quality
    }
}
