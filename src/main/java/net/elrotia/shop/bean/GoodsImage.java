/*
 * Holds four goods image link Strings: small, medium, big and average.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class GoodsImage implements Serializable {
    public String small_image;
    public String medium_image;
    public String big_image;
    public String average_image;

}
