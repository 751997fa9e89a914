/*
 * Groups the sku, order and talk parts of the chat entry page data. Each part is a nested bean
 * filled on its own, and any of the three references stays null when it is not set.
 */
package net.elrotia.shop.bean;

import java.util.List;

/**
 * <p>Description: 客服聊天入口页面的数据 </p>
 */
public class ChatPageInitBean {

    public ChatPageInitBean.SkuBean sku;
    public ChatPageInitBean.OrderBean order;
    public ChatPageInitBean.TalkBean talk;

    public static class SkuBean {

        public long listingId;
        public String title;
        public String imageUrl;
        public int price;
    }

    public static class OrderBean {

        public String code;
        public String createAt;
        /**
         * payAmount uses the shared PayAmountBean, the same type ChatListBean.ContentBean uses.
         */
        public List<PayAmountBean> payAmount;

    }

    public static class TalkBean {

        public long id;
        public long storeId;
        public int storeStatus;
        public String title;
    }
}
