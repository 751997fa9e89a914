/*
 * A CMS widget view that shows a list of goods as a horizontal strip or a vertical grid, with an
 * optional title bar, a "more" link and, for flash sales, a countdown. Every path ends in
 * setGoodsList: callers can use it directly, setWhatsNewData converts what's-new beans into
 * listings first, and setFlashSaleData picks a session and hands it to bindFlashSaleView, which
 * converts its SKUs. Each setGoodsList call writes into goodsData.mobile.listings, builds a new
 * adapter and appends one exposure config to the caller's list. flashSaleList keeps the last
 * session list so that the countdown can re-run session selection when it ends.
 */
package net.elrotia.shop.part.cms.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.BaseGoodsExposureTracker.RecyclerViewExposureConfig
import com.elrotia.data.track.exposure.GenericExposureCallback
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.R
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.itemdecoration.GridItemDecoration
import com.elrotia.widgets.textview.HMSCountDownTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.databinding.LayoutCmsGoodsHorizontalListBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.cms.bean.CmsMobile
import net.elrotia.shop.part.cms.bean.CmsWidgetData
import net.elrotia.shop.part.cms.bean.ProductWidgetListing
import net.elrotia.shop.part.cms.setCmsBackground
import net.elrotia.shop.part.cms.setCmsTextColor
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.main.bean.HomeFlashSaleDataNetBean
import net.elrotia.shop.part.main.bean.HomeFlashSaleViewBean
import net.elrotia.shop.part.main.bean.HomeTDAndWhatNewNetBean

/**
 * 分区组件（样式：商品列表）
 */
