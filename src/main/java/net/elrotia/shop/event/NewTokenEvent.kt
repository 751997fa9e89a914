/*
 * Holds one mutable token string, and as a data class its equality compares that token.
 */
package net.elrotia.shop.event

data class NewTokenEvent(var token: String)
