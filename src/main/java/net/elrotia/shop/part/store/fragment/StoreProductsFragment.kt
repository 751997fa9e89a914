/*
 * Shows a store's product list in a RecyclerView that the user can switch between a staggered grid
 * and a single-column list, and remembers the choice in MMKV. Each switch builds a new
 * GoodsListAdapter around the current item list and swaps the layout manager. Data comes from
 * StoreProductViewModel: the first page is requested when the page is first selected or when the
 * load page retries, more pages come from load-more, and a sort popup resets paging and reloads.
 * The goodsListData observer either replaces or appends items. Configuration events resize the
 * grid's span count, and item clicks record exposure clicks before opening goods details.
 */
package net.elrotia.shop.part.store.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.gxbean.details.DetailsSkuImageBannerViewBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.elrotia.widgets.loading.LoadPage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentStoreProductsBinding
import net.elrotia.shop.databinding.LayoutSearchSortTypePopwindowBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.ext.init
import net.elrotia.shop.part.goods.adapter.GoodsListAdapter
import net.elrotia.shop.part.goods.bean.GoodsListItemBean
import net.elrotia.shop.part.store.activity.StoreActivity
import net.elrotia.shop.part.store.viewmodel.StoreProductViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 店铺-所有商品
 */

class StoreProductsFragment : BaseAppFragment<StoreProductViewModel, FragmentStoreProductsBinding>() {
    
    /**
     * Replaced whenever the layout mode changes, so any code holding the old adapter sees stale
     * data; the observer and click handlers always read through this field.
     */
    private var goodsListAdapter: GoodsListAdapter? = null
    private var isLinearLayout: Boolean = false
    private lateinit var storeActivity: StoreActivity
    private lateinit var exposureManager: MultiExposureManager
    /**
     * Makes onPageSelected request the first page at most once per fragment instance.
     */
    private var isDataRequested = false
    

    /**
     * Must run before onPageSelected or the observer, because it sets storeActivity and the first
     * adapter, which those methods use without null checks.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        
        storeActivity = mActivity as StoreActivity
        
        exposureManager = MultiExposureManager(this)
        
        // The key is shared with the write in the toggle listener below, so the mode chosen here
        // survives restarts.
        isLinearLayout = MMKVManager.getBool("goods_list_linear_key")
        if (isLinearLayout) {
            setupLinearLayout(arrayListOf())
            mDataBinding.checkBoxGridLine.setImageResource(R.mipmap.ic_sort_grid_line)
        } else {
            setupGridLayout(arrayListOf())
            mDataBinding.checkBoxGridLine.setImageResource(R.mipmap.ic_sort_line_grid)
        }
        mDataBinding.checkBoxGridLine.setOnClickListener {
            // The current adapter's data list is handed to the new adapter, so the toggle keeps
            // the loaded items and the paging position.
            this.isLinearLayout = !this.isLinearLayout
            if (this.isLinearLayout) {
                setupLinearLayout(goodsListAdapter!!.data)
            } else {
                setupGridLayout(goodsListAdapter!!.data)
            }
            MMKVManager.saveBool("goods_list_linear_key", isLinearLayout)
            
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The data lambda reads goodsListAdapter on each call, so exposure tracking follows
        // whichever adapter the toggle most recently installed.
        exposureManager.addGenericTracker(
            this@StoreProductsFragment,
            mDataBinding.rvGoodsList, { goodsListAdapter?.data ?: emptyList() }, trafficSourceTrackBean =
            storeActivity.trafficSourceTrackBean ?: TrafficSourceTrackBean(
                "store", "allProduct"
            )
        )
        mDataBinding.tvSortType.setOnClickListener {
            // Shows the up arrow while the popup is open; the popup's dismiss listener puts the
            // down arrow back.
            val drawable = ResourcesCompat.getDrawable(resources, R.mipmap.ic_red_arrow_up, null)
            mDataBinding.tvSortType.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            showSortPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        
        /**
         * 初始化加载种类
         */
        mDataBinding.loadPage.setGetDataListener(object : LoadPage.GetDataListener {
            // Used for the initial and retry load with full-page loading status, always asking for
            // a refresh of the first page.
            override fun onGetData(view: View) {
                mViewModel.getGoodsList(storeActivity.storeId, true, RequestLoadingType.STATUS_LOADING)
            }
        })
        
