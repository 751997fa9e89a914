/*
 * Holds a center dialog's title, content, button texts and confirm and cancel listeners, all
 * nullable and mutable.
 */
package com.elrotia.widgets.dialog.bean

import com.elrotia.widgets.dialog.CommonCenterDialog

data class CommonCenterData(
    var mConfirmListener: CommonCenterDialog.OnConfirmListener?,
    var mCancelListener: CommonCenterDialog.OnCancelListener?,
    var title: String?,
    var content: CharSequence?,
    var mOkText: String?,
    var mCancelText: String?
)
