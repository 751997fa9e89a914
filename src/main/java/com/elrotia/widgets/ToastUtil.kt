/*
 * Shows one custom-layout toast at a time. Each public overload takes text directly or resolves a
 * string resource, fixes gravity and duration where it sets them, and then calls show. show
 * cancels the toast it last remembered and inflates the custom layout with the message. It then
 * offsets the toast by gravity, shows it and stores it in mToast for the next call.
 */
package com.elrotia.widgets

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.widgets.ext.dp2px
import java.lang.ref.WeakReference

object ToastUtil {
    /**
     * Held weakly so the stored toast can still be garbage collected; once that happens, show has
     * nothing to cancel.
     */
    private var mToast: WeakReference<Toast>? = null


    private fun show(msg: String, gravity: Int, duration: Int) {
        // Cancelling first makes a new message replace the one on screen rather than wait behind
        // it.
        if (mToast != null && mToast!!.get() != null) {
            val toast = mToast!!.get()
            toast?.cancel()
            mToast = null
        }
        val toast = Toast.makeText(BaseApp.instance, "", duration)
        val view: View = LayoutInflater.from(BaseApp.instance).inflate(R.layout.layout_custom_toast, null)
        val textView = view.findViewById<View>(R.id.tv_message) as TextView
        textView.setText(msg)
        toast.setView(view)
        // Top toasts sit 20 dp below the top edge and bottom toasts 60 dp above the bottom; any
        // other gravity gets no offset.
        when (gravity) {
            Gravity.TOP -> toast.setGravity(gravity, 0, dp2px(BaseApp.instance, 20))
            Gravity.BOTTOM -> toast.setGravity(gravity, 0, dp2px(BaseApp.instance, 60))
            else -> toast.setGravity(gravity, 0, 0)
        }
        toast.show()
        mToast = WeakReference(toast)
    }

    fun toastCenter(message: String, duration: Int) {
        show(message, Gravity.CENTER, duration)
    }

    fun toast(@StringRes resId: Int, gravity: Int, duration: Int) {
        show(BaseApp.instance.getString(resId), gravity, duration)
    }

    fun toastCenter(@StringRes resId: Int, duration: Int) {
        show(BaseApp.instance.getString(resId), Gravity.CENTER, duration)
    }

    fun toastLong(@StringRes resId: Int, gravity: Int) {
        show(BaseApp.instance.getString(resId), gravity, Toast.LENGTH_LONG)
    }

    fun toastLong(message: String, gravity: Int) {
        show(message, gravity, Toast.LENGTH_LONG)
    }

    fun toastShort(@StringRes resId: Int, gravity: Int) {
        show(BaseApp.instance.getString(resId), gravity, Toast.LENGTH_SHORT)
    }

    fun toastShort(message: String, gravity: Int) {
        show(message, gravity, Toast.LENGTH_SHORT)
    }

    /**
     * With only a message, the toast is centred and uses the long duration.
     */
    fun toast(msg: String) {
        show(msg, Gravity.CENTER, Toast.LENGTH_LONG)
    }

    fun toast(@StringRes resId: Int) {
        show(BaseApp.instance.getString(resId), Gravity.CENTER, Toast.LENGTH_LONG)
    }
}