        // Load-more stays off until the observer sees a successful response that reports more
        // data.
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        /**
         * 加载更多
         */
        mDataBinding.refreshLayout.init(false, { }) {
            // The offset grows by 20 before each load-more request; for example, after the first
            // page (skip 0) the next request uses skip 20, then 40.
            mViewModel.skip = mViewModel.skip + 20
            mViewModel.getGoodsList(storeActivity.storeId, false, RequestLoadingType.NO_LOADING)
        }
    }
    
    /**
     * Expected to be called by the host when this page becomes visible, so a hidden tab costs no
     * network request.
     */
    fun onPageSelected() {
        if (!isDataRequested) {
            mViewModel.getGoodsList(storeActivity.storeId, true, RequestLoadingType.STATUS_LOADING)
            isDataRequested = true
        }
    }
    
    
    /**
     * The span count comes from the current configuration, and configurationChangedEvent later
     * adjusts it on the same layout manager.
     */
    private fun setupGridLayout(dataList: MutableList<GoodsListItemBean>) {
        val trafficSourceTrackBean =
            storeActivity.trafficSourceTrackBean ?: TrafficSourceTrackBean("store", "allProduct")
        // Stops any fling before the layout manager is replaced, so no scroll keeps running
        // against the old layout.
        mDataBinding.rvGoodsList.stopScroll()
        val spanCount = resources.configuration.calculateSpanCount()
        
        val layoutManager = StaggeredGridLayoutManager(
            spanCount, StaggeredGridLayoutManager.VERTICAL
        ).apply {
            // With GAP_HANDLING_NONE, the staggered grid does not move items to fill gaps between
            // columns.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        mDataBinding.rvGoodsList.layoutManager = layoutManager
        // Only the first decoration is removed, so toggling back and forth does not stack
        // StaggeredItemDecoration instances.
        if (mDataBinding.rvGoodsList.itemDecorationCount > 0) {
            mDataBinding.rvGoodsList.removeItemDecorationAt(0)
        }
        mDataBinding.rvGoodsList.addItemDecoration(StaggeredItemDecoration())
        mDataBinding.rvGoodsList.animation = null
        goodsListAdapter = GoodsListAdapter(
            dataList, R.layout.item_goods_list,
            trafficSourceTrackBean
        )
        mDataBinding.rvGoodsList.adapter = goodsListAdapter
        // The position indexes the adapter's own data, which is the same list the observer
        // updates.
        goodsListAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = goodsListAdapter!!.data[position]
            // 标记点击
            exposureManager.markClickedItem(
                MultiExposureManager.generateTrackerId(
                    this, mDataBinding.rvGoodsList.id.toString()
                ), item.exposureId
            )
            ArrayList<DetailsSkuImageBannerViewBean>().apply {
                add(DetailsSkuImageBannerViewBean(item.image, "", 0))
            }
            
            // Passes title, prices, image and the ads flag along with the listing and SKU ids so
            // the details page can show basic info before its own load.
            PageJumpUtils.toGoodsDetails(
                item.listingId, item.defaultSkuId, trafficSourceTrackBean,
                DetailsGoodsInfoIntentParamsBean(
                    item.title, item.minPrice, item.minListPrice, item.image, null, item.isAds
                )
            )
        }
    }
    
    /**
     * Mirrors setupGridLayout with the linear item layout and no item decoration; the old grid
     * decoration is removed so grid spacing does not carry over.
     */
    private fun setupLinearLayout(dataList: MutableList<GoodsListItemBean>) {
        val trafficSourceTrackBean =
            storeActivity.trafficSourceTrackBean ?: TrafficSourceTrackBean("store", "allProduct")
        goodsListAdapter = GoodsListAdapter(
            dataList, R.layout.item_goods_list_linear,
            trafficSourceTrackBean
        )
        mDataBinding.rvGoodsList.stopScroll()
        val layoutManager = LinearLayoutManager(mActivity)
        if (mDataBinding.rvGoodsList.itemDecorationCount > 0) {
            mDataBinding.rvGoodsList.removeItemDecorationAt(0)
        }
        mDataBinding.rvGoodsList.layoutManager = layoutManager
        mDataBinding.rvGoodsList.adapter = goodsListAdapter
        // Same click handling as the grid: record the click for exposure, then open details.
        goodsListAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = goodsListAdapter!!.data[position]
            // 标记点击
            exposureManager.markClickedItem(
                MultiExposureManager.generateTrackerId(
                    this, mDataBinding.rvGoodsList.id.toString()
                ), item.exposureId
            )
            
            ArrayList<DetailsSkuImageBannerViewBean>().apply {
                add(DetailsSkuImageBannerViewBean(item.image, "", 0))
            }
            
            PageJumpUtils.toGoodsDetails(
                item.listingId, item.defaultSkuId, trafficSourceTrackBean,
                DetailsGoodsInfoIntentParamsBean(
                    item.title, item.minPrice, item.minListPrice, item.image, null,
                    item.isAds
                )
            )
        }
    }
    
    
    /**
     * Reacts only after the view exists and only to events raised for StoreActivity; the safe cast
     * skips linear mode, where there is no span count to change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        if (viewCreated && event.className == StoreActivity::class.java.simpleName) {
            (mDataBinding.rvGoodsList.layoutManager as? StaggeredGridLayoutManager)?.let {
                // Uses the new configuration from the event, since resources may not yet reflect
                // the change.
                val spanCount = event.newConfig.calculateSpanCount()
                it.spanCount = spanCount
                // Forces a relayout so the new column count applies at once.
                it.requestLayout()
            }
        }
    }
    
    /**
     * Relies on initView having created goodsListAdapter, since both branches use it with !!.
     */
    override fun createObserver() {
        mViewModel.goodsListData.observe(this) {
            mDataBinding.rvGoodsList.stopScroll()
            // Load-more is enabled only when the request succeeded and the server reports more
            // pages; a failure disables it.
            mDataBinding.refreshLayout.setEnableLoadMore(it.isSuccess && it.hasMore)
            mDataBinding.refreshLayout.finishLoadMore(it.isSuccess)
            // Refresh results replace the whole list, while load-more results are appended only
            // when non-empty, so an empty or null page adds nothing.
            if (it.isRefresh) {
                goodsListAdapter!!.setList(it.listData)
            } else {
                if (!it.listData.isNullOrEmpty()) {
                    goodsListAdapter!!.addData(it.listData!!)
                }
            }
        }
    }
    
    /**
     * The popup window and its binding are created lazily on first use and then reused on every
     * later tap.
     */
    private var sortPopupWindow: PopupWindow? = null
    private var sortPopupBinding: LayoutSearchSortTypePopwindowBinding? = null
    private fun showSortPopup() {
        if (sortPopupBinding == null) {
            sortPopupBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity),
                R.layout.layout_search_sort_type_popwindow,
                null,
                false
            )
            // Each radio button sets a different sortBy value in the view model before the reload
            // below.
            sortPopupBinding!!.rgSearchSortType.setOnCheckedChangeListener { group, checkedId ->
                val checkedButton = group.findViewById<RadioButton>(checkedId)
                when (checkedId) {
                    R.id.rb_search_popular -> {
                        mViewModel.sortBy = ""
                    }
                    
                    R.id.rb_search_latest -> {
                        mViewModel.sortBy = "9"
                    }
                    
                    R.id.rb_search_topsales -> {
                        mViewModel.sortBy = "4"
                    }
                    
                    R.id.rb_search_price_high -> {
                        mViewModel.sortBy = "2"
                    }
                    
                    R.id.rb_search_price_low -> {
                        mViewModel.sortBy = "1"
                    }
                    
                }
                // The sort label shows the chosen button's text; if the button is not found, the
                // label becomes null.
                mDataBinding.tvSortType.text = checkedButton?.text
                sortPopupWindow!!.dismiss()
                // Resets paging so the new sort order starts from the first page; the request is a
                // refresh, so the observer replaces the list.
                mViewModel.skip = 0
                mViewModel.getGoodsList(storeActivity.storeId, true)
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            // Tapping the popup content area outside the radio group closes it.
            sortPopupBinding!!.root.setOnClickListener {
                sortPopupWindow!!.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        if (sortPopupWindow == null) {
            sortPopupWindow = PopupWindow(
                sortPopupBinding!!.root,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                isFocusable = true
                isOutsideTouchable = true
                // A background drawable is set so that, together with isOutsideTouchable, a touch
                // outside the popup dismisses it.
                setBackgroundDrawable(BitmapDrawable())
                inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                // Runs on every kind of dismissal (selection, content tap or outside touch) and
                // restores the down arrow set by the sort label's click handler.
                setOnDismissListener {
                    val drawable = ResourcesCompat.getDrawable(resources, R.mipmap.ic_arrow_red_down, null)
                    mDataBinding.tvSortType.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        drawable,
                        null
                    )
                }
            }
        }
        // Any exception from showAsDropDown is caught and only printed, so a failed show leaves
        // the page as it was, apart from the arrow that was already switched to up.
        try {
            sortPopupWindow!!.showAsDropDown(mDataBinding.clSearchFilterContainer, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Turns on the base class's EventBus support, which configurationChangedEvent needs in order
     * to receive events.
     */
    override fun eventBusEnable(): Boolean {
        return true
    }
}
