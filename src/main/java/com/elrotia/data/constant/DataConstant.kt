/*
 * Holds app-wide constants in one object: request parameter keys with paging defaults, and nested
 * groups of integer codes and display texts for orders, payments, shipping, top-ups, stores and
 * recommendation scenes. Each nested object is its own code space, so the same number means
 * unrelated things in different groups. A value must be compared against the group that matches
 * the field it came from.
 */
package com.elrotia.data.constant

/**
 * Declared as a Kotlin object, so there is a single instance. Its const members are inlined at
 * their use sites, so changing one requires recompiling the callers.
 */
object DataConstant {

    const val LIMIT_KEY = "limit"
    /**
     * Default page size sent under LIMIT_KEY: 20 items per request.
     */
    const val LIMIT_VALUE = 20
    const val SKIP_KEY = "skip"
    const val SIZE_KEY = "size"
    const val LAST_ID_KEY = "lastId"
    const val LAST_INDEX_KEY = "lastId"
    const val LAST_ID_DEFAULT = -1
    const val CHECK_IN_TYPE_COINS = 1
    const val CHECK_IN_TYPE_VOUCHER = 2
    const val PREFERRED_STORE_TAG = "store_preferred"

    const val EXCHANGE_SUCCESS_TYPE_VOUCHER = 3

    const val GET_COINS_SUCCESS = 4
    /**
     * Only codes 1, 3 and 4 are defined; 2 is not assigned here.
     */
    object WebViewFromType {
        const val TYPE_PAY_ORDER = 1
        const val TYPE_REVIEW_RULES = 3
        const val TYPE_HOT_CATEGORY = 4
    }

    object PayStatus {
        const val TYPE_UN_PAY = 1//Pending Payment    未付款
        const val TYPE_PART_PAY = 2// Partial Payment   部分付款
        const val TYPE_SUCCESS = 3// Paid     已支付
    }

    /**
     * Zero-based and contiguous, from 0 to 3.
     */
    object MainPageIndex {
        const val MAIN = 0
        const val MESSAGE = 1
        const val SHOPCART = 2
        const val MINE = 3
    }

    /**
     * Comparisons must use the values rather than the names: BILL_ORDER holds "BILL", not
     * "BILL_ORDER".
     */
    object MESSAGE_LINK_TYPE {
        const val SALE_ORDER = "SALE_ORDER"//订单ui
        const val SHIP_PACKAGE = "SHIP_PACKAGE"//订单包裹
        const val BILL_ORDER = "BILL"//账单ui
        const val SHIP_ORDER = "SHIP_ORDER"//装运单ui
    }

    /**
     * FROM_GOODS is -1, below the 0 to 5 run of the other codes, so a range check that starts at 0
     * excludes it.
     */
    object ORDER_DETAILS_TYPE {
        const val FROM_GOODS = -1
        const val FROM_PENDINGPAY = 0
        const val FROM_HAS_PAY = 1 //已支付
        const val FROM_TRANSIT = 2
        const val FROM_FINISH = 3 //完成
        const val FROM_CANCELLED = 4 //作废
        const val FROM_REJECTED = 5  //拒绝
    }

    //order status    订单状态:  1 -- 待付款 2--待审核 3--待发货 4--已发货 5--已收货      -1 --作废      -2 --拒绝
    object OrderAppStatus {
        const val UN_PAID = 1//Pending Payment    未付款
        const val PENDING_CONFIRM = 2// 待审核
        const val PENDING_DISPATCH = 3// 待发货
        const val IN_TRANSIT = 4//  运送中
        const val COMPLETED = 5// 完成/已收货
        const val CANCEL = -1//作废
        const val REJECT = -2//拒绝
        const val OUT_FOR_DELIVERY = 7//out for delivery

        const val PENDING_PAYMENT_TEXT = "Pending Payment"
        const val PENDING_SHIP_TEXT = "To be Shipped"
        const val IN_TRANSIT_TEXT = "In Transit"
        const val IN_DELIVERY_TEXT = "In Delivery"
        const val OUT_FOR_DELIVERY_TEXT = "In Delivery"
        const val COMPLETED_TEXT = "Completed"
        const val CANCEL_TEXT = "Cancelled"
        const val REJECT_TEXT = "Rejected"
    }

    /**
     * Numbered independently of OrderAppStatus: completed is 3 here but 5 there, and in-transit is
     * 2 here but 4 there. Codes must therefore be translated through the constants, not reused as
     * raw numbers.
     */
    object OrderApiType {
        const val PENDING_SHIP = 1//待发货
        const val IN_TRANSIT = 2// 运送中
        const val COMPLETED = 3// 完成
        const val CANCEL = 4//作废
        const val REJECTED = 5  //拒绝
        const val IN_TRANSIT_NO_DELIVERY = 6  //Dispatching
        const val IN_DELIVERY = 7  //In delivery
    }


