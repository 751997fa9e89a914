/*
 * Three nullable strings: a colour, a background colour and a special name.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class NavBarBean(val color: String?,
                      val specialName: String?,
                      val backgroundColor: String?) : Serializable
