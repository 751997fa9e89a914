/*
 * Wraps a list of Message rows with the service user's id and name and a time string.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class MessageData implements Serializable{
    public String customer_user_id;//客服用户名
    public String customer_user_name;//客服用户昵称
    public List<Message> msg;//消息列表
    public String time;//消息发送时间
}
