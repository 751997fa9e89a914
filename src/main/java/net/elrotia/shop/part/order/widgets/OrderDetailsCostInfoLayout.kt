/*
 * Fills a vertical card of labelled rows with an order's number, times and money amounts, taken
 * from an OrderDetailsCostInfoViewBean. setOrderCostInfo sets every row in one pass by calling
 * setViewStyle on each child binding, passing a label, a value text and an optional colour, text
 * size, bold flag and copy flag. Times are formatted in the user's country time zone, or in
 * Africa/Nairobi when no country info is available. A money amount of zero is passed as an empty
 * string, and discounts and the paid amount get a "- " prefix. VAT is the one exception: it is
 * always formatted and passed to setVat together with its switch.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutOrderDetailsCostInfoBinding
import net.elrotia.shop.part.order.bean.OrderDetailsCostInfoViewBean

/**
 * @Description:    费用信息layout
 */

class OrderDetailsCostInfoLayout : BaseLinearLayout<LayoutOrderDetailsCostInfoBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        // Rows stack vertically, with 10dp padding on the left, 15dp at the top and bottom, and
        // none on the right.
        orientation = VERTICAL
        setPadding(dp2px(this, 10), dp2px(this, 15), 0, dp2px(this, 15))
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)
    }


    /**
     * Returns the layout resource id that the base class uses for this view's binding.
     */
    override fun layout(): Int = R.layout.layout_order_details_cost_info


    fun setOrderCostInfo(orderCostInfo: OrderDetailsCostInfoViewBean) {
        // Only the order number row is given the copy option.
        mDataBinding.layoutOrderNo.setViewStyle(
            context.getString(R.string.order_no_colon),
            orderCostInfo.orderNo,
            hasCopy = true
        )
        // The order time and the payment time use the same pattern and the same time zone rule, so
        // they always appear in one format.
        mDataBinding.layoutOrderTime.setViewStyle(
            context.getString(R.string.order_time_colon),
            TimeUtil.getTimeForTimeZone(
                orderCostInfo.orderTime,
                "dd MMM, yyyy HH:mm",
                UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
            )
        )
        mDataBinding.layoutPaymentMethod.setViewStyle(
            context.getString(R.string.payment_method_colon),
            orderCostInfo.paymentMethod
        )
        mDataBinding.layoutPaymentTime.setViewStyle(
            context.getString(R.string.payment_time_colon),
            TimeUtil.getTimeForTimeZone(
                orderCostInfo.paymentTime,
                "dd MMM, yyyy HH:mm",
                UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
            )
        )
        // A product amount of exactly 0 becomes an empty string rather than a formatted zero
        // price; every amount row below follows this rule.
        mDataBinding.layoutProductsAmount.setViewStyle(
            context.getString(R.string.products_amount_colon),
            if (orderCostInfo.productAmount == 0) "" else GoodsUtils.getUnitPrice(orderCostInfo.productAmount),
            R.color.data_black_150000,
            isBold = true
        )
        mDataBinding.layoutShippingFee.setViewStyle(
            context.getString(R.string.shipping_fee_colon),
            if (orderCostInfo.shippingFee == 0) "" else GoodsUtils.getUnitPrice(orderCostInfo.shippingFee),
            R.color.data_black_150000,
            isBold = true
        )
        // Discounts are shown as negative values: a non-zero amount gets "- " in front of the
        // formatted price.
        mDataBinding.layoutPromotionDiscount.setViewStyle(
            context.getString(R.string.Promotion_Discount),
            if (orderCostInfo.promotionDiscount == 0) "" else "- " + GoodsUtils.getUnitPrice(orderCostInfo.promotionDiscount),
            R.color.data_black_150000,
            isBold = true
        )
        mDataBinding.layoutVoucherDiscount.setViewStyle(
            context.getString(R.string.voucher_discount_colon),
            if (orderCostInfo.voucherDiscount == 0) "" else "- " + GoodsUtils.getUnitPrice(orderCostInfo.voucherDiscount),
            R.color.data_black_150000,
            isBold = true
        )
        mDataBinding.layoutRedeemDiscount.setViewStyle(
            context.getString(R.string.redeem_discount_colon),
            if (orderCostInfo.redeemDiscount == 0) "" else "- " + GoodsUtils.getUnitPrice(orderCostInfo.redeemDiscount),
            R.color.data_black_150000,
            isBold = true
        )
        mDataBinding.layoutShippingDiscount.setViewStyle(
            context.getString(R.string.shipping_discount_colon),
            if (orderCostInfo.shippingDiscount == 0) "" else "- " + GoodsUtils.getUnitPrice(orderCostInfo.shippingDiscount),
            R.color.data_black_150000,
            isBold = true
        )
        // The payment amount and the due amount are the only rows given the red colour and the 18f
        // text size, so they stand out from the other rows.
        mDataBinding.layoutPaymentAmount.setViewStyle(
            context.getString(R.string.payment_amount_colon),
            if (orderCostInfo.payAmount == 0) "" else GoodsUtils.getUnitPrice(orderCostInfo.payAmount),
            R.color.color_red_DD3131,
            18f,
            isBold = true
        )
        // The paid amount is shown in green and, like the discounts, prefixed with "- " because it
        // is subtracted.
        mDataBinding.layoutPaid.setViewStyle(
            context.getString(R.string.paid_colon),
            if (orderCostInfo.paid == 0) "" else "- " + GoodsUtils.getUnitPrice(orderCostInfo.paid),
            R.color.color_44b65b,
            isBold = true
        )
        mDataBinding.layoutDue.setViewStyle(
            context.getString(R.string.due_colon),
            if (orderCostInfo.due == 0) "" else GoodsUtils.getUnitPrice(orderCostInfo.due),
            R.color.color_red_DD3131,
            18f,
            isBold = true
        )
        // The divider is shown when paid or due is non-zero; when both are 0 it is hidden, because
        // both rows then carry empty values.
        mDataBinding.viewDivider.visibility = if (orderCostInfo.paid != 0 || orderCostInfo.due != 0) VISIBLE
        else GONE

        // Unlike the other amounts, VAT is not checked for zero; it is always formatted, and
        // vatSwitch is passed to setVat alongside it.
        mDataBinding.layoutVat.setVat(context.getString(R.string.vat_colon), GoodsUtils.getUnitPrice(orderCostInfo.vat),orderCostInfo.vatSwitch)
    }

}
