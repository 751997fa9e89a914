/*
 * Withdrawal screen data: int balances and rate, the amount options, and rule text.
 */
package net.elrotia.shop.bean;

import java.util.ArrayList;

public class WithDrawCoinsInfo {
   public int withdrawalAble;
    public int cashable;
    public int withdrawalRate;
    public ArrayList<WithDrawCoins> amountList;
    public String rules;
}
