/*
 * Holds one int, isuse, which reads 0 until set.
 */
package net.elrotia.shop.bean.payment;

import java.io.Serializable;

public class PayMethodStatusBean implements Serializable {
    public int isuse;
}
