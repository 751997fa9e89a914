/*
 * Holds two string values, points_signin and point, with no accessors.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CoinsSignData implements Serializable {

    public String points_signin;
    public String point;
}
