/*
 * Shows the order's discount card as a vertical list of rows for coins, free shipping, promotion
 * and voucher. Each setter works on its own row and can be called in any order. A row is shown
 * only when its amount is positive, and its amount is written as "- " followed by the price from
 * GoodsUtils. Clicks on the coins checkbox and on the voucher row both go to one shared listener,
 * which must tell them apart by the view it receives.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutPlaceOrderDiscountBinding
import net.elrotia.shop.part.order.bean.net.RedeemBean

class PlaceOrderDiscountLayout : BaseLinearLayout<LayoutPlaceOrderDiscountBinding> {

    /**
     * Both clickable views call this one listener, so the receiver has to check the view's id.
     * While it is null, those clicks do nothing.
     */
    var discountClickListener: View.OnClickListener? = null

    override fun layout(): Int {
        return R.layout.layout_place_order_discount
    }

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        orientation = LinearLayout.VERTICAL
        setPadding(dp2px(10), dp2px(15), dp2px(10), dp2px(5))
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)

        mDataBinding.ivCoinsCheck.setOnClickListener {
            discountClickListener?.onClick(it)
        }

        mDataBinding.llVoucherDiscount.setOnClickListener {
            discountClickListener?.onClick(it)
        }
    }

    fun setCoinsInfo(coinsInfo: RedeemBean?) {
        // A null bean, a disabled one, or useCoin of 0 hides the row.
        mDataBinding.llCoinsDiscount.isVisible = coinsInfo?.enable == true && coinsInfo.useCoin > 0

        // This is the same test as the visibility line. When the row is hidden, its old texts and
        // icon are left as they were.
        if (coinsInfo?.enable == true && coinsInfo.useCoin > 0) {
            mDataBinding.tvCoinsDiscountTitle.text =
                String.format(context.getString(R.string.coins_to_be_redeemed), coinsInfo.useCoin.toString())
            mDataBinding.tvCoinsDiscountAmount.text = "- ${GoodsUtils.getUnitPrice(coinsInfo.deductAmount)}"
            // The deducted amount is shown only while coins are selected, and the checkbox icon
            // below follows the same flag.
            mDataBinding.tvCoinsDiscountAmount.isVisible = coinsInfo.isSelectCoin
            mDataBinding.ivCoinsCheck.setImageResource(if (coinsInfo.isSelectCoin) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_normal)
        }
    }

    fun setFreeShippingDiscount(freeShippingDiscount: Int) {
        mDataBinding.llFreeShippingDiscount.isVisible = freeShippingDiscount > 0
        if (freeShippingDiscount > 0) {
            mDataBinding.tvFreeShippingDiscountAmount.text = "- ${GoodsUtils.getUnitPrice(freeShippingDiscount)}"
        }
    }

    fun setPromotionDiscount(discount: Int) {
        mDataBinding.llPromotionDiscount.isVisible = discount > 0
        if (discount > 0) {
            mDataBinding.tvPromotionDiscountAmount.text = "- ${GoodsUtils.getUnitPrice(discount)}"
        }
    }

    /**
     * All three labels get their text whether they are visible or not.
     */
    fun setVoucher(voucherCount: Int, voucherAmount: Int, shippingAmount: Int) {
        mDataBinding.tvVoucherDiscountAmount.isVisible = voucherAmount > 0
        mDataBinding.tvShippingVoucherDiscountAmount.isVisible = shippingAmount > 0
        // The count shows only when neither amount is positive. For example, voucherAmount 0 and
        // shippingAmount 0 with voucherCount 3 shows "3 available". voucherAmount 200 hides the
        // count and shows the voucher amount instead.
        mDataBinding.tvVoucherAvailableCount.isVisible = voucherAmount <= 0 && shippingAmount <= 0
        mDataBinding.tvVoucherAvailableCount.text = "${voucherCount} available"
        mDataBinding.tvVoucherDiscountAmount.text = "- ${GoodsUtils.getUnitPrice(voucherAmount)}"
        mDataBinding.tvShippingVoucherDiscountAmount.text = "- ${GoodsUtils.getUnitPrice(shippingAmount)}"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
