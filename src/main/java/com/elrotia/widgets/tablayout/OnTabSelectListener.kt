/*
 * Hears tab selections, and taps on the already-selected tab.
 */
package com.elrotia.widgets.tablayout

interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
