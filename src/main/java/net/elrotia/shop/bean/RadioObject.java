/*
 * Pairs an int id with a text value for one selectable option.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class RadioObject implements Serializable {
    public String value;
    public int id;
}
