/*
 * Holds an int status with tips text and string price bounds.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CodInfo implements Serializable {

    public int status;
    public String status_tips;
    public String max_price;
    public String min_price;
}
