/*
 * Empty class with no data or members; only its type carries meaning.
 */
package net.elrotia.shop.event

class GoodsRefreshEvent
