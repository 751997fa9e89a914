package com.elrotia.widgets.loading

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/**
 * A dialog with only a spinning indicator in the middle of a transparent window, shown while a
 * view waits for work it started.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val size = (48 * resources.displayMetrics.density).toInt()
        return FrameLayout(inflater.context).apply {
            addView(LoadingIndicatorView(inflater.context), FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0f)
        }
    }
}
