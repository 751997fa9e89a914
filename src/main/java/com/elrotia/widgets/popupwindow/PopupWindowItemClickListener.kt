/*
 * Hears a tapped menu row, after its menu has closed.
 */
package com.elrotia.widgets.popupwindow

import android.view.View

interface PopupWindowItemClickListener {
    fun itemClick(position: Int, view: View, item: MenuBean)
}
