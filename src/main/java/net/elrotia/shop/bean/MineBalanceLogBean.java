/*
 * One balance log line: its name, amount, id and creation time string.
 */
package net.elrotia.shop.bean;

public class MineBalanceLogBean {

    public String name;
    public int amount;
    public int id;
    public String timeCreated;
}
