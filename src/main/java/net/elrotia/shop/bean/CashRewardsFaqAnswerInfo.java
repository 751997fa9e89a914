/*
 * Carries four cash-rewards deduction settings as strings, read and written only through plain
 * getters and setters, with no parsing or checks. Every value, including the exchange rate, stays
 * text, so callers must parse the numbers themselves and handle null or non-numeric input.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CashRewardsFaqAnswerInfo implements Serializable {
    private String order_cash_rewards_deduction;      //反积分是否启用
    private String order_cash_max_rewards_deduction;  //单笔订单反积分上限
    /**
     * Like the other three fields, this is stored and returned as an unparsed string, and it stays
     * null until its setter runs.
     */
    private String max_cash_rewards_deduction;
    private String cash_rewards_exchange_rate;        //你可以通过X个积分换取1个回扣

    public String getOrder_cash_rewards_deduction() {
        return order_cash_rewards_deduction;
    }

    public void setOrder_cash_rewards_deduction(String order_cash_rewards_deduction) {
        this.order_cash_rewards_deduction = order_cash_rewards_deduction;
    }

    public String getOrder_cash_max_rewards_deduction() {
        return order_cash_max_rewards_deduction;
    }

    public void setOrder_cash_max_rewards_deduction(String order_cash_max_rewards_deduction) {
        this.order_cash_max_rewards_deduction = order_cash_max_rewards_deduction;
    }

    public String getMax_cash_rewards_deduction() {
        return max_cash_rewards_deduction;
    }

    public void setMax_cash_rewards_deduction(String max_cash_rewards_deduction) {
        this.max_cash_rewards_deduction = max_cash_rewards_deduction;
    }

    public String getCash_rewards_exchange_rate() {
        return cash_rewards_exchange_rate;
    }

    /**
     * Stored exactly as given; null or any text is accepted without error.
     */
    public void setCash_rewards_exchange_rate(String cash_rewards_exchange_rate) {
        this.cash_rewards_exchange_rate = cash_rewards_exchange_rate;
    }
}
