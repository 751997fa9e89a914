/*
 * Describes one account grid cell: icon, label, route, login requirement and badge count.
 */
package net.elrotia.shop.part.main.bean

import androidx.annotation.DrawableRes
import java.io.Serializable

data class AccountGridViewBean(@DrawableRes var image: Int, var text: String, var needLogin: Boolean, var route: String, var redDotCount: Int) : Serializable
