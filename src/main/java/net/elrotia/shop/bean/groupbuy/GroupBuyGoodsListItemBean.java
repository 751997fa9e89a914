package net.elrotia.shop.bean.groupbuy;

/**
 * 拼团商品列表实体类
 */
public class GroupBuyGoodsListItemBean {

    public String goodsListingId; //商品列表ID
    public String goodsSkuId; //商品规格ID
    public String actJoinCount; //拼团商品参加人数
    public String goodsImgUrl; //商品图片
    public String goodsName; //商品名称
    public String goodsId; //商品ID
    public String actGoodsDescription; //限时拼团文案
    /**
     * The prices and discount are strings, so convert them before comparing goodsPrice with
     * goodsMinPrice.
     */
    public String goodsPrice; //商品价格
    public String actId; //拼团活动配置ID
    public String goodsDiscount; //拼团商品折扣
    public String goodsMinPrice; //拼团底价

    public int isNewUserGroup; //是否新人拼团,1-表示新人拼团；0-表示普通拼团
    public int groupBuySize; //拼团人员数量
}