class CmsGoodsHorizontalListLayout : BaseConstraintLayout<LayoutCmsGoodsHorizontalListBinding> {
    /**
     * The last list given to setFlashSaleData, which may be null. The countdown's onTimeEnded
     * callback reads it to pick a session again.
     */
    var flashSaleList: List<HomeFlashSaleDataNetBean>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Left padding of 10dp and vertical padding of 5dp, with no right padding. paddingLeft and
        // paddingRight are subtracted again when the item width is computed in setGoodsList.
        setPadding(dp2px(10), dp2px(5), 0, dp2px(5))
    }

    /**
     * Shows the widget from goodsData.mobile.listings and hides it when that list is null or
     * empty. goodsData.mobile.colNum, defaulting to 4, sets both the grid column count and the
     * item width.
     */
    fun setGoodsList(
        activity: FragmentActivity,
        goodsData: CmsWidgetData,
        cmsMobile: CmsMobile?,
        trafficSourceTrackBean: TrafficSourceTrackBean,
        recyclerViewConfigs: MutableList<RecyclerViewExposureConfig>,
        onGoodsClicked: (ProductWidgetListing) -> Unit = {}
    ) {
        // This check returns before any binding is touched, so a hidden view keeps its previous
        // adapter. It also guarantees that the listings!! below cannot throw.
        if (goodsData.mobile?.listings.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        setCmsBackground(null, null, cmsMobile)
        // goods list title
        if (goodsData.hiddenTitle == true && goodsData.moreType.isNullOrEmpty()) {
            mBinding.llTitleBar.visibility = View.GONE
        } else {
            mBinding.tvTitle.text = goodsData.title ?: ""
            mBinding.tvTitle.setCmsTextColor(null, cmsMobile?.backgroundColor, cmsMobile?.containerStyles?.containerStyles)
            mBinding.ivTitleIcon.visibility = if (!goodsData.titleIcon.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (!goodsData.titleIcon.isNullOrEmpty()) {
                ImageBindingAdapter.loadImageUrl(mBinding.ivTitleIcon, goodsData.titleIcon)
            }
            mBinding.llTitleBar.visibility = View.VISIBLE
        }
        mBinding.icMore.visibility = if (goodsData.moreType.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!goodsData.moreType.isNullOrEmpty()) {
            // The whole title bar becomes the click target for the "more" link. morePath falls
            // back to an empty string, and 0L is always passed as the second navigator argument.
            mBinding.llTitleBar.setOnClickListener { v ->
                NavigateManager.onStoreCmsNavigator(activity, 0L, goodsData.moreType, goodsData.morePath ?: "", trafficSourceTrackBean)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        // goods list item
        mBinding.rvGoods.apply {
            // isLineBreak true gives a vertical grid with colNum columns. Null or false gives a
            // single horizontal row.
            if (goodsData.isLineBreak == true) {
                val manager = GridLayoutManager(activity, goodsData.mobile?.colNum ?: 4, GridLayoutManager.VERTICAL, false)
                val itemDecoration = GridItemDecoration(context, false)
                itemDecoration.setHorizontalDivider(ResourcesCompat.getDrawable(resources, R.drawable.shape_grid_hor_divider, null))
                itemDecoration.setVerticalDivider(ResourcesCompat.getDrawable(resources, R.drawable.shape_grid_ver_divider, null))
                // Checking itemDecorationCount stops repeated binds from stacking dividers on the
                // reused RecyclerView. The first decoration added stays in place.
                if (itemDecorationCount == 0) addItemDecoration(itemDecoration)
                layoutManager = manager
            } else {
                val itemDecoration = DividerItemDecoration(context, RecyclerView.HORIZONTAL)
                val itemDivider = ResourcesCompat.getDrawable(resources, net.elrotia.shop.R.drawable.shape_transparent_hor_divider_6, null)!!
                itemDecoration.setDrawable(itemDivider)
                if (itemDecorationCount == 0) addItemDecoration(itemDecoration)
                mBinding.rvGoods.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            }
        }
        // 计算item宽度
        val itemWidth = (getScreenWidth(context) - paddingLeft - paddingRight - (if (cmsMobile?.containerStyles?.containerStyleName == "container_styles_01_Mobile") dp2px(20) else 0) - context.dp2px(6) * (goodsData.mobile?.colNum ?: 4)) / (goodsData.mobile?.colNum ?: 4)
        // itemWidth splits the screen width, minus padding, an extra 20dp for
        // container_styles_01_Mobile, and 6dp per column, across colNum columns using integer
        // division. For example, a 1080px screen at density 3 with 4 columns gives (1080 - 30 - 60
        // - 72) / 4 = 229px, or 244px without that container style. In horizontal mode this means
        // about colNum items are visible at once.
        val listAdapter = CmsGoodsListAdapter(goodsData.mobile?.listings!!.toMutableList(), goodsData.productPreviewType, itemWidth)
        // i is the clicked adapter position. The external onGoodsClicked runs before the detail
        // screen opens.
        listAdapter.setOnItemClickListener { _, _, i ->
            val itemInfo = listAdapter.data[i]
            onGoodsClicked(itemInfo)
            // Only the first binding source value decides whether this is a flash sale, which is
            // passed on as activityType 1 instead of 0.
            val isFlashSale = goodsData.bindingSource?.mobile?.getOrNull(0)?.value == "flashsale_product_list"
            GoodsDetailNewActivity.startGoodsDetailsActivity(
                activity,
                itemInfo.listingId ?: 0,
                itemInfo.defaultSkuId ?: 0,
                trafficSourceTrackBean,
                DetailsGoodsInfoIntentParamsBean(
                    price = itemInfo.minListPrice?.toInt() ?: 0,
                    image = itemInfo.image,
                    activityType = if (isFlashSale) 1 else 0
                )
            )
        }
        mBinding.rvGoods.adapter = listAdapter
        // The exposure callback reads listAdapter.data lazily through a lambda, so it sees the
        // list of this adapter. A new config is added on every call, including calls made again
        // from the countdown.
        recyclerViewConfigs.add(
            RecyclerViewExposureConfig(
                mBinding.rvGoods,
                GenericExposureCallback(
                    { listAdapter.data },
                    { 0 },
                    trafficSourceTrackBean
                )
            )
        )
    }

    override fun initViewBinding(): LayoutCmsGoodsHorizontalListBinding {
        // Passing this as the root attaches the inflated layout directly to this view.
        return LayoutCmsGoodsHorizontalListBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
    }

    /**
     * Replaces goodsData.mobile.listings with what's-new items, then binds them through
     * setGoodsList. If goodsData.mobile is null, the assignment is skipped and setGoodsList hides
     * the view.
     */
    fun setWhatsNewData(
        activity: FragmentActivity,
        whatNewNetBean: HomeTDAndWhatNewNetBean,
        goodsData: CmsWidgetData,
        cmsMobile: CmsMobile?,
        trafficSourceTrackBean: TrafficSourceTrackBean,
        recyclerViewConfigs: MutableList<RecyclerViewExposureConfig>,
        onGoodsClicked: (ProductWidgetListing) -> Unit = {}
    ) {
        // Here the view is hidden without changing the existing listings.
        if (whatNewNetBean.data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // minPrice is converted with toLong. defaultSkuId is fixed at 0 and module is tagged
        // "whatsNew".
        goodsData.mobile?.listings = whatNewNetBean.data!!.map {
            ProductWidgetListing(
                listingId = it.id,
                image = it.image,
                title = it.title,
                minListPrice = it.minPrice.toLong(),
                defaultSkuId = 0L,
                module = "whatsNew"
            )
        }.toMutableList()
        setGoodsList(
            activity,
            goodsData,
            cmsMobile,
            trafficSourceTrackBean,
            recyclerViewConfigs,
            onGoodsClicked
        )
    }

    // 选出正在进行的秒杀场次，没有则选下一个即将开始的场次
    fun setFlashSaleData(
        activity: FragmentActivity,
        goodsData: CmsWidgetData,
        cmsMobile: CmsMobile?,
        trafficSourceTrackBean: TrafficSourceTrackBean,
        flashSaleDataList: List<HomeFlashSaleDataNetBean>?,
        timeLong: Long,
        recyclerViewConfigs: MutableList<RecyclerViewExposureConfig>,
        onGoodsClicked: (ProductWidgetListing) -> Unit = {},
    ) {
        // The list is stored before the empty check, so a null or empty list also replaces the
        // stored list used by the countdown callback.
        flashSaleList = flashSaleDataList
        if (flashSaleDataList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // 找到正在进行的 Flash Sale 活动
        val activeSale = flashSaleDataList.firstOrNull { flashSale ->
            val startTime = TimeUtil.formatNetTimeLong(flashSale.session?.startTime, UserManager.getTimeZone())
            val endTime = TimeUtil.formatNetTimeLong(flashSale.session?.endTime, UserManager.getTimeZone())
            // The range is inclusive at both ends. With start 1000, end 2000 and timeLong 2000,
            // the session still counts as active. A session with no SKUs is never chosen, and if
            // several match, the first in list order wins.
            val isActive = timeLong in startTime..endTime
            isActive && !flashSale.skus.isNullOrEmpty()
        }
        // The third argument, true, marks this as the current session, so bindFlashSaleView counts
        // down to endStamp.
        val activeSaleData = activeSale?.let {
            val startTime = TimeUtil.formatNetTimeLong(activeSale.session?.startTime, UserManager.getTimeZone())
            val endTime = TimeUtil.formatNetTimeLong(activeSale.session?.endTime, UserManager.getTimeZone())
            HomeFlashSaleViewBean(
                startTime,
                endTime,
                true,
                timeLong,
                activeSale.skus,
                activeSale.session?.id ?: 0
            )
        }
        // 如果没有正在进行的活动，找到下一个即将开始的活动
        val finalSaleData = activeSaleData ?: run {
            // Only used when no session is active. It takes the first session in list order that
            // starts after timeLong and has SKUs. If there is none, finalSaleData is null and the
            // view is hidden.
            val nextSale = flashSaleDataList.firstOrNull { flashSale ->
                val startTime = TimeUtil.formatNetTimeLong(flashSale.session?.startTime, UserManager.getTimeZone())
                val isFuture = timeLong < startTime
                isFuture && !flashSale.skus.isNullOrEmpty()
            }
            nextSale?.let { flashSale ->
                val startTime = TimeUtil.formatNetTimeLong(flashSale.session?.startTime, UserManager.getTimeZone())
                val endTime = TimeUtil.formatNetTimeLong(flashSale.session?.endTime, UserManager.getTimeZone())
                // Here false marks an upcoming session, so the countdown targets startStamp.
                HomeFlashSaleViewBean(
                    startTime,
                    endTime,
                    false,
                    timeLong,
                    flashSale.skus,
                    flashSale.session?.id ?: 0
                )
            }
        }
        // 将最终的 Flash Sale 数据绑定到视图
        bindFlashSaleView(activity, goodsData, cmsMobile, trafficSourceTrackBean, finalSaleData, recyclerViewConfigs, onGoodsClicked)
    }


    /**
     * Binds the chosen session: it shows a countdown when time remains, converts the SKUs into
     * listings and delegates to setGoodsList. Any exception thrown inside hides the whole widget.
     */
    fun bindFlashSaleView(
        activity: FragmentActivity,
        goodsData: CmsWidgetData,
        cmsMobile: CmsMobile?,
        trafficSourceTrackBean: TrafficSourceTrackBean,
        flashSaleViewBean: HomeFlashSaleViewBean?,
        recyclerViewConfigs: MutableList<RecyclerViewExposureConfig>,
        onGoodsClicked: (ProductWidgetListing) -> Unit = {}
    ) {
        try {
            if (flashSaleViewBean == null || flashSaleViewBean.goodsList.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            // For a current session ending at 5000 with currentTime 3000, leftTime is 2000 and the
            // label reads "Ends in". For an upcoming session starting at 4000, leftTime is 1000
            // and the label reads "Starting in".
            val leftTime = if (flashSaleViewBean.isCurrentSession) {
                flashSaleViewBean.endStamp - flashSaleViewBean.currentTime
            } else {
                flashSaleViewBean.startStamp - flashSaleViewBean.currentTime
            }

            // When no time is left, the countdown and its label are hidden, but the goods are
            // still listed.
            if (leftTime > 0L) {
                mBinding.mhcvHomeFlashSaleTime.visibility = View.VISIBLE
                mBinding.tvCountTimeTips.visibility = View.VISIBLE
                // 活动时间的 tips 显示
                if (flashSaleViewBean.isCurrentSession) {
                    mBinding.tvCountTimeTips.text = "Ends in"
                } else {
                    mBinding.tvCountTimeTips.text = "Starting in"
                }
                mBinding.mhcvHomeFlashSaleTime.startCountDown(leftTime, object : HMSCountDownTextView.OnTimeListener{
                    override fun onTimeEnded() {
                        // When the countdown ends, the session is chosen again from the stored
                        // flashSaleList at the current time. An ending session then gives way to
                        // the next one, and a starting session becomes active. The view is hidden
                        // if neither exists.
                        setFlashSaleData(activity, goodsData, cmsMobile, trafficSourceTrackBean, flashSaleList, System.currentTimeMillis(), recyclerViewConfigs, onGoodsClicked)
                    }
                })
            } else {
                mBinding.mhcvHomeFlashSaleTime.visibility = View.GONE
                mBinding.tvCountTimeTips.visibility = View.GONE
            }
            // 设置商品列表数据
            goodsData.mobile?.listings = flashSaleViewBean.goodsList!!.map {
                // No listingId is passed, so the item takes the constructor's default.
                // defaultSkuId carries the SKU, and the price is activityPrice converted with
                // toLong.
                ProductWidgetListing(
                    image = it.image,
                    title = it.title,
                    minListPrice = it.activityPrice.toLong(),
                    defaultSkuId = it.skuId,
                    module = "flashSales"
                )
            }.toMutableList()
            // 设置秒杀商品列表
            setGoodsList(activity, goodsData, cmsMobile, trafficSourceTrackBean, recyclerViewConfigs, onGoodsClicked)
        } catch (e: Exception) {
            // Errors are printed and the widget is hidden rather than left half-bound.
            e.printStackTrace()
            visibility = View.GONE
        }
    }

    /**
     * An inner class, so it can use the outer view's context. styleType comes from
     * goodsData.productPreviewType, and itemWidth is fixed per adapter.
     */
    inner class CmsGoodsListAdapter(
        data: MutableList<ProductWidgetListing>,
        private val styleType: String?,
        private val itemWidth: Int
    ) : BaseQuickAdapter<ProductWidgetListing, BaseViewHolder>(net.elrotia.shop.R.layout.item_event_venue_goods_list, data) {

        /**
         * Each row gets the precomputed fixed width and a wrap-content height, whatever the row
         * layout specifies.
         */
        override fun convert(holder: BaseViewHolder, item: ProductWidgetListing) {
            val layoutParams = LinearLayout.LayoutParams(
                itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            holder.itemView.layoutParams = layoutParams
            ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(net.elrotia.shop.R.id.iv_goods), item.image, net.elrotia.shop.R.mipmap.ic_placeholder_default)
            val tvGoodsName = holder.getView<TextView>(net.elrotia.shop.R.id.tv_goods_name)
            // "Default" and "FlashSale" show only the price, with dark and red price colours
            // respectively. Any other value, including null, shows the title with a dark price.
            if (styleType == "Default" || styleType == "FlashSale") {
                // 只显示价格
                tvGoodsName.visibility = View.GONE
                holder.setTextColor(net.elrotia.shop.R.id.tv_price, context.resources.getColor(if (styleType == "Default") net.elrotia.shop.R.color.final_color_font_333333 else net.elrotia.shop.R.color.data_red_dd3131))
            } else {
                // 显示标题和价格
                tvGoodsName.visibility = View.VISIBLE
                holder.setTextColor(net.elrotia.shop.R.id.tv_price, context.resources.getColor(net.elrotia.shop.R.color.final_color_font_333333))
                holder.setText(net.elrotia.shop.R.id.tv_goods_name, item.title)
            }

            // The original-price view is always hidden, whatever the style.
            holder.setGone(net.elrotia.shop.R.id.tv_original_price, true)
            // minListPrice is truncated to Int before GoodsUtils.getUnitPrice formats it, and a
            // null price is shown as 0.
            holder.setText(net.elrotia.shop.R.id.tv_price, GoodsUtils.getUnitPrice(item.minListPrice?.toInt() ?: 0))
        }
    }

}
