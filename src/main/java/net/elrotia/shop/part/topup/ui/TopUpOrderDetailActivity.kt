/*
 * Shows the details of a single phone top-up order. A caller opens it through start with an order
 * number and a type. initView reads both extras and requests data-bundle details when the type is
 * 2, or airtime details otherwise. createObserver then renders whatever arrives on the view
 * model's topUpDetailsData. bindDetails fills the labels and hides optional rows that are empty or
 * zero, and updateStatus turns the numeric status into a word and colour.
 */
package net.elrotia.shop.part.topup.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.utils.GoodsUtils

import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityTopUpOrderDetailBinding
import net.elrotia.shop.part.topup.bean.AirtimeTopUpDetailsBean
import net.elrotia.shop.part.topup.viewmodel.TopUpOrderDetailsViewModel

class TopUpOrderDetailActivity :
    BaseAppActivity<TopUpOrderDetailsViewModel, ActivityTopUpOrderDetailBinding>() {

    companion object {
        /**
         * The extra keys here must match the ones initView reads; passing topUpType 2 selects the
         * data-bundle request.
         */
        fun start(context: Context, merchantOrderNo: String, topUpType: Int) {
            context.startActivity(
                Intent(context, TopUpOrderDetailActivity::class.java)
                    .putExtra("merchantOrderNo", merchantOrderNo)
                    .putExtra("topUpType", topUpType)
            )
        }
    }

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun layoutId() = R.layout.activity_top_up_order_detail


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // If the order-number extra is missing, no request is made and the screen stays unfilled.
        val merchantOrderNo = intent.getStringExtra("merchantOrderNo")
        // A missing topUpType defaults to 0, so it falls into the airtime branch.
        val orderType = intent.getIntExtra("topUpType", 0)
        merchantOrderNo?.let {
            // type 2 is a data bundle order, anything else is airtime
            if(orderType == 2){
                mViewModel.getDataDetails(it)
            }else{
                mViewModel.getAirtimeDetails(it)
            }
        }

        mDataBinding.labelCustomerService.setOnClickListener{ openSaleSmartly() }
    }

    fun openSaleSmartly() {
        // Opens the URL from HttpConstant.getSaleSmartlyUrl as an in-app web page without its own
        // toolbar.
        val bean = WebViewInfo(HttpConstant.getSaleSmartlyUrl(), hasToolbar = false)
        PageJumpUtils.toWeb(bean)
    }

    override fun createObserver() {
        mViewModel.topUpDetailsData.observe(this){
            // The non-null assertion throws if the live data ever posts null.
            bindDetails(it!!)
        }
    }

    /**
     * amount appears twice: formatted by onMoneyText in the header and by getUnitPrice in the
     * amount row. The paid amount comes from a separate field and can differ.
     */
    fun bindDetails(topUpDetailsBean: AirtimeTopUpDetailsBean) {
        GoodsUtils.onMoneyText(mDataBinding.tvTopupAmount, topUpDetailsBean.amount)
        updateStatus(topUpDetailsBean.status)

        // payment method
        mDataBinding.labelPaymentMethod.visibility =
            if (topUpDetailsBean.paymentMethod.isNullOrEmpty()) {
                View.GONE
            } else {
                mDataBinding.labelPaymentMethod.setDescription(topUpDetailsBean.paymentMethod)
                View.VISIBLE
            }
        mDataBinding.labelDescription.visibility =
            if (topUpDetailsBean.description.isNullOrEmpty()) {
                View.GONE
            } else {
                mDataBinding.labelDescription.setDescription(topUpDetailsBean.description)
                View.VISIBLE
            }

        mDataBinding.labelMobileNumber.setDescription(topUpDetailsBean.account)
        mDataBinding.labelAmount.setDescription(GoodsUtils.getUnitPrice(topUpDetailsBean.amount))
        mDataBinding.labelPaidAmount.setDescription(GoodsUtils.getUnitPrice(topUpDetailsBean.paymentAmount))
        mDataBinding.labelOrderNo.setDescription(topUpDetailsBean.id)

        // Timestamps are in seconds and are multiplied by 1000 to get milliseconds, so 90 becomes
        // 90000. They are then formatted in the user's time zone from UserManager. A value of 0
        // means unset and hides the row.
        mDataBinding.labelCreateTime.visibility = if (topUpDetailsBean.createTime == 0L) {
            View.GONE
        } else {
            val formattedTime: String? = TimeUtil.getTimeForTimeZone(
                topUpDetailsBean.createTime * 1000,
                "dd MMM, yyyy HH:mm",
                UserManager.getTimeZone()
            )
            mDataBinding.labelCreateTime.setDescription(formattedTime)
            View.VISIBLE
        }

        // The payment time follows the same rule as the create time.
        mDataBinding.labelPaymentTime.visibility = if (topUpDetailsBean.paymentTime == 0L) {
            View.GONE
        } else {
            val formattedTime: String? = TimeUtil.getTimeForTimeZone(
                topUpDetailsBean.paymentTime * 1000,
                "dd MMM, yyyy HH:mm",
                UserManager.getTimeZone()
            )
            mDataBinding.labelPaymentTime.setDescription(formattedTime)
            View.VISIBLE
        }

        // The completed time follows the same rule as the create time.
        mDataBinding.labelCompletedTime.visibility = if (topUpDetailsBean.completeTime == 0L) {
            View.GONE
        } else {
            val formattedTime: String? = TimeUtil.getTimeForTimeZone(
                topUpDetailsBean.completeTime * 1000,
                "dd MMM, yyyy HH:mm",
                UserManager.getTimeZone()
            )
            mDataBinding.labelCompletedTime.setDescription(formattedTime)
            View.VISIBLE
        }
    }

    /**
     * Status codes map as follows: 1 is Created, 2 and 3 are Processed, 4 is Successful, 5, 6, 7
     * and 9 are Failed, and 8 is Canceled. Canceled reuses the colour resource of Created.
     */
    fun updateStatus(status: Int) {
        when (status) {
            1 -> {
                mDataBinding.tvTopupStatus.text = "Created"
                mDataBinding.tvTopupStatus.setTextColor(resources.getColor(R.color.color_858B9C))
            }

            2, 3 -> {
                mDataBinding.tvTopupStatus.text = "Processed"
                mDataBinding.tvTopupStatus.setTextColor(resources.getColor(R.color.color_F5A623))
            }

            4 -> {
                mDataBinding.tvTopupStatus.text = "Successful"
                mDataBinding.tvTopupStatus.setTextColor(resources.getColor(R.color.color_02A951))
            }

            5, 6, 7, 9 -> {
                mDataBinding.tvTopupStatus.text = "Failed"
                mDataBinding.tvTopupStatus.setTextColor(resources.getColor(R.color.color_F50000))
            }

            8 -> {
                mDataBinding.tvTopupStatus.text = "Canceled"
                mDataBinding.tvTopupStatus.setTextColor(resources.getColor(R.color.color_858B9C))
            }

            else -> {
                // An unknown code blanks the text but leaves whatever text colour was set before.
                mDataBinding.tvTopupStatus.text=""
            }
        }
    }
}
