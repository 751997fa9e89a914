/*
 * Holds optional text about a notification, such as its type, channel, name, title and content,
 * for tracking.
 */
package com.elrotia.data.track

import java.io.Serializable

data class MessageInfoTrackBean(
    var notifyType: String? = null,
    var notifyChannel: String? = null,
    var notifyName: String? = null,
    var notifyTitle: String? = null,
    var notifyContent: String? = null
) : Serializable
