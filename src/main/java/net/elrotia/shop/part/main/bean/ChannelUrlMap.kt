/*
 * Holds one string per named channel, usable with Java serialization.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class ChannelUrlMap(
    val gps: String,
    val huawei: String,
    val kili: String,
    val palmstore: String,
    val samsung: String
) : Serializable
