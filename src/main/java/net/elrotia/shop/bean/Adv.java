package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A picture of the scrolling advert banner and where a tap leads (type and data).
 */
public class Adv implements Serializable {

    public String image;
    public String type;
    public String data;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
