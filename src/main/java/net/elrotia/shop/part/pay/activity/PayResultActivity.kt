/*
 * Shows the result of a payment. It reads bill and order values from the launching intent, asks
 * PayResultViewModel for the pay status, and switches the screen between a success layout and a
 * processing layout when the status arrives. Every status result also restarts a paged
 * recommendation list, which RequestRecommendListViewModel loads and the refresh layout pages with
 * load-more, while a MultiExposureManager tracks items on screen. Scrolling the outer scroller
 * calls two non-public RecyclerView methods through reflection so that staggered grid gaps and
 * decoration insets are rechecked.
 */
package net.elrotia.shop.part.pay.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RecommendViewBean
import com.elrotia.data.module.recommend.RequestRecommendListViewModel
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.reflect.Method
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityPayResultJumpBinding
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.part.order.bean.net.PayStatusBeanCode
import net.elrotia.shop.part.pay.viewmodel.PayResultViewModel
import net.elrotia.shop.utils.IntentController

class PayResultActivity : BaseAppActivity<PayResultViewModel, ActivityPayResultJumpBinding>() {

    //支付状态
    private var payStatus =0
    /**
     * Read once from the intent and never decremented here; it only decides whether the countdown
     * text shows and feeds TimeUtil.getTimeStamp.
     */
    private var timeLeftMillis = 0L //剩余支付时间

    /**
     * These defaults stay when the intent lacks an extra; billId, isCod and saleOrderId go
     * unchanged into every status query.
     */
    private var billId = 0L //单据号
    private var payAmount = 0.0 //支付总金额
    private var isCod = false
    private var saleOrderId = 0L

    /**
     * Created in initView before setupRecommendList, because both the adapter's click callback and
     * addGenericTracker use it.
     */
    private lateinit var exposureManager: MultiExposureManager
    /**
     * Assigned in setupRecommendList, which initView calls after issuing the first status query.
     */
    private lateinit var recommendAdapter :RecommendGoodsListAdapter
    /**
     * The viewModels delegate creates this lazily on first access, scoped to this activity.
     */
    private val recommendViewModel by viewModels<RequestRecommendListViewModel>()

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        billId = intent.getLongExtra("bill_id", 0)
        payAmount = intent.getDoubleExtra("pay_amount", 0.0)
        timeLeftMillis = intent.getLongExtra("timeLeft", 0)
        isCod = intent.getBooleanExtra("is_cod", false)
        saleOrderId = intent.getLongExtra("sale_order_id", 0L)

        exposureManager = MultiExposureManager(this)

        bindClickListeners()

