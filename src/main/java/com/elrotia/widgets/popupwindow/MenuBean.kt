package com.elrotia.widgets.popupwindow

import java.io.Serializable

/**
 * One entry of a MenuPopupWindow: icon (0 for none), title, and the navigation type and value the
 * caller acts on when it is tapped.
 */
data class MenuBean(
    val icon: Int,
    val name: String,
    val type: Int,
    val value: String
) : Serializable
