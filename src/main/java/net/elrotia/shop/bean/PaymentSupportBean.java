/*
 * Four flags for cod, voucher, online and coin payment support.
 */
package net.elrotia.shop.bean;

public class PaymentSupportBean {
    public boolean cod;
    public boolean voucher;
    public boolean online;
    public boolean coin;
}
