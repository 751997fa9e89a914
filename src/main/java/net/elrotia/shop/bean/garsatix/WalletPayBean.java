/*
 * Same shape as MPesaPhoneBean: an int status and an error message.
 */
package net.elrotia.shop.bean.garsatix;

public class WalletPayBean {
    public int status;
    public String errorMsg;
}
