/*
 * Groups string keys and integer codes into nested objects, one per domain: order shipping,
 * category records, payment, delivery, order status, cancellation, recommendation scenarios,
 * top-up and message links. Apart from PLACE_API_KEY, which is a var and can change at runtime,
 * every value is a compile-time constant. Several groups reuse the same integers with different
 * meanings, so a code only makes sense together with the group it was read from.
 */
package com.elrotia.data

object DataConstant {
    var PLACE_API_KEY: String = ""

    const val PREFERRED_STORE_TAG = "store_preferred"

    const val SIZE_KEY = "size"
    /**
     * Holds the same string as LAST_ID_KEY, so both names address one entry.
     */
    const val LAST_INDEX_KEY = "lastId"
    const val LAST_ID_KEY = "lastId"
    const val LAST_ID_DEFAULT = -1
    const val SKIP_KEY="skip"
    const val LIMIT_KEY="limit"
    const val LIMIT_VALUE=20
    /**
     * With GET_COINS_SUCCESS and EXCHANGE_SUCCESS_TYPE_VOUCHER these take the distinct values 1 to
     * 4, so none of them collide.
     */
    const val CHECK_IN_TYPE_COINS = 1
    const val CHECK_IN_TYPE_VOUCHER = 2
    const val GET_COINS_SUCCESS = 4;


    const val  EXCHANGE_SUCCESS_TYPE_VOUCHER=3

    object OrderShipStatus {
        /**
         * The two negative values sit apart from the ascending 1 to 7 shipping sequence below.
         */
        const val REJECT = -2
        const val CANCEL = -1

        /** 1 待平台揽件  */
        const val COLLECTING = 1

        /** 2 平台已揽件,待发货  */
        const val COLLECTED = 2

        /** 3 已打包待发货  */
        const val PACKED = 3

        /** 4 已发货,途中  */
        const val SHIPPED = 4

        /**5 派送  */
        const val DELIVERY = 5

        /** 6 待签收  */
        const val SIGNING = 6

        /** 7 卖家已确认收货  */
        const val SELLER_CONFIRM_COMPLETE = 7
    }


    object CategoryRecordType {
        //热门分类
        const val HOT_CATEGORY = 1

        //所有分类，
        const val  ALL_CATEGORY=2

        const val BACKEND_CATEGORY=3
    }

    object PaymentMethod {
        /**
         * Each numeric method pairs with the display text after it, for example COD 2 with "Cash
         * On Delivery".
         */
        const val ONLINE = 1
        const val ONLINE_TEXT = "Online Payment"
        const val COD = 2
        const val COD_TEXT = "Cash On Delivery"
        const val PRE = 3
        const val PRE_TEXT = "Online + COD"

        /**
         * The payment-nature values 1 and 2 coincide numerically with ONLINE and COD but form a
         * separate set.
         */
        const val ONLINE_PAY_NATURE = 1
        //货到极付是帮付
        const val HELP_PAY_NATURE = 2

    }


    object PayStatus {
        const val TYPE_UN_PAY = 1
        const val TYPE_PART_PAY = 2
        const val TYPE_SUCCESS = 3
    }
    object OrderDeliveryType {
        //快递送货
        const val DS = 2
        //自取时间
        const val  GS=1
        const val  FBK=3
    }

    object OrderAppStatus {
        const val PENDING_PAYMENT_TEXT = "Pending Payment"
        const val PENDING_SHIP_TEXT = "To be Shipped"
        const val REJECT_TEXT="Rejected"

        /**
         * OUT_FOR_DELIVERY_TEXT below holds the identical string, so the two labels read the same.
         */
        const val IN_DELIVERY_TEXT = "In Delivery"

        const val OUT_FOR_DELIVERY_TEXT = "In Delivery"

        const val IN_TRANSIT_TEXT = "In Transit"
        const val COMPLETED_TEXT = "Completed"
        const val CANCEL_TEXT = "Cancelled"

        /**
         * These codes do not follow the flow order: OUT_FOR_DELIVERY is 7 while COMPLETED is 5.
         */
        const val UN_PAID = 1
        const val PENDING_CONFIRM = 2
        const val PENDING_DISPATCH = 3
        const val IN_TRANSIT = 4

        //配送
        const val  OUT_FOR_DELIVERY=7


        const val COMPLETED = 5
        const val CANCEL = -1
        const val REJECT = -2
    }
    /**
     * A numbering separate from OrderAppStatus: 4 means CANCEL here but IN_TRANSIT there.
     */
    object OrderApiType {
        //待发货	1
        const val PENDING_SHIP = 1

        //运输途中 2
        const val IN_TRANSIT = 2
        //已完成	3
        const val COMPLETED = 3
        //已取消	4
        const val CANCEL = 4
        //已拒绝	5
        const val REJECTED=5

        //部分运输中 6
        const val IN_TRANSIT_NO_DELIVERY = 6

        //派送中 7
        const val IN_DELIVERY = 7

    }
    /**
     * Unlike the other groups, these codes are strings.
     */
    object OrderCancelStatus {
        //申请
        const val APPLY = "Apply"

        const val REFUND = "Refund"
        //Cancellation Approved
        const val CANCELLATION_APPROVED = "Cancellation Approved"
        //物流拦截
        const val  LOGISTICS_INTERCEPTION="Logistics Interception"
    }

    /**
     * Value 2 is not used; the values run 1, then 3 to 10.
     */
    object RecommendScenario {
        const val HOME = 1
        const val GOODS_DETAILS_STORE = 3
        const val GOODS_DETAILS = 4
        const val CART = 5
         const val ORDER_PAY_RESULT = 6
        const val WISH = 7
        const val ACCOUNT = 8
        const val ORDER_DETAILS = 9
        const val COINS = 10
    }

    object TopUpPayStatus {
        /**
         * PAY_* and ORDER_* share the values 1 to 5 with different meanings; for example 3 is both
         * PAY_REFUNDING and ORDER_TOP_UP_COMPLETE.
         */
        const val UN_PAY = 1
        const val PAY_COMPLETE = 2
        const val PAY_REFUNDING = 3
        const val PAY_REFUNDED = 4
        const val PAY_REFUND_FAIL = 5

        /** 3 充值成功  */
        const val ORDER_TOP_UP_COMPLETE = 3

        /** 4 充值失败  */
        const val ORDER_TOP_UP_FAIL = 4

        /** 5 已取消  */
        const val ORDER_CANCEL = 5

        /** 1 已创建  */
        const val ORDER_CREATED = 1

        /** 2 充值中  */
        const val ORDER_TOP_UP_PROCESS = 2
    }

    /**
     * Each value equals its constant name except BILL_ORDER, whose value is "BILL".
     */
    object MESSAGE_LINK_TYPE {
         const val SALE_ORDER = "SALE_ORDER"
         const val BILL_ORDER = "BILL"
         const val SHIP_ORDER = "SHIP_ORDER"
        const val SHIP_PACKAGE = "SHIP_PACKAGE"
    }
    object ORDER_DETAILS_TYPE{
        /**
         * FROM_GOODS takes -1, outside the 0 to 5 sequence used by the other entries.
         */
        const val FROM_PENDINGPAY=0
        const val FROM_HAS_PAY=1
        const val FROM_TRANSIT=2
        const val FROM_FINISH=3
        const val FROM_CANCELLED=4;
        const val FROM_REJECTED=5 //rejected:已拒绝
        const val FROM_GOODS=-1
    }


}
