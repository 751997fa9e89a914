/*
 * Describes one coin task: the flags earn and only, an int type, and strings for action type,
 * title, description, amount, reward type and max. Each field has a plain getter and setter with
 * no checks, so null or unparsed text passes through unchanged.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CoinsTask implements Serializable {

    private boolean earn;
    private String action_type;
    private int type;
    private String title;
    private String desc;
    /**
     * Kept as a string, like max, so callers must parse it before any arithmetic; it is null until
     * set.
     */
    private String amount;
    private String reward_type;
    private boolean only;
    private String max;

    public boolean isEarn() {
        return earn;
    }

    public void setEarn(boolean earn) {
        this.earn = earn;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public String getReward_type() {
        return reward_type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setOnly(boolean only) {
        this.only = only;
    }

    /**
     * Named getOnly rather than isOnly, so code that looks for the isXxx form will not find this
     * boolean getter.
     */
    public boolean getOnly() {
        return only;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMax() {
        return max;
    }
}
