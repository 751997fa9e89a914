package com.elrotia.widgets.guide.listener

import android.view.View
import com.elrotia.widgets.guide.core.Controller

fun interface OnLayoutInflatedListener {
    fun onLayoutInflated(view: View?, controller: Controller?)
}
