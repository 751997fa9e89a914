/*
 * Pairs a specification name with its value, both Strings.
 */
package net.elrotia.shop.bean;

public class GoodsSpec {
    public String spec_name;
    public String spec_value;
}
