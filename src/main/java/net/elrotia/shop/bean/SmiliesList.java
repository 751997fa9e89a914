package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * An emoticon: its code in the text and its picture.
 */
public class SmiliesList implements Serializable {

    public String code;
    public int resId;
}
