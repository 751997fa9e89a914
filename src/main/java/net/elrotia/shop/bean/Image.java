/*
 * Pairs a share image id with its image URL string.
 */
package net.elrotia.shop.bean;

public class Image {
    public String share_img_id;
    public String share_img_url;

}
