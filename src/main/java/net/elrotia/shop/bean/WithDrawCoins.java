/*
 * One withdrawal option: coins spent, amount got, and a selection flag.
 */
package net.elrotia.shop.bean;

public class WithDrawCoins {
    public String spend;
    public String get;
    public boolean isSelect;
}
