/*
 * Holds a price range with text bounds, a filter label and an int type.
 */
package net.elrotia.shop.bean;

public class PriceFilterBean {
    public String priceFrom;
    public String priceTo;

    public String filterName;
    public int type;
}
