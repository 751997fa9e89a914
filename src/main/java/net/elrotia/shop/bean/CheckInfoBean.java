/*
 * Serializable holder for one boolean, is_full, which defaults to false.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CheckInfoBean implements Serializable {
    //是否充值成功
    public boolean is_full;
}
