/*
 * Pairs an int status, which reads 0 until set, with an error message.
 */
package net.elrotia.shop.bean.garsatix;

import java.io.Serializable;

public class MPesaPhoneBean implements Serializable {

    public int status;
    public String errorMsg;
}
