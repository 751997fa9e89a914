/*
 * Wallet state fields; balance is a String, and remainingOfFailures is an int that reads 0 until
 * set.
 */
package net.elrotia.shop.bean.garsatix;

public class WalletListItemBean {
    public String sign;
    public boolean initialized;
    public String balance;
    public String signType;
    public String userId;
    public int remainingOfFailures;
    public String unlockingTime;
    public boolean accountLocked;
}
