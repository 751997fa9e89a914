/*
 * Shows a home-page flash sale card. setFlashSaleData picks the session running at the given time
 * or, failing that, an upcoming one, and setFlashSaleView fills the card with up to ten of its
 * SKUs and a countdown. When the countdown ends, the stored list is checked again against the
 * system clock, so the card moves on to the next session or hides itself.
 * registerFlashSaleExposure links the list to exposure tracking, and item clicks mark the tapped
 * SKU in that same manager. Tapping the card or an item opens the flash sale list.
 */
package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.textview.HMSCountDownTextView
import java.util.Random
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutHomeFlashSaleBinding
import net.elrotia.shop.part.main.adapter.HomeFlashSaleAdapter
import net.elrotia.shop.part.main.bean.FlashSaleSku
import net.elrotia.shop.part.main.bean.HomeFlashSaleDataNetBean
import net.elrotia.shop.part.main.bean.HomeFlashSaleViewBean
import net.elrotia.shop.utils.IntentController

class HomeFlashSaleView : BaseConstraintLayout<LayoutHomeFlashSaleBinding> {
    private var flashSaleAdapter: HomeFlashSaleAdapter? = null
    /**
     * Kept so the countdown's end callback can run the selection again on the same data.
     */
    private var flashSaleList: List<HomeFlashSaleDataNetBean>? = null
    /**
     * Stays null until registerFlashSaleExposure is called; until then item clicks still navigate
     * but mark nothing.
     */
    private var exposureManager: MultiExposureManager? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)
        // A tap on the card itself opens the list with no session or SKU, unlike the item clicks
        // set up in setFlashSaleView.
        setOnClickListener {
            mActivity?.let {
                IntentController.toFlashSalesListActivity(
                    it,
                    TrafficSourceTrackBean("homePage", "flashSale")
                )
            }
        }
    }

    /**
     * itemsProvider is a lambda, so it always reads the current adapter. Each setFlashSaleView
     * replaces that adapter, and before the first call the tracker sees an empty list. Any
     * exception from registration is dropped.
     */
    fun registerFlashSaleExposure(exposureManager: MultiExposureManager) {
        this.exposureManager = exposureManager
        try {
            exposureManager.addGenericTracker(
                this,
                mBinding.rlvHomeFlashSale,
                itemsProvider = { flashSaleAdapter?.data ?: emptyList() },
                trafficSourceTrackBean = TrafficSourceTrackBean("homePage", "flashSale"),
                startTimerDuration = true
            )
        } catch (e: Exception) {
        }
    }

    /**
     * currentTime is compared directly with formatNetTimeLong results, and a refresh passes
     * System.currentTimeMillis(), so it must be in the same milliseconds scale.
     */
    fun setFlashSaleData(flashSaleData: List<HomeFlashSaleDataNetBean>?, currentTime: Long) {
        // Stored before the empty check, so a later countdown end reads the newest list, even an
        // empty one.
        this.flashSaleList = flashSaleData
        if (flashSaleData.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        // List order decides the result: the first session whose window holds currentTime,
        // inclusive at both ends, and that has SKUs. For a 10:00–12:00 session, a time of exactly
        // 12:00 still counts as running.
        val item = flashSaleData.firstOrNull {
            currentTime >= TimeUtil.formatNetTimeLong(
                it.session?.startTime,
                UserManager.getTimeZone()
            ) && currentTime <= TimeUtil.formatNetTimeLong(
                it.session?.endTime, UserManager.getTimeZone()
            ) && !it.skus.isNullOrEmpty()
        }
        // isCurrent stays true only when no running session was found, and that triggers the
        // search for an upcoming session.
        var isCurrent = true
        var flashSale: HomeFlashSaleViewBean? = null
        if (item != null) {
            isCurrent = false
            flashSale = HomeFlashSaleViewBean(
                TimeUtil.formatNetTimeLong(item.session?.startTime, UserManager.getTimeZone()),
                TimeUtil.formatNetTimeLong(item.session?.endTime, UserManager.getTimeZone()),
                true,
                currentTime,
                item.skus,
                item.session?.id ?: 0
            )
        }
        if (isCurrent) {
            // 当前不在活动场次里面，查找当前时间内最近的一场
            val nextItem = flashSaleData.firstOrNull {
                // Only sessions that start strictly after now count. This takes the first such
                // session in list order, not the one with the earliest start.
                currentTime < TimeUtil.formatNetTimeLong(
                    it.session?.startTime,
                    UserManager.getTimeZone()
                ) && !it.skus.isNullOrEmpty()
            }
            if (nextItem != null) {
                flashSale = HomeFlashSaleViewBean(
                    startStamp = TimeUtil.formatNetTimeLong(
                        nextItem.session?.startTime,
                        UserManager.getTimeZone()
                    ),
                    endStamp = TimeUtil.formatNetTimeLong(
                        nextItem.session?.endTime,
                        UserManager.getTimeZone()
                    ),
                    isCurrentSession = false,
                    currentTime = currentTime,
                    goodsList = nextItem.skus,
                    sessionId = nextItem.session?.id ?: 0
                )
            }
        }
        // If neither search matched, flashSale is null here and the card is hidden.
        setFlashSaleView(flashSale)
    }

    private fun setFlashSaleView(flashSaleViewBean: HomeFlashSaleViewBean?) {
        try {
            if (flashSaleViewBean == null || flashSaleViewBean.goodsList.isNullOrEmpty()) {
                this.visibility = GONE
                return
            }
            this.visibility = VISIBLE
            //展示的商品默认只展示10个
            val showFlashData = ArrayList<FlashSaleSku>().apply {
                // With ten or more SKUs, ten indices are drawn without replacement. For example,
                // with 15 SKUs the pool shrinks from 15 down to 6, so no SKU repeats. With fewer
                // than ten SKUs, all of them are shown in their original order.
                if ((flashSaleViewBean?.goodsList?.size ?: 0) >= 10) {
                    val indices = flashSaleViewBean?.goodsList?.indices?.toMutableList()
                    repeat(10) {
                        val index = Random().nextInt(indices?.size ?: 10)
                        val randomIndexValue = indices?.removeAt(index)
                        add(flashSaleViewBean?.goodsList?.get(randomIndexValue!!)!!)
                    }
                } else {
                    addAll(flashSaleViewBean?.goodsList ?: emptyList())
                }
            }

            // Milliseconds left until the end of a running session, or until the start of an
            // upcoming one. For example, a start of 1_000_000 and a current time of 400_000 give
            // 600_000 with the "Starting in" label.
            var countTime = 0L
            if (flashSaleViewBean?.isCurrentSession == true) {
                countTime = flashSaleViewBean.endStamp - flashSaleViewBean.currentTime
            } else {
                countTime = flashSaleViewBean?.startStamp!! - flashSaleViewBean.currentTime
            }
            // A zero or negative gap hides the timer and schedules no callback, so the card does
            // not refresh itself.
            if (countTime > 0) {
                mBinding.mhcvHomeFlashSaleTime.visibility = VISIBLE
                mBinding.tvCountTimeTips.visibility = VISIBLE
                if (flashSaleViewBean.isCurrentSession) {
                    mBinding.tvCountTimeTips.text = "Ends in"
                } else {
                    mBinding.tvCountTimeTips.text = "Starting in"
                }
                mBinding.mhcvHomeFlashSaleTime.startCountDown(countTime,
                    object : HMSCountDownTextView.OnTimeListener {
                        override fun onTimeEnded() {
                            // Runs again with a fresh clock. An upcoming session that has just
                            // begun becomes running, and a running session that has ended gives
                            // way to the next one or hides the card.
                            setFlashSaleData(flashSaleList, System.currentTimeMillis())
                        }
                    })
            } else {
                mBinding.mhcvHomeFlashSaleTime.visibility = GONE
                mBinding.tvCountTimeTips.visibility = GONE
            }
            // The layout manager and the adapter are rebuilt on every call, which is why the
            // exposure tracker reads the adapter lazily.
            mBinding.rlvHomeFlashSale.layoutManager =
                LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
            flashSaleAdapter =
                HomeFlashSaleAdapter(
                    R.layout.item_home_flash_sale,
                    showFlashData
                )
            mBinding.rlvHomeFlashSale.adapter = flashSaleAdapter

            flashSaleAdapter?.setOnItemClickListener { _, _, position ->
                if (position < 0 || position >= flashSaleAdapter!!.data.size) return@setOnItemClickListener
                val skuItem = flashSaleAdapter!!.data[position]
                // Records the tapped SKU id as clicked under a tracker id built from this view and
                // the list's view id.
                exposureManager?.markClickedItem(
                    MultiExposureManager.generateTrackerId(
                        this,
                        mBinding.rlvHomeFlashSale.id.toString()
                    ),
                    skuItem.skuId.toString()
                )
                // 点击 tracker_source_1: homePage,tracker_source_2: flashSale
                mActivity?.let {
                    // Passes the session id captured when this adapter was built, together with
                    // the tapped SKU id.
                    IntentController.toFlashSalesListActivity(
                        it,
                        flashSaleViewBean.sessionId,
                        skuItem.skuId!!,
                        TrafficSourceTrackBean("homePage", "flashSale")
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure while building the card hides it instead of leaving it half filled.
            e.printStackTrace()
            this.visibility = GONE
        }

    }

    companion object
}
