/*
 * Holds a single mutable success flag, and because it is a plain class, equality is by identity.
 */
package net.elrotia.shop.event

class PayNowStatusEvent(var isSuccess: Boolean)
