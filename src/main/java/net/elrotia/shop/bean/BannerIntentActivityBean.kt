/*
 * Serializable holder pairing a nullable action string with optional parameters.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class BannerIntentActivityBean(
    var action: String? = null,
    var params: List<ParamsBean>? = null
) : Serializable
