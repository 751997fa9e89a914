/*
 * Pairs an integer id with a description text, with no logic.
 */
package net.elrotia.shop.bean;

public class UserAgeBean {

    public int    id;
    public String desc;

}
