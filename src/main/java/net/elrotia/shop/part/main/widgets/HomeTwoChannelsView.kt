/*
 * A home-page card that shows up to two product channels, either as two side-by-side panels or as
 * one horizontal list when only one channel is shown. setChannelData is called once per side:
 * isNewArrival picks the left or right slot. After each call the code re-checks both slots and
 * picks a layout. With both shown, it binds titles, shows up to two random items per panel and
 * registers place exposure trackers. With exactly one shown, it fills the single list, capped at
 * maxSingleChannels random items. With neither, the card is hidden. Item clicks first mark the
 * item in the exposure manager, then navigate. Left items open the new-arrival list and right
 * items open goods detail. exposureManager is assigned only in registerSingleChannelExposure, so
 * exposure registration and click marking do nothing until that call.
 */
package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericPlaceTracker
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.base.BaseConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Random
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutHomeTwoChannelsBinding
import net.elrotia.shop.part.goods.activity.LimitedOfferGoodsListActivity
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.main.adapter.HomeSingleChannelsRecAdapter
import net.elrotia.shop.part.main.bean.ChannelsItemInfo
import net.elrotia.shop.part.main.bean.HomeChannelsViewBean
import net.elrotia.shop.utils.IntentController

/**
 * Listens for clicks on the three panel containers; item-level clicks use separate listeners set
 * during binding.
 */
