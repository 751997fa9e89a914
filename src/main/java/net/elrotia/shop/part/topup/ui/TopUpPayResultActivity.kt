/*
 * Shows the outcome of one top-up payment order, with a paged grid of recommended goods below it.
 * The order number and top-up type come in as intent extras from start: type 2 loads data details
 * and any other value loads airtime details, both through the screen's view model. Each details
 * result is bound to the views and restarts recommendations at page 1, so the first recommendation
 * request waits for the order details. Load-more stays off until a recommendation result turns it
 * on. A shared exposure manager tracks impressions and clicks in the list, and its span count
 * follows the current configuration.
 */
package net.elrotia.shop.part.topup.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RequestRecommendListViewModel
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityTopUpPayResultBinding
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.topup.bean.AirtimeTopUpDetailsBean
import net.elrotia.shop.part.topup.viewmodel.TopUpOrderDetailsViewModel
import net.elrotia.shop.utils.IntentController

class TopUpPayResultActivity : BaseAppActivity<TopUpOrderDetailsViewModel, ActivityTopUpPayResultBinding>() {

    companion object {
        /**
         * The extra keys here must match the ones initView reads; a null order number is passed
         * through as is, and the screen then makes no initial details request.
         */
        fun start(context: Context, merchantOrderNo: String?, topUpType: Int) {
            context.startActivity(
                Intent(context, TopUpPayResultActivity::class.java)
                    .putExtra("merchantOrderNo", merchantOrderNo)
                    .putExtra("topUpType", topUpType)
            )
        }
    }

