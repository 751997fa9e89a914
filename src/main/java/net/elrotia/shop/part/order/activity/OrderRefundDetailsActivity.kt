/*
 * Shows the refund record of one order. start passes the order id as the "id" extra, initView
 * reads it and asks the view model to load the refund, and the observer copies the loaded fields
 * into text views, hiding optional rows whose value is null or empty.
 */
package net.elrotia.shop.part.order.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityOrderRefundDetailsBinding
import net.elrotia.shop.part.order.viewModel.OrderRefundDetailsViewModel

class OrderRefundDetailsActivity : BaseAppActivity<OrderRefundDetailsViewModel, ActivityOrderRefundDetailsBinding>() {

    private var orderId: String? = null

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            // The "id" key must match the one read in initView.
            val starter = Intent(context, OrderRefundDetailsActivity::class.java)
                .putExtra("id", id)
            context.startActivity(starter)
        }
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    override fun layoutId(): Int {
        return R.layout.activity_order_refund_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        orderId = intent.getStringExtra("id")
        // A missing extra is sent as an empty id instead of skipping the load.
        mViewModel.getOrderRefund(orderId ?: "")

    }

    override fun createObserver() {
        mViewModel.refundData.observe(this) {
            // A null value leaves the views as they were.
            it?.run {
                mDataBinding.tvOrderSerial.text = orderSerial
                mDataBinding.tvAfterSaleId.text = "$afterSaleOrderId"
                mDataBinding.tvRefundSlipId.text = "$refundSlipId"
                mDataBinding.tvRefundMessage.text = "$refundMessage"
                mDataBinding.tvRefundStatus.text = "$refundStatus"
                mDataBinding.tvRefundMethod.text = "$refundMethod"
                mDataBinding.tvRefundChannel.text = "$refundChannel"
                mDataBinding.tvRefundAccount.text = "$refundAccount"


                // The item-total block follows afterSaleOrderId, and the method, channel and
                // account rows each follow their own field, while the message and status rows are
                // not toggled here.
                mDataBinding.llItemTotal.visibility = if(afterSaleOrderId.isNullOrEmpty()) View.GONE else View.VISIBLE
                mDataBinding.rlRefundMethod.visibility = if(refundMethod.isNullOrEmpty()) View.GONE else View.VISIBLE
                mDataBinding.rlRefundChannnel.visibility = if(refundChannel.isNullOrEmpty()) View.GONE else View.VISIBLE
                mDataBinding.llRefundAccount.visibility = if(refundAccount.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
