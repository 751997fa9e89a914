/*
 * Wraps the entries of the group-buy carousel. Each entry holds a user's avatar, name, money saved
 * and remaining count, all stored as strings.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;
import java.util.List;

public class GroupBuyCarouselBean implements Serializable {

    public List<GroupBuyCarouselItemBean> data;

    public static class GroupBuyCarouselItemBean implements Serializable {
        public String userLogo;
        public String saveMoney;
        public String userName;
        public String remainNum;
    }
}
