/*
 * Holds one message count, with no behaviour.
 */
package net.elrotia.shop.bean;

public class MineMessageCountBean {
    public int count;
}
