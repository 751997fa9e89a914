/*
 * Pages the goods of one flash-sale session into a list, adds a countdown header unless status is
 * 4, and lets the user subscribe to items (status 2 or 3) or open goods details (any other
 * status). Arguments written by newInstance are read in initView before the base setup runs;
 * getDataList then builds paging params from the view model's skip and a one-time first SKU.
 * Subscription results come back through the view model's isSubscribing, which updates the row and
 * a subscribed list capped at maxSubscribeCount. Scroll events make the host activity show or hide
 * its sort bar, and refreshGoodsList reloads by category and creates the exposure tracker once.
 */
package net.elrotia.shop.part.flashsales.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseListAppFragment
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.textview.HMSCountDownTextView
import net.elrotia.shop.R
import net.elrotia.shop.bean.FlashSalesGoodsListBean
import net.elrotia.shop.databinding.ItemFlashSaleCountDownBinding
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.part.flashsales.activity.FlashSaleListActivity
import net.elrotia.shop.part.flashsales.adapter.FlashSaleListAdapter
import net.elrotia.shop.part.flashsales.viewModel.FlashSaleListFragmentV2ViewModel
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.main.LaunchAPPDialogShowManager

class FlashSaleListV2Fragment : BaseListAppFragment<FlashSaleListFragmentV2ViewModel, FlashSalesGoodsListBean>() {
    private var flashSaleId = 0L
    /**
     * Stays 0 until refreshGoodsList assigns it on a reload; it is sent as the category filter on
     * every page request.
     */
    private var categoryId = 0L

    private var status = 0
    private var countDownTime = 0L
    private lateinit var flashSalesListActivity: FlashSaleListActivity
    /**
     * Lets onScrolled act only once per gesture; it is reset when scrolling goes idle or a drag
     * starts.
     */
    private var sortToggled = false
    /**
     * Makes the first refreshGoodsList call skip the reload and only clear this flag.
     */
    private var firstLoad = true
    /**
     * Sent only with a page-1 request, then cleared, so it affects at most one load.
     */
    private var firstSkuId: Long = 0
    private val maxSubscribeCount = 10

    companion object {
        /**
         * The bundle keys here must match the keys read in initView, or the fragment falls back to
         * 0 values.
         */
        fun newInstance(flashSaleId: Long, status: Int, countDownTime: Long, skuId: Long): Fragment {
            val fragment = FlashSaleListV2Fragment()
            val args = Bundle()
            args.putLong("id", flashSaleId)
            args.putInt("status", status)
            args.putLong("countDownTime", countDownTime)
            args.putLong("skuId", skuId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getAdapter(): BaseQuickAdapter<FlashSalesGoodsListBean, BaseViewHolder> {
        // status is read when this runs; initView assigns status before it calls super.initView.
        return FlashSaleListAdapter(arrayListOf(), status)
    }

    override fun getDataList(currentPage: Int, loadingType: RequestLoadingType) {
        // Page 1 always uses skip 0; any later page uses the view model's current skip, so page 3
        // sends whatever skip the earlier responses left there.
        val params = mutableMapOf(
            "limit" to 20,
            "skip" to if (currentPage == 1) 0 else mViewModel.skip,
            "categoryId" to categoryId,
        )
        if (firstSkuId > 0 && currentPage == 1){
            params["firstSkuId"] = firstSkuId
        }
        // Resets the shared offset so a refresh or category change starts from the top.
        if (currentPage == 1) {
            mViewModel.skip = 0
        }
        mViewModel.getFlashSalesGoodsList(currentPage, flashSaleId, params, loadingType)
        // Cleared after the request so later pages and refreshes do not pin the same SKU first.
        firstSkuId = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Arguments are read before super.initView so status and the other values are set for any
        // setup it triggers.
        flashSaleId = arguments?.getLong("id", 0) ?: 0
        status = arguments?.getInt("status", 0) ?: 0
        countDownTime = arguments?.getLong("countDownTime") ?: 0
        firstSkuId = arguments?.getLong("skuId") ?: 0
        super.initView(savedInstanceState)
        // Assumes the host is FlashSaleListActivity; any other host throws a ClassCastException
        // here.
        flashSalesListActivity = mActivity as FlashSaleListActivity
        // Sessions with status 4 get no header; status 1 shows "End in: ", 2 or 3 show "Starting
        // in: ", and other values show blank text.
        if (status != 4) {
            val headerViewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_flash_sale_count_down, null, false) as ItemFlashSaleCountDownBinding
            listAdapter.addHeaderView(headerViewBinding.root)
            headerViewBinding.tvCountdownText.text = when (status) {
                1 -> "End in: "
                2, 3 -> "Starting in: "
                else -> ""
            }
            headerViewBinding.mhcvFlashSaleTime.startCountDown(countDownTime, object : HMSCountDownTextView.OnTimeListener {
                override fun onTimeEnded() {
                }
            })
        }
        mDataBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle at the top (canScrollVertically(-1) false) shows the sort bar and sets
                // sortToggled, so a trailing onScrolled cannot hide it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    sortToggled = false
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!recyclerView.canScrollVertically(-1)) {
                            sortToggled = true
                            flashSalesListActivity.showSort()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the first scroll delta after a reset decides: dy > 0 hides the sort bar, dy
                // < 0 shows it, and dy == 0 just uses up the turn.
                if (!sortToggled) {
                    sortToggled = true
                    if (dy > 0) {
                        flashSalesListActivity.hideSort()
                    }
                    if (dy < 0) {
                        flashSalesListActivity.showSort()
                    }
                }
            }
        })
        mDataBinding.recyclerview.itemAnimator = null

