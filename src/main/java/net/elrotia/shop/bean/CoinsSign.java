/*
 * Holds sign-in reward data: rewards as a string and three int fields, each with plain accessors.
 * The ints default to 0 when never set, so a 0 from getIs_sign cannot be told apart from a missing
 * value.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CoinsSign implements Serializable {

    private String rewards;
    private int is_sign;
    private int continuous_is_sign;
    private int continuous_rewards;

    public String getRewards() {
        return rewards;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getContinuous_is_sign() {
        return continuous_is_sign;
    }

    public void setContinuous_is_sign(int continuous_is_sign) {
        this.continuous_is_sign = continuous_is_sign;
    }

    public int getContinuous_rewards() {
        return continuous_rewards;
    }

    public void setContinuous_rewards(int continuous_rewards) {
        this.continuous_rewards = continuous_rewards;
    }
}
