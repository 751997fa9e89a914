package com.elrotia.widgets.guide.listener

import com.elrotia.widgets.guide.core.Controller

interface OnGuideChangedListener {
    fun onShowed(controller: Controller?)

    /** clickRemove is true when the guide was closed on purpose (skip), false when it ran out. */
    fun onRemoved(controller: Controller?, clickRemove: Boolean)
}
