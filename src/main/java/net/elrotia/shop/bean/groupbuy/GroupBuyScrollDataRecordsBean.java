/*
 * Holds one scrolling message and the avatar of the user it is about.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;

public class GroupBuyScrollDataRecordsBean implements Serializable {

    public String userLogo; //拼团用户头像
    public  String message; //拼团用户的拼团数据
}
