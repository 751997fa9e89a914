/*
 * Holds a top-up record: account, amount and paymentAmount as strings, paymentMethod, description,
 * an int status, and three long times for creation, payment and completion. Beside them sit code
 * and datas, which have no getters and are read only as fields.
 */
package net.elrotia.shop.bean.airtimetopup;

import java.io.Serializable;

/**
 * A top-up order and its payment.
 */
public class TopupResultBean implements Serializable {

    public int code;
    public String datas;
    public String id;
    public String account;
    public String amount;
    public String paymentAmount;
    public String paymentMethod;
    public String description;
    public int status;
    /**
     * The three times are raw longs with no conversion here; paymentTime and completeTime stay 0
     * when never set, since long fields default to zero, so check for that before formatting.
     */
    public long createTime;
    public long paymentTime;
    public long completeTime;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPaymentTime() {
        return paymentTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }
}
