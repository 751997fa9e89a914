/*
 * Pairs a user id with contacts already held as Gson JsonObject values; both fields can be
 * reassigned.
 */
package com.elrotia.data.gxbean

import com.google.gson.JsonObject
import java.io.Serializable

data class ContactRequestBean(
    var userId: String,
    var contacts: List<JsonObject>
) : Serializable
