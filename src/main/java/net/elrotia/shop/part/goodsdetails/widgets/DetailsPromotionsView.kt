/*
 * Shows the goods-details promotion block: a row of voucher amounts and a list of gift rows.
 * setVoucherData and setGiftsData each store their input and then recompute the whole view's
 * visibility from both stored values, so they can be called in either order. Tapping the voucher
 * row opens a voucher dialog when there is something to show. Tapping a gift row opens that gift's
 * own details page. The dialog reference is kept in a field and cleared on detach.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.databinding.DataBindingUtil

import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.goods.GiftActivityBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getLayoutInflater

import net.elrotia.shop.R
import net.elrotia.shop.bean.GoodsVoucherBean
import net.elrotia.shop.databinding.ItemGoodsDetailsGiftBinding
import net.elrotia.shop.databinding.LayoutDetailsPromotionsBinding
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.goodsdetails.dialog.DetailsVoucherAndDiscountDialogFragment

class DetailsPromotionsView : BaseConstraintLayout<LayoutDetailsPromotionsBinding> {
    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        // Padding is set in code: 10dp left and right, 12dp top and bottom.
        val paddingH = dp2px(context, 10)
        val paddingV = dp2px(context, 12)
        setPadding(paddingH, paddingV, paddingH, paddingV)

        mBinding.clContainer.setOnClickListener {
            showVoucherDialog()
        }
    }

    var voucherFragment: DetailsVoucherAndDiscountDialogFragment? = null
    private var vouchers: ArrayList<*>? = null
    private fun showVoucherDialog() {
        // The dialog opens if the voucher has gens or earnedVouchers, or vouchers is non-empty,
        // yet only voucher is passed to it.
        if (!voucher?.gens.isNullOrEmpty() || !voucher?.earnedVouchers.isNullOrEmpty() || !vouchers.isNullOrEmpty()) {
            (WidgetsUtils.getAppCompActivity(context))?.let {
                // A new dialog is made on each tap and replaces the stored reference.
                voucherFragment = DetailsVoucherAndDiscountDialogFragment.newInstance(voucher)
                voucherFragment!!.show(it.supportFragmentManager, "voucher dialog")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        voucherFragment = null
    }

    private var gifts: List<GiftActivityBean>? = null

    @SuppressLint("SetTextI18n")
    fun setGiftsData(giftActivities: List<GiftActivityBean>?) {
        // Kept so that a later setVoucherData can count gifts when deciding visibility.
        gifts = giftActivities
        // Clears old rows first, so repeated calls replace the gifts instead of appending them.
        mBinding.llGiftContainer.removeAllViews()
        val showVoucher = voucher?.gens.isNullOrEmpty().not()
        // The whole view hides only when there are no gens and no gifts. earnedVouchers alone
        // don't keep it visible here.
        if (!showVoucher && (giftActivities.isNullOrEmpty())) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            if (!showVoucher) {
                mBinding.clContainer.visibility = GONE
            } else {
                mBinding.clContainer.visibility = VISIBLE
            }
        }
        if (giftActivities.isNullOrEmpty()) {
            mBinding.llGiftContainer.visibility = GONE
        } else {
            mBinding.llGiftContainer.visibility = VISIBLE
            giftActivities.forEach {
                val layoutInflater = context.getLayoutInflater()
                // Inflated with no parent, so the row takes its layout params from the container
                // when it is added.
                val dataBinding = DataBindingUtil.inflate<ItemGoodsDetailsGiftBinding>(
                    layoutInflater!!,
                    R.layout.item_goods_details_gift,
                    null,
                    false
                )
                dataBinding.tvGiftName.setText(it.giftSkuTitle)
                dataBinding.tvGiftCount.setText("x " + it.giftNumber)
                ImageBindingAdapter.loadImageUrl(dataBinding.ivGift, it.imageUrl, R.mipmap.ic_free_gifts)
                // buyNumber sets the rule label. For example, 0 gives "[Limited]", 3 gives "[Buy
                // 3]", and 1 hides the label and sets empty text.
                dataBinding.tvGiftRule.setText(
                    when (it.buyNumber) {
                        0 -> "[Limited]"
                        1 -> {
                            dataBinding.tvGiftRule.visibility = GONE
                            ""
                        }
                        else -> "[Buy ${it.buyNumber}]"
                    }
                )
                mBinding.llGiftContainer.addView(dataBinding.root)
                // The click lambda ignores its own argument, so it refers to the gift from
                // forEach. It opens that gift's giftSkuId with traffic source "productDetails".
                dataBinding.root.setOnClickListener { _ ->
                    GoodsDetailNewActivity.startGoodsDetailsActivity(
                        context,
                        0,
                        it.giftSkuId,
                        TrafficSourceTrackBean("productDetails"),
                    )
                }
            }
        }
    }

    private var voucher: GoodsVoucherBean? = null
    /**
     * Mirrors the visibility rules of setGiftsData, reading the stored gifts in place of a
     * parameter.
     */
    fun setVoucherData(voucher: GoodsVoucherBean?) {
        this.voucher = voucher
        val showVoucher = voucher?.gens.isNullOrEmpty().not()
        // The view shows if there are any gens or any stored gifts, and hides otherwise.
        visibility = if (showVoucher) {
            VISIBLE
        } else if (gifts.isNullOrEmpty().not()) {
            VISIBLE
        } else {
            GONE
        }
        if (!showVoucher) {
            mBinding.clContainer.visibility = GONE
        } else {
            mBinding.clContainer.visibility = VISIBLE
        }
        if (showVoucher) {
            mBinding.tvVoucher1.visibility = VISIBLE
            // voucher can't be null here because showVoucher requires it. A missing first amount
            // is shown as 0.
            GoodsUtils.onMoneyText(mBinding.tvVoucher1, this.voucher!!.gens?.getOrNull(0)?.amount ?: 0)
            // At most two amounts are shown. With three gens, only the first two appear, and
            // tvVoucher2 hides when there is just one.
            mBinding.tvVoucher2.visibility =
                if ((this.voucher!!.gens?.size ?: 0) > 1) {
                    GoodsUtils.onMoneyText(mBinding.tvVoucher2, this.voucher!!.gens?.getOrNull(1)?.amount ?: 0)
                    VISIBLE
                } else {
                    GONE

                }
        } else {
            mBinding.tvVoucher1.visibility = GONE
            mBinding.tvVoucher2.visibility = GONE
        }

    }
}
