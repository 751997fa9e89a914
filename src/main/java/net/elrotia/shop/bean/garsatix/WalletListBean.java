/*
 * Wraps one WalletListItemBean in data beside a success flag and a status string.
 */
package net.elrotia.shop.bean.garsatix;

public class WalletListBean {
    public boolean success;
    public String status;
    public WalletListItemBean data;
}
