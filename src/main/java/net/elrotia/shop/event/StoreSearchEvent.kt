/*
 * A stateless marker class whose type alone carries any meaning.
 */
package net.elrotia.shop.event

class StoreSearchEvent
