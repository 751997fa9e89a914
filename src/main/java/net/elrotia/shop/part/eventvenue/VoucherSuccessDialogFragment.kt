/*
 * Shows a success dialog after a voucher is claimed. It must be built with newInstance, which
 * stores both beans as serializable arguments. initView reads the arguments back, wires the close
 * button and calls updateContent. updateContent fills in the message and an optional rewards
 * button, and onStart sizes the dialog window each time it is shown. Both buttons dismiss the
 * dialog and report the click to SensorsData. The rewards button also navigates to the voucher's
 * success link.
 */
package net.elrotia.shop.part.eventvenue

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
import com.elrotia.data.databinding.DialogFragmentCheckInSuccessBinding
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.eventvenue.bean.VoucherItem
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

class VoucherSuccessDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentCheckInSuccessBinding>() {

    /**
     * Assigned only in initView, so reading these before initView runs throws.
     */
    private lateinit var voucherItem : VoucherItem
    private lateinit var voucherData : VoucherMineBean

    companion object {
        fun newInstance(voucherItem: VoucherItem, voucherData: VoucherMineBean) = VoucherSuccessDialogFragment().apply {
            this.arguments = Bundle().apply {
                putSerializable("voucherItem",voucherItem)
                putSerializable("voucherData",voucherData)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            val decorView = window.decorView
            decorView.setPadding(0, 0, 0, 0)
            val windowLp = window.attributes
            // The width is capped at 400dp on wide screens and fills the width otherwise. For
            // example, a 360dp-wide phone gets MATCH_PARENT, and a 600dp tablet gets 400dp.
            windowLp.width = if (resources.configuration.screenWidthDp >= 400) mActivity.dp2px(400) else ViewGroup.LayoutParams.MATCH_PARENT
            windowLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            windowLp.gravity = Gravity.CENTER
            window.attributes = windowLp
            // A ColorDrawable with no color is transparent. It replaces the default dialog frame,
            // and the zeroed decor padding lets the content reach the window edges.
            window.setBackgroundDrawable(ColorDrawable())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The cast is to a non-null type, so a missing argument throws here.
        voucherItem = arguments?.getSerializable("voucherItem") as VoucherItem
        voucherData = arguments?.getSerializable("voucherData") as VoucherMineBean
        mDataBinding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        // The shared check-in layout's title is hidden because this dialog does not use it.
        mDataBinding.tvTitle.visibility = View.GONE
        updateContent()
    }


    private fun onCloseClick(view : View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onViewRewardsClick(view : View) {
        dismiss()
        // An empty link type falls back to 1. Otherwise the CMS link type string is mapped through
        // EventVenueConstant.
        var linkType =  if (voucherItem.linkType.isNullOrEmpty()) 1 else EventVenueConstant.translateCmsNavigateType(voucherItem.linkType!!)
        // Opens the voucher's successLink with a traffic source of homePage/specialPage.
        NavigateManager.toAppActivity(mActivity, linkType, voucherItem.successLink, "", TrafficSourceTrackBean("homePage", "specialPage"));
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun updateContent() {
        if (voucherItem.hint.isNullOrEmpty()) {
            // The price text from GoodsUtils plus " voucher" is inserted into the format
            // placeholder of the success string resource.
            val price = GoodsUtils.getUnitPrice(voucherData.amount) + " voucher"
            val successText = resources.getString(R.string.exchange_voucher_success_tips)
            val showStr = String.format(successText, price)
            val successSpan = SpannableString(showStr)
            // Bold and orange cover everything from character 17 to the end. The offset is fixed,
            // so it does not move if the resource text before the price changes length.
            val start = 17;
            val end = successSpan.length;
            successSpan.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            successSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.data_orange_f76900)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mDataBinding.tvSuccessVoucherContent.visibility = View.VISIBLE
            mDataBinding.tvSuccessVoucherContent.text = successSpan
        } else {
            // A non-empty hint replaces the formatted price message and is shown without styling.
            mDataBinding.tvSuccessVoucherContent.text = voucherItem.hint
        }

        // The button appears, and gets its click listener, only when both a label and a link are
        // set. If either is missing, the button stays hidden.
        if (voucherItem.successBtnWarite.isNullOrEmpty() || voucherItem.successLink.isNullOrEmpty()) {
            mDataBinding.tvViewRewards.visibility = View.GONE
        } else {
            mDataBinding.tvViewRewards.visibility = View.VISIBLE
            mDataBinding.tvViewRewards.text = voucherItem.successBtnWarite
            mDataBinding.tvViewRewards.setOnClickListener {
                onViewRewardsClick(it)
            }
        }
        mDataBinding.ivTopBg.setBackgroundResource(R.mipmap.ic_dialog_claimed_success)
    }

    /**
     * Left empty because the dialog depends only on its arguments and has no LiveData to observe.
     */
    override fun createObserver() {

    }
}
