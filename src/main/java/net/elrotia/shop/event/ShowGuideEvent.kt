/*
 * A marker type with no fields, so only its class tells instances apart.
 */
package net.elrotia.shop.event

class ShowGuideEvent
