/*
 * Describes one payment channel for display: codes, logos, a tip banner, a name, and lock state
 * with balance and unlock time. Values are set positionally through the eight-argument constructor
 * and can be changed later through plain setters, none of which validate input.
 */
package com.garsatix.client.beans;

import java.io.Serializable;

/**
 * 支付方式结构体
 */
public class LPPayMethodsItemBean implements Serializable {
    private String channelCode;//	channel code
    private String channelLogo;//	channel logo
    private String channelMobileLogo;//	channel mobile logo
    private String channelTips;//	  information banner
    private String displayName;//	payment channel name
    /**
     * A primitive boolean, so it defaults to false and cannot be null; isAccountLocked and
     * setAccountLocked read and write it directly.
     */
    private boolean accountLocked;//	Account locked
    /**
     * A primitive double, so it is never null.
     */
    private double balance;//	balance
    /**
     * Kept as free text; nothing here parses it, so its format is whatever the caller supplies.
     */
    private String unlockingTime;//Unlocking Time

    /**
     * Arguments are positional and six of them are Strings, so swapping two of them compiles but
     * assigns the wrong fields; keep call sites in this exact order.
     */
    public LPPayMethodsItemBean(String channelCode, String channelLogo, String channelMobileLogo, String channelTips, String displayName, boolean accountLocked, double balance, String unlockingTime) {
        this.channelCode = channelCode;
        this.channelLogo = channelLogo;
        this.channelMobileLogo = channelMobileLogo;
        this.channelTips = channelTips;
        this.displayName = displayName;
        this.accountLocked = accountLocked;
        this.balance = balance;
        this.unlockingTime = unlockingTime;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public String getChannelMobileLogo() {
        return channelMobileLogo;
    }

    public void setChannelMobileLogo(String channelMobileLogo) {
        this.channelMobileLogo = channelMobileLogo;
    }

    public String getChannelTips() {
        return channelTips;
    }

    public void setChannelTips(String channelTips) {
        this.channelTips = channelTips;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isAccountLocked() {
        return accountLocked;
    }

    public void setAccountLocked(boolean accountLocked) {
        this.accountLocked = accountLocked;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getUnlockingTime() {
        return unlockingTime;
    }

    public void setUnlockingTime(String unlockingTime) {
        this.unlockingTime = unlockingTime;
    }
}