        // 设置订阅事件
        listAdapter.addChildClickViewIds(R.id.tv_grab)
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            handleGrabClick(adapter, view, position)
        }
    }

    private fun handleGrabClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = listAdapter.data[position]
        if (view.id == R.id.tv_grab) {
            // Status 2 or 3 treats the button as subscribe or unsubscribe; any other status
            // handles it like a row click.
            if (status == 2 || status == 3) {
                // 需要验证登陆
                if (!UserManager.needToLogin()) {
                    // 订阅数达到上限时，禁止订阅,已经订阅了的可以取消订阅
                    if (mViewModel.subscribeGoodsList.size >= maxSubscribeCount && !bean.isSubscribed) {
                        // With 10 items already subscribed, an unsubscribed item is refused, but a
                        // subscribed one can still be cancelled.
                        ToastUtil.toast("You can subscribe to a maximum of ${maxSubscribeCount} items for each flash sale session.")
                    } else {
                        // 注册通知
                        if (!bean.isSubscribed) {
                            // The notification dialog appears only when subscribing, not when
                            // cancelling.
                            LaunchAPPDialogShowManager.showNotificationDialog(mActivity, false)
                        }
                        // 订阅
                        mViewModel.subscription(bean.isSubscribed, bean.activityId, position, flashSaleId)
                    }
                }
            } else {
                onItemClick(listAdapter, view, position, bean)
            }
        }
    }

    // 设置订阅回调
    override fun createObserver() {
        super.createObserver()
        mViewModel.isSubscribing.observe(this, Observer {
            // Results whose position is outside the current data are ignored.
            if (it.position < listAdapter.data.size) {
                val goods = listAdapter.data[it.position]
                goods.isSubscribed = it.isSubscribed
                // Redraws the whole list, header included, after changing one row.
                listAdapter.notifyDataSetChanged()
                if (it.isSubscribed) {
                    mViewModel.subscribeGoodsList.add(goods)
                } else {
                    // Removes by activityId, so every matching entry goes; the limit check counts
                    // this list.
                    mViewModel.subscribeGoodsList.removeAll { it.activityId == goods.activityId }
                }
            }
        })
    }

    override fun observeBefore(listState: ListRefreshUiState<FlashSalesGoodsListBean>) {
        super.observeBefore(listState)
        // Each loaded item gets its own copy of the activity's traffic-source bean, so later edits
        // to one do not affect the others.
        listState.listData?.forEach {
            it.trafficSourceTrackBean = flashSalesListActivity.trafficSourceTrackBean.copy()
        }
    }


    fun refreshGoodsList(categoryId: Long) {
        // On the first call, or before the view exists, categoryId is not stored and nothing
        // reloads; later calls reset to page 1 without a loading indicator.
        if (viewCreated && mViewModel != null && !firstLoad) {
            this.categoryId = categoryId
            currentPage = 1
            getDataList(currentPage, RequestLoadingType.NO_LOADING)
        }
        if (firstLoad) {
            firstLoad = false
        }
        // The tracker is created on the first call whatever the reload outcome, and never again.
        if (exposureManager == null) {
            exposureManager = MultiExposureManager(this)
            exposureManager!!.addGenericTracker(this, mDataBinding.recyclerview, { listAdapter.data }, { listAdapter.headerLayoutCount }, flashSalesListActivity.trafficSourceTrackBean.copy(), true)
        }
    }

    var exposureManager: MultiExposureManager? = null
    override fun onItemClick(adapter: BaseQuickAdapter<FlashSalesGoodsListBean, BaseViewHolder>, child: View, position: Int, itemData: FlashSalesGoodsListBean) {
        // Marks the item as clicked for exposure tracking before navigating.
        exposureManager?.markClickedItem(MultiExposureManager.generateTrackerId(this, mDataBinding.recyclerview.id.toString()), itemData.exposureId)
        // Only an item whose goodsType is not 1, in a status 1 session, sends the GA event and
        // passes activity type 1 and its activityId; all other items open details with basic info
        // only.
        if (itemData.goodsType != 1 && status == 1) {
            // 闪购商品点击时发送 GA 事件
            GoogleAnalyticsManager.sendClickEvent("Flash_Item")
            GoodsDetailNewActivity.startGoodsDetailsActivity(mActivity, itemData.id, itemData.skuId, flashSalesListActivity.trafficSourceTrackBean, DetailsGoodsInfoIntentParamsBean(itemData.title, itemData.activityPrice, itemData.listPrice, itemData.image, activityType = 1, activityId = itemData.activityId))
        } else {
            GoodsDetailNewActivity.startGoodsDetailsActivity(mActivity, itemData.id, itemData.skuId, flashSalesListActivity.trafficSourceTrackBean, DetailsGoodsInfoIntentParamsBean(itemData.title, itemData.activityPrice, itemData.listPrice, itemData.image))
        }
    }
}
