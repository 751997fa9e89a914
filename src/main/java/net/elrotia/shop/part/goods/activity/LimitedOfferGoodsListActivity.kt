/*
 * Displays a paged, staggered grid of limited-offer goods by filling in the list template hooks of
 * BaseListAppActivity. The traffic-source bean comes from the launching intent and is shared by
 * the adapter, the exposure tracker and the detail screen opened on a click. Each page request
 * sends the view model an offset taken from how many items are already loaded. The exposure
 * manager tracks the list's items and records which one was clicked before details open.
 */
package net.elrotia.shop.part.goods.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseListAppActivity
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration

import net.elrotia.shop.R
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.part.goods.adapter.GoodsListAdapter
import net.elrotia.shop.part.goods.bean.GoodsListItemBean
import net.elrotia.shop.part.goods.viewmodel.LimitedOfferGoodsListViewModel
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity

class LimitedOfferGoodsListActivity : BaseListAppActivity<LimitedOfferGoodsListViewModel, GoodsListItemBean>() {
    lateinit var exposureManager: MultiExposureManager
    lateinit var mSourceTrackBean: TrafficSourceTrackBean
    override fun getAdapter(): BaseQuickAdapter<GoodsListItemBean, BaseViewHolder> {
        // The adapter starts with an empty list and reads mSourceTrackBean, so that lateinit field
        // must already be assigned when this runs.
        return GoodsListAdapter(ArrayList(), R.layout.item_goods_list, mSourceTrackBean, false)
    }

    /**
     * For example, with 20 items loaded, page 2 asks for offset 20. Page 1 always sends 0, so a
     * refresh starts over.
     */
    override fun getDataList(currentPage: Int, loadingType: RequestLoadingType) {
        // The first page starts at offset 0, later pages continue after the loaded items
        val count = if (currentPage == 1) 0 else listAdapter.data.size
        mViewModel.getLimitedOfferGoodsList(count, loadingType)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return StaggeredItemDecoration()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // The number of columns comes from the current configuration, so it is recalculated each
        // time a layout manager is built.
        val spanCount: Int = calculateSpanCount(resources.configuration)
        return StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This is assigned before super.initView so the lateinit value already exists for the
        // adapter and the tracker.
        mSourceTrackBean = intent.getSerializableExtra("sourceTrackBean") as TrafficSourceTrackBean

        super.initView(savedInstanceState)
        exposureManager = MultiExposureManager(this)
        // The data and header count are passed as lambdas, so each lookup sees the adapter's
        // current values instead of ones captured here.
        exposureManager.addGenericTracker(
            this,
            mBinding.recyclerview,
            { listAdapter.data },
            { listAdapter.headerLayoutCount },
            mSourceTrackBean
        )
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<GoodsListItemBean, BaseViewHolder>,
        child: View,
        position: Int,
        item: GoodsListItemBean
    ) {
        // The click is recorded under an id built from this activity and the list view's id before
        // navigation starts.
        exposureManager.markClickedItem(MultiExposureManager.generateTrackerId(this,mBinding.recyclerview.id.toString()),item.exposureId)
        GoodsDetailNewActivity.startGoodsDetailsActivity(
            this,
            item.listingId,
            item.defaultSkuId,
            mSourceTrackBean,
            DetailsGoodsInfoIntentParamsBean(item.title, item.price, item.minListPrice, item.image)
        )
    }

    companion object {
        fun start(context: FragmentActivity?, sourceTrackBean: TrafficSourceTrackBean) {
            // A null context makes this return without starting anything.
            context ?: return
            val intent = Intent(context, LimitedOfferGoodsListActivity::class.java).putExtra("sourceTrackBean", sourceTrackBean)
            context.startActivity(intent)
        }
    }
}
