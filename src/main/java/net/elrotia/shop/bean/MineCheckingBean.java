/*
 * Holds a single bonus amount, with no behaviour.
 */
package net.elrotia.shop.bean;

public class MineCheckingBean {

    public int bonus;

}