class HomeTwoChannelsView : BaseConstraintLayout<LayoutHomeTwoChannelsBinding>,
    View.OnClickListener {

    /**
     * Holds the bean last passed to setChannelData with isNewArrival = true; it may be null.
     */
    private var leftChannelsData: HomeChannelsViewBean? = null
    /**
     * Holds the bean last passed with isNewArrival = false.
     */
    private var rightChannelsData: HomeChannelsViewBean? = null
    /**
     * Changes only when an incoming bean is non-null and shown, so it follows the most recent
     * shown bean. It picks the single-list click target and its exposure source label.
     */
    private var newArrivalMode: Boolean = false
    /**
     * Upper bound on items handed to the single-channel adapter; longer lists are randomly sampled
     * down to this size.
     */
    private val maxSingleChannels = 10
    private var singleChannelsAdapter: HomeSingleChannelsRecAdapter? = null
    /**
     * Stays null until registerSingleChannelExposure runs; every use goes through ?. so earlier
     * calls are silent no-ops.
     */
    private var exposureManager: MultiExposureManager? = null
    /**
     * Rebuilt on each bind and read lazily by the place tracker, so the tracker always sees the
     * items currently on screen.
     */
    private val leftDisplayedItems = ArrayList<ChannelsItemInfo>()
    private val rightDisplayedItems = ArrayList<ChannelsItemInfo>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Sets up the card background and the single-channel list: an adapter starting with an empty
     * list and a horizontal LinearLayoutManager. It also attaches click listeners for the items
     * and containers.
     */
    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.shape_home_card,
            null
        )
        singleChannelsAdapter = HomeSingleChannelsRecAdapter(R.layout.item_single_channels, ArrayList())
        val gridLayoutManager = LinearLayoutManager(context)
        gridLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvSingleChannels.layoutManager = gridLayoutManager
        mBinding.rvSingleChannels.adapter = singleChannelsAdapter
        // Bounds check guards against a position that no longer matches the adapter data, for
        // example after setList replaced it.
        singleChannelsAdapter!!.setOnItemClickListener { _, _, i ->
            if (i >= 0 && i < singleChannelsAdapter!!.data.size) {
                val info = singleChannelsAdapter!!.data[i]
                // Tracker id is built from this view plus the RecyclerView id, so the click is
                // recorded against the single-list tracker.
                exposureManager?.markClickedItem(
                    MultiExposureManager.generateTrackerId(this, mBinding.rvSingleChannels.id.toString()),
                    info.exposureId
                )
                // Navigation is skipped when there is no hosting activity; newArrivalMode decides
                // between the new-arrival list and goods detail.
                mActivity?.let {
                    if (newArrivalMode) {
                        IntentController.toGoodsNewArrivalListActivity(it, info)
                    } else {
                        openGoodsDetail(info)
                    }
                }
            }
        }
        mBinding.clLeftChannels.setOnClickListener(this)
        mBinding.clRightChannels.setOnClickListener(this)
        mBinding.clSingleChannels.setOnClickListener(this)
    }

    /**
     * A null exposureId leaves through the elvis return, and any exception is swallowed, so a
     * click always goes on to navigate.
     */
    fun markItemClicked(trackId: String, exposureId: String?) {
        try {
            exposureManager?.markClickedItem(trackId, exposureId ?: return)
        } catch (_: Exception) {
        }
    }

    /**
     * Titles are shown or hidden as a pair so both columns stay aligned. If only one side has a
     * title, the other shows empty or null text.
     */
    fun setTwoChannelsTitle() {
        val leftTitle = leftChannelsData?.title
        val leftSubTitle = leftChannelsData?.subTitle
        val rightTitle = rightChannelsData?.title
        val rightSubTitle = rightChannelsData?.subTitle
        if (TextUtils.isEmpty(leftTitle) && TextUtils.isEmpty(rightTitle)) {
            mBinding.tvLeftChannelTitle.visibility = GONE
            mBinding.tvRightChannelTitle.visibility = GONE
        } else {
            mBinding.tvLeftChannelTitle.visibility = VISIBLE
            mBinding.tvRightChannelTitle.visibility = VISIBLE
            mBinding.tvLeftChannelTitle.text = leftTitle
            mBinding.tvRightChannelTitle.text = rightTitle
        }

        // Subtitles follow the same pair rule, independently of the titles.
        if (TextUtils.isEmpty(leftSubTitle) && TextUtils.isEmpty(rightSubTitle)) {
            mBinding.tvLeftChannelSubTitle.visibility = GONE
            mBinding.tvRightChannelSubTitle.visibility = GONE
        } else {
            mBinding.tvLeftChannelSubTitle.visibility = VISIBLE
            mBinding.tvRightChannelSubTitle.visibility = VISIBLE
            mBinding.tvLeftChannelSubTitle.text = leftSubTitle
            mBinding.tvRightChannelSubTitle.text = rightSubTitle
        }
    }

    /**
     * Left panel: shows one or two items that open the new-arrival list with that item, and
     * records them in leftDisplayedItems.
     */
    fun bindLeftChannels() {
        val channelsItemInfo = leftChannelsData?.itemInfo
        // With no items, the listeners are cleared and the second image is hidden. The first image
        // is not reloaded and keeps any earlier image.
        if (channelsItemInfo.isNullOrEmpty()) {
            mBinding.ivLeftChannelOne.setOnClickListener(null)
            mBinding.ivLeftChannelTwo.visibility = GONE
            mBinding.ivLeftChannelTwo.setOnClickListener(null)
            leftDisplayedItems.clear()
        } else {
            val finalList = channelsItemInfo.toMutableList()
            // One item: the second image is INVISIBLE rather than GONE, so it keeps its space and
            // the layout does not shift.
            if (finalList.size == 1) {
                ImageBindingAdapter.loadImageUrl(mBinding.ivLeftChannelOne, finalList[0].imageUrl)
                mBinding.ivLeftChannelTwo.visibility = View.INVISIBLE
                mBinding.ivLeftChannelOne.setOnClickListener {
                    markItemClicked(
                        MultiExposureManager.generateTrackerId(this, mBinding.clLeftChannels.id.toString()),
                        finalList[0].exposureId
                    )
                    IntentController.toGoodsNewArrivalListActivity(mActivity, finalList[0])
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                mBinding.ivLeftChannelTwo.setOnClickListener(null)
                leftDisplayedItems.clear()
                leftDisplayedItems.add(finalList[0])
            } else {
                // Picks two distinct items: the first pick is removed before the second draw. With
                // 5 items, the first index comes from 0..4 and the second from 0..3 of the
                // remaining four; other items are not shown.
                val random = Random()
                val randomIndex = random.nextInt(finalList.size)
                val randomInfo = finalList[randomIndex]
                finalList.removeAt(randomIndex)
                val randomIndex2 = random.nextInt(finalList.size)
                val randomInfo2 = finalList[randomIndex2]
                mBinding.ivLeftChannelTwo.visibility = View.VISIBLE
                ImageBindingAdapter.loadImageUrl(mBinding.ivLeftChannelOne, randomInfo.imageUrl)
                ImageBindingAdapter.loadImageUrl(mBinding.ivLeftChannelTwo, randomInfo2.imageUrl)
                mBinding.ivLeftChannelOne.setOnClickListener {
                    markItemClicked(
                        MultiExposureManager.generateTrackerId(this, mBinding.clLeftChannels.id.toString()),
                        randomInfo.exposureId
                    )
                    IntentController.toGoodsNewArrivalListActivity(mActivity, randomInfo)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                mBinding.ivLeftChannelTwo.setOnClickListener {
                    markItemClicked(
                        MultiExposureManager.generateTrackerId(this, mBinding.clLeftChannels.id.toString()),
                        randomInfo2.exposureId
                    )
                    IntentController.toGoodsNewArrivalListActivity(mActivity, randomInfo2)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // Recorded in display order for the place tracker.
                leftDisplayedItems.clear()
                leftDisplayedItems.add(randomInfo)
                leftDisplayedItems.add(randomInfo2)
            }
        }
    }

    /**
     * Right panel mirrors bindLeftChannels, but item clicks open goods detail instead of the
     * new-arrival list.
     */
    fun bindRightChannels() {
        val channelsItemInfo = rightChannelsData?.itemInfo
        if (channelsItemInfo.isNullOrEmpty()) {
            mBinding.ivRightChannelOne.setOnClickListener(null)
            mBinding.ivRightChannelTwo.visibility = GONE
            mBinding.ivRightChannelTwo.setOnClickListener(null)
            rightDisplayedItems.clear()
        } else {
            val finalList = channelsItemInfo.toMutableList()
            if (finalList.size == 1) {
                ImageBindingAdapter.loadImageUrl(mBinding.ivRightChannelOne, finalList[0].imageUrl)
                mBinding.ivRightChannelTwo.visibility = View.INVISIBLE
                mBinding.ivRightChannelOne.setOnClickListener {
                    markItemClicked(
                        MultiExposureManager.generateTrackerId(this, mBinding.clRightChannels.id.toString()),
                        finalList[0].exposureId
                    )
                    openGoodsDetail(finalList[0])
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                mBinding.ivRightChannelTwo.setOnClickListener(null)
                rightDisplayedItems.clear()
                rightDisplayedItems.add(finalList[0])
            } else {
                // Same two-distinct random pick as the left panel; each bind call can show a
                // different pair.
                val random = Random()
                val randomIndex = random.nextInt(finalList.size)
                val randomInfo = finalList[randomIndex]
                finalList.removeAt(randomIndex)
                val randomIndex2 = random.nextInt(finalList.size)
                val randomInfo2 = finalList[randomIndex2]
                mBinding.ivRightChannelTwo.visibility = View.VISIBLE
                ImageBindingAdapter.loadImageUrl(mBinding.ivRightChannelOne, randomInfo.imageUrl)
                ImageBindingAdapter.loadImageUrl(mBinding.ivRightChannelTwo, randomInfo2.imageUrl)
                mBinding.ivRightChannelOne.setOnClickListener {
                    markItemClicked(
                        MultiExposureManager.generateTrackerId(this, mBinding.clRightChannels.id.toString()),
                        randomInfo.exposureId
                    )
                    openGoodsDetail(randomInfo)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                mBinding.ivRightChannelTwo.setOnClickListener {
                    markItemClicked(
                        MultiExposureManager.generateTrackerId(this, mBinding.clRightChannels.id.toString()),
                        randomInfo2.exposureId
                    )
                    openGoodsDetail(randomInfo2)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                rightDisplayedItems.clear()
                rightDisplayedItems.add(randomInfo)
                rightDisplayedItems.add(randomInfo2)
            }
        }
    }

    /**
     * Fills the single-channel header and list from the one shown bean.
     */
    private fun setSingleChannelsView(singleChannelsData: HomeChannelsViewBean?) {
        mBinding.tvSingleChannelTitle.text = singleChannelsData?.title
        val subTitle = singleChannelsData?.subTitle
        mBinding.tvSingleChannelSubTitle.visibility = if (TextUtils.isEmpty(subTitle)) {
            GONE
        } else {
            View.VISIBLE
        }
        // The subtitle text is set only when non-empty; otherwise the hidden view keeps its old
        // text.
        if (!TextUtils.isEmpty(subTitle)) {
            mBinding.tvSingleChannelSubTitle.text = subTitle
        }
        // A null bean or null itemInfo becomes an empty list, which clears the adapter.
        val channelsItemInfo = singleChannelsData?.itemInfo ?: mutableListOf()
        singleChannelsAdapter?.apply {
            val finalList = channelsItemInfo.toMutableList()
            // 随机去除多余的
            if (finalList.size > maxSingleChannels) {
                val customizeList = ArrayList<ChannelsItemInfo>()
                while (customizeList.size < maxSingleChannels && finalList.isNotEmpty()) {
                    val random = Random()
                    val randomIndex = random.nextInt(finalList.size)
                    customizeList.add(finalList[randomIndex])
                    finalList.removeAt(randomIndex)
                }
                setList(customizeList)
            } else {
                setList(finalList)
            }
        }
    }

    /**
     * Opens goods detail with the listing id, the traffic source and the item's title, prices and
     * image; does nothing without a hosting activity.
     */
    fun openGoodsDetail(goodsInfo: ChannelsItemInfo) {
        mActivity?.let {
            GoodsDetailNewActivity.startGoodsDetailsActivity(
                it,
                goodsInfo.listingId,
                0L,
                TrafficSourceTrackBean("homePage", "todaysDeal", "productDetails"),
                DetailsGoodsInfoIntentParamsBean(
                    goodsInfo.title,
                    goodsInfo.price,
                    goodsInfo.marketPrice,
                    goodsInfo.imageUrl
                )
            )
        }
    }

    /**
     * Left container opens the new-arrival list with no item and the right one opens the
     * limited-offer list. The single container picks between them by newArrivalMode.
     * trackViewOnClick runs after every branch.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_left_channels -> {
                IntentController.toGoodsNewArrivalListActivity(mActivity, null)
            }

            R.id.cl_right_channels -> {
                LimitedOfferGoodsListActivity.start(mActivity, TrafficSourceTrackBean("homePage", "todaysDeal", "homePageTileArea"))
            }

            R.id.cl_single_channels -> {
                if (newArrivalMode) {
                    IntentController.toGoodsNewArrivalListActivity(mActivity, null)
                } else {
                    LimitedOfferGoodsListActivity.start(mActivity, TrafficSourceTrackBean("homePage", "todaysDeal", "homePageTileArea"))
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * State builds up across calls: each call fills one slot, then lays out using both. Example: a
     * shown left bean alone gives the single list with left data. A later shown right bean
     * switches to two panels.
     */
    fun setChannelData(singleChannelsData: HomeChannelsViewBean?, isNewArrival: Boolean) {
        // A hidden or null bean leaves the mode unchanged, so it cannot override a side that is
        // shown.
        if (singleChannelsData != null && singleChannelsData.isShow) {
            newArrivalMode = isNewArrival
        }
        // Passing null clears that slot, which can drop the card back to single mode or hide it.
        if (isNewArrival) {
            this.leftChannelsData = singleChannelsData
        } else {
            this.rightChannelsData = singleChannelsData
        }

        val leftIsShow = leftChannelsData?.isShow == true
        val rightIsShow = rightChannelsData?.isShow == true
        if (leftIsShow && rightIsShow) {
            this.visibility = VISIBLE
            mBinding.clLeftChannels.visibility = VISIBLE
            mBinding.clRightChannels.visibility = VISIBLE
            mBinding.clSingleChannels.visibility = GONE
            setTwoChannelsTitle()
            bindLeftChannels()
            bindRightChannels()
            // Runs right after binding so the trackers read fresh displayed items. It does nothing
            // while exposureManager is still null.
            registerChannelExposure()
        } else if (!leftIsShow && !rightIsShow) {
            // Only the card is hidden; child visibilities stay as they were until the next shown
            // call.
            this.visibility = GONE
        } else {
            this.visibility = VISIBLE
            mBinding.clLeftChannels.visibility = GONE
            mBinding.clRightChannels.visibility = GONE
            mBinding.clSingleChannels.visibility = VISIBLE
            setSingleChannelsView(if (leftIsShow) leftChannelsData else rightChannelsData)
        }
    }

    /**
     * Stores the manager before any check, so later two-panel registration and click marking work
     * even when the single list is hidden. The tracker is added only while the single panel is
     * visible.
     */
    fun registerSingleChannelExposure(exposureManager: MultiExposureManager) {
        this.exposureManager = exposureManager
        try {
            val isVisible = mBinding.clSingleChannels.visibility == VISIBLE
            val adapter = singleChannelsAdapter ?: return
            if (!isVisible) return
            // The data lambda reads adapter.data at tracking time, so a later setList is reflected
            // without re-registering.
            exposureManager.addGenericTracker(
                this@HomeTwoChannelsView,
                mBinding.rvSingleChannels,
                { adapter.data },
                { 0 },
                TrafficSourceTrackBean("homePage", if (newArrivalMode) "whatsNew" else "todaysDeal"),
                true
            )
        } catch (_: Exception) {}
    }

    /**
     * Registers place trackers only when both panels are shown. Each take(2) lambda reads the
     * current displayed list, so rebinding updates what is tracked.
     */
    fun registerChannelExposure() {
        val leftIsShow = leftChannelsData?.isShow == true
        val rightIsShow = rightChannelsData?.isShow == true
        if (!leftIsShow || !rightIsShow) return
        try {
            // Left items are reported under "whatsNew" and right items under "todaysDeal",
            // matching their click destinations.
            exposureManager?.addGenericPlaceTracker(
                this@HomeTwoChannelsView, mBinding.clLeftChannels,
                { leftDisplayedItems.take(2) },
                TrafficSourceTrackBean("homePage", "whatsNew"), true
            )
            exposureManager?.addGenericPlaceTracker(
                this@HomeTwoChannelsView, mBinding.clRightChannels,
                { rightDisplayedItems.take(2) },
                TrafficSourceTrackBean("homePage", "todaysDeal"), true
            )
        } catch (_: Exception) {}
    }
}
