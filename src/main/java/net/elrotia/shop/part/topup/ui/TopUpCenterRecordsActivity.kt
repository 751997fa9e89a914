/*
 * Shows a paged list of top-up order records of one of two kinds, chosen by the "type" extra. Type
 * 1 uses TopUpCenterRecordsAdapter, fed by recordListData; any other value uses
 * DataRecordsAdapter, fed by dataRecordListData. initView reads the type, requests the first page,
 * then sets up the list, the refresh layout and the LoadPage retry. The observers replace the list
 * on a refresh result and append otherwise, enabling load-more only while more pages exist. The
 * page number lives in the view model's mCurrentPage, which onLoadMore raises before each reload.
 */
package net.elrotia.shop.part.topup.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadPage
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityTopupCenterRecordsBinding
import net.elrotia.shop.part.topup.adapter.DataRecordsAdapter
import net.elrotia.shop.part.topup.adapter.TopUpCenterRecordsAdapter
import net.elrotia.shop.part.topup.viewmodel.TopUpRecordsViewModel

/**
 *充值记录
 */
class TopUpCenterRecordsActivity: BaseAppActivity<TopUpRecordsViewModel, ActivityTopupCenterRecordsBinding>() {
    var recordsAdapter: TopUpCenterRecordsAdapter? = null
    var topUpType = 0
    var dataRecordsAdapter: DataRecordsAdapter? = null
    override fun layoutId(): Int {
        return R.layout.activity_topup_center_records;
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar;
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing extra defaults to 1, so the screen then shows the first kind of records.
        topUpType = intent.getIntExtra("type", 1)
        // This request is made before the adapters exist; its results reach the list only through
        // the observers registered in createObserver.
        loadRecords()
        mDataBinding.rvTopupRecords.layoutManager = LinearLayoutManager(this)
        // Only one adapter is created per screen, so the other field stays null and the safe calls
        // on it in the observers do nothing.
        if (topUpType == 1) {
            recordsAdapter = TopUpCenterRecordsAdapter(java.util.ArrayList())
            mDataBinding.rvTopupRecords.adapter = recordsAdapter
            recordsAdapter?.setOnItemClickListener { adapter, view, i ->
                onRecordsItemClick(adapter, view, i)
            }
        } else {
            dataRecordsAdapter = DataRecordsAdapter(java.util.ArrayList())
            mDataBinding.rvTopupRecords.adapter = dataRecordsAdapter
            dataRecordsAdapter?.setOnItemClickListener { adapter, view, i ->
                onDataRecordsItemClick(adapter, view, i)
            }
        }
        mDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        val footer =
            ClassicsFooter(this).setDrawableSize(20f);
        footer.setProgressDrawable(CircularProgressDrawable(this))
        footer.setFinishDuration(150);
        footer.setDrawableMarginRight(10f);
        footer.setPrimaryColor(resources.getColor(R.color.app_bg_color));
        mDataBinding.refreshLayout.setRefreshFooter(footer)
        // Both gestures start disabled; the observers turn load-more on whenever state.hasMore is
        // true, while pull-to-refresh stays off.
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        mDataBinding.refreshLayout.setEnableRefresh(false)
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        // A retry from the load page reloads whatever page mCurrentPage currently holds.
        mDataBinding.loadPage.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                loadRecords()
            }
        })
    }

    private fun onRecordsItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = recordsAdapter!!.data[position]
        // Status 2 or 3 opens the pay result screen; any other status, for example 1, opens the
        // order detail. A null id is passed as an empty string.
        if (item.status == 2 || item.status == 3) {
            //进入支付结果页面
            TopUpPayResultActivity.start(this, item.id ?: "", topUpType)
        } else {
            //其它状态进入订单详情
            TopUpOrderDetailActivity.start(this, item.id ?: "", topUpType)
        }
    }

    private fun onDataRecordsItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = dataRecordsAdapter!!.data[position]
        // Only orderStatus 2 leads to the pay result screen here, while the first kind of record
        // also accepts 3.
        if (item.orderStatus == 2) {
            //进入支付结果页面
            TopUpPayResultActivity.start(this, item.orderId ?: "", topUpType)
        } else {
            //其它状态进入订单详情
            TopUpOrderDetailActivity.start(this, item.orderId ?: "", topUpType)
        }
    }

    private fun onLoadMore(it: RefreshLayout) {
        // The page is advanced before the request, for example from 1 to 2, so the view model
        // fetches the next page.
        mViewModel.mCurrentPage = mViewModel.mCurrentPage.plus(1)
        loadRecords()
    }

    fun loadRecords() {
        if (topUpType == 1) {
            mViewModel.getAirtimeTopUpRecords()
        } else {
            mViewModel.getDataTopUpRecords()
        }
    }

    override fun createObserver() {
        mViewModel.recordListData.observe(this, { state ->
            mDataBinding.refreshLayout.setEnableLoadMore(state.hasMore)
            // Both indicators are finished on every result, success or failure, so neither spinner
            // is left running.
            mDataBinding.refreshLayout.finishRefresh()
            mDataBinding.refreshLayout.finishLoadMore()
            // A successful but empty first page switches the load page to its no-data view.
            if (state.isSuccess && state.isFirstEmpty && loadPage != null) {
                loadPage?.setNoDataState();
            }
            if (state.isSuccess && state.listData != null && state.listData?.isNotEmpty() == true) {
                // Each record's itemType is copied from recordType before it reaches the adapter;
                // the data-record observer has no such step.
                state.listData?.forEach {
                    it.itemType = it.recordType
                }
                // A refresh result replaces the whole list; a load-more result is appended. A
                // successful empty page leaves the list unchanged.
                if (state.isRefresh) {
                    recordsAdapter?.setList((state.listData!!));
                } else {
                    recordsAdapter?.addData((state.listData!!))
                }
            } else if (!state.isSuccess) {
                // On failure the error message is shown and the list keeps its current rows.
                ToastUtil.toast(state.errMessage)
            }
        });

        mViewModel.dataRecordListData.observe(this, { state ->
            mDataBinding.refreshLayout.setEnableLoadMore(state.hasMore)
            mDataBinding.refreshLayout.finishRefresh()
            mDataBinding.refreshLayout.finishLoadMore()
            if (state.isSuccess && state.isFirstEmpty && loadPage != null) {
                loadPage?.setNoDataState();
            }
            if (state.isSuccess && state.listData != null && state.listData?.isNotEmpty() == true) {
                if (state.isRefresh) {
                    dataRecordsAdapter?.setList((state.listData!!));
                } else {
                    dataRecordsAdapter?.addData((state.listData!!))
                }
            } else if (!state.isSuccess) {
                ToastUtil.toast(state.errMessage)
            }
        });
    }

    companion object {
        fun startTopUpRecordsActivity(activity: Activity, type: Int) {
            // When login is needed, the method returns without starting the screen.
            if (UserManager.needToLogin()) return
            val intent = Intent(activity, TopUpCenterRecordsActivity::class.java)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }
}