    object StoreStatus {
        const val JOB = 1            //	营业
        const val STOP = 2           //	暂停营业
        const val CLOSE = 3          //	关闭
    }

    /**
     * Runs from -2 to 7 with no 0; the negative values mark cancel and dispute.
     */
    object OrderShipStatus {

        const val CANCEL = -1          //	装运单取消
        const val REJECT = -2          //	纠纷
        const val COLLECTING = 1    //	等待取货
        const val COLLECTED = 2       //	已取货
        const val PACKED = 3           //	配货完成
        const val SHIPPED = 4          //	在途
        const val DELIVERY = 5         //	配送
        const val SIGNING = 6
        const val SELLER_CONFIRM_COMPLETE = 7 //   卖家确认完成

    }

    /**
     * ONLINE, COD and PRE pair with the three *_TEXT labels. The two *_NATURE codes form a
     * separate set that reuses 1 and 2.
     */
    object PaymentMethod {
        const val ONLINE = 1
        const val COD = 2
        const val PRE = 3
        const val ONLINE_TEXT = "Online Payment"
        const val COD_TEXT = "Cash On Delivery"
        const val PRE_TEXT = "Online + COD"
        const val ONLINE_PAY_NATURE = 1
        const val HELP_PAY_NATURE = 2
    }

    /**
     * The status of cod ship package
     */
    object CodPackageStatus {

        const val CANCEL = -1 // Cancelled
        const val REJECT = -2 // Rejected
        const val PENDING_SHIP = 1//‘待承运’
        const val IN_TRANSIT = 2  // 运输义中
        const val PENDING_SIGN = 3// Pending sign
        const val SIGN = 4// Signed

        const val CANCEL_TEXT = "Cancelled"
        const val REJECT_TEXT = "Rejected"
        const val PENDING_SHIP_TEXT = "Pending ship"
        const val IN_TRANSIT_TEXT = "In transit"
        const val PENDING_SIGN_TEXT = "Pending sign"
        const val SIGN_TEXT = "Signed"
    }

    object OrderCancelStatus {
        const val APPLY = "Apply"
        const val REFUND = "Refund"
        const val LOGISTICS_INTERCEPTION = "Logistics Interception"
        const val CANCELLATION_APPROVED = "Cancellation Approved"
    }

    /**
     * Holds two independent sequences that both start at 1: UN_PAY through PAY_REFUND_FAIL, and
     * ORDER_CREATED through ORDER_CANCEL. A bare 1 therefore means UN_PAY or ORDER_CREATED
     * depending on which field it was read from.
     */
    object TopUpPayStatus {
        const val UN_PAY = 1//充值待支付
        const val PAY_COMPLETE = 2//充值已完成
        const val PAY_REFUNDING = 3//充值退款中
        const val PAY_REFUNDED = 4//充值已退款
        const val PAY_REFUND_FAIL = 5

        const val ORDER_CREATED = 1//订单已创建
        const val ORDER_TOP_UP_PROCESS = 2//充值中
        const val ORDER_TOP_UP_COMPLETE = 3//充值成功
        const val ORDER_TOP_UP_FAIL = 4//充值失败
        const val ORDER_CANCEL = 5//取消支付——订单作废
    }

    object OrderDeliveryType {
        //Logistics Distribution
        const val GS = 1//Instant Delivery  --gs
        const val DS = 2//Same day Delivery--ds
        const val FBK = 3//Standard Delivery --fbk
    }

    object RegisterType {
        //注册方式：1：phone注册，2：email注册
        const val PHONE = 1
        const val EMAIL = 2
    }

    object SearchFeedbackType {
        const val SEARCH_CATEGORY = 1
        const val SEARCH_STORE = 3
        const val SEARCH_BRAND = 5
    }

    /**
     * Uses codes 1 and 3 to 10; 2 is not assigned.
     */
    object RecommendScenario {
        const val HOME = 1//首页
        const val GOODS_DETAILS_STORE = 3//商品详情店铺商品
        const val GOODS_DETAILS = 4//商品详情猜你喜欢 ， 商品详情同条目详情

        const val CART = 5//购物车-我的心愿单下方

        const val ORDER_PAY_RESULT = 6//支付结果页
        const val WISH = 7 //愿望池商品
        const val ACCOUNT = 8 //我的
        const val ORDER_DETAILS = 9//订单详情
        const val COINS = 10//colins页面

    }

    /**
     * Holds 36 single-character strings: all 26 capital letters and all 10 digits, in a fixed
     * mixed order rather than alphabetical. An index returns the character at that position; for
     * example, index 6 gives "0".
     */
    val avatarNumber = arrayOf(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "7",
            "8",
            "9",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
    )

    /**
     * This is the only var in the object, so it can be reassigned at runtime, and readers see the
     * latest assignment.
     */
    var PLACE_API_KEY = ""
}
