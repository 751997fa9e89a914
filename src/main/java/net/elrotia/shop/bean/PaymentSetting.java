/*
 * Pairs the member's phone with their saved bank card list.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentSetting implements Serializable{
    public String member_phone;
    public List<Bank> bank_card_list;
}
