/*
 * Serializable count paired with a long timestamp; both default to zero.
 */
package net.elrotia.shop.bean.configbean;

import java.io.Serializable;

public class ShareCounter implements Serializable {
    public int counter;
    public long timeStamp;
}
