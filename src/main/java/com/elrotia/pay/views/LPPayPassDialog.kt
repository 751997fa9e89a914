package com.elrotia.pay.views

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

/**
 * The bottom dialog holding the wallet password entry. It shows as soon as it is made; the caller
 * reaches the entry through payViewPass.
 */
class LPPayPassDialog(activity: Activity) : Dialog(activity) {

    val payViewPass = LPPayPasswordView(activity)

    init {
        setContentView(payViewPass)
        setCancelable(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        if (!activity.isFinishing && !activity.isDestroyed) show()
    }
}
