/*
 * Holds profile fields and reward totals, all as strings, including sex.
 */
package net.elrotia.shop.bean;

public class ProfileData {
    public String first_name;
    public String last_name;
    public String birthday;
    public String sex;
    public String cash_rewards;//用户总奖励
    public String will_get_cr;//用户待获得奖励
}
