/*
 * Holds a mutable, nullable list of MsgStationData entries that callers must null-check.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgStationListBean(
    var notifications: List<MsgStationData>?
) : Serializable
