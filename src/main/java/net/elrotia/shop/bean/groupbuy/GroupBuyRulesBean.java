/*
 * Wraps the group-buy rules text under data.rules.
 */
package net.elrotia.shop.bean.groupbuy;

public class GroupBuyRulesBean {

    public GroupBuyRulesItem data;

    public static class GroupBuyRulesItem {

        public String rules;
    }
}
