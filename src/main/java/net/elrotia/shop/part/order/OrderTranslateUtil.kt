/*
 * Maps an order-details network bean onto separate view beans for the delivery, bottom bar, cost,
 * per-store goods and notice sections, and maps shipping-order status codes to display statuses.
 * The functions share no state and can be called in any order. Each one reads only from its
 * argument, apart from costInfoTranslate, which also reads the VAT switch from UserManager's
 * country info. Missing nested objects generally fall back to 0, false or an empty list, so that
 * callers get non-null defaults.
 */
package net.elrotia.shop.part.order

import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.part.order.bean.GoodsInfoViewBean
import net.elrotia.shop.part.order.bean.OrderDetailsBottomViewBean
import net.elrotia.shop.part.order.bean.OrderDetailsCostInfoViewBean
import net.elrotia.shop.part.order.bean.OrderDetailsDeliveryInfoViewBean
import net.elrotia.shop.part.order.bean.OrderDetailsNoticeViewBean
import net.elrotia.shop.part.order.bean.OrderDetailsStoreInfoViewBean
import net.elrotia.shop.part.order.bean.net.OrderDetailsNetBean

object OrderTranslateUtil {
    /**
     * A null input list gives an empty list. Each item's gift activities are copied into a new
     * mutable list, or left null.
     */
    fun translateGoodsInfoList(goodsInfoList: List<GoodsInfo>?): MutableList<GoodsInfoViewBean> {
        val list = arrayListOf<GoodsInfoViewBean>()
        goodsInfoList?.forEach {
            list.add(GoodsInfoViewBean(it.title, it.listingId, it.skuId, it.image, it.spec, it.salePrice, it.count, it.giftActivities?.toMutableList()))
        }
        return list
    }

    /**
     * The address is address.address, a comma, then the area names joined with ", ". For example,
     * "X,A, B". Without area names it is just "X".
     */
    fun addressInfoTranslate(orderDetailsData: OrderDetailsNetBean): OrderDetailsDeliveryInfoViewBean {
        return OrderDetailsDeliveryInfoViewBean(
            orderStatus = orderDetailsData.status,
            addressContactName = orderDetailsData.address?.name,
            addressPhone = orderDetailsData.address?.phone,
            addressText = orderDetailsData.address?.address + (orderDetailsData.address?.areaNameList?.joinToString { item -> item.name }?.let { ",$it" } ?: ""),
        )
    }

    /**
     * A missing cancelApplication or codPayment falls back to 0 and false. isAllowReview is true
     * when any item allows comments, and false when items is null.
     */
    fun bottomTranslate(orderDetailsData: OrderDetailsNetBean): OrderDetailsBottomViewBean {
        return OrderDetailsBottomViewBean(
            status = orderDetailsData.status,
            billId = orderDetailsData.billId,
            saleOrderId = orderDetailsData.saleOrderId,
            shipOrderId = orderDetailsData.shipOrderId,
            code = orderDetailsData.code,
            orderTrackingNumber = orderDetailsData.orderTrackingNumber,
            payMethod = orderDetailsData.payMethod,
            applyCancelStatus = orderDetailsData.cancelApplication?.applyCancelStatus ?: 0,
            codPayVisible = orderDetailsData.codPayment?.isOnlinePay ?: false,
            prepaymentRatio = orderDetailsData.prepaymentRatio,
            dueAmount = orderDetailsData.dueAmount,
            needPayAmount = orderDetailsData.needPayAmount,
            preAmount = orderDetailsData.preAmount,
            onlinePaid = orderDetailsData.onlinePaid,
            isAllowReview = orderDetailsData.items?.find { it.isAllowedComment } != null,
            codPaymentStatus = orderDetailsData.codPayment?.codPaymentState ?: 0,
            cancelStatus = orderDetailsData.cancelApplication?.currentStatus,
            payStatus = orderDetailsData.payStatus,
            createDate = orderDetailsData.createdAt,
            isSelfDelivery = orderDetailsData.isSelfDelivery,
        )
    }

