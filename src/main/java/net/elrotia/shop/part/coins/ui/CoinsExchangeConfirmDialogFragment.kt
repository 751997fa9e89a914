/*
 * Shows a dialog that asks the user to confirm exchanging coins for a voucher. newInstance stores
 * the voucher as a serializable argument, and initView reads it back. initView then wires close,
 * back and confirm, fills in the coin cost tip, the amount, a type badge whose colours depend on
 * ownerType and voucherType, and a description sentence. onStart sizes and centres the window.
 * dialogConfirmClickListener is a plain field, so the caller sets it on the instance; it is not
 * stored in the arguments.
 */
package net.elrotia.shop.part.coins.ui

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentCoinsExchangeConfirmBinding
import net.elrotia.shop.part.coins.bean.CoinsExchangeVoucherListNetBean
import net.elrotia.shop.part.voucher.bean.VoucherBaseBean

class CoinsExchangeConfirmDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentCoinsExchangeConfirmBinding>() {

    /**
     * On confirm this runs first, then the dialog dismisses.
     */
    var dialogConfirmClickListener: View.OnClickListener? = null

    /**
     * Filled in initView from the arguments; all rendering reads the voucher from here.
     */
    private var voucher: CoinsExchangeVoucherListNetBean? = null

    companion object {
        fun newInstance(
            voucher: CoinsExchangeVoucherListNetBean
        ): CoinsExchangeConfirmDialogFragment {
            val bundle = Bundle().apply {
                // The key has to match the one initView reads.
                putSerializable("voucher", voucher)
            }
            return CoinsExchangeConfirmDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Expects the fragment to have been built through newInstance, because the cast is to a
        // non-null type.
        voucher = arguments?.getSerializable("voucher") as CoinsExchangeVoucherListNetBean

        mDataBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mDataBinding.tvConfirm.setOnClickListener {
            dialogConfirmClickListener?.onClick(it)
            dismiss()
        }

        mDataBinding.tvBack.setOnClickListener {
            dismiss()
        }
        showCoinsTip(voucher?.points)
        // A missing amount is shown as 0.
        GoodsUtils.onVoucherMoneyText(mDataBinding.tvVoucherAmount, voucher?.voucherGen?.amount ?: 0, false)
        // ownerType 2 means a store voucher with red styling. ownerType 1 means a platform
        // voucher, split by voucherType: 2 is compensation, 3 is shipping, and anything else is a
        // plain platform voucher. Any other ownerType leaves the layout's default badge.
        when (voucher?.voucherGen?.ownerType) {
            2    -> {
                mDataBinding.tvVoucherType.setText(R.string.store_voucher)
                mDataBinding.tvVoucherType.setTextColor(mActivity.resources.getColor(R.color.data_red_dd3131))
                mDataBinding.tvVoucherType.setBackgroundResource(R.drawable.shape_coins_store_voucher_type)
                mDataBinding.llVoucherTop.setBackgroundColor(mActivity.resources.getColor(R.color.data_red_dd3131_trans10))
            }
            1    -> {
                if (voucher?.voucherGen?.voucherType == 2) {
                    mDataBinding.tvVoucherType.setText(R.string.compensation_voucher)
                    mDataBinding.tvVoucherType.setBackgroundResource(R.drawable.shape_coins_plateform_voucher_type)
                    mDataBinding.tvVoucherType.setTextColor(mActivity.resources.getColor(R.color.data_color_44b35b))
                    mDataBinding.llVoucherTop.setBackgroundColor(mActivity.resources.getColor(R.color.data_color_44b35b_trans16))
                } else if (voucher?.voucherGen?.voucherType == 3) {
                    mDataBinding.tvVoucherType.setText(R.string.shipping_voucher)
                    mDataBinding.tvVoucherType.setTextColor(mActivity.resources.getColor(R.color.data_color_44b35b))
                    mDataBinding.tvVoucherType.setBackgroundResource(R.drawable.shape_coins_shipping_voucher_type)
                    mDataBinding.llVoucherTop.setBackgroundColor(mActivity.resources.getColor(R.color.data_color_44b35b_trans16))
                } else {
                    mDataBinding.tvVoucherType.setText(R.string.platform_voucher)
                    mDataBinding.tvVoucherType.setTextColor(mActivity.resources.getColor(R.color.data_color_eb684a))
                    mDataBinding.tvVoucherType.setBackgroundResource(R.drawable.shape_coins_plateform_voucher_type)
                    mDataBinding.llVoucherTop.setBackgroundColor(mActivity.resources.getColor(R.color.data_color_eb684a_trans16))
                }
            }
        }
        // Shipping vouchers (voucherType 3) show their notice, or a fixed default when the notice
        // is empty. Every other voucher gets a built sentence.
        if (voucher != null && voucher?.voucherGen != null && voucher?.voucherGen?.voucherType == 3) {
            mDataBinding.tvVoucherDesc.text = if (voucher?.voucherGen?.notice.isNullOrEmpty()) "Available for products delivery" else (voucher?.voucherGen?.notice ?: "")
        } else {
            // Example: with isLimit true, limitType 2 and ownerType 1, the text becomes "Available
            // " + voucher_above formatted with limitBillAmount + " " + For_specific_category + " "
            // + for_all_stores.
            val voucherDen = StringBuilder()
            voucherDen.append("Available ")

            val limitType = getLimitTypeLabel(voucher?.voucherGen)
            if (voucher?.voucherGen?.isLimit == true) {
                voucherDen.append(java.lang.String.format(mActivity.getString(R.string.voucher_above), voucher?.voucherGen?.limitBillAmount))
                voucherDen.append(" ")
                voucherDen.append(limitType)
            } else {
                voucherDen.append(limitType)
            }
            // Any ownerType other than 1 or 2 adds no store clause.
            when (voucher?.voucherGen?.ownerType) {
                /**
                 * 1:平台券
                 * 2:店铺券
                 */
                1    -> voucherDen.append(" ").append(mActivity.resources.getString(R.string.for_all_stores))
                2    -> voucherDen.append(" ").append(
                    java.lang.String.format(
                        mActivity.resources.getString(R.string.for_specific_store),
                        if (voucher?.voucherGen?.storeName.isNullOrEmpty()) "specific" else (voucher?.voucherGen?.storeName ?: "")
                    )
                )
            }

            mDataBinding.tvVoucherDesc.text = voucherDen
        }
    }

    /**
     * limitType 1, 2 or 3 chooses the item scope. isLimit chooses the "For" or "with" wording. Any
     * other value, or a null voucher, gives an empty string.
     */
    fun getLimitTypeLabel(myVoucherBean: VoucherBaseBean?): String = when (myVoucherBean?.limitType) {
        //限制类型(1全部商品,2指定类目,3指定商品)
        1    -> mActivity.resources.getString(if (myVoucherBean.isLimit) R.string.For_all_items else R.string.with_all_items)
        2    -> mActivity.resources.getString(if (myVoucherBean.isLimit) R.string.For_specific_category else R.string.with_specific_category)
        3    -> mActivity.resources.getString(if (myVoucherBean.isLimit) R.string.For_specific_items else R.string.with_specific_items)
        else -> ""
    }

    fun showCoinsTip(coins: String?) {
        val spanBuffer = "$coins coins"
        val tip = String.format(getString(R.string.check_in_coins_exchange_voucher_tips), spanBuffer)
        val ss = SpannableString(tip)
        // The span starts at a fixed index of 17, so the template text before its placeholder has
        // to be exactly 17 characters long. If that prefix changes length, the bold and colour
        // will cover the wrong characters. Both spans cover the same range, which is "<coins>
        // coins".
        ss.setSpan(StyleSpan(Typeface.BOLD), 17, 17 + spanBuffer.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = resources.getColor(R.color.data_orange_f76900)
        ss.setSpan(ForegroundColorSpan(color), 17, 17 + spanBuffer.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDataBinding.tvSuccessVoucherContent.text = ss
    }

    override fun onStart() {
        super.onStart()
        // Screens at least 400dp wide get a 400dp dialog; narrower ones, such as 360dp, get full
        // width. The empty ColorDrawable is transparent, so only the layout's own background
        // shows.
        dialog!!.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = if (resources.configuration.screenWidthDp >= 400) mActivity.dp2px(400) else ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            attributes = lp
            setBackgroundDrawable(ColorDrawable())
        }

    }
}