    /**
     * Scoped to this activity, so the instance is kept across configuration changes together with
     * its page counter.
     */
    val recommendViewModel: RequestRecommendListViewModel by viewModels()
    /**
     * Set at the start of initView, before setupRecommendList registers the tracker and the click
     * callback that both use it.
     */
    lateinit var exposureManager: MultiExposureManager
    lateinit var recommendAdapter: RecommendGoodsListAdapter
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val merchantOrderNo: String? = intent.getStringExtra("merchantOrderNo")
        val topUpType: Int = intent.getIntExtra("topUpType", 0)
        exposureManager = MultiExposureManager(this)
        // With no order number nothing loads until the user pulls to refresh.
        if (merchantOrderNo != null) {
            if (topUpType == 2) {
                mViewModel.getDataDetails(merchantOrderNo)
            } else {
                mViewModel.getAirtimeDetails(merchantOrderNo)
            }
        }
        mDataBinding.refreshLayout.setOnRefreshListener {
            if (topUpType == 2) {
                // A missing order number is sent as an empty string here, unlike the initial load,
                // which skips the request.
                mViewModel.getDataDetails(merchantOrderNo ?: "")
            } else {
                mViewModel.getAirtimeDetails(merchantOrderNo ?: "")
            }
        }
        mDataBinding.ivRecords.setOnClickListener {
            TopUpCenterRecordsActivity.startTopUpRecordsActivity(this@TopUpPayResultActivity, topUpType)
        }
        mDataBinding.btnShopNow.setOnClickListener {
            IntentController.toMainActivity(this@TopUpPayResultActivity, 0)
        }
        mDataBinding.btnTopupAgain.setOnClickListener {
            NavigateManager.toOtherActivity(
                this@TopUpPayResultActivity,
                if (topUpType == 2) "dataTopUp" else "airtimeTopUp"
            )
        }
        setupRecommendList()
    }

    private fun setupRecommendList() {
        // Turned on only by the recommendations observer, once a page reports more data.
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        // Both reflective handles are looked up once and reused on every scroll; getDeclaredMethod
        // throws if a member is absent, which would abort initView.
        val mLayoutNewBuilderMethod = StaggeredGridLayoutManager::class.java
            .getDeclaredMethod("checkForGaps")
            .apply { isAccessible = true }
        val markItemDecorInsetsDirtyMethod = RecyclerView::class.java
            .getDeclaredMethod("markItemDecorInsetsDirty")
            .apply { isAccessible = true }
        // Without an item animator, appended pages and re-laid-out spans do not animate.
        mDataBinding.rvRecommend.itemAnimator = null
        val configuration = this.resources.configuration
        val spanCount = configuration.calculateSpanCount()
        val layoutManager = StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
        mDataBinding.rvRecommend.layoutManager = layoutManager
        val itemDecoration = StaggeredItemDecoration()
        mDataBinding.rvRecommend.addItemDecoration(itemDecoration)
        mDataBinding.rvRecommend.animation = null
        recommendAdapter = RecommendGoodsListAdapter(
            arrayListOf(),
            null,
            hasRating = true,
            trafficSourceTrackBean = TrafficSourceTrackBean("payResult", "recommend"),
            onGoodsClicked = { exposureId ->
                try {
                    // The tracker id is built from this activity and the list's view id as text.
                    exposureManager.markClickedItem(
                        MultiExposureManager.generateTrackerId(this, mDataBinding.rvRecommend.id.toString()),
                        exposureId
                    )
                } catch (e: Exception) {
                    // click tracking failures are ignored
                }
            }
        )

        mDataBinding.rvRecommend.adapter = recommendAdapter
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            // The page counter goes up before the request, so the fetch asks for the next page; a
            // refresh resets it to 1 in createObserver.
            recommendViewModel.mCurrentPage++
            recommendViewModel.getRecommends(6)
        }
        // Once the list reaches the top of the screen, mark the item decoration insets dirty
        // when the layout manager reports so, via reflection on non-public members.
        mDataBinding.scrollerLayout.setOnVerticalScrollChangeListener { v, scrollX, scrollY, oldScrollY ->
            val rvLocation = IntArray(2)
            mDataBinding.rvRecommend.getLocationOnScreen(rvLocation)
            // A positive screen y means the list's top edge is still below the top of the screen,
            // so nothing is done.
            if (rvLocation[1] > 0) {
                return@setOnVerticalScrollChangeListener
            }
            // The reflected call runs on the current layout manager and its Boolean result decides
            // whether the insets are marked dirty.
            val mLayoutNewBuilder = mLayoutNewBuilderMethod.invoke(mDataBinding.rvRecommend.layoutManager) as Boolean
            if (!mLayoutNewBuilder) {
                return@setOnVerticalScrollChangeListener
            }
            markItemDecorInsetsDirtyMethod(mDataBinding.rvRecommend)
        }

        exposureManager.addGenericTracker(
            this,
            mDataBinding.rvRecommend,
            {
                // Lambdas read the adapter at tracking time, so the tracker always sees the
                // current list and header count.
                recommendAdapter.data
            },
            {
                recommendAdapter.headerLayoutCount
            },
            TrafficSourceTrackBean("payResult", "recommend")
        )
    }

    override fun layoutId(): Int {
        return R.layout.activity_top_up_pay_result
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    private fun bindTopUpDetails(topUpDetailsBean: AirtimeTopUpDetailsBean) {
        // An empty or null payment method hides the line instead of showing the prefix alone.
        if (TextUtils.isEmpty(topUpDetailsBean.paymentMethod)) {
            mDataBinding.tvPaymentMethod.visibility = View.GONE
        } else {
            mDataBinding.tvPaymentMethod.visibility = View.VISIBLE
            mDataBinding.tvPaymentMethod.text = "Pay via ${topUpDetailsBean.paymentMethod}"
        }
        // A status other than 1, 2 or 3 leaves the text and image from the previous bind
        // unchanged, for example after a refresh.
        when (topUpDetailsBean.status) {
            1 -> {
                mDataBinding.tvPaymentStatus.text = "Payment Progress"
                mDataBinding.ivTopupProgress.setImageResource(R.mipmap.ic_topup_pay_in_process)
            }

            2, 3 -> {
                mDataBinding.tvPaymentStatus.text = "Payment Successful"
                mDataBinding.ivTopupProgress.setImageResource(R.mipmap.ic_topup_result_process)
            }
        }
        // The description is set inside the non-empty branch, before the branch yields the
        // visibility value.
        mDataBinding.labelPaymentMethod.visibility =
            if (topUpDetailsBean.paymentMethod.isNullOrEmpty()) {
                View.GONE
            } else {
                mDataBinding.labelPaymentMethod.setDescription(topUpDetailsBean.paymentMethod)
                View.VISIBLE
            }
        mDataBinding.labelDescription.visibility =
            if (topUpDetailsBean.description.isNullOrEmpty()) {
                View.GONE
            } else {
                mDataBinding.labelDescription.setDescription(topUpDetailsBean.description)
                View.VISIBLE
            }
        mDataBinding.labelMobileNumber.setDescription(topUpDetailsBean.account)
        // Both the order amount and the paid amount are formatted by GoodsUtils.getUnitPrice, so
        // they show in the same style.
        mDataBinding.labelPaymentAmount.setDescription(GoodsUtils.getUnitPrice(topUpDetailsBean.amount))
        mDataBinding.labelPaidAmount.setDescription(GoodsUtils.getUnitPrice(topUpDetailsBean.paymentAmount))
        mDataBinding.labelOrderNo.setDescription(topUpDetailsBean.id)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a staggered grid is resized; requestLayout makes the new span count take effect at
        // once.
        when (val layoutManager = mDataBinding.rvRecommend.layoutManager) {
            is StaggeredGridLayoutManager -> {
                layoutManager.spanCount = newConfig.calculateSpanCount()
                layoutManager.requestLayout()
            }
        }
    }

    override fun createObserver() {
        // Runs for the first load and for every pull-to-refresh, ending the refresh spinner and
        // reloading recommendations from page 1.
        mViewModel.topUpDetailsData.observe(this) { topUpDetailsBean ->
            mDataBinding.refreshLayout.finishRefresh()
            bindTopUpDetails(topUpDetailsBean!!)
            recommendViewModel.mCurrentPage = 1
            recommendViewModel.getRecommends(6)
        }
        recommendViewModel.recommendsData.observe(this) { uiState ->
            mDataBinding.refreshLayout.finishLoadMore(uiState.isSuccess)
            mDataBinding.tvRecommendTitle.visibility = View.VISIBLE
            val trafficSourceBean = TrafficSourceTrackBean("payResult", "recommend")
            // A refresh result replaces the list and a later page is appended; load-more then
            // follows hasMore.
            if (uiState.isSuccess && !uiState.isEmpty) {
                if (uiState.isRefresh) {
                    recommendAdapter.setList(GoodsInfo.translateRecommend(uiState.listData!!, trafficSourceBean))
                } else {
                    recommendAdapter.addData(GoodsInfo.translateRecommend(uiState.listData!!, trafficSourceBean))
                }
                mDataBinding.refreshLayout.setEnableLoadMore(uiState.hasMore)
            } else {
                // An empty or failed first page hides the section title, while a failed later page
                // keeps the items already shown and only disables load-more.
                if (uiState.isRefresh) {
                    mDataBinding.tvRecommendTitle.visibility = View.GONE
                }
                mDataBinding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }
}