        // 首次查询订单状态
        mViewModel.checkOrderStatus(billId, isCod, saleOrderId, RequestLoadingType.STATUS_LOADING)
        // The list stays empty until a status result requests the first recommendation page.
        setupRecommendList()
    }

    private fun bindClickListeners() {
        mDataBinding.tvPaymentRefresh.setOnClickListener { view -> this.onRefreshClick(view) }
        mDataBinding.tvPaymentResultViewOrder.setOnClickListener { view -> this.onViewOrderClick(view) }
    }

    /**
     * Resetting payStatus to 0 makes the view-order button act as unpaid until the new result
     * arrives; this query uses dialog loading rather than the status loading of the first query.
     */
    fun onRefreshClick(view:View) {
        //再查次订单状态
        payStatus = 0
        mViewModel.checkOrderStatus(billId, isCod, saleOrderId, RequestLoadingType.DIALOG_LOADING)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onViewOrderClick(view:View) {
        // Status 2 is the only value treated as success: it opens the order list with argument 1,
        // every other status with 0, and finish keeps Back from returning here.
        if (payStatus == 2) {
            IntentController.toOrderListActivity(this, 1)
        } else {
            IntentController.toOrderListActivity(this, 0)
        }
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun layoutId(): Int {
        return R.layout.activity_pay_result_jump
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.payStatusData.observe(this) { resultBean ->
            payStatus = resultBean?.payStatus ?: 0
            if(payStatus == 2){
                //支付成功
                mDataBinding.llPaymentSuccess.visibility = View.VISIBLE
                mDataBinding.llPaymentProcessing.visibility = View.GONE
                mDataBinding.ivPaymentResultStatus.setImageResource(R.mipmap.ic_payment_success)
                mDataBinding.tvPaymentResultStatus.text = getString(R.string.text_pay_success)
                mDataBinding.tvPaymentResultUnchangedExplain.visibility = View.GONE
                mDataBinding.tvPaymentResultTips.visibility = View.VISIBLE
                mDataBinding.tvPaymentResultTips.text = getString(R.string.text_pay_completion)

                mDataBinding.tvPayleftTime.visibility = View.GONE
                // toInt truncates, so an amount of 12.75 passes 12 to getUnitPrice; the line shows
                // only for a positive amount.
                mDataBinding.tvPaidAmount.visibility = if(payAmount>0) View.VISIBLE else View.GONE
                mDataBinding.tvPaidAmount.text = "Paid ${GoodsUtils.getUnitPrice(payAmount.toInt())}"

                mDataBinding.tvSavedAmount.visibility = View.VISIBLE
                mDataBinding.tvSavedAmount.visibility = View.GONE
                //订单号
                mDataBinding.llOrderSn.visibility = View.VISIBLE
                showOrderNumbers(resultBean?.saleOrderList)
            }else{
                //处理中
                mDataBinding.llPaymentSuccess.visibility = View.GONE
                mDataBinding.llPaymentProcessing.visibility = View.VISIBLE
                mDataBinding.tvPaymentResultTips.visibility = View.GONE

                // The countdown shows only when the intent gave a positive time left.
                mDataBinding.tvPayleftTime.visibility = if(timeLeftMillis>0) View.VISIBLE else View.GONE
                mDataBinding.tvPaidAmount.visibility = View.GONE
                mDataBinding.tvSavedAmount.visibility = View.GONE
                //订单号
                mDataBinding.llOrderSn.visibility = View.GONE

                mDataBinding.tvPayleftTime.text = Html.fromHtml(
                    getString(R.string.text_pay_lefttime, TimeUtil.getTimeStamp(timeLeftMillis)
                    ))
                mDataBinding.tvPaymentProcessTips.text = Html.fromHtml(
                    getString(R.string.text_pay_lefttime, TimeUtil.getTimeStamp(timeLeftMillis)
                    ))

            }
            // Every status result, including after a refresh tap, requests recommendations again,
            // from the first page.
            recommendViewModel.mCurrentPage = 1
            // Page 1 marks a fresh request; load-more passes the same argument 6.
            recommendViewModel.getRecommends(6)
        }

        recommendViewModel.recommendsData.observe(this){
            val success = it.isSuccess
            // Ends the footer's loading state on every result, passing whether it succeeded.
            mDataBinding.refreshLayout.finishLoadMore(success)
            mDataBinding.tvRecommendTitle.visibility = View.VISIBLE
            val trackBean = TrafficSourceTrackBean("payResult", "recommend")
            // Results that succeed and have data replace the list when they come from a refresh
            // and append otherwise; hasMore then decides whether paging stays on.
            if(success && !it.isEmpty){
                if(it.isRefresh){
                    val beans = GoodsInfo.translateRecommend(it.listData!!,trackBean)
                    recommendAdapter.setList(beans)
                }else{
                    recommendAdapter.addData(GoodsInfo.translateRecommend(it.listData!!,trackBean))
                }
                mDataBinding.refreshLayout.setEnableLoadMore(it.hasMore)
            }else{
                // On failure or an empty page, paging turns off, so a failed later page stops
                // load-more until the next status result restarts from page 1; on a refresh the
                // title also hides.
                if(it.isRefresh){
                    mDataBinding.tvRecommendTitle.visibility = View.GONE
                }
                mDataBinding.refreshLayout.setEnableLoadMore(false)
            }

        }
    }

    private fun setupRecommendList(){
        // Pull refresh stays off for good; load-more is off until a successful page reports
        // hasMore.
        mDataBinding.refreshLayout.setEnableRefresh(false)
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        // The method handles are looked up once and reused on every scroll event;
        // getDeclaredMethod throws NoSuchMethodException if the RecyclerView library lacks either
        // method.
        @SuppressLint("SoonBlockedPrivateApi") val positionMethod = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        positionMethod.isAccessible = true
        val dirty = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty").apply {
            isAccessible = true
        }
        mDataBinding.rvRecommend.itemAnimator = null
        // Span count comes from the current configuration and onConfigurationChanged updates it
        // later.
        val spanCount = resources.configuration.calculateSpanCount()
        val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        mDataBinding.rvRecommend.layoutManager = layoutManager

        var itemDecoration = StaggeredItemDecoration()
        mDataBinding.rvRecommend.addItemDecoration(itemDecoration)
        mDataBinding.rvRecommend.setAnimation(null)

        recommendAdapter = RecommendGoodsListAdapter(
            mutableListOf<RecommendViewBean>(),
            null,
            true,
            TrafficSourceTrackBean("payResult", "recommend")
        ) { exposeId ->
            // 标记被点击的条目
            try {
                // Marks the clicked exposeId under a tracker id built from this activity and the
                // RecyclerView's id; exceptions are swallowed so tracking can't break the click.
                exposureManager.markClickedItem(
                    MultiExposureManager.generateTrackerId(
                        this@PayResultActivity,
                        mDataBinding.rvRecommend.id.toString()
                    ),
                    exposeId
                )
            } catch (e: Exception) {
                // ignore
            }
        }
        mDataBinding.rvRecommend.adapter = recommendAdapter
        // Each load-more gesture advances the page through onLoadMoreRecommend.
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreRecommend(it)
        }
        mDataBinding.scrollerLayout.setOnVerticalScrollChangeListener { v, scrollX, scrollY, oldScrollY ->
            onScrollChanged(positionMethod,dirty,v, scrollX, scrollY, oldScrollY)
        }

        // The lambdas read the adapter's data and header count at each check, so the tracker sees
        // the current list contents rather than a copy from setup time.
        exposureManager.addGenericTracker(
            this@PayResultActivity,
            mDataBinding.rvRecommend,
            { recommendAdapter.data },
            { recommendAdapter.headerLayoutCount },
            TrafficSourceTrackBean("payResult", "recommend")
        )

    }

    private fun onLoadMoreRecommend(refreshLayout: RefreshLayout) {
        // The increment comes before the request, so after page 1 the first load-more asks for
        // page 2; the next status result resets the page to 1.
        recommendViewModel.mCurrentPage++
        recommendViewModel.getRecommends(6)
    }

    private fun onScrollChanged(positionMethod: Method,dirty: Method,v: View?, scrollX: Int, scrollY: Int, oldScrollY: Int){
        // 获取RecyclerView在屏幕上的坐标
        val intArray = IntArray(2)
        mDataBinding.rvRecommend.getLocationOnScreen(intArray)
        // intArray[0] x, intArray[1] y, 只需读取 y
        if (intArray[1] <= 0) {
            // This runs only once the list's top reaches or passes the screen's top edge; when
            // checkForGaps returns true, the decoration insets are marked dirty so
            // StaggeredItemDecoration offsets are computed again.
            val result = positionMethod.invoke(mDataBinding.rvRecommend.layoutManager) as Boolean
            if (result) {
                dirty.invoke(mDataBinding.rvRecommend)
            }
        }
    }
    /**
     * 显示多个订单编号
     */
    fun showOrderNumbers(orderList: List<PayStatusBeanCode>?) {
        // A null or empty list leaves tvOrderNo as it was.
        if (orderList.isNullOrEmpty()) return

        val orderNumbers = StringBuilder("Order No.: ")
        // A separator follows every code but the last, so codes A1 and B2 give "Order No.: A1,
        // B2".
        orderList.forEachIndexed { index, item ->
            orderNumbers.append(item.code)
            if (index < orderList.size - 1) {
                orderNumbers.append(", ")
            }
        }

        mDataBinding.tvOrderNo.text = orderNumbers
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val layoutManager = mDataBinding.rvRecommend.layoutManager
        // Only a staggered grid gets the new span count, followed by a layout pass so items
        // re-flow into the new columns.
        if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.spanCount = newConfig.calculateSpanCount()
            layoutManager.requestLayout() // 重新触发布局
        }
    }

}
