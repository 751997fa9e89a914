/*
 * Describes one group-buy order: the group, the goods and store, the registration and its status,
 * member counts, timers, share links, and tracking and receiver details. Prices are floats and
 * counts are ints. The member list marks the group leader through isGroupMaster.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;
import java.util.List;

public class GroupBuyRecordItemBean implements Serializable {


    /**
     * The initializer gives every instance 0 here; when data is parsed with this class's
     * no-argument constructor, the value stays 0 unless the input supplies it.
     */
    public long beginRemainTime = 0;

    public String groupId;

    public String goodsId;

    public String goodsSkuId;

    public String storeId;

    public String regId;

    public int regStatus;

    public String goodsImg;

    public String goodsName;

    public float goodsOriginalPrice;

    public float goodsMinPrice;

    public String storeName;

    public int groupBuySize;

    public int memberCount;

    public int actJoinCount;

    public int remainCount;

    /**
     * An int, while beginRemainTime is a long, so the two timers differ in range.
     */
    public int remainTime;
    /**拼团用户信息列表*/
    public List<InvolveUser> groupMemberList;
    /**分享url*/
    public String shareUrl;

    public String facebookShareUrl;

    public String shortFacebookShareUrl;

    /**物流单号字段**/
    public String logisticNo;

    //活动地址相关信息
    public String receiverName;
    public String receiverPhone;
    public String receiverAddress;

    /**分享code*/
    public String shareCode;

    /**
     * One participant in the group, with a role flag, avatar, name and id.
     */
    public static class InvolveUser implements Serializable {
        public int isGroupMaster; //1团长 0成员
        public String userLogo;
        public String userName;
        public String userId;
    }
}
