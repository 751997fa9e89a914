/*
 * Holds one period's desc text and three int fields, each defaulting to 0.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CoinsSignInfo implements Serializable {

    public String desc;
    public int get;
    public int isSigned;
    public int isToday;
}
