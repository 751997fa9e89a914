/*
 * A callback that lets a dialog tell its host it has closed, naming the dialog with one of the
 * companion's Int constants.
 */
package com.elrotia.data.dialog

interface OnDialogDismissListener {

    companion object {
        const val APP_UPDATE_DIALOG = 1
        const val GUIDE_DIALOG = 2
        const val GOOGLE_LOGIN_DIALOG = 3
        const val NOTIFICATION_PERMISSION_DIALOG = 4
    }

    /**
     * 弹窗dismiss回调
     * @param dialogType 弹窗类型标识
     */
    fun onDialogDismiss(dialogType: Int)
}
