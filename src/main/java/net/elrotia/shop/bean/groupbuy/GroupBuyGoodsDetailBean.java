/*
 * Describes one group-buy product: prices, size of the group, product status, whether it is
 * physical or virtual, and its image gallery. It also lists the groups that are open and still
 * waiting for members, each with a share code, the number of places left and the time left. Some
 * counts are strings while others are ints, so a caller must check each field's type before
 * comparing or doing arithmetic.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;
import java.util.List;

public class GroupBuyGoodsDetailBean implements Serializable {

    public String actJoinCount;
    public String goodsSkuId;

    /**
     * Count of open groups; it is a separate value from the size of the waitSuccessVOList list.
     */
    public int waitSuccessVOCount;
    public int groupBuySize;
    public int virtualGoodsType;

    public int isNewUserGroup; //是否支持首单拼团，0-不是首单拼团，1-是首单拼团(带新人的拼团)

    public List<WaitSuccessVOList> waitSuccessVOList;

    public String goodsPrice;  //商品价格
    public String actId;
    public String goodsListingId;
    public String goodsImgUrl;
    public String goodsName;
    public String goodsId;
    public String goodsMinPrice;

    public int goodsStatus; // -1--零售已下架,0-待开始,1-已开始,3-活动已结束,5-已售罄,7-首单团（带新人的拼团才会出现状态，其余走0,1 or 2,--- 本文档只适用于带新人的拼团）

    public int goodsIsVirtual; // 1-实物，2-虚拟

    public List<GoodsImgListItem> goodsImgList;

    /**
     * One open group waiting for more members before it succeeds.
     */
    public static class WaitSuccessVOList implements Serializable {
        public String groupId;
        public String userName;
        public String shareCode;
        public String userLogo;
        public int remainNum;
        public long remainTime;//明天的零点前还有timeLeft秒. 单位是毫秒
    }

    /**
     * One gallery image, with a sort value and a status.
     */
    public static class GoodsImgListItem implements Serializable {
        public int sort;
        public String imgUrl;
        public String goodsId;
        public String id;
        public int status;
    }
}
