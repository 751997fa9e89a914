/*
 * Wraps one nullable, reassignable sn string in a serializable data class.
 */
package com.elrotia.data.gxbean

import java.io.Serializable

data class GXVerifyCodeBean(
    var sn: String?
) : Serializable
