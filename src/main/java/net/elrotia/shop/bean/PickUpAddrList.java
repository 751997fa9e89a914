/*
 * Describes one pick-up point: its id, contact name and phone, tip image, address texts and a
 * free-delivery flag.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class PickUpAddrList implements Serializable {
    public String id;
    public String dlyp_truename;
    public String dlyp_mobile;
    public String point_tip_img;
    public String addressD;
    public String addressName;
    public int is_free_delivery_fee;//自提点是否免邮运费 0 不可以 1 可以
}
