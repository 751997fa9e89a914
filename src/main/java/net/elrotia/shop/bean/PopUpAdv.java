package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * The advert shown in a popup; state 1 means it is on.
 */
public class PopUpAdv implements Serializable {

    public String pic;
    public String title;
    public String url;
    public int state;
}
