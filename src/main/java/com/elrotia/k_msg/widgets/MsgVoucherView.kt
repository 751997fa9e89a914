/*
 * Renders one voucher card inside a message: setVoucherView takes a MsgVoucherBean and fills in
 * the bound layout's title, amount, usage rules, type styling and validity dates. It passes the
 * limit text, usage-range text and type styling to three helpers, and each writes its own views
 * through the shared nullable mBinding, so an update does nothing while the binding is null. The
 * companion constants are the integer codes that the bean's ownerType, voucherType and limitType
 * fields are compared against.
 */
package com.elrotia.k_msg.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.k_msg.R
import com.elrotia.k_msg.beans.MsgVoucherBean
import com.elrotia.k_msg.databinding.MsgLayoutVoucherBinding
import com.elrotia.widgets.base.BaseConstraintLayout

class MsgVoucherView  : BaseConstraintLayout<MsgLayoutVoucherBinding> {

    companion object {

        const val VOUCHER_PLATFORM_TYPE = 1
        const val VOUCHER_STORE_TYPE = 2

        const val VOUCHER_LIMIT_TYPE_ALL = 1
        const val VOUCHER_LIMIT_TYPE_CATEGORY = 2
        const val VOUCHER_LIMIT_TYPE_LISTING = 3

        const val VOUCHER_PLATFORM_NORMAL = 1
        const val VOUCHER_PLATFORM_COMPENSATE_TYPE = 2

    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)

        setBackgroundColor(context.resources.getColor(R.color.color_white))
    }


    /**
     * Shows the scope line for a limit type: code 1 gives the all-items text, codes 2 and 3 both
     * give the specific-items text, and any other code hides the line.
     */
    private fun setVoucherLimitTypeText(limitType:Int){
        // Made visible first so that a card hidden earlier by an unknown code shows again when it
        // is reused with a known code.
        mBinding?.tvVoucherLimitText?.visibility = View.VISIBLE
        when(limitType){
            VOUCHER_LIMIT_TYPE_ALL ->{
                mBinding?.tvVoucherLimitText?.setText(R.string.For_all_items)
            }
            VOUCHER_LIMIT_TYPE_CATEGORY ->{
                mBinding?.tvVoucherLimitText?.setText(R.string.For_specific_items)
            }
            VOUCHER_LIMIT_TYPE_LISTING ->{
                mBinding?.tvVoucherLimitText?.setText(R.string.For_specific_items)
            }
            else ->{
                mBinding?.tvVoucherLimitText?.visibility = View.GONE
            }
        }
    }


    private fun setVoucherUserRangeText(myVoucherBean: MsgVoucherBean){
        // Order of precedence: a minimum-spend voucher always shows the threshold text, even when
        // it is a store voucher; otherwise store vouchers (ownerType 2) and all other vouchers
        // each get their own generic text.
        mBinding?.tvVoucherUserRange?.text = if(myVoucherBean.isLimit){  //满多少可用
            String.format(context.getString(R.string.full_available),myVoucherBean.limitBillAmount)
        }else if(myVoucherBean.ownerType == VOUCHER_STORE_TYPE){
            context.getString(R.string.For_any_store_order)
        }else{
            context.getString(R.string.For_any_order)
        }
    }


    /**
     * Picks the tag background, banner image and tag text together so all three match one case:
     * ownerType 1 with voucherType 2 gives the compensation look, ownerType 1 with any other
     * voucherType gives the platform look, ownerType 2 gives the store look whatever the
     * voucherType, and any other owner gives the gray look with an empty label.
     */
    fun applyVoucherTypeStyle(ownerType: Int,voucherType:Int){

        val bgRes: Int
        val bannerRes: Int
        val textRes: Int
        when(ownerType){
            VOUCHER_PLATFORM_TYPE ->{
                if (voucherType == VOUCHER_STORE_TYPE) { //补偿券 现在卷类型是2是补偿券
                    bgRes = R.drawable.shape_voucher_compensate
                    bannerRes =R.mipmap.ic_voucher_bg_golden
                    textRes = R.string.compensation_voucher
                }else{
                    bgRes = R.drawable.shape_voucher_platform
                    bannerRes = R.mipmap.ic_voucher_bg_golden_red
                    textRes = R.string.platform_voucher
                }
            }
            VOUCHER_STORE_TYPE ->{
                bgRes = R.drawable.shape_voucher_store
                bannerRes = R.mipmap.ic_voucher_bg_voucher_store
                textRes = R.string.store_voucher
            }
            else ->{
                bgRes = R.drawable.shape_voucher_gray
                bannerRes = R.mipmap.ic_voucher_bg_white
                textRes = R.string.empty_text
            }
        }
        mBinding?.tvVoucherType?.setBackgroundResource(bgRes)
        mBinding?.ivVoucherBg?.setImageResource(bannerRes)
        mBinding?.tvVoucherType?.setText(textRes)
    }


    @SuppressLint("SetTextI18n")
    fun setVoucherView(myVoucherBean: MsgVoucherBean){
        mBinding?.let {
            it.tvVoucherTitle.text = myVoucherBean.name
            //amount 抵消的金额
            GoodsUtils.onMoneyText(it.tvVoucherPrice,myVoucherBean.amount,false)
            // Uses a smaller text size for amounts of four digits or more, so 1000 is shown at
            // 20sp and 999 at 22sp.
            it.tvVoucherPrice.textSize = if(myVoucherBean.amount >= 1000){ 20f }else{ 22f }

            setVoucherLimitTypeText(myVoucherBean.limitType)
            setVoucherUserRangeText(myVoucherBean)
            applyVoucherTypeStyle(myVoucherBean.ownerType,myVoucherBean.voucherType)
            // Formats both dates as dd/MM/yyyy in the user's country time zone, falls back to
            // Africa/Nairobi when no country info is set, and joins the two dates with the bar
            // string.
            it.tvVoucherTime.text = "${TimeUtil.getTimeForTimeZone(myVoucherBean.startDate,"dd/MM/yyyy", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")}${context.getString(R.string.bar)}${TimeUtil.getTimeForTimeZone(myVoucherBean.endDate,"dd/MM/yyyy", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")}"
        }
    }

}
