package net.elrotia.shop.part.order.bean.net

import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.module.address.AddressBean
import java.io.Serializable
import net.elrotia.shop.bean.PayAmountBean

/**
 * Every parameter has a default, so the JVM also gets a no-argument constructor, and an absent
 * number or flag reads the same as 0 or false. Java serialization fails with
 * NotSerializableException if any non-null nested value (address, items, stores, payAmount,
 * codPayment, refundSlip, cancelApplication) or its list instance is not Serializable. Amounts are
 * plain Int with no unit given here, so derived totals can overflow silently. orderTrackingNumber
 * alone is val and is fixed at construction. equals and hashCode compare every field, including
 * list contents.
 */
data class OrderDetailsNetBean (
    /** [上层] saleOrderId */
    var saleOrderId:Long=0,
    /** [上层] 批次id */
    var batchId: Long = 0,
    /** [上层] billId  */
    var billId: Long = 0,
    /** [上层] storeId  */
    var storeId: Long = 0,
    /** [上层] orderTrackingNumber  */
    val orderTrackingNumber: String? = null,
    /**[上层] storeName 门店名*/
    var storeName: String? = null,
    /**[上层] storeIcon 门店icon*/
    var storeIcon: String? = null,
    /**[上层] status */
    var status: Int = 0,
    /** [上层] orderType 订单来源  */
    var orderType: Int = 0,
    /** [上层] voucherAmount 代金券  */
    var voucherAmount: Int = 0,
    /** [上层] 申请取消订单的状态 */
    var applyCancelStatus: Int = 0,
    /**[上层] code 订单编号*/
    var code: String? = null,
    /**[上层] region 地区*/
    var region: Int = 0,
    /**[上层] payStatus 支付状态*/
    var payStatus: Int = 0,
    /**[上层] createdAt 创建时间*/
    var createdAt: String? = null,

    /**[上层] paidAt 支付时间*/
    var paidAt: String? = null,
    /**[上层] address 地址信息*/
    var address: AddressBean? = null,
    /**[上层] payMethod 付款方式  */
    var payMethod: Int = 0,
    /**[上层] itemTotal 商品金额*/
    var itemTotal: Int = 0,
    /**[上层] postage 物流费*/
    var postage: Int = 0,
    /**[上层] discount 促销 优惠*/
    var discount: Int = 0,
    /**[上层] postageDiscount 物流费折扣*/
    var postageDiscount: Int = 0,
    /**[上层] taxRate 税率 */
    var taxRate: Double = 0.0,
    /**[上层] isSelfDelivery 是否自取*/
    var isSelfDelivery: Boolean = false,

    /**[上层] vat 增值税*/
    var vat: Int = 0,
    /**[上层] redeem 赎回金 */
    var redeem: Int = 0,
    /**[上层] items 商品 */
    var items: List<GoodsInfo>? = null,
     /**[上层]  stores item门店信息 */
    var stores: List<OrderDetailsStoresNetBean>? = null,
    /**[上层]  payAmount 支付列表*/
    var payAmount: List<PayAmountBean>? = null,
    /**[上层] 配送信息列表 */
    var delivery: List<String>? = null,
    /**[上层]  通知列表*/
    var notice: List<String>? = null,
    /**[上层] id  */
    var orderId: Long = 0,

    /**[上层] saleOrderCode  */
    var saleOrderCode: String? = null,

    /**[上层] saleOrderCreatedAt 订单时间  */
    var saleOrderCreatedAt: String? = null,

    /**[上层] automaticConfirmAt 自动确认时间 */
    var automaticConfirmAt: String? = null,

    /**[中层] shipOrderId 快递订单 id  */
    var shipOrderId: Long = 0,

    /**[中层] cancelLeftTime 取消订单的剩余时间 */
    var cancelLeftTime: Long = 0,

    /**[中层] codPaid COD 已支付金额 */
    var codPaid: Int = 0,

    /**[中层] onlinePaid 在线支付金额 */
    var onlinePaid: Int = 0,

    /**[中层] preAmount 预付金额 */
    var preAmount: Int = 0,

    /**[中层] orderAmount 订单金额 */
    var orderAmount: Int = 0,

    /**[中层] dueAmount 应付总额 */
    var dueAmount: Int = 0,

    /**[中层] needPayAmount 剩余待支付金额 */
    var needPayAmount: Int = 0,

    /**[中层] prepaymentRatio 预付款比例 */
    var prepaymentRatio: Double = 0.0,

    /**[中层] codPayment COD支付信息 */
    var codPayment: CodPaymentBean? = null,

    /**[中层] 货到付款包裹状态文案 */
    var codPackageStatusText: String? = null,

    /**[中层] 退款单信息 */
    var refundSlip: RefundSlipBean? = null,

    /**[上层] cancelApplication 取消订单申请信息 */
    var cancelApplication: CancelApplication? = null

):Serializable
