/*
 * Models one chat message: ids, sender display data, status flags and a content payload. The
 * payload is a single ContentBean that carries fields for text, image, product, order, after-sale
 * and address data at once. Both classes override toString to print every field through string
 * concatenation, and AddressBean can join its area names into one string for display.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class ChatListBean {


    /**
     * storeId : 店铺id 客服为0
     * msgType : 消息类型 文本=1，图片=2，商品=3，订单=4，售后=5
     * status : 消息状态 0=已发送，1=已读，-1=发送失败
     * isSelf : 是否自己发送
     * talkStatus : 会话状态（0=审核中，1=申请失败，2=提交成功，3=审核失败，100=审核通过，200=已退款）
     */

    public long id;
    public long talkId;
    public long storeId;
    public int msgType;
    public String avatarUrl;
    public String nick;
    public int status;
    public String createAt;
    public boolean isSelf;
    /**
     * Nested content object, printed inside toString through ContentBean's own toString.
     */
    public ChatListBean.ContentBean content;
    public int talkStatus;

    /**
     * Null fields, content included, print as null through string concatenation.
     */
    @Override
    public String toString() {
        return "ChatListBean{" +
                "id=" + id +
                ", talkId=" + talkId +
                ", storeId=" + storeId +
                ", msgType=" + msgType +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", nick='" + nick + '\'' +
                ", status=" + status +
                ", createAt='" + createAt + '\'' +
                ", isSelf=" + isSelf +
                ", content=" + content +
                ", talkStatus=" + talkStatus +
                '}';
    }

    /**
     * One payload bean with fields for every message kind. Nothing here checks which fields belong
     * to which msgType, so unused ones keep their defaults: null, zero or false.
     */
    public static class ContentBean {

        public String text;
        public String imageUrl;
        public String orderCode;
        public String orderCreateAt;
        public boolean isOrderConfirm;
        public String skuTitle;
        public String skuImageUrl;
        public long listingId;
        public int salePrice;
        public int skuPrice;
        public long afterSaleId;
        public int afterSaleMethod;
        public String accountName;
        public String title;
        public String skuSpec;
        public int skuCount;
        public int skuTotal;
        public String remark;
        public long saleOrderId;
        public ChatListBean.ContentBean.AddressBean address;
        public long shipOrderId;
        public List<PayAmountBean> payAmount;

        /**
         * payAmount is printed right after skuPrice, not in declaration order, using the list's
         * own toString. address is printed through AddressBean, which does not override toString,
         * so it shows the default class name and hash form.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "text='" + text + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    ", orderCreateAt='" + orderCreateAt + '\'' +
                    ", isOrderConfirm=" + isOrderConfirm +
                    ", skuTitle='" + skuTitle + '\'' +
                    ", skuImageUrl='" + skuImageUrl + '\'' +
                    ", listingId=" + listingId +
                    ", salePrice=" + salePrice +
                    ", skuPrice=" + skuPrice +
                    ", payAmount=" + payAmount +
                    ", afterSaleId=" + afterSaleId +
                    ", afterSaleMethod=" + afterSaleMethod +
                    ", accountName='" + accountName + '\'' +
                    ", title='" + title + '\'' +
                    ", skuSpec='" + skuSpec + '\'' +
                    ", skuCount=" + skuCount +
                    ", skuTotal=" + skuTotal +
                    ", remark='" + remark + '\'' +
                    ", saleOrderId=" + saleOrderId +
                    ", address=" + address +
                    ", shipOrderId=" + shipOrderId +
                    '}';
        }

        /**
         * areaNameList uses com.elrotia.data.module.address.AreaBean, not the AreaBean in this
         * package.
         */
        public static class AddressBean {

            public int id;
            public String name;
            public String phone;
            public int regionId;
            public String address;
            public List<com.elrotia.data.module.address.AreaBean> areaNameList;

            /**
             * Joins the area names in list order with one space between them. For names A, B and C
             * the result is "A B C". A null or empty list gives an empty string, and every element
             * must be non-null because getName is called on each one.
             */
            public String getAreaFromList() {
                StringBuilder sb = new StringBuilder();
                if (areaNameList != null && areaNameList.size() > 0) {
                    for (int i = 0; i < areaNameList.size(); i++) {
                        // The separator goes before every name except the first, so the result has
                        // no leading or trailing space.
                        if (i != 0) {
                            sb.append(" ");
                        }
                        sb.append(areaNameList.get(i).getName());
                    }
                }
                return sb.toString();
            }
        }
    }
}
