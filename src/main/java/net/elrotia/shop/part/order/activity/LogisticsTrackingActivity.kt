/*
 * Shows an order's shipping progress and its list of tracking events. The companion start method
 * puts the order ids, order code and status into the intent. initView reads them back, requests
 * tracking data from the view model, attaches an empty list adapter and sets a three-step progress
 * header from the status. createObserver fills the waybill fields and the event list when data
 * arrives. The four step methods each set all six header indicators and all three label colours,
 * so whichever one runs fully defines the header.
 */
package net.elrotia.shop.part.order.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityLogisticsTrackingBinding
import net.elrotia.shop.part.order.adapter.LogisticsTrackingRvAdapter
import net.elrotia.shop.part.order.viewModel.LogisticsTrackingViewModel

class LogisticsTrackingActivity :
    BaseAppActivity<LogisticsTrackingViewModel, ActivityLogisticsTrackingBinding>() {

    /**
     * Order status code from the intent, 0 when the extra is absent; it is read only in initView
     * to pick the header step.
     */
    var status = 0
    lateinit var trackingRvAdapter: LogisticsTrackingRvAdapter

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun layoutId() = R.layout.activity_logistics_tracking

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // These keys must match the ones written in start; a missing long extra becomes 0 and is
        // still passed to getOrderTracking.
        status = intent.getIntExtra("status", 0)
        val shipId = intent.getLongExtra("shipId", 0)
        val saleId = intent.getLongExtra("saleId", 0)
        mDataBinding.tvOrderNoValue.text = intent.getStringExtra("code")

        mViewModel.getOrderTracking(shipId, saleId)

        mDataBinding.rvTracking.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(this)
        // createObserver reads this lateinit adapter, so it must be assigned before any tracking
        // data is delivered.
        trackingRvAdapter = LogisticsTrackingRvAdapter(arrayListOf())
        mDataBinding.rvTracking.adapter = trackingRvAdapter

        // Status 3 or lower (negatives too) maps to pending, 4 to shipped, 7 to delivered and 5 to
        // signed. For example, status 7 runs delivery(), which shows the first two lines and
        // icons. Status 6, or anything above 7, matches no branch, so the header keeps the
        // layout's default look.
        if (status <= 3) {
            pendingShip()
        } else if (status == 4) {
            //待收货
            shipped()
        } else if (status == 7) {
            //已送达
            delivery()
        } else if (status == 5) {
            signed()
        }
    }


    override fun createObserver() {
        mViewModel.trackingData.observe(this) {
            // A null result, or a null field, shows "N/A".
            mDataBinding.tvTrackNumberValue.text = it?.logisticsWaybillNumber ?: "N/A"
            mDataBinding.tvWaybillValue.text = it?.endWaybillNumber ?: "N/A"
            // A null or empty track list leaves the adapter unchanged, so any earlier list stays
            // on screen.
            it?.tracks?.let { list ->
                if (list.isNotEmpty()) {
                    trackingRvAdapter.setList(list)
                }
            }
        }
    }

    /**
     * Pending state: all connector lines and step icons are hidden, and all step labels are grey.
     */
    fun pendingShip() {
        mDataBinding.viewLine1.visibility = View.INVISIBLE
        mDataBinding.viewLine2.visibility = View.INVISIBLE
        mDataBinding.viewLine3.visibility = View.INVISIBLE
        mDataBinding.ivShipped.visibility = View.INVISIBLE
        mDataBinding.ivDelivery.visibility = View.INVISIBLE
        mDataBinding.ivSigned.visibility = View.INVISIBLE
        mDataBinding.tvShippedText.setTextColor(resources.getColor(R.color.data_gray_999))
        mDataBinding.tvDeliveryText.setTextColor(resources.getColor(R.color.data_gray_999))
        mDataBinding.tvSignedText.setTextColor(resources.getColor(R.color.data_gray_999))
    }

    /**
     * Each later step reveals one more line and icon pair and darkens one more label than the step
     * before it.
     */
    fun shipped() {
        mDataBinding.viewLine1.visibility = View.VISIBLE
        mDataBinding.viewLine2.visibility = View.INVISIBLE
        mDataBinding.viewLine3.visibility = View.INVISIBLE
        mDataBinding.ivShipped.visibility = View.VISIBLE
        mDataBinding.ivDelivery.visibility = View.INVISIBLE
        mDataBinding.ivSigned.visibility = View.INVISIBLE
        mDataBinding.tvShippedText.setTextColor(resources.getColor(R.color.data_black_333333))
        mDataBinding.tvDeliveryText.setTextColor(resources.getColor(R.color.data_gray_999))
        mDataBinding.tvSignedText.setTextColor(resources.getColor(R.color.data_gray_999))
    }

    fun delivery() {
        mDataBinding.viewLine1.visibility = View.VISIBLE
        mDataBinding.viewLine2.visibility = View.VISIBLE
        mDataBinding.viewLine3.visibility = View.INVISIBLE
        mDataBinding.ivShipped.visibility = View.VISIBLE
        mDataBinding.ivDelivery.visibility = View.VISIBLE
        mDataBinding.ivSigned.visibility = View.INVISIBLE
        mDataBinding.tvShippedText.setTextColor(resources.getColor(R.color.data_black_333333))
        mDataBinding.tvDeliveryText.setTextColor(resources.getColor(R.color.data_black_333333))
        mDataBinding.tvSignedText.setTextColor(resources.getColor(R.color.data_gray_999))
    }

    fun signed() {
        mDataBinding.viewLine1.visibility = View.VISIBLE
        mDataBinding.viewLine2.visibility = View.VISIBLE
        mDataBinding.viewLine3.visibility = View.VISIBLE
        mDataBinding.ivShipped.visibility = View.VISIBLE
        mDataBinding.ivDelivery.visibility = View.VISIBLE
        mDataBinding.ivSigned.visibility = View.VISIBLE
        mDataBinding.tvShippedText.setTextColor(resources.getColor(R.color.data_black_333333))
        mDataBinding.tvDeliveryText.setTextColor(resources.getColor(R.color.data_black_333333))
        mDataBinding.tvSignedText.setTextColor(resources.getColor(R.color.data_black_333333))
    }


    companion object {
        /**
         * code may be null; initView then sets the order-number text to null.
         */
        fun start(context: Context, shipId: Long, saleId: Long, code: String?, status: Int) {
            val intent = Intent(context, LogisticsTrackingActivity::class.java)
            intent.putExtra("status", status)
            intent.putExtra("shipId", shipId)
            intent.putExtra("code", code)
            intent.putExtra("saleId", saleId)
            context.startActivity(intent)
        }
    }
}
