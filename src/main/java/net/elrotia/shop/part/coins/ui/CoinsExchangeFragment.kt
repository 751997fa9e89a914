/*
 * Shows a two-column grid of exchangeable vouchers inside CoinsCenterActivity and pages through
 * them with CoinsExchangeViewModel, switching between the grid and a LoadPage empty or error
 * state. Each list response ends the activity's pending load-more and stores hasMore on the
 * activity. loadMore asks for the page after the last shown item. Tapping exchange opens a confirm
 * dialog. A successful exchange reloads the first page, refreshes the balance on the
 * activity-scoped CoinsCenterViewModel and shows a success dialog.
 */
package net.elrotia.shop.part.coins.ui

import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.dialog.CoinsSuccessDialogFragment
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.itemdecoration.GridItemDecoration
import com.elrotia.widgets.loading.LoadPage

import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentCoinsExchangeBinding
import net.elrotia.shop.part.coins.adapter.CoinsExchangeRvAdapter
import net.elrotia.shop.part.coins.viewmodel.CoinsCenterViewModel
import net.elrotia.shop.part.coins.viewmodel.CoinsExchangeViewModel

class CoinsExchangeFragment : BaseAppFragment<CoinsExchangeViewModel, FragmentCoinsExchangeBinding>() {

    /**
     * Set in initView, so both observers depend on initView having run before any data arrives.
     */
    private lateinit var coinsCenterActivity: CoinsCenterActivity

    lateinit var exchangeVoucherAdapter: CoinsExchangeRvAdapter

    /**
     * Scoped to the host activity, so getCoinsBalance refreshes the instance shared with that
     * activity rather than one owned by this fragment.
     */
    private val coinsCenterViewModel by activityViewModels<CoinsCenterViewModel>()

    override fun createObserver() {
        // The branch order matters. A successful empty first page shows no-data, and success with
        // items replaces the grid on refresh or appends otherwise. A failed refresh shows the
        // network error page. Anything else, such as a failed load-more, only shows a toast and
        // leaves the grid as it is.
        mViewModel.voucherListData.observe(this) {
            coinsCenterActivity.refreshLayout.finishLoadMore()
            coinsCenterActivity.exchangeLoadMore = it.hasMore
            if (it.isSuccess && it.isFirstEmpty) {
                loadPage?.visibility = View.VISIBLE
                mDataBinding.rvCoinsExchange.visibility = View.GONE
                loadPage?.setNoDataState()
            } else if (it.isSuccess && !it.listData.isNullOrEmpty()) {
                loadPage?.visibility = View.GONE
                mDataBinding.rvCoinsExchange.visibility = View.VISIBLE
                if (it.isRefresh) {
                    // The branch condition has already checked that listData is neither null nor
                    // empty.
                    exchangeVoucherAdapter.setList(it.listData!!)
                } else {
                    exchangeVoucherAdapter.addData(it.listData!!)
                }
            } else if (!it.isSuccess && it.isRefresh) {
                loadPage?.visibility = View.VISIBLE
                mDataBinding.rvCoinsExchange.visibility = View.GONE
                loadPage?.setNetErrorState()
            } else {
                ToastUtil.toast(it.errMessage)
            }
        }
        mViewModel.exchangeVoucherData.observe(this) {
            // Restarts at -1L instead of the last index, so the whole list is requested again.
            mViewModel.getCoinsExchangeVoucherList(-1L)
            coinsCenterViewModel.getCoinsBalance()
            CoinsSuccessDialogFragment.newInstance(it.amount, 3).show(mActivity.supportFragmentManager, "coins exchange success")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        coinsCenterActivity = mActivity as CoinsCenterActivity
        // Cleared until the first list response sets it from hasMore.
        coinsCenterActivity.exchangeLoadMore = false
        mDataBinding.rvCoinsExchange.layoutManager = GridLayoutManager(mActivity, 2)
        val gridItemDecoration = GridItemDecoration(mActivity, false)
        gridItemDecoration.setHorizontalDivider(ResourcesCompat.getDrawable(this.resources, R.drawable.shape_grid_hor_divider_10, null))
        gridItemDecoration.setVerticalDivider(ResourcesCompat.getDrawable(this.resources, R.drawable.shape_grid_ver_divider_10, null))
        mDataBinding.rvCoinsExchange.addItemDecoration(gridItemDecoration)
        exchangeVoucherAdapter = CoinsExchangeRvAdapter(mutableListOf())
        mDataBinding.rvCoinsExchange.adapter = exchangeVoucherAdapter
        exchangeVoucherAdapter.addChildClickViewIds(R.id.tv_voucher_exchange)
        // The item is read at click time and captured, so the confirm listener exchanges that
        // voucher's id.
        exchangeVoucherAdapter.setOnItemChildClickListener { _, v, position ->
            val item = exchangeVoucherAdapter.data[position]
            when (v.id) {
                R.id.tv_voucher_exchange -> {
                    val confirmDialog = CoinsExchangeConfirmDialogFragment.newInstance(item)
                    confirmDialog.show(mActivity.supportFragmentManager, "coins exchange confirm")
                    confirmDialog.dialogConfirmClickListener = View.OnClickListener {
                        mViewModel.exchangeVoucher(item.id)
                    }
                }
                else -> {}
            }
        }
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                // The retry reloads the list from the first page (-1L).
                mViewModel.getCoinsExchangeVoucherList(-1L, RequestLoadingType.STATUS_LOADING)
            }
        })
        // The adapter was created empty above, so here this always gives -1L.
        val index = if (exchangeVoucherAdapter.data.isEmpty()) {
            -1L
        } else {
            exchangeVoucherAdapter.data.last().index.toLong()
        }
        mViewModel.getCoinsExchangeVoucherList(index, RequestLoadingType.STATUS_LOADING)
    }

    /**
     * Continues from the last shown item's index: if that item's index is 20, the request passes
     * 20L. Unlike the first load and the retry, no loading type is passed.
     */
    fun loadMore() {
        val index = if (exchangeVoucherAdapter.data.isEmpty()) {
            -1L
        } else {
            exchangeVoucherAdapter.data.last().index.toLong()
        }
        mViewModel.getCoinsExchangeVoucherList(index)
    }
}
