/*
 * Serializable holder pairing a subscription flag with a list position.
 */
package net.elrotia.shop.part.flashsales

import java.io.Serializable

data class SubscribeResponseBean(var isSubscribed: Boolean, var position: Int) : Serializable
