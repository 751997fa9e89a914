/*
 * Six sort orders for group-buy lists, with `DEFAULT` declared first, so its ordinal is 0.
 */
package net.elrotia.shop.bean.vocher;

public enum GroupBuySortType {
    DEFAULT,
    Popular,
    Latest,
    TopSlale,
    priceLowToHigh,
    priiceHignToLow,
}
