/*
 * An empty marker class with no fields to set or read.
 */
package net.elrotia.shop.event

class UpdateRecommendEvent