    fun costInfoTranslate(orderDetailsData: OrderDetailsNetBean): OrderDetailsCostInfoViewBean {
        val orderDetailsCostInfoViewBean = OrderDetailsCostInfoViewBean()
        // Uses the order code when saleOrderCode is null or empty.
        orderDetailsCostInfoViewBean.orderNo = if (orderDetailsData.saleOrderCode.isNullOrEmpty()) orderDetailsData.code else orderDetailsData.saleOrderCode
        orderDetailsCostInfoViewBean.orderTime = orderDetailsData.createdAt
        // Codes 1, 2 and 3 get fixed English labels, and any other code gets an empty label.
        orderDetailsCostInfoViewBean.paymentMethod = when (orderDetailsData.payMethod) {
            1 -> {
                "Online Payment"
            }

            2 -> {
                "Cash On Delivery"
            }

            3 -> {
                "Online + COD"
            }

            else -> {
                ""
            }
        }
        orderDetailsCostInfoViewBean.paymentTime = orderDetailsData.paidAt
        orderDetailsCostInfoViewBean.productAmount = orderDetailsData.itemTotal
        orderDetailsCostInfoViewBean.shippingFee = orderDetailsData.postage
        orderDetailsCostInfoViewBean.promotionDiscount = orderDetailsData.discount
        orderDetailsCostInfoViewBean.redeemDiscount = orderDetailsData.redeem
        orderDetailsCostInfoViewBean.voucherDiscount = orderDetailsData.voucherAmount
        orderDetailsCostInfoViewBean.shippingDiscount = orderDetailsData.postageDiscount
        orderDetailsCostInfoViewBean.vat = orderDetailsData.vat
        // VAT is treated as switched off when no country info is available.
        orderDetailsCostInfoViewBean.vatSwitch = UserManager.getCountryInfo()?.vatSwitch ?: false
        // Adds each entry's amount to whatever the bean's payAmount already holds. A null list
        // adds nothing.
        orderDetailsData.payAmount?.forEach {
            orderDetailsCostInfoViewBean.payAmount += it.amount
        }
        // Paid and due are set only when status is above 1. For example, with payMethod 3 both
        // paid and due are set, with 1 only due is set, and with 2 neither is set, so they keep
        // the bean's defaults.
        if (orderDetailsData.status > 1) {
            if (orderDetailsData.payMethod == 3) {
                orderDetailsCostInfoViewBean.paid = orderDetailsData.preAmount
            }

            if (orderDetailsData.payMethod != 2) {
                orderDetailsCostInfoViewBean.due = orderDetailsData.dueAmount
            }
        }
        return orderDetailsCostInfoViewBean
    }

    fun goodsInfoTranslate(orderDetailsData: OrderDetailsNetBean): MutableList<OrderDetailsStoreInfoViewBean> {
        val storeInfoViewBeans = mutableListOf<OrderDetailsStoreInfoViewBean>()

        // With no stores list, the whole order becomes a single store bean built from order-level
        // fields, with preAmount as its payAmount. Otherwise there is one bean per store, in list
        // order.
        if (orderDetailsData.stores.isNullOrEmpty()) {
            val bean = OrderDetailsStoreInfoViewBean(
                storeName = orderDetailsData.storeName,
                storeId = orderDetailsData.storeId,
                storeIcon = orderDetailsData.storeIcon,
                saleOrderId = orderDetailsData.saleOrderId.toLong(),
                code = orderDetailsData.code,
                itemTotal = orderDetailsData.itemTotal,
                payAmount = orderDetailsData.preAmount,
            )
            bean.goodsList = translateGoodsInfoList(orderDetailsData.items)
            storeInfoViewBeans.add(bean)
        } else {
            // stores is known to be non-empty on this branch.
            orderDetailsData.stores!!.forEach {
                val storeBean = OrderDetailsStoreInfoViewBean(
                    storeName = it.name,
                    storeId = it.storeId,
                    storeIcon = it.storeIcon,
                    saleOrderId = it.saleOrderId.toLong(),
                    code = it.saleOrderCode,
                    itemTotal = it.subTotal,
                    payAmount = it.preAmount,
                )
                storeBean.goodsList = translateGoodsInfoList(it.items)

                storeInfoViewBeans.add(storeBean)
            }
        }
        return storeInfoViewBeans
    }

    fun noticeTranslate(orderDetailsData: OrderDetailsNetBean): OrderDetailsNoticeViewBean {
        // A missing codPayment gives 0 for both COD states.
        return OrderDetailsNoticeViewBean(
            status = orderDetailsData.status,
            payMethod = orderDetailsData.payMethod,
            codPackageState = orderDetailsData.codPayment?.codPackageState ?: 0,
            codPaymentStatus = orderDetailsData.codPayment?.codPaymentState ?: 0,
            unpaidNotices = orderDetailsData.notice,
        )
    }

    /** 将物流单状态转换为订单展示用的状态，未列出的状态为4 */
    fun shipOrderStatusTranslate(status: Int): Int {
        // Several codes collapse together. For example, 1, 2 and 3 all give 3, both 5 and 7 give
        // 7, and 6 gives 5, while -1 and -2 pass through unchanged.
        return when (status) {
            1, 2, 3 -> 3
            5 -> 7
            6 -> 5
            -1 -> -1
            -2 -> -2
            7 -> 7
            else -> 4
        }
    }
}
