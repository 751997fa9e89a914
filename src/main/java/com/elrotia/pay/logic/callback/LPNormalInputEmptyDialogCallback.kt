/*
 * Two outcomes of the empty-input dialog: proceed with a channel, or cancel.
 */
package com.elrotia.pay.logic.callback

import com.elrotia.pay.beans.LPSelectChannelInfo

interface LPNormalInputEmptyDialogCallback {
    fun onProceed(payChannelInfo: LPSelectChannelInfo)
    fun onCancel()
}
