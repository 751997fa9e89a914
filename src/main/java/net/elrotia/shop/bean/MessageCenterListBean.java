/*
 * One message-center row: its category, title, description, avatar, last time, unread count and
 * read flag. A nested ContentBean holds the link, image and talk data the row points to.
 */
package net.elrotia.shop.bean;

import androidx.databinding.BaseObservable;

public class MessageCenterListBean extends BaseObservable {

    public int id;
    /**
     * 1: 物流消息 2: 系统消息 3: 订单消息 4: cch, 5: 优惠消息 6: 售后消息 7: 补贴消息
     */
    public int type;
    public String title;// 标题
    public String describe; // 描述
    public String avatarUrl; // 头像
    public String lastTime;//最后时间
    public int unreadCount;
    public boolean hasRead;
    /**
     * avatarRes is an int that sits beside avatarUrl. Nothing in this class chooses between the
     * two.
     */
    public int avatarRes;
    public ContentBean content;

    public static class ContentBean {
        public int linkType;
        public String linkValue;
        public String imageUrl;// 消息顶头的图片
        public long talkId;
        public int talkType;
    }
}
