package com.elrotia.widgets.imagebox.listener

/** A view holder that shows when it is picked up for dragging and when it is let go. */
interface OnDragVHListener {
    fun onItemSelected()

    fun onItemFinish()
}
