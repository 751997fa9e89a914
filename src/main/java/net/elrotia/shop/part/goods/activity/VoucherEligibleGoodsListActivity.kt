/*
 * Shows a paged, pull-to-refresh staggered grid of goods eligible for one voucher, whose id
 * arrives as an intent extra set by start(). initView reads the id and traffic-source bean, loads
 * the first page and wires refresh and load-more to the view model. createObserver then pushes
 * each result into the adapter, replacing the list on refresh and appending otherwise. Tapping an
 * item records the click with the exposure manager and opens goods details, while the add-to-cart
 * icon opens a spec selection dialog. The cart badge is read from MMKV at start and redrawn on
 * each AddShoppingCartItemEvent.
 */
package net.elrotia.shop.part.goods.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppViewBindingActivity
import com.elrotia.data.event.AddShoppingCartItemEvent
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.gxbean.details.DetailsSkuImageBannerViewBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityPromotionEligibleGoodsListBinding
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.ext.init
import net.elrotia.shop.part.goods.adapter.GoodsListAdapter
import net.elrotia.shop.part.goods.dialog.SpecListSelectDialogFragment
import net.elrotia.shop.part.goods.viewmodel.PromotionEligibleGoodsListViewModel
import net.elrotia.shop.utils.IntentController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoucherEligibleGoodsListActivity :
    BaseAppViewBindingActivity<PromotionEligibleGoodsListViewModel, ActivityPromotionEligibleGoodsListBinding>() {

    lateinit var goodsListAdapter: GoodsListAdapter
    lateinit var mTrafficSourceTrackBean: TrafficSourceTrackBean
    lateinit var exposureManager: MultiExposureManager

    companion object {
        /**
         * Both extras must be set here, because initView casts the serializable extra to
         * TrafficSourceTrackBean with no null check.
         */
        fun start(context: Context, id: Long, trafficSourceTrackBean: TrafficSourceTrackBean) {
            val intent = Intent(context, VoucherEligibleGoodsListActivity::class.java)
                .putExtra("id", id)
                .putExtra("trafficSourceTrackBean", trafficSourceTrackBean)
            context.startActivity(intent)

        }
    }

    override fun createObserver() {
        mViewModel.titleData.observe(this) {
            // A null title falls back to the fixed English label.
            mBinding.toolbar.title = it ?: "Voucher Eligible Products"
        }
        mViewModel.goodsListData.observe(this) {
            // Load-more stays enabled only while the response reports more data. Both indicators
            // are finished on every result, and load-more is marked failed when isSuccess is
            // false.
            mBinding.refreshLayout.setEnableLoadMore(it.hasMore)
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore(it.isSuccess)
            // A failed result leaves the current list untouched.
            if (it.isSuccess) {
                if (it.isRefresh) {
                    goodsListAdapter.setList(it.listData)
                } else {
                    // A null list on a successful append adds nothing.
                    goodsListAdapter.addData(it.listData ?: arrayListOf())
                }
            }
        }
    }

    override fun getToolbar(): MaterialToolbar {
        return mBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val id = intent.getLongExtra("id", 0)
        mTrafficSourceTrackBean = intent.getSerializableExtra("trafficSourceTrackBean") as TrafficSourceTrackBean

        // The second argument is the count of items already loaded, so the first page starts at 0.
        mViewModel.getVoucherGoodsList(id, 0)

        mBinding.refreshLayout.init(true, {
            // Refresh resets the page counter to 1 and reloads from offset 0, and the observer
            // then replaces the whole list.
            mViewModel.currentPage = 1
            mViewModel.getVoucherGoodsList(id, 0)
        }, {
            mViewModel.currentPage += 1
            // The offset is the adapter's current size, so with 20 items shown the next request
            // passes 20.
            mViewModel.getVoucherGoodsList(id, goodsListAdapter.data.size)
        })

        // The span count follows the current configuration. GAP_HANDLING_NONE stops the layout
        // manager from moving items between spans to fill gaps.
        var spanCount = calculateSpanCount(resources.configuration)
        val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        mBinding.recyclerView.layoutManager = layoutManager

        mBinding.recyclerView.addItemDecoration(
            StaggeredItemDecoration()
        )

        mBinding.recyclerView.animation = null

        goodsListAdapter =
            GoodsListAdapter(arrayListOf(), R.layout.item_goods_list, mTrafficSourceTrackBean, true)

        mBinding.recyclerView.adapter = goodsListAdapter

        // exposureManager is only assigned further down in initView, but this listener cannot fire
        // until initView has returned, so the lateinit is set by then.
        goodsListAdapter.setOnItemClickListener { _, _, position ->
            val bean = goodsListAdapter.data[position]
            exposureManager.markClickedItem(
                MultiExposureManager.generateTrackerId(this, mBinding.recyclerView.id.toString()),
                bean.exposureId
            )
            arrayListOf<DetailsSkuImageBannerViewBean>().add(DetailsSkuImageBannerViewBean(bean.image, "", 0))
            PageJumpUtils.toGoodsDetails(
                bean.listingId,
                bean.defaultSkuId,
                mTrafficSourceTrackBean,
                DetailsGoodsInfoIntentParamsBean(
                    bean.title,
                    bean.minPrice,
                    bean.minListPrice,
                    bean.image,
                    isAd = bean.isAds
                )
            )
        }

        bindListeners()

        refreshCartBadge()

        // This must come after the adapter is created, because the tracker reads
        // goodsListAdapter.data through the lambda each time it checks exposure.
        exposureManager = MultiExposureManager(this)

        exposureManager.addGenericTracker(
            this,
            mBinding.recyclerView,
            { goodsListAdapter.data },
            trafficSourceTrackBean = mTrafficSourceTrackBean
        )


    }

    private fun bindListeners() {

        // iv_add_to_cart click for add to cart
        goodsListAdapter.addChildClickViewIds(R.id.iv_add_to_cart)
        // Only iv_add_to_cart is registered as a child click id, so no other child view reaches
        // this listener.
        goodsListAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = goodsListAdapter.data[position]
            if (view.id == R.id.iv_add_to_cart) {
                SpecListSelectDialogFragment.newInstance(bean.listingId, bean.defaultSkuId, mTrafficSourceTrackBean)
                    .show(supportFragmentManager, "spec_list_select_dialog")
            }
        }

        // View Cart button
        mBinding.tvGoToCart.setOnClickListener {
            IntentController.toShoppingCartActivity(this)
        }
    }

    private fun refreshCartBadge() {
        // A count of 0 or less hides the badge, while a count of 3 shows "3".
        val count = MMKVManager.getInt("cart_count_key")
        mBinding.tvCartNum.apply {
            if (count > 0) {
                text = count.toString()
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        mBinding.ivCart.setColorFilter(ContextCompat.getColor(this, R.color.data_black_150000), PorterDuff.Mode.SRC_IN)
        // Each call replaces the previous click listener, so repeated badge refreshes never stack
        // handlers.
        mBinding.ivCart.setOnClickListener {
            IntentController.toShoppingCartActivity(this)
        }
    }

    /**
     * Delivery on the main thread lets the handler update the badge views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun promotionChanged(event: AddShoppingCartItemEvent) {
        refreshCartBadge()
    }

    override fun initViewBinding(): ActivityPromotionEligibleGoodsListBinding {
        return ActivityPromotionEligibleGoodsListBinding.inflate(layoutInflater)
    }

    override fun eventBusEnable(): Boolean {
        return true
    }
}
