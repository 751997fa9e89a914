package net.elrotia.shop.bean;

/**
 * Bargain share payload. Amounts such as goodsPrice and cutPrice are strings, so parse them before
 * doing arithmetic.
 */
public class HelpBargainGoodsItemBean {
    public String shareImg;//分享图片
    public String shareTitle;//分享标题
    public String shareContents;//分享内容
    public String shareCode;//分享编码
    public String goodsSkuId;//商品skuId
    public String goodsId;//商品ID
    public String goodsName;//商品名称
    public String goodsPrice;//原价
    public String cutPrice;//已砍价格
    public String actId;//助力砍价-id
    public String userLogo;//用户-logo
    public String userName;//用户-昵称
    public String userId;//用户ID
    public String regId;//推送编码
    /**
     * Milliseconds, so 90000 means 90 seconds remain.
     */
    public long bargainCountdown;//砍价倒计时(毫秒)
    public String hasCutTotalAmount;//已助力砍价的总金额,保留2位有效数字(元)
    public int hasCutTotalNum;//已经助力个数
    public int helpBargainNum;//已助力人数
    public String goodsListImg;//商品图片
    public int bargainStatus;//砍价状态:1正常砍价 2砍价超时 3砍价成功（结束）4砍价结束未达成砍价-可重新开
    public int hasHelpCut;//是否已帮忙砍价:0没有 1有
    public String adjustUrl;
    public String inviterId;//邀请人的userId
}
