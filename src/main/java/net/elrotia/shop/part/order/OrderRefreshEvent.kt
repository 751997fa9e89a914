/*
 * Holds an optional list of Int positions; the no-argument constructor leaves it null.
 */
package net.elrotia.shop.part.order

class OrderRefreshEvent {
    var posList: List<Int>? = null

    constructor()
    constructor(posList: List<Int>?) {
        this.posList = posList
    }
}
