/*
 * Holds two strings, get and next, as public fields.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CoinsSignNew implements Serializable {
    public String get;
    public String next;
}
