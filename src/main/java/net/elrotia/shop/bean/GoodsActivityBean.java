/*
 * Serializable description of a sales activity on a listing: ids, type, time window strings,
 * purchase limits, int prices, inventory and an expired flag.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class GoodsActivityBean implements Serializable {

    private static final long serialVersionUID = 1635226790122049816L;
    public long activityId;
    public int activityType;
    public String startTime;
    public String endTime;
    public String queryTime;
    public int status;
    public int limitRuleType;
    public int limitNum;
    public int flashStatus;
    public int limitOrder;
    public int groupBuyersGoals;
    public String desc;
    public int listPrice;
    public int activityPrice;
    public int inventory;
    public int inventoryStatus;
    public boolean activityExpired;
}
