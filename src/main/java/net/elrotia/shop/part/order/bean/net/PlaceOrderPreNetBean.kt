/*
 * Carries the pricing, address, voucher, coin, tax and payment-option data of a pending order in
 * one mutable, serializable data class with no logic, so each amount is stored as received and no
 * field is computed from another here.
 */
package net.elrotia.shop.part.order.bean.net

import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.module.address.AddressBean
import com.elrotia.data.module.pay.bean.PayMethodItemBean
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use every constructor property, and since all are
 * var, changing one after the object enters a hash-based collection changes its hash. Java
 * serialization of an instance succeeds only if each non-null nested object is itself
 * serializable.
 */
data class PlaceOrderPreNetBean(
    var address: AddressBean?,
    /**邮费*/
    var postage: Int,
    var preOrderId: Long,
    var categoryId: Long,

    var discount: Int,

    //订单总价
    var orderTotal: Int,

    //需要总支付金额
    var payAmount: Int,
    //预付的比率
    var prepaymentRatio: Double,
    //预付金额
    var preAmount: Int,
    //货到付款金额
    var dueAmount: Int,
    //商品总价
    var itemTotal: Int,
    var enableRedeem: Boolean,
    var isAndroidVoucher: Boolean,
    var platformCodEnabled: Boolean,
    var availableVoucherCount: Int,
    var redeem: RedeemBean?,
    var timeframe: OrderTimeFrameBean?,
    var postageInfo: PostageInfo?,

    var payMoney: Int,

    //货到付款账户信息
    var codPaymentInfo: PayMethodItemBean?,

    // 税信息
    var tax: VATTaxBean?,

    //金币相关（如果存在金币抵扣）
    var isAndroidCoins: Boolean,

    //抵扣券 id集合
    var voucherIds: List<Long>?,

    var voucherAmount: Int,

    // 抵扣券邮费
    var postageVoucherRedeem: Int,
    //抵扣券商品
    var productVoucherRedeem: Int,

    //商品数据
    var items: List<GoodsInfo>?,
    //按店铺划分数据
    var stores: List<OrderDetailsStoresNetBean>?,

    var notice: List<String>?,

    var payMethods: List<PayMethodItemBean>?,

    var payChannels: List<PayChannelBean>?,

    /**浏览到的推荐商品*/
    var referItems: List<ShoppingGoodsReferBean>?

) : Serializable
