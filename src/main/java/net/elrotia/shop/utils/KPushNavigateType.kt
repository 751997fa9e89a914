/*
 * Holds integer codes for push-notification destinations, one compile-time constant per page type,
 * in an object with no behaviour. The numbers are not contiguous: 1 to 10, then 22, 34, 40 to 43,
 * 51 to 58, 60 and 62 to 65. Nothing in the object stops two names from sharing a value, so a new
 * code must be checked by hand against every existing one.
 */
package net.elrotia.shop.utils

/**
 * 推送类型
 */
object KPushNavigateType {

    /**
     * 商品详情
     */
    const val TYPE_GOODSDETAIL = 1

    /**
     * H5网页
     */
    const val TYPE_H5 = 2

    /**
     * 商品分类
     */
    const val TYPE_CATEGORY = 3

    /**
     * 品牌
     */
    const val TYPE_BRAND = 4

    /**
     * 搜索关键词
     */
    const val TYPE_KEYWORD = 5

    /**
     * 订单列表，可查看所有状态订单
     */
    const val TYPE_ORDERLIST = 6

    /**
     * 优惠券
     */
    const val TYPE_VOUCHER = 7

    /**
     * 个人信息
     */
    const val TYPE_PERSONALINFO = 8

    /**
     * 金币页
     */
    const val TYPE_COINREWARDS = 9

    /**
     * 购物车页
     */
    const val TYPE_CART = 10

    /**
     * 限时抢购页
     */
    const val TYPE_FLASHSALE = 22

    /**
     * 拼团/团购页
     */
    const val TYPE_GROUPBUY = 34

    /**
     * 订单详情 已支付订单
     */
    const val TYPE_ORDER_DETAIL = 41

    /**
     * 订单详情 未支付订单
     */
    const val TYPE_ORDER_DETAIL_PENDINGPAYMENT = 42

    /**
     * 物流页面
     */
    const val TYPE_LOGISTICS = 43

    /**
     * 想要页面
     */
    const val TYPE_WISHLIST = 51

    /**
     * 商品问答详情
     */
    const val TYPE_ASKDETAIL = 52

    /**
     * 关注店铺
     */
    const val TYPE_FOLLOWSTORE = 53

    /**
     * 砍价页面
     */
    const val TYPE_BARGIN = 54

    /**
     * 话费充值
     */
    const val AIRTIME_TOP_UP = 55

    /**
     * 最新到货页面
     */
    const val TYPE_NEW_ARRIVE = 56

    /**
     * 拼团首页
     */
    const val TYPE_GROUPBUY_HOME = 57

    /**
     * 分类前三级分类
     */
    const val TYPE_CATEGORY_FRONT = 58

    /**
     * Defined out of numeric order: 40 falls before 41 to 43 above, and 60 comes after 58.
     */
    const val TYPE_REVIEW_DETAIL = 40
    const val TYPE_STORE_DETAILS = 60


    /**
     * Four consecutive codes, 62 to 65; 59 and 61 are unused.
     */
    const val TYPE_Wander = 62 //流浪猫推文详情
    const val TYPE_Wander_pic = 63 //流浪猫图文列表
    const val TYPE_Wander_video = 64 //流浪猫视频详情
    const val TYPE_Wander_fans = 65 //流浪猫粉丝列表

}
