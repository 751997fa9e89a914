/*
 * Renders one voucher card from a voucher bean: amount, usage-range sentence, validity dates, type
 * label and a colour scheme chosen by owner type and voucher type. There are two entry points.
 * setMyVoucherView serves a user's own vouchers, with status stamps, an optional check box and
 * reason rows. setVoucherCenterView serves claimable vouchers, with an earned or sold-out stamp
 * and a get-now button. Both set the visibility of tvGetNow and tvToUse before calling
 * bindVoucherBean, because binding reads that visibility to pick the button text and decide
 * whether dates are shown. bindVoucherBean then calls applyVoucherStyle. updateCountDown later
 * rewrites the date line only while it is visible.
 */
package net.elrotia.shop.part.voucher.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.ThemeManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.ColorUtils
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutVoucherBinding
import net.elrotia.shop.part.voucher.bean.VoucherBaseBean
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

class VoucherView : BaseConstraintLayout<LayoutVoucherBinding> {
    /**
     * Codes compared against bean fields: voucherType uses 1 to 3, ownerType 1 to 2, limitType 1
     * to 3 and status 2 to 4. Values overlap across groups (1 is both a normal voucher and a
     * platform owner), so each constant must only be compared with its own field.
     */
    companion object {
        const val VOUCHER_PLATFORM_NORMAL = 1   // 1-普通券

        const val VOUCHER_PLATFORM_COMPENSATE_TYPE = 2  // 2-补偿金券

        const val VOUCHER_PLATFORM_SHIPPING_TYPE = 3  // 3-运费券

        const val VOUCHER_PLATFORM_TYPE = 1   // 1-平台券

        const val VOUCHER_STORE_TYPE = 2    //2-店铺券


        const val VOUCHER_LIMIT_TYPE_ALL = 1;              //1-全局可用

        const val VOUCHER_LIMIT_TYPE_CATEGORY = 2;        //2-分类可用

        const val VOUCHER_LIMIT_TYPE_LISTING = 3;        //3-listing可用

        const val VOUCHER_EXPIRED_STATUS = 3;         //3-优惠券已过期

        const val VOUCHER_USED_STATUS = 2;         //2-优惠券已使用

        /**
         * Status 4 gets the invalid stamp and counts as disabled in setMyVoucherView.
         */
        const val VOUCHER_INVALID_STATUS = 4;

        const val VOUCHER_STORE_NORMAL_TYPE = 1         //普通店铺券


    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * With an empty or null usageScope, only limitType ALL gives the all-items wording; category,
     * listing or any other value give the specific-items wording. isLimit picks the "For" or
     * "with" variant. Otherwise the scope is used verbatim, e.g. isLimit true and scope "Phones"
     * gives "for Phones".
     */
    private fun buildScopeText(myVoucherBean: VoucherBaseBean): String {
        return if (myVoucherBean.usageScope.isNullOrEmpty()) {
            if (myVoucherBean.limitType == VOUCHER_LIMIT_TYPE_ALL)
                context.resources.getString(if (myVoucherBean.isLimit) R.string.For_all_items else R.string.with_all_items)
            else
                context.resources.getString(if (myVoucherBean.isLimit) R.string.For_specific_items else R.string.with_specific_items)
        } else
            "${if (myVoucherBean.isLimit) "for" else "with"} ${myVoucherBean.usageScope}"
    }

    /**
     * Used, expired and invalid statuses show a stamp and hide the date line; any other status
     * shows the date line again and hides the stamp.
     */
    private fun setMyVoucherDisableImageView(myVoucherBean: VoucherMineBean) {
        mBinding.ivVoucherDisable.visibility = VISIBLE
        mBinding.tvVoucherTime.visibility = GONE

        val drawableRes = when (myVoucherBean.status) {
            VOUCHER_USED_STATUS -> R.drawable.ic_voucher_usered

            VOUCHER_EXPIRED_STATUS -> R.drawable.ic_voucher_expired

            VOUCHER_INVALID_STATUS -> R.drawable.ic_voucher_invalid_v2

            else -> {
                mBinding.tvVoucherTime.visibility = VISIBLE
                mBinding.ivVoucherDisable.visibility = GONE
                // Resource 0 clears the image, so a reused view does not keep a previous stamp.
                0
            }
        }

        mBinding.ivVoucherDisable.setImageResource(drawableRes)
    }

    /**
     * Only platform-owned compensation vouchers show the fixed note; every other voucher shows
     * start and end dates in the user's country time zone, falling back to Africa/Nairobi when
     * country info or its zone is null. This changes text only; visibility was already set by
     * setMyVoucherDisableImageView.
     */
    private fun setMyVoucherTimeTextView(myVoucherBean: VoucherMineBean) {
        if (myVoucherBean.voucherType == VOUCHER_PLATFORM_COMPENSATE_TYPE && myVoucherBean.ownerType == VOUCHER_PLATFORM_TYPE) {
            mBinding.tvVoucherTime.setText(R.string.Can_used_with_other_coupons)
        } else {
            mBinding.tvVoucherTime.text = "Valid ${
                TimeUtil.getTimeForTimeZone(myVoucherBean.startDate, "dd MMM, yyyy", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")}${context.getString(R.string.bar)
            }${TimeUtil.getTimeForTimeZone(myVoucherBean.endDate, "dd MMM, yyyy", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")}"
        }

    }

    /**
     * Shipping vouchers show notice as is. Other vouchers build "Available " plus an optional
     * threshold, the scope text and a store suffix. Example: isLimit true, limitType ALL, empty
     * scope, platform owner gives "Available " + voucher_above(limitBillAmount) + " " +
     * For_all_items + " " + for_all_stores. An ownerType other than 1 or 2 adds no suffix.
     */
    private fun setVoucherLimitTypeText(myVoucherBean: VoucherBaseBean) {
        if (myVoucherBean.voucherType==VOUCHER_PLATFORM_SHIPPING_TYPE)
            mBinding.tvVoucherUserRange.text = myVoucherBean.notice
        else {
            val builder = StringBuilder()

            builder.append("Available ")
            val scopeText = buildScopeText(myVoucherBean)

            if (myVoucherBean.isLimit) {
                builder.append(String.format(context.getString(R.string.voucher_above), myVoucherBean.limitBillAmount))
                builder.append(" ")
                builder.append(scopeText)
            } else
                builder.append(scopeText)

            when(myVoucherBean.ownerType){
                VOUCHER_PLATFORM_TYPE->{
                    builder.append(" ")
                    builder.append(context.resources.getString(R.string.for_all_stores))
                }
                VOUCHER_STORE_TYPE->{
                    builder.append(" ")
                    // A null or empty storeName is filled with the word "specific".
                    builder.append(String.format(context.resources.getString(R.string.for_specific_store), if (myVoucherBean.storeName.isNullOrEmpty()) "specific" else myVoucherBean.storeName))
                }
            }
            mBinding.tvVoucherUserRange.text = builder
        }
    }


    /**
     * Picks background, button selector, accent colour, stroke colour and label, first by
     * ownerType and then, for platform vouchers, by voucherType. Any voucherType other than
     * compensation or shipping falls to the goods set. disable only swaps in the gray background
     * and gray 999 accent; the button selector, stroke and label stay the same. An unknown
     * ownerType gets a fixed red set with an empty label whatever disable is.
     */
    fun applyVoucherStyle(ownerType: Int, voucherType: Int, disable: Boolean, isNotStarted: Boolean) {
        var bgRes = 0
        var btnRes = 0
        var colorRes = 0
        var strokeColorRes = 0
        var textRes = 0

        when (ownerType) {
            VOUCHER_PLATFORM_TYPE -> when (voucherType) {
                VOUCHER_PLATFORM_COMPENSATE_TYPE -> {
                    bgRes = if (disable) R.mipmap.bg_voucher_platform_gray else R.mipmap.bg_voucher_platform_compensation
                    btnRes = R.drawable.selector_btn_voucher_platform_compensation
                    colorRes = if (disable) R.color.data_gray_999 else R.color.color_ffb716
                    strokeColorRes = R.color.color_ffb716_trans_50
                    textRes = R.string.compensation_voucher
                }

                VOUCHER_PLATFORM_SHIPPING_TYPE -> {
                    bgRes = if (disable) R.mipmap.bg_voucher_platform_gray else R.mipmap.bg_voucher_shipping
                    btnRes = R.drawable.selector_btn_voucher_shipping
                    colorRes = if (disable) R.color.data_gray_999 else R.color.color_00cc66
                    strokeColorRes = R.color.color_00cc66_trans_50
                    textRes = R.string.shipping_voucher
                }

                else -> {
                    bgRes = if (disable) R.mipmap.bg_voucher_platform_gray else R.mipmap.bg_voucher_platform_goods
                    btnRes = R.drawable.selector_btn_voucher_platform_goods
                    colorRes = if (disable) R.color.data_gray_999 else R.color.color_f87b2b
                    strokeColorRes = R.color.color_f87b2b_trans_50
                    textRes = R.string.platform_voucher
                }
            }

            VOUCHER_STORE_TYPE -> {
                bgRes = if (disable) R.mipmap.bg_voucher_gray_seller else R.mipmap.bg_voucher_seller
                btnRes = R.drawable.selector_btn_voucher_seller
                colorRes = if (disable) R.color.data_gray_999 else R.color.data_red_dd3131
                strokeColorRes = R.color.data_red_DD3131_trans_50
                textRes = R.string.store_voucher
            }

            else -> {
                bgRes = R.mipmap.bg_voucher_platform_goods
                btnRes = R.drawable.selector_btn_voucher_platform_goods
                colorRes = R.color.data_red_dd3131
                strokeColorRes = R.color.data_red_dd3131
                textRes = R.string.empty_text
            }
        }

        // Apply styles
        mBinding.tvGetNow.setBackgroundResource(btnRes)
        // This must run before the lines below, which read isEnabled. A voucher that has not
        // started yet gets a disabled button even when disable is false.
        mBinding.tvToUse.isEnabled=!disable&&!isNotStarted
        mBinding.ivVoucherBg.setBackgroundResource(bgRes)
        mBinding.tvVoucherType.setText(textRes)
        mBinding.tvVoucherType.setTextColor(context.resources.getColor(colorRes))
        mBinding.tvVoucherPrice.setTextColor(context.resources.getColor(colorRes))
        // Enabled: accent-coloured text on an outlined pill. Disabled: white text on a gray ccc
        // shape with a 15dp radius.
        mBinding.tvToUse.setTextColor(
            if (mBinding.tvToUse.isEnabled) context.resources.getColor(colorRes)
            else context.resources.getColor(R.color.color_white)
        )
        // The outline is 1dp wide in the 50% alpha variant of the accent.
        mBinding.tvToUse.background = if (mBinding.tvToUse.isEnabled) GradientDrawable().also {
            it.cornerRadius=40f
            it.setStroke(context.dp2px(1), context.resources.getColor(strokeColorRes))
        } else ColorUtils.generateShape(context.resources.getColor(R.color.data_gray_ccc), dp2px(15).toFloat())
    }

    /**
     * Fills the amount, range text, button text, style and date line. Callers must set the
     * visibility of tvGetNow and tvToUse first.
     */
    fun bindVoucherBean(myVoucherBean: VoucherBaseBean, disable: Boolean) {
        GoodsUtils.onVoucherMoneyText(mBinding.tvVoucherPrice, myVoucherBean.amount, false)
        // Amounts of 10000 or more drop to 20sp so longer figures fit.
        mBinding.tvVoucherPrice.textSize = if (myVoucherBean.amount >= 10000) 20f else 22f

        setVoucherLimitTypeText(myVoucherBean)

        // The time zone is passed here as possibly null, unlike the date formatting below, which
        // falls back to Africa/Nairobi.
        val beforeStart = TimeUtil.isBeforeStart(myVoucherBean.startDate, UserManager.getCountryInfo()?.timeZone)
        // Hidden buttons keep whatever text they had before; only a visible tvToUse is relabelled.
        if (beforeStart) {
            if (mBinding.tvToUse.isVisible)
                mBinding.tvToUse.setText(R.string.starts_soon)
        } else if (mBinding.tvToUse.isVisible)
            mBinding.tvToUse.setText(R.string.Use_Now)

        applyVoucherStyle(myVoucherBean.ownerType, myVoucherBean.voucherType, disable, beforeStart)




        // The date range is shown only while tvGetNow is hidden, so callers must set tvGetNow's
        // visibility before calling this. In setMyVoucherView tvGetNow is always hidden; it then
        // sets the time text and its visibility again after this call (stamp, usage note).
        if (mBinding.tvGetNow.isVisible){
            mBinding.tvVoucherTime.isVisible=false
        }else{
            mBinding.tvVoucherTime.isVisible=true
            mBinding.tvVoucherTime.text = "Valid ${
                TimeUtil.getTimeForTimeZone(myVoucherBean.startDate, "dd MMM, yyyy", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")}${context.getString(R.string.bar)
            }${TimeUtil.getTimeForTimeZone(myVoucherBean.endDate, "dd MMM, yyyy",  UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")
            }"
        }

    }

    /**
     * The night overlay is decided once, at inflation, from the current theme.
     */
    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        setBackgroundColor(context.resources.getColor(R.color.color_white))
        setPadding(0, 0, 0, dp2px(8))
        mBinding.viewNightOverlay.isVisible = ThemeManager.isNightTheme(context)
    }

    fun setMyVoucherView(myVoucherBean: VoucherMineBean, isCheckable: Boolean = false) {
        mBinding.tvGetNow.isVisible = false

        // Disabled means status is invalid, expired or used, or there is at least one reason. A
        // voucher with reasons but another status is disabled yet gets no stamp.
        val disable = myVoucherBean.status == VOUCHER_INVALID_STATUS || myVoucherBean.status == VOUCHER_EXPIRED_STATUS || myVoucherBean.status == VOUCHER_USED_STATUS || !myVoucherBean.reasons.isNullOrEmpty()

        // Set before bindVoucherBean so the Use Now or Starts Soon text is applied only when the
        // button will show.
        mBinding.tvToUse.isVisible = !disable

        bindVoucherBean(myVoucherBean, disable)

        // Runs after binding so the stamp and date visibility, and then the time text, override
        // what bindVoucherBean wrote.
        setMyVoucherDisableImageView(myVoucherBean)

        setMyVoucherTimeTextView(myVoucherBean)


        // Checkable mode hides tvToUse after binding, so its label and style are already set but
        // unseen.
        if (isCheckable) {
            mBinding.check.isVisible = true
            mBinding.check.isSelected = myVoucherBean.isCheck

            mBinding.tvToUse.isVisible=false
        }else
            mBinding.check.isVisible=false

        // Clearing first stops reason rows from piling up when a view is bound again.
        mBinding.llReasons.removeAllViews()
        mBinding.llReasons.isGone = myVoucherBean.reasons.isNullOrEmpty()

        // Each reason becomes one red 12sp row prefixed with a dot, with 2dp padding above and
        // below.
        myVoucherBean.reasons?.forEach { reason ->
            val tvReason = TextView(context)
            tvReason.text = "· $reason"
            tvReason.setTextColor(context.resources.getColor(R.color.data_red_dd3131))
            tvReason.textSize = 12f
            tvReason.setPadding(0, tvReason.dp2px(2), 0, tvReason.dp2px(2))
            mBinding.llReasons.addView(tvReason)
        }
    }


    /**
     * Choosing the stamp before binding matters because bindVoucherBean shows dates only while
     * tvGetNow is hidden. That happens for earned or sold-out vouchers, or when showGetNow is
     * false.
     */
    fun setVoucherCenterView(voucherCenterBean: VoucherCenterBean,showGetNow:Boolean=true) {
        mBinding.tvToUse.isVisible = voucherCenterBean.showUseNow


        // Earned takes precedence over sold out; a remainNumber of zero or below counts as sold
        // out.
        if (voucherCenterBean.isEarned) {
            mBinding.tvGetNow.isVisible = false
            mBinding.ivVoucherDisable.isVisible = true

            mBinding.ivVoucherDisable.setImageResource(R.drawable.ic_voucher_earned)
        } else if (voucherCenterBean.remainNumber <= 0) {
            mBinding.ivVoucherDisable.isVisible = true
            mBinding.tvGetNow.isVisible = false

            mBinding.ivVoucherDisable.setImageResource(R.mipmap.ic_voucher_finished)
        } else {
            mBinding.tvGetNow.isVisible =showGetNow
            mBinding.ivVoucherDisable.isVisible = false
        }

        // disable is always false here, so the card turns gray only through a not-yet-started
        // date, and then only the button turns gray.
        bindVoucherBean(voucherCenterBean, false)
    }

    /**
     * Has no effect while the date line is hidden, for example when get-now is shown. The text
     * stays until the next bind.
     */
    fun updateCountDown(timeStr: String) {
        if (mBinding.tvVoucherTime.isVisible) {
            mBinding.tvVoucherTime.text = "Expires soon, Valid: ${timeStr}"
        }
    }


}
