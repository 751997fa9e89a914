package com.elrotia.k_msg.beans

import java.io.Serializable

/**
 * A page of station letters.
 */
data class StationMessageListBean(
    var stationLetters: List<StationMessageData>?
) : Serializable
