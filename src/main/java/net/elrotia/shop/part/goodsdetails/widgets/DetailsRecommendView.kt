/*
 * Shows recommended goods in a staggered grid and tracks their exposure. The first
 * setRecommendData call builds the layout manager, decoration, adapter and exposure tracker. Later
 * calls only replace the list, and addRecommendData appends to it. Clicks on goods go through
 * ExposureIdCallback, which marks the item as clicked in the exposure manager.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.widgets.base.BaseScrollerLayout
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration

import net.elrotia.shop.databinding.LayoutDetailsRecommendBinding
import net.elrotia.shop.ext.calculateSpanCount

class DetailsRecommendView : BaseScrollerLayout<LayoutDetailsRecommendBinding> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
    }

    private var adapter: RecommendGoodsListAdapter? = null// rv_recommend

    /**
     * Does nothing until setRecommendData has created the adapter, so any data passed earlier is
     * lost.
     */
    fun addRecommendData(recommends: List<GoodsInfo>) {
        adapter?.addData(
            GoodsInfo.translateRecommend(
                recommends,
                TrafficSourceTrackBean("productDetails", "recommend"),
            )
        )
    }

    fun setRecommendData(
        recommends: List<GoodsInfo>,
        exposureManager: MultiExposureManager,
    ) {
        // The loading indicator hides on every call, even when recommends is empty.
        mBinding.loading.visibility = GONE
        val bean = TrafficSourceTrackBean(
            "productDetails",
            "recommend",
        )
        // Setup runs once, so the decoration and tracker are not added twice.
        if (adapter == null) {
            // The span count comes from the configuration at the first call only and is not
            // recomputed later.
            mBinding.rvRecommend.layoutManager = StaggeredGridLayoutManager(
                context.resources.configuration.calculateSpanCount(),
                StaggeredGridLayoutManager.VERTICAL,
            )
            mBinding.rvRecommend.addItemDecoration(StaggeredItemDecoration())
            mBinding.rvRecommend.animation = null

            adapter = RecommendGoodsListAdapter(
                GoodsInfo.translateRecommend(
                    recommends, bean
                ).toMutableList(),
                trafficSourceTrackBean = bean,
                onGoodsClicked = ExposureIdCallback(exposureManager, this)
            )
            mBinding.rvRecommend.adapter = adapter
            // The providers read the adapter's live data and header count, so later setList and
            // addData changes reach the tracker.
            exposureManager.addGenericTracker(
                page = this,
                recyclerView = mBinding.rvRecommend,
                itemsProvider = { adapter!!.data },
                headerCountProvider = { adapter!!.headerLayoutCount },
                trafficSourceTrackBean = bean,
            )
        } else {
            // On later calls the exposureManager argument is ignored. The tracker and click
            // callback keep the manager from the first call.
            adapter?.setList(GoodsInfo.translateRecommend(recommends, bean))
        }
    }

}

/**
 * Passed to the adapter as onGoodsClicked. It is called with the exposure id of a clicked item.
 */
private class ExposureIdCallback(
    private val exposureManager: MultiExposureManager,
    private val view: DetailsRecommendView
) : (String) -> Unit {
    fun markClickedItem(exposureId: String) {
        try {
            // The tracker id comes from this view and the RecyclerView's id as a string. The
            // clicked item is then marked under that tracker.
            exposureManager.markClickedItem(
                MultiExposureManager.generateTrackerId(
                    view,
                    view.mBinding.rvRecommend.id.toString()
                ),
                exposureId
            )
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    override fun invoke(exposureId: String) {
        markClickedItem(exposureId)
    }
}
