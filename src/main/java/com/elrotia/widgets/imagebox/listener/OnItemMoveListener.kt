package com.elrotia.widgets.imagebox.listener

/** An adapter whose items can be dragged to a new place. */
interface OnItemMoveListener {
    /** Returns whether the item moved. */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
}
