/*
 * Plain data for the home flash-sale block. It holds one session with its time strings and status,
 * and a list of products with their list and activity prices.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class HomeHeadFlashSalesBean {

    public SessionBean session;
    public List<SalesBean> skus;

    public static class SessionBean {
        public String startTime;
        public String endTime;
        public String queryTime;
        public int status;
    }

    public static class SalesBean {
        public int index;
        public String title;
        public String image;
        public int listPrice;
        public int activityPrice;
    }
}
