/*
 * Models one message row, holding its content, sender details, read status and the target a tap
 * leads to, and reports a list view type through MultiItemEntity. Two constructors fill the
 * fields, and the longer one also sets target_value_2, user_name and user_avatar, which the
 * shorter one leaves null. getItemType derives the row's view type from target_type alone.
 */
package net.elrotia.shop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Message implements Serializable, MultiItemEntity {
    public String id;//消息id
    public String content;//消息内容
    public String time;//消息发送时间
    public String user_avatar;//内部消息来源用户头像
    public String user_name;//内部消息来源用户名
    public String b_name;//b_name:a_display_name:c 商家昵称: admin_display_name 管理员昵称；b_name:member_truename 招商主管；business_manage_display_name 负责招商的运营
    public String b_logo;//b_name:a_avatar:c 平台头像；b_name:seller_avatar:c 商家头像；admin_avatar 管理员头像；b_name:member_avatar:c 招商主管头像 ; business_manage_avatar 负责招商运营头像
    public String b_id;//消息来源id

    public String title;//标题
    public int status;//0未读，1已读，2消息删除，圈子删除
    public String group;//群组名
    public String order_id;//订单编号
    public String pay_sn;//支付单号
    public String target_value;//跳转页面的关键值
    public String target_value_2;
    public int target_type;//跳转页面类型
    public int order_state;//订单状态（50待付款，0已取消，60待发货，70待收货，76待分享，40已完成）
    public int sendStatus;
    public int type;//消息类型(1系统，2私信)
    public int sender_type;//消息发送者类型(1买家，2商家，3平台)
    /**
     * _id, unReadCount, sendStatus and m_type are set by neither constructor, so they stay 0
     * unless assigned directly or by deserialization.
     */
    public int _id;
    public int unReadCount;
    public int m_type;//消息类型(1系统，2私信)
    /**
     * Starts true for every instance, including one made by the no-arg constructor, and neither
     * other constructor changes it.
     */
    public boolean displaytime = true;

    public Message() {
    }

    /**
     * Parameter order differs from field order, with type first and pay_sn last, so swapping two
     * adjacent String arguments still compiles.
     */
    public Message(int type, String id, String content, int sender_type, String b_id, String b_name, String b_logo, String time, int status, String title, String group, String order_id, int target_type, String target_value, int order_state, String pay_sn) {
        this.type = type;
        this.id = id;
        this.content = content;
        this.sender_type = sender_type;
        this.b_id = b_id;
        this.b_name = b_name;
        this.b_logo = b_logo;
        this.time = time;
        this.status = status;
        this.title = title;
        this.group = group;
        this.order_id = order_id;
        this.target_type = target_type;
        this.target_value = target_value;
        this.order_state = order_state;
        this.pay_sn = pay_sn;
    }

    /**
     * Makes the same assignments as the shorter constructor, plus target_value_2 after
     * target_value and the sender's user_name and user_avatar at the end.
     */
    public Message(int type, String id, String content, int sender_type,
                   String b_id, String b_name, String b_logo, String time,
                   int status, String title, String group, String order_id,
                   int target_type, String target_value, String target_value_2, int order_state, String pay_sn, String user_name, String user_avatar) {
        this.type = type;
        this.id = id;
        this.content = content;
        this.sender_type = sender_type;
        this.b_id = b_id;
        this.b_name = b_name;
        this.b_logo = b_logo;
        this.time = time;
        this.status = status;
        this.title = title;
        this.group = group;
        this.order_id = order_id;
        this.target_type = target_type;
        this.target_value = target_value;
        this.target_value_2 = target_value_2;
        this.order_state = order_state;
        this.pay_sn = pay_sn;
        this.user_name = user_name;
        this.user_avatar = user_avatar;
    }

    /**
     * Returns 40 only when target_type is 40 and 0 for every other value, so target types 1, 4 and
     * 31 all share view type 0; for example target_type 31 yields 0.
     */
    @Override
    public int getItemType() {
        if (target_type == 40) {//1：真人客服 4：客服信息 31:文章 40:未读消息
            return 40;
        }
        return 0;
    }
}
