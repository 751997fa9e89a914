/*
 * One past withdrawal: amount spent, amount got and its date text.
 */
package net.elrotia.shop.bean;

public class WithDrawCoinsHistory {
    public String spend;
    public String get;
    public String dateTime;
}
