/*
 * Holds two nullable push-message fields, which Gson maps to the JSON keys MessageType and
 * MessageTitle.
 */
package com.elrotia.data.track

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PushTrackParams(
    @SerializedName("MessageType")
    val messageType: String?,
    @SerializedName("MessageTitle")
    val messageTitle: String?
):Serializable
