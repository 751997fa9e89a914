/*
 * Binds a mixed recommendation list to a RecyclerView with the multi-type quick adapter: type 0
 * rows show an auto-looping banner carousel and type 1 rows show a goods card. setBannerList
 * stores banner data in shared adapter state and puts a single banner row at position 0, which
 * convert reads when it binds that row. Clicking a goods card records the traffic source, opens
 * the goods details page, reports the exposure id through the callback and then notifies click
 * tracking.
 */
package com.elrotia.data.module.recommend

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.R
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.banner.HomeBannerAdapter
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.base.KiliBanner
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.materialratingbar.MaterialRatingBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

/**
 * 推荐列表adapter
 */
class RecommendGoodsListAdapter(
    data: MutableList<RecommendViewBean>,
    private val bannerItemClickListener: RecommendBannerItemClickListener? = null,
    private val hasRating: Boolean = true,
    private val trafficSourceTrackBean: TrafficSourceTrackBean,
    private val onGoodsClicked: (productID: String) -> Unit
) :
    BaseMultiItemQuickAdapter<RecommendViewBean, BaseViewHolder>(data) {

    /**
     * Shared by the banner row. convert passes this list to a new HomeBannerAdapter, so it should
     * be set through setBannerList before the banner row binds.
     */
    var mBannerList: List<HomeBannerBean>? = null

    /**
     * Receives the banner view, the tapped HomeBannerBean and its position when a carousel page is
     * clicked.
     */
    fun interface RecommendBannerItemClickListener {
        fun onClick(banner: KiliBanner, data: HomeBannerBean, position: Int)
    }

    init {
        // 0: banner, 1: goods item
        addItemType(0, R.layout.item_recommend_banner)
        addItemType(1, R.layout.item_recommend_stagger_list)
    }

    /**
     * Null or empty input is ignored, so any existing banner row and list stay in place. Otherwise
     * the list is stored, and slot 0 is overwritten if it already holds a banner row or gets a new
     * row inserted ahead of the goods. This keeps at most one banner row at the top.
     */
    fun setBannerList(list: List<HomeBannerBean>?) {
        if (!list.isNullOrEmpty()) {
            val recommendViewBean = RecommendViewBean(
                itemType = 0
            )
            mBannerList = list
            if (data.isNotEmpty() && data[0].itemType == 0) {
                setData(0, recommendViewBean)
            } else {
                addData(0, recommendViewBean)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: RecommendViewBean) {
        if (item.itemType == 1) {
            ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_goods), item.imageUrl)
            holder.getView<View>(R.id.tv_original_price).visibility = View.GONE
            holder.setText(R.id.tv_goods_name, item.title)
            GoodsUtils.onMoneyText(holder.getView(R.id.tv_price), item.price)
            holder.getView<View>(R.id.tv_adv_label).visibility =
                if (item.isAds) View.VISIBLE else View.GONE

            // When ratings are shown, an item with no reviews still shows five stars. For example,
            // reviews=0 and reviewStar=0f give a rating of 5.0 and the count text "(0)".
            if (hasRating) {
                holder.setGone(R.id.rb_goods_rating, false)
                holder.setGone(R.id.tv_goods_rating_count, false)
                holder.getView<MaterialRatingBar>(R.id.rb_goods_rating)
                    .rating = if (item.reviews == 0) 5.0f else item.reviewStar
                holder.getView<TextView>(R.id.tv_goods_rating_count).text = "(${item.reviews})"
            } else {
                holder.setGone(R.id.rb_goods_rating, true)
                holder.setGone(R.id.tv_goods_rating_count, true)
            }

            holder.itemView.setOnClickListener { view: View? ->
                if (!item.modelName.isNullOrEmpty()) {
                    // Writes into the shared trafficSourceTrackBean, so the value persists for
                    // later clicks on items whose modelName is empty.
                    trafficSourceTrackBean.insideLatestTrafficSourceValue = item.modelName
                }
                PageJumpUtils.toGoodsDetails(
                    item.listingId,
                    item.defaultSkuId,
                    trafficSourceTrackBean,
                    DetailsGoodsInfoIntentParamsBean(
                        item.title,
                        item.price,
                        item.marketPrice,
                        item.imageUrl,
                        isAd = item.isAds
                    )
                )
                // Exceptions from the callback are swallowed so the click tracking on the next
                // line still runs.
                try {
                    onGoodsClicked.invoke(item.exposureId)
                } catch (_: Exception) {
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else {
            // Each bind builds a fresh banner adapter from mBannerList and reapplies the indicator
            // styling. The click data is cast to HomeBannerBean before it reaches
            // bannerItemClickListener, and nothing is reported when that listener is null.
            val banner = holder.getView<Banner<HomeBannerBean, HomeBannerAdapter>>(R.id.banner_item_recommend)
            banner.setAdapter(HomeBannerAdapter(mBannerList))
                .setIndicator(RectangleIndicator(context))
                .setIndicatorRadius(context.dp2px(3))
                .setIndicatorSelectedColor(context.resources.getColor(R.color.data_red_fe6969))
                .setIndicatorNormalColor(context.resources.getColor(R.color.data_color_white_cc))
                .setIndicatorNormalWidth(context.dp2px(6)) //正常时圆点宽度
                .setIndicatorSelectedWidth(context.dp2px(12)) //选中时圆点宽度
                .setIndicatorHeight(context.dp2px(6))
                .isAutoLoop(true) //是否循环
                .setLoopTime((3 * 1000).toLong()) //轮播间隔
                .setOnBannerListener { data: Any?, position: Int ->
                    bannerItemClickListener?.onClick(
                        holder.getView(R.id.banner_item_recommend),
                        data as HomeBannerBean,
                        position
                    )
                }
        }
    }
}
