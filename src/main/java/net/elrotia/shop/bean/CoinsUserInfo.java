/*
 * Holds a user's coin figures as six strings, total, celect, spend, exchange_rate, total_new and
 * total_cashable, each with a plain getter and setter and no parsing.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class CoinsUserInfo implements Serializable {
    private String total;
    private String celect;
    private String spend;
    private String exchange_rate;

    public String getTotal_new() {
        return total_new;
    }

    public void setTotal_new(String total_new) {
        this.total_new = total_new;
    }

    /**
     * Declared after its accessors; Java allows this, and the field works the same as those at the
     * top, as does total_cashable below.
     */
    private String total_new;

    public String getTotal_cashable() {
        return total_cashable;
    }

    public void setTotal_cashable(String total_cashable) {
        this.total_cashable = total_cashable;
    }

    private String total_cashable;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCelect() {
        return celect;
    }

    public void setCelect(String celect) {
        this.celect = celect;
    }

    public String getSpend() {
        return spend;
    }

    public void setSpend(String spend) {
        this.spend = spend;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }
}
