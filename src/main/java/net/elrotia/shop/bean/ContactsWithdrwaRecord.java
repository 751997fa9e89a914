/*
 * Holds one top-up paid from withdrawn coins: its time, amount, state and target phone, all kept
 * as text and returned unchanged by the getters.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A top-up paid from withdrawn coins.
 */
public class ContactsWithdrwaRecord implements Serializable {

    public String add_time;
    public String amount;
    public String top_up_state;
    public String topup_mobile;

    public String getAdd_time() {
        return add_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getTop_up_state() {
        return top_up_state;
    }

    public String getTopup_mobile() {
        return topup_mobile;
    }
}
