/*
 * Holds a pair of Goods items in the fields goods1 and goods2.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class RecNewHome implements Serializable{
    public Goods goods1;
    public Goods goods2;
}
