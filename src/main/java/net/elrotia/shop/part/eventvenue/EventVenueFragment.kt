/*
 * Builds one event venue page from the section list that the host EventVenueActivity caches for
 * this fragment's id. initView first fills the top navigation, then turns each section into a
 * child view of llContent. While it does this it records, in indexToView, which view starts each
 * section. Navigation taps use that map to scroll. Goods rows and grids are collected into
 * exposure configs and registered together, and a back-to-top button appears once scrolling passes
 * a threshold, but only when a stick section exists. Voucher taps go through the view model, and
 * createObserver shows the result dialog.
 */
package net.elrotia.shop.part.eventvenue

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.base.getKAnalyticsTrack
import com.elrotia.data.ext.util.isInt
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.track.TrackConstant
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.BaseGoodsExposureTracker.SlotExposureConfig
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.BaseGoodsExposureTracker
import com.elrotia.data.track.exposure.addGenericScrollViewTracker
import com.elrotia.data.utils.ColorUtils
import com.elrotia.widgets.ext.dp2px

import java.util.UUID

import net.elrotia.shop.R
import net.elrotia.shop.databinding.FragmentEventVenueBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.part.eventvenue.bean.EventVenueBean
import net.elrotia.shop.part.eventvenue.bean.EventVenueData
import net.elrotia.shop.part.eventvenue.bean.EventVenueGoods
import net.elrotia.shop.part.eventvenue.bean.NavigationItem
import net.elrotia.shop.part.eventvenue.bean.VoucherItem
import net.elrotia.shop.part.eventvenue.widgets.EventVenueBannerLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueCountDownTimerLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueCutImageView
import net.elrotia.shop.part.eventvenue.widgets.EventVenueGoodsListLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueGoodsTitleLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueMultiGoodsLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueOneGoodsLayout
import net.elrotia.shop.part.eventvenue.widgets.EventVenueVoucherListLayout
import net.elrotia.shop.part.eventvenue.widgets.TopNavigateLayout
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class EventVenueFragment : BaseAppFragment<EventVenueFragmentViewModel, FragmentEventVenueBinding>() {

    /**
     * Looked up by eventId from the host activity's map; it is null when the map has no entry, and
     * every use then falls back to empty data or an empty title.
     */
    private var venueBean: EventVenueBean? = null
    lateinit var eventId: String
    private lateinit var trafficSource: TrafficSourceTrackBean
    private lateinit var exposureManager: MultiExposureManager
    /**
     * Maps a section's position in the venue data list to the first visible view of that section.
     * Sections that create no view have no key, so navigation to them does nothing.
     */
    private val indexToView = mutableMapOf<Int, View>()
    /**
     * Set only when a stick section is rendered, and never reset here; the scroll listener checks
     * it on every scroll change.
     */
    private var stickyEnabled = false // 是否需要监听吸顶

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        eventId = arguments?.getString("id") ?: ""
        // Relies on the argument stored by newInstance; a missing value makes the non-null cast
        // throw.
        trafficSource = arguments?.getSerializable("trafficSourceTrackBean") as TrafficSourceTrackBean
        // mActivity must be an EventVenueActivity, and the cast fails for any other host.
        venueBean = (mActivity as EventVenueActivity).eventVenueMap[eventId]
        exposureManager = MultiExposureManager(this)
        // Navigation is set up before sections are rendered. Its click handler reads indexToView
        // only when tapped, so the map is filled by then.
        updateNavigation(venueBean?.datas) // 更新顶部导航栏
        renderSections(venueBean?.datas)

        // The back-to-top bar shows only after scrolling more than 300 px, and only if
        // renderSections found a stick section. For example, scrollY 301 with stickyEnabled shows
        // it, while scrollY 300 hides it.
        val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            val scrollY = mDataBinding.scrollerLayout.scrollY
            mDataBinding.llTop.visibility = if (scrollY > 300 && stickyEnabled) View.VISIBLE else View.GONE
        }
        // A view tree observer belongs to the attached window, so the listener is added now if the
        // view is already attached. The attach-state callback below re-adds or removes it on later
        // attach and detach events.
        if (mDataBinding.scrollerLayout.isAttachedToWindow) {
            mDataBinding.scrollerLayout.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        }
        mDataBinding.scrollerLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
            }
        })

        trackPageView() // 上报页面埋点
    }

    override fun eventBusEnable(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        // Reacts only after the view exists and only to events tagged with EventVenueActivity's
        // simple name. Only direct children of llContent that are banners are resized.
        if (viewCreated && event.className == EventVenueActivity::class.java.simpleName) {
            // 设备方向发生变化时，更新banner
            val childCount = mDataBinding.llContent.childCount
            for (i in 0 until childCount) {
                val childView = mDataBinding.llContent.getChildAt(i)
                if (childView is EventVenueBannerLayout) {
                    childView.updateBannerLayoutParams()
                }
            }
        }
    }

    companion object {
        /**
         * Stores both values as arguments, which initView later reads back under the same keys.
         */
        fun newInstance(id: String, trafficSourceTrackBean: TrafficSourceTrackBean): EventVenueFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putSerializable("trafficSourceTrackBean", trafficSourceTrackBean)
            val fragment = EventVenueFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Rebuilds everything from scratch. Clearing the map and the container first means a repeated
     * call does not keep views or index entries from an earlier render.
     */
    private fun renderSections(datas: List<EventVenueData>?) {
        indexToView.clear()
        mDataBinding.llContent.removeAllViews()
        // Goods sections add their item views to these two lists. Once every section is built,
        // both lists are passed together to addGenericScrollViewTracker on the scroll view.
        val slotViews = mutableListOf<SlotExposureConfig>()
        val gridViews = mutableListOf<BaseGoodsExposureTracker.RecyclerViewExposureConfig>()

        // Each data entry yields at most one kind of section, chosen in this order: banner, goods,
        // title, cut image, voucher, countdown, stick. An entry with both a banner and goods
        // renders only the banner. Entries that match none of these, such as navigation entries,
        // add no view.
        datas?.forEachIndexed { index, data ->
            when {
                //banner
                data.advList != null && !data.advList.item.isNullOrEmpty() -> {
                    val bannerLayout = EventVenueBannerLayout(mActivity)
                    bannerLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    bannerLayout.setBanner(mActivity, data.advList, 0L, trafficSource)
                    mDataBinding.llContent.addView(bannerLayout)
                    indexToView[index] = bannerLayout
                }
                // 商品
                data.goods != null && !data.goods.item.isNullOrEmpty() -> {
                    addGoodsSection(data.goods, index, slotViews, gridViews)
                }
                // 标题
                data.title?.title.isNullOrEmpty().not() -> {
                    val goodsTitleLayout = EventVenueGoodsTitleLayout(mActivity)
                    goodsTitleLayout.setGoodsTitle(mActivity, data.title, 0L, trafficSource)
                    mDataBinding.llContent.addView(goodsTitleLayout)
                    indexToView[index] = goodsTitleLayout
                }
                // 切图
                data.cutImage?.image.isNullOrEmpty().not() -> {
                    val cutImageView = EventVenueCutImageView(mActivity)
                    cutImageView.setCutImageData(data.cutImage!!.image, data.cutImage.item, 0L, trafficSource)
                    mDataBinding.llContent.addView(cutImageView)
                    indexToView[index] = cutImageView
                }
                // 优惠列表
                data.voucher?.item.isNullOrEmpty().not() -> {
                    val voucherListLayout = EventVenueVoucherListLayout(mActivity)
                    val onItemChildClickListener = OnItemClickListener { adapter, view, position ->
                        val voucherItem = adapter.data[position] as VoucherItem
                        mViewModel.genVoucher(voucherItem)
                    }
                    voucherListLayout.setVoucherList(mActivity, data.voucher!!.item!!.toMutableList(), trafficSource, onItemChildClickListener)
                    mDataBinding.llContent.addView(voucherListLayout)
                    indexToView[index] = voucherListLayout
                }
                // 倒计时
                data.time != null && data.time.leftTime > 0L -> {
                    val countDownTimerLayout = EventVenueCountDownTimerLayout(mActivity)
                    countDownTimerLayout.setCountDownTimerView(data.time)
                    mDataBinding.llContent.addView(countDownTimerLayout)
                    indexToView[index] = countDownTimerLayout
                }
                // 吸顶
                data.stick != null -> {
                    // A stick entry adds no view to llContent. It only styles the fixed
                    // back-to-top bar and enables its scroll listener.
                    stickyEnabled = true
                    val colorNormal = resources.getColor(R.color.data_black_333333)
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.OVAL // 设置形状为圆形
                    drawable.setSize(mActivity.dp2px(50), mActivity.dp2px(50)) // 设置大小
                    // 确认背景色
                    val background = data.stick.background
                    // Any background shorter than 7 characters falls back to white. "#FF0000" is
                    // accepted, but "#FFF" becomes "#FFFFFF".
                    val bgColor = if (background == null || background.length < 7) "#FFFFFF" else background
                    val bgColorDark = ColorUtils.isDarkColor(bgColor)
                    // An explicit fontColorMore of at least 7 characters wins. Otherwise the text
                    // is white on a dark background and the default dark grey on a light one.
                    val textColor = if (data.stick.fontColorMore != null && data.stick.fontColorMore.length >= 7) Color.parseColor(data.stick.fontColorMore) else (if (bgColorDark) Color.WHITE else colorNormal)
                    drawable.setColor(Color.parseColor(bgColor)) // 设置背景颜色

                    mDataBinding.llTop.background = drawable // 设置 LinearLayout 背景
                    mDataBinding.tvTop.setTextColor(textColor) // 设置文字颜色
                    ImageViewCompat.setImageTintList(mDataBinding.ivTop, ColorStateList.valueOf(textColor))

                    // Tapping the bar jumps the scroll view straight back to the top.
                    mDataBinding.llTop.setOnClickListener { mDataBinding.scrollerLayout.scrollTo(0, 0) }
                }
            }
        }
        // 添加通用曝光追踪
        exposureManager.addGenericScrollViewTracker(this, mDataBinding.scrollerLayout, slotViews, gridViews)
    }

    // 添加商品模块
    private fun addGoodsSection(data: EventVenueGoods, index: Int, slotViews: MutableList<SlotExposureConfig>, gridViews: MutableList<BaseGoodsExposureTracker.RecyclerViewExposureConfig>) {
        // 同一模块的商品使用相同的 module 标识
        val uuid = UUID.randomUUID().toString()
        // Every item in this goods section is tagged with the same fresh random id. A re-render
        // gives the section a new id.
        data.item?.forEach { it.module = uuid }

        // 添加标题
        val goodsTitleLayout = EventVenueGoodsTitleLayout(mActivity)
        // The title view is always added, even when the section's title text is empty.
        goodsTitleLayout.setGoodsTitle(mActivity, data.title, 0L, trafficSource)
        mDataBinding.llContent.addView(goodsTitleLayout)

        // 添加商品内容
        when (data.type) {
            // 1-一列
            1 -> {
                data.item?.forEach { goodsItem ->
                    val oneGoodsLayout = EventVenueOneGoodsLayout(mActivity)
                    // Single-column items are marked as not listing before binding.
                    goodsItem.isListing = false
                    oneGoodsLayout.setGoodsData(goodsItem, data.background, data.iconUrl)
                    mDataBinding.llContent.addView(oneGoodsLayout)
                    // The first row is kept for the section; once the section is built the entry
                    // is replaced by the title view above it when the section has a title.
                    indexToView.getOrPut(index) { oneGoodsLayout }
                    // Each row first records the click with the exposure manager, using the
                    // tracker id derived from this fragment and the scroll view id. It then opens
                    // the goods detail page with the price and image passed ahead.
                    oneGoodsLayout.setOnClickListener {
                        exposureManager.markClickedItem(
                            MultiExposureManager.generateTrackerId(this, mDataBinding.scrollerLayout.id.toString()),
                            goodsItem.exposureId
                        )
                        val data = DetailsGoodsInfoIntentParamsBean(
                            price = goodsItem.goodsPromotionPrice,
                            marketPrice = goodsItem.goodsMarketPrice, image = goodsItem.goodsImage
                        )
                        GoodsDetailNewActivity.startGoodsDetailsActivity(
                            activity, 0,
                            goodsItem.goodsId, trafficSource, data
                        )
                    }
                    // Each single-column row is registered as one exposure slot for its item.
                    slotViews.add(SlotExposureConfig(oneGoodsLayout, goodsItem, trafficSource))
                }
            }

            // 2-两列/3-三列
            2, 3 -> {
                // Items are split into rows of data.type items. For example, five items with type
                // 2 become rows of 2, 2 and 1. Unlike type 1, this branch requires item to be
                // non-null.
                data.item!!.chunked(data.type).forEach { chunkedData ->
                    val multiGoodsLayout = EventVenueMultiGoodsLayout(mActivity)
                    multiGoodsLayout.setGoodsData(chunkedData.toMutableList(), data.background, data.iconUrl)
                    mDataBinding.llContent.addView(multiGoodsLayout)
                    // As with one column, the first row entry is replaced by the title view at the end.
                    indexToView.getOrPut(index) { multiGoodsLayout }
                    // 绑定点击事件
                    for (i in 0 until multiGoodsLayout.childCount) {
                        val child = multiGoodsLayout.getChildAt(i)
                        // The child at position i is paired with the i-th item of its row, so
                        // click and exposure data follow the order of the items.
                        val goodsItem = chunkedData[i]
                        child.setOnClickListener {
                            exposureManager.markClickedItem(
                                MultiExposureManager.generateTrackerId(this, mDataBinding.scrollerLayout.id.toString()),
                                goodsItem.exposureId
                            )
                            val data = DetailsGoodsInfoIntentParamsBean(
                                price = goodsItem.goodsPromotionPrice,
                                marketPrice = goodsItem.goodsMarketPrice, image = goodsItem.goodsImage
                            )
                            GoodsDetailNewActivity.startGoodsDetailsActivity(
                                activity, 0,
                                goodsItem.goodsId, trafficSource, data
                            )
                        }
                        // Every cell, rather than the whole row, becomes its own exposure slot.
                        slotViews.add(SlotExposureConfig(child, goodsItem, trafficSource))
                    }
                }
            }

            // 其他-商品列表
            else -> {
                val goodsListLayout = EventVenueGoodsListLayout(mActivity)
                // For any other type value, the list layout receives gridViews and adds its own
                // recycler exposure config. Its click callback opens the details page before
                // marking the click, which is the reverse of the row branches.
                goodsListLayout.setGoodsList(data.item!!.toMutableList(), data.background, data.iconUrl, trafficSource, gridViews) { goodsItem ->
                    val data = DetailsGoodsInfoIntentParamsBean(
                        price = goodsItem.goodsPromotionPrice,
                        marketPrice = goodsItem.goodsMarketPrice, image = goodsItem.goodsImage
                    )
                    GoodsDetailNewActivity.startGoodsDetailsActivity(
                        activity, 0,
                        goodsItem.goodsId, trafficSource, data
                    )
                    exposureManager.markClickedItem(
                        MultiExposureManager.generateTrackerId(this, mDataBinding.scrollerLayout.id.toString()),
                        goodsItem.exposureId
                    )
                }
                mDataBinding.llContent.addView(goodsListLayout)
                // The list layout claims the index outright. The title check that follows can
                // still replace it with the title view.
                indexToView[index] = goodsListLayout
            }
        }
        // An empty title is hidden (GONE, never laid out), so the section then starts at its first row.
        if (!data.title?.title.isNullOrEmpty()) indexToView[index] = goodsTitleLayout
    }

    // type navigation更新
    private fun updateNavigation(datas: List<EventVenueData>?) {
        // Only the first category navigation that has items is used, and only the first footer
        // entry supplies a background.
        val navigationData = datas?.find { it.navigation?.type == "category" && !it.navigation.item.isNullOrEmpty() }
        val footerData = datas?.find { it.navigation?.type == "footer" }
        // The bar is hidden first, so a page with no usable category navigation stays without it.
        mDataBinding.topNavigationLayout.visibility = View.GONE
        if (navigationData != null) {
            mDataBinding.topNavigationLayout.visibility = View.VISIBLE
            // A footer background that is missing or shorter than 7 characters is replaced by the
            // default colour passed to setData.
            val footerBackground = footerData?.navigation?.background
            mDataBinding.topNavigationLayout.setData(
                navigationData.navigation!!,
                // 使用 footer 的背景色，无效时使用默认色
                if (footerBackground.isNullOrEmpty() || footerBackground.length < 7) "#150000" else footerBackground,
                object : TopNavigateLayout.TopNavigationItemClickListener {
                    override fun onItemClick(position: Int, item: NavigationItem) {
                        // dataX must parse as an integer. Other values are ignored, so the tap
                        // does nothing.
                        val id = item.dataX
                        // 确认 Id 是否合法
                        if (id?.isInt() == true) {
                            val sectionId = id.toInt()
                            // 直接通过 id 也就是 view 的 index 来计算滚动高度
                            if (sectionId >= 0) {
                                // Navigation ids are one-based positions in the venue data list.
                                // For example, dataX "3" looks up key 2 and scrolls to that view's
                                // top minus 55 dp. An id of 0 looks up key -1, which is never
                                // stored.
                                indexToView[sectionId - 1]?.let { view ->
                                    mDataBinding.scrollerLayout.scrollTo(0, view.top - mActivity.dp2px(55))
                                }
                            }
                        }
                    }
                })
        }
    }

    private fun trackPageView() {
        // The same page id and title, with an empty title when no venue data is available, are
        // sent to two trackers under their own event names and keys.
        val params = JSONObject()
        params.put("specialId", eventId)
        params.put("specialName", venueBean?.config?.title ?: "")
        BaseDataApplication.sensorTrack.track(TrackConstant.BizEvent.EVENT_VENUE_SCREEN_EVENT.eventName, params)
        val pageParams = JSONObject()
        pageParams.put("page_id", eventId)
        pageParams.put("page_title", venueBean?.config?.title ?: "")
        getKAnalyticsTrack().track(TrackConstant.BizEvent.VIEW_PROMO_CMS_SCREEN, pageParams)
    }
    
    override fun createObserver() {
        // Each successful voucher generation from genVoucher opens a success dialog for the
        // voucher that was tapped.
        mViewModel.genVoucherData.observe(this) {
            val dialogFragment = VoucherSuccessDialogFragment.newInstance(it.voucherItem, it.voucherData)
            dialogFragment.show(mActivity.supportFragmentManager, "gen voucher success")
        }
    }
}
