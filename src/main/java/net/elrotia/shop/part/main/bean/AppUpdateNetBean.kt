/*
 * Carries app update settings: channel URL map, force-update and minimum versions, reminder,
 * frequency values.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class AppUpdateNetBean(val channelUrlMap: ChannelUrlMap, val forceUpdateVersion: String, val frequencyPerHours: Int, val frequencyTimes: Int, val minVersion: String, val reminder: String) : Serializable
