/*
 * Fills a product-detail header from separate setters: review score and count, description,
 * prepayment hint, sale and struck-through list price with discount, promotion tags, a timed
 * promotion banner, and the spec-selection block. Each setter writes to views reached through
 * mBinding and switches their visibility. setSkuActivityType also calls setPriceAndDiscount and
 * changes margins and backgrounds, so a later direct price call replaces its prices but not its
 * styling. Promotion tags are rebuilt on every setPromotion call, and a click on a tag opens
 * either a goods list or a free-shipping dialog.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.ColorUtils
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getLayoutInflater
import com.elrotia.widgets.textview.HMSCountDownTextView
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsBasicInfoBinding
import net.elrotia.shop.databinding.LayoutGoodsDetailsPromotionTagBinding
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.goods.bean.GoodsListSpendSaveIntentBean
import net.elrotia.shop.part.goodsdetails.bean.Prepayment
import net.elrotia.shop.part.goodsdetails.bean.PromotionFNBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsBasicSpecDisplayViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsSkuInfoViewBean
import net.elrotia.shop.part.goodsdetails.dialog.FreeShippingDialogFragment
import java.util.concurrent.TimeUnit

class DetailsBasicInfoView : BaseConstraintLayout<LayoutDetailsBasicInfoBinding> {
    /**
     * The three constructors pass straight through to BaseConstraintLayout, so the view can be
     * built in code or inflated from XML with or without a default style attribute.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Shows the review row and feeds one score into both the rating bar and the grade text. For
     * example, score 4.5 with totalNum 120 gives "4.5" and the reviews label followed by "(120)".
     * No path in this method hides the row again.
     */
    fun setBasicReviews(score: Float, totalNum: Int) {
        mBinding.clDetailsBasicInfoReview.visibility = VISIBLE
        mBinding.rbDetailsBasicInfoReviewGrade.rating = score
        mBinding.tvDetailsBasicInfoReviewGrade.text = score.toString()
        mBinding.tvDetailsBasicInfoReviewCount.text =
            resources.getString(R.string.text_reviews) + "($totalNum)"
    }

    /**
     * Passing null removes any listener set on the review row.
     */
    fun setBasicReviewsClickListener(onClickListener: OnClickListener?) {
        mBinding.clDetailsBasicInfoReview.setOnClickListener(onClickListener)
    }

    /**
     * Null and empty both hide the description. Text is only assigned when it will be shown, so an
     * earlier string stays in the hidden view.
     */
    fun setGoodsDesc(goodsDesc: String?) {
        mBinding.tvDetailsGoodsDesc.visibility = if (TextUtils.isEmpty(goodsDesc)) GONE else VISIBLE

        if (!TextUtils.isEmpty(goodsDesc)) {
            mBinding.tvDetailsGoodsDesc.text = goodsDesc
        }
    }

    /**
     * Hidden for null, state 0 or state -1, and shown for any other state. The ratio is a fraction
     * that is truncated to a whole percent, so 0.305 becomes 30. The text is set whenever
     * prepayment is non-null, even if the hint stays hidden.
     */
    fun setPrePaymentTips(prepayment: Prepayment?) {
        mBinding.tvPrepaymentTips.visibility =
            if (prepayment == null || prepayment.state == 0 || prepayment.state == -1) GONE else VISIBLE

        prepayment?.let {
            mBinding.tvPrepaymentTips.text = String.format(resources.getString(R.string.pre_payment_ratio_hint),
                    (prepayment.prepaymentRatio * 100).toInt())
        }
    }

    fun setPriceAndDiscount(price: Int, marketPrice: Int) {
        GoodsUtils.onMoneyText(mBinding.tvDetailsPrice, price)
        GoodsUtils.onMoneyText(mBinding.tvDetailsLinePrice, marketPrice, true)
        // Strike-through is added to the paint's flags, so anti-aliasing and the others stay.
        mBinding.tvDetailsLinePrice.paint.flags  = mBinding.tvDetailsLinePrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The discount label is built before the visibility checks, so it is filled even when it
        // is then hidden. If calcPriceDiscount returns 25, it reads "(-25%)".
        mBinding.tvDetailsDiscount.text = "(-${GoodsUtils.calcPriceDiscount(marketPrice, price)}%)"
        // The line price and discount hide together whenever there is no markdown, and equal
        // prices count as no markdown.
        mBinding.tvDetailsLinePrice.visibility = if (price >= marketPrice) GONE else VISIBLE
        mBinding.tvDetailsDiscount.visibility = if (price >= marketPrice) GONE else VISIBLE
    }

    /**
     * Old tags are removed first so repeated calls don't stack. The container shows if any listed
     * promotion exists, or else if free shipping has a non-empty name, which matches exactly when
     * at least one tag is added below.
     */
    fun setPromotion(promotion: PromotionFNBean) {
        val promotionList = promotion.promotion
        val freeShippingPromotion = promotion.freeShippingPromotion
        mBinding.flPromotionTag.removeAllViews()
        mBinding.flPromotionTag.visibility = if (promotionList.isNullOrEmpty()) {
            if(freeShippingPromotion == null || freeShippingPromotion.name.isNullOrEmpty()) GONE else VISIBLE
        } else  VISIBLE

        // Each tag is inflated with no parent and attachToRoot false and then added to the
        // container. The !! throws if getLayoutInflater returns null.
        promotionList?.forEach { item ->
            val binding = DataBindingUtil.inflate<LayoutGoodsDetailsPromotionTagBinding>(
                getLayoutInflater(context)!!, R.layout.layout_goods_details_promotion_tag, null, false)
            binding.tvBigPromotionTag.text = item.title
            mBinding.flPromotionTag.addView(binding.root)
            binding.root.setOnClickListener {
                //交叉导流
                if(UserManager.needToLogin().not()) {
                    GoodsListActivity.startPromotionGoodsListActivity(context,
                        GoodsListSpendSaveIntentBean(item.id.toLong(), item.title),
                        TrafficSourceTrackBean("goodsDetails", "crossStoreSpendSave",
                            if (item.title.isNullOrEmpty()) item.name else item.title)
                    )
                }

            }
        }

        // The free-shipping tag is appended after all promotion tags, and only when its name is
        // non-empty.
        freeShippingPromotion?.let {
            if(!it.name.isNullOrEmpty()) {
                val binding = DataBindingUtil.inflate<LayoutGoodsDetailsPromotionTagBinding>(
                    getLayoutInflater(context)!!, R.layout.layout_goods_details_promotion_tag, null, false)
                binding.tvBigPromotionTag.text = freeShippingPromotion.name
                mBinding.flPromotionTag.addView(binding.root)
                binding.root.setOnClickListener {

                    // The dialog is shown only from a FragmentActivity context, under the tag
                    // "free shipping". Any other context makes the click a no-op.
                    if(context is FragmentActivity) {
                        val fragment = FreeShippingDialogFragment.newInstance(freeShippingPromotion.copyWriting)
                        fragment.show((context as FragmentActivity).supportFragmentManager, "free shipping")
                    }

                }
            }
        }
    }

    /**
     * Forces the banner container and price group visible and hides the message. It then measures
     * the time left from the server query time to the end time, both read in the user's time zone,
     * and picks one of three layouts: countdown flash sale, activity type 4 or 6 with a countdown
     * or a date range, or no banner.
     */
    @SuppressLint("SetTextI18n")
    fun setSkuActivityType(
        skuInfoViewBean: DetailsSkuInfoViewBean,
        listener: HMSCountDownTextView.OnTimeListener,
    ) {
       mBinding.clPromotionsContainer.visibility = VISIBLE
        mBinding.groupGoodsPrice.visibility = VISIBLE
        mBinding.tvPromotionsMessage.visibility = GONE

        val currentTime =
            TimeUtil.formatNetTimeLong(skuInfoViewBean.queryTime, UserManager.getTimeZone())
        val endTime = TimeUtil.formatNetTimeLong(skuInfoViewBean.endTime, UserManager.getTimeZone())
        // Treated as milliseconds, since the day conversion below uses TimeUnit.MILLISECONDS. A
        // negative or zero value means the end has passed.
        val lessTime = endTime - currentTime
        val isFlashSales = skuInfoViewBean.activityType == 1
                && skuInfoViewBean.flashSaleStatus == 1 && lessTime > 0

        //金额显示
        setPriceAndDiscount(skuInfoViewBean.price, skuInfoViewBean.marketPrice)

        val lp = mBinding.flBasicInfo.layoutParams
        val lp2 = mBinding.tvDetailsGoodsDesc.layoutParams

        // Any non-zero activity type applies the promotion margins and backgrounds. The margins
        // change only when the layout params have the matching type.
        if(skuInfoViewBean.activityType != 0){
            if(lp is ConstraintLayout.LayoutParams){
                lp.topMargin = dp2px(50)
            }

            //商品描述
            if(lp2 is LinearLayout.LayoutParams){
                lp2.topMargin = dp2px(10)
            }

            // A null title counts as length 0. Length 30 or more gives 16sp, 20 to 29 gives 18sp,
            // and anything shorter gives 20sp.
            val size = skuInfoViewBean.bigDiscountSale?.title?.length?:0
            mBinding.tvPromotionsTitle.textSize = if(size >= 30) 16F else if(size >= 20) 18F else 20F
            mBinding.groupGoodsPrice.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_goods_details_promotion_price_bg,null)
            mBinding.flBasicInfo.background = ColorUtils.generateShape(
                resources.getColor(R.color.app_bg_color_f5f5f5),
                dp2px(10F)
            )

            mBinding.viewBasicInfoBg.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_goods_details_promotion_basic_info_bg,null)
        }

        if (isFlashSales) {
            mBinding.tvDate.visibility = GONE
            mBinding.tvCountDown.visibility = VISIBLE
            mBinding.tvCountDown.startCountDown(lessTime, listener)
            mBinding.tvPromotionsTitle.text = resources.getString(R.string.flash_sales)
                mBinding.clPromotionsContainer.background = ResourcesCompat.getDrawable(resources, R.mipmap.ic_goods_details_flash_sales_bg, null)
        } else if (skuInfoViewBean.activityType == 4
                || skuInfoViewBean.activityType == 6) {
            // Type 6 shows the big-discount title, which may be null. Type 4 shows the fixed Today
            // Deal string.
            val td_My_text: String?
            if (skuInfoViewBean.activityType == 6) {
                td_My_text = skuInfoViewBean.bigDiscountSale?.title
            } else {
                td_My_text = resources.getString(R.string.Today_Deal)
            }
            mBinding.tvPromotionsTitle.text = td_My_text
            // toDays truncates, so 3 days 23 hours gives 3 and keeps the countdown, while 4 days
            // or more switches to the date range.
            val index =
                    TimeUnit.MILLISECONDS.toDays(lessTime.toLong())
            if (index > 3 || lessTime <= 0) {
                mBinding.tvCountDown.visibility = GONE
                mBinding.tvClosingIn.visibility = GONE
                mBinding.tvDate.visibility = VISIBLE
                val starTime = TimeUtil.formatDate(skuInfoViewBean.startTime, UserManager.getTimeZone())
                val end = TimeUtil.formatDate(skuInfoViewBean.endTime, UserManager.getTimeZone())
                // Compares the first four characters of both formatted dates. When they match, the
                // end loses those characters, so the range reads as the full start, then "-", then
                // the shortened end. substring throws if formatDate returns fewer than four
                // characters.
                val starTimeYear= starTime.substring(0, 4)
                val endYear= end.substring(0, 4)
                val endTime = if (starTimeYear == endYear) end.substring(4) else end
                val dateTime = "$starTime-$endTime"
                mBinding.tvDate.text = dateTime
                mBinding.clPromotionsContainer.background = ResourcesCompat.getDrawable(resources, R.mipmap.ic_goods_details_promotion_bg, null)
            } else {
                mBinding.tvCountDown.visibility = VISIBLE
                mBinding.tvClosingIn.visibility = VISIBLE
                mBinding.tvDate.visibility = GONE
                mBinding.tvCountDown.startCountDown(lessTime, listener)
                mBinding.clPromotionsContainer.background = ResourcesCompat.getDrawable(resources, R.mipmap.ic_goods_details_td_bg, null)
            }
        } else {
            // Also reached for a non-zero type that is neither a running flash sale nor 4 or 6,
            // such as type 1 whose time has passed. This branch then undoes the margins and
            // backgrounds set in the promotion block above.
            mBinding.clPromotionsContainer.visibility = GONE

            if(lp is ConstraintLayout.LayoutParams){
                lp.topMargin = dp2px(0)
                lp.topMargin = dp2px(0)
            }

            //商品描述
            if(lp2 is LinearLayout.LayoutParams){
                lp2.topMargin = dp2px(0)
            }

            mBinding.groupGoodsPrice.background = ColorUtils.generateShape(
                resources.getColor(R.color.color_white),
                dp2px(10F)
            )
            mBinding.flBasicInfo.background = ColorUtils.generateShape(
                resources.getColor(R.color.app_bg_color_f5f5f5),
                0F
            )

            mBinding.viewBasicInfoBg.background = ColorUtils.generateShape(
                resources.getColor(R.color.app_bg_color_f5f5f5),
                0F
            )
        }
    }

    /**
     * Null hides both the block and its divider. A non-null bean shows the block but leaves the
     * divider's visibility as it was.
     */
    fun setSpecBlockView(specSelectViewBean: DetailsBasicSpecDisplayViewBean?) {
        if (specSelectViewBean != null) {
            mBinding.viewSpecSelectBlock.visibility = VISIBLE
            mBinding.viewSpecSelectBlock.setSpecData(specSelectViewBean)
        }else{
            mBinding.viewSpecSelectBlock.visibility = GONE
            mBinding.viewBasicInfoHorDivider.visibility = GONE
        }
    }

    fun setSpecBlockVisible(visible: Int) {
        mBinding.viewSpecSelectBlock.visibility = visible
        // Any value other than VISIBLE makes the divider INVISIBLE rather than GONE, so it keeps
        // its space. Passing GONE gives a gone block with an invisible divider.
        mBinding.viewBasicInfoHorDivider.visibility = if(visible == VISIBLE) VISIBLE else INVISIBLE
    }

    fun setSpecViewClickListener(clickListener: OnClickListener?) {
        // The listener covers the whole spec block, and null removes it.
        mBinding.viewSpecSelectBlock.setOnClickListener(clickListener)
    }
}
