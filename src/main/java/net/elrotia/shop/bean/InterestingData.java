/*
 * Holds a single cash_rewards string read from a response.
 */
package net.elrotia.shop.bean;

public class InterestingData {
    public String cash_rewards;
}
