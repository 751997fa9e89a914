/*
 * Lists the orders belonging to one store and returns the chosen order to the calling activity.
 * The caller starts it for a result with a storeId. That id is read before list setup, and each
 * load fetches that store's orders through the view model. Tapping the send child view puts the
 * order in the result under "order" and finishes. Tapping the row itself opens the order details
 * page, picking which id to pass from the order status.
 */
package com.elrotia.k_msg.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseListAppActivity
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.k_msg.R
import com.elrotia.k_msg.adapter.MsgOrdersQuickAdapter
import com.elrotia.k_msg.beans.OrderData
import com.elrotia.k_msg.viewmodel.MsgOrdersInStoreViewModel

class MsgOrdersInStoreActivity : BaseListAppActivity<MsgOrdersInStoreViewModel, OrderData>() {

    companion object {
        /**
         * Opened with startActivityForResult, so the caller receives the selected order in
         * onActivityResult under the "order" extra.
         */
        fun start(context: Activity, storeId: String, requestCode: Int) {
            val intent = Intent(context, MsgOrdersInStoreActivity::class.java)
            intent.putExtra("storeId", storeId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    var storeId: String? = null

    override fun getAdapter(): BaseQuickAdapter<OrderData, BaseViewHolder> {
        return MsgOrdersQuickAdapter(arrayListOf())
    }

    override fun getDataList(currentPage: Int, loadingType: RequestLoadingType) {
        // The page number and loading type are ignored, and a missing storeId throws here because
        // of the !! operator.
        mViewModel.getOrders(storeId!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read before super.initView so the id is already set when the base list setup runs.
        storeId = intent.getStringExtra("storeId")
        super.initView(savedInstanceState)
        getToolbar().title = resources.getString(R.string.msg_orders_in_store)
        listAdapter.addChildClickViewIds(
            R.id.tv_send
        )
        // tv_send is the only registered child view, so any child click returns that row's order
        // with RESULT_OK.
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = Intent()
            data.putExtra("order", listAdapter.data[position])
            setResult(Activity.RESULT_OK, data)
            this@MsgOrdersInStoreActivity.finish()
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<OrderData, BaseViewHolder>,
        child: View,
        position: Int,
        item: OrderData
    ) {
        // For status 1 the details page gets billId converted to Long. Statuses -1 and 3 use
        // saleOrderId, and any other status, for example 2, uses shipOrderId.
        if (item.status == 1) {
            PageJumpUtils.toOrderDetails(item.billId.toLong(), item.status)
        } else {
            PageJumpUtils.toOrderDetails(
                when (item.status) {
                    -1 -> item.saleOrderId
                    3 -> item.saleOrderId
                    else -> item.shipOrderId
                }, item.status
            )
        }
    }
}
