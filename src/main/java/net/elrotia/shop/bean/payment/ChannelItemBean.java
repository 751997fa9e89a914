/*
 * Combines what describes a pay channel (code, display name, two logos, tips, balance, lock flag
 * and unlocking time) with what the user entered for it (phone, email) and whether it is checked.
 * Each of the eleven fields is public and has both a getter and a setter; the two booleans use
 * is-style getters.
 */
package net.elrotia.shop.bean.payment;

import java.io.Serializable;

/**
 * A pay channel the user may choose, with what the user typed for it.
 */
public class ChannelItemBean implements Serializable {

    public String channelCode;
    public String displayName;
    public String channelLogo;
    public String channelMobileLogo;
    public String channelTips;
    /**
     * A double, so sums of balances can carry binary rounding; format the value before showing it.
     */
    public double balance;
    public boolean accountLocked;
    /**
     * A string kept apart from the accountLocked flag; nothing here keeps the two in step.
     */
    public String unlockingTime;
    public String inputPhone;
    public String inputEmail;
    /**
     * Each item holds its own flag and nothing here clears it on other items, so code selecting
     * one channel must uncheck the rest when only one may be chosen.
     */
    public boolean checked;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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

    public String getInputPhone() {
        return inputPhone;
    }

    public void setInputPhone(String inputPhone) {
        this.inputPhone = inputPhone;
    }

    public String getInputEmail() {
        return inputEmail;
    }

    public void setInputEmail(String inputEmail) {
        this.inputEmail = inputEmail;
    }

    public boolean isAccountLocked() {
        return accountLocked;
    }

    public void setAccountLocked(boolean accountLocked) {
        this.accountLocked = accountLocked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
