/*
 * Fills the cost breakdown card on the order placement screen from a PlaceOrderCostInfoViewBean.
 * setOrderCostInfo gives each row a label, an amount formatted by GoodsUtils.getUnitPrice and
 * style arguments, in a fixed order from the product amount down to the payment amount. Discount
 * rows put "- " before their amount, and most rows show an empty value when the amount is 0.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutPlaceOrderCostInfoBinding
import net.elrotia.shop.part.order.bean.PlaceOrderCostInfoViewBean

class PlaceOrderCostInfoLayout : BaseLinearLayout<LayoutPlaceOrderCostInfoBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        orientation = VERTICAL
        setPadding(dp2px(10), dp2px(15), 0, dp2px(8))
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)
    }

    /**
     * Names the layout that this view's rows, reached through mDataBinding, come from.
     */
    override fun layout(): Int {
        return R.layout.layout_place_order_cost_info
    }

    fun setOrderCostInfo(orderCostInfo: PlaceOrderCostInfoViewBean) {
        // A product amount of 0 shows an empty value rather than a formatted zero.
        mDataBinding.layoutProductsAmount.setViewStyle(
            context.getString(R.string.products_amount_colon),
            if (orderCostInfo.productAmount == 0) "" else GoodsUtils.getUnitPrice(orderCostInfo.productAmount),
            R.color.data_black_150000, 14f, true
        )

        // VAT goes through setVat, which also receives vatSwitch; its amount is formatted even
        // when it is 0.
        mDataBinding.layoutVat.setVat(
            context.getString(R.string.vat_colon),
            GoodsUtils.getUnitPrice(orderCostInfo.vat),
            orderCostInfo.vatSwitch
        )

        // The shipping fee is formatted even when it is 0, and it is the only row that passes the
        // two extra flags false and true.
        mDataBinding.layoutShippingFee.setViewStyle(
            context.getString(R.string.shipping_fee_colon),
            GoodsUtils.getUnitPrice(orderCostInfo.shippingFee),
            R.color.data_black_150000, 14f, true, false, true
        )

        // Every discount row follows one rule: 0 gives an empty value, and any other amount gives
        // "- " followed by the formatted price, so 500 becomes "- " plus getUnitPrice(500).
        mDataBinding.layoutPromotionDiscount.setViewStyle(
            context.getString(R.string.Promotion_Discount),
            if (orderCostInfo.promotionDiscount == 0) "" else "- " + GoodsUtils.getUnitPrice(orderCostInfo.promotionDiscount),
            R.color.data_black_150000, 14f, true
        )

        mDataBinding.layoutVoucherDiscount.setViewStyle(
            context.getString(R.string.voucher_discount_colon),
            if (orderCostInfo.voucherDiscount == 0) "" else "- " + GoodsUtils.getUnitPrice(orderCostInfo.voucherDiscount),
            R.color.data_black_150000, 14f, true
        )

        mDataBinding.layoutShippingDiscount.setViewStyle(
            context.getString(R.string.shipping_discount_colon),
            if (orderCostInfo.shippingDiscount == 0) "" else "- " + GoodsUtils.getUnitPrice(orderCostInfo.shippingDiscount),
            R.color.data_black_150000, 14f, true
        )

        // The coins discount row reads its amount from redeemDiscount.
        mDataBinding.layoutCoinsDiscount.setViewStyle(
            context.getString(R.string.coins_discount_colon),
            if (orderCostInfo.redeemDiscount == 0) "" else "- " + GoodsUtils.getUnitPrice(orderCostInfo.redeemDiscount),
            R.color.data_black_150000, 14f, true
        )
        // The payment amount is the only row drawn in red at size 18f. All other rows pass the row's default 14f.
        mDataBinding.layoutPaymentAmount.setViewStyle(
            context.getString(R.string.payment_amount_colon),
            if (orderCostInfo.payAmount == 0) "" else GoodsUtils.getUnitPrice(orderCostInfo.payAmount),
            R.color.color_red_DD3131, 18f, true
        )
    }
}
