/*
 * Builds a horizontal, padded RecyclerView of goods cards and registers it for exposure tracking.
 * setGoodsList applies a background color, adds a divider, and installs an adapter over the given
 * list. It also adds a tracking config whose callback reads that adapter's current data. Taps on a
 * card pass the matching GoodsItem to the caller's callback. Every card uses the one iconUrl
 * passed in.
 */
package net.elrotia.shop.part.eventvenue.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.BaseGoodsExposureTracker
import com.elrotia.data.track.exposure.GenericExposureCallback
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.part.eventvenue.bean.GoodsItem
import net.elrotia.shop.part.main.widgets.HomeRecyclerView

/**
 * Horizontal goods list layout
 *
 */
class EventVenueGoodsListLayout : HomeRecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Sets a fixed resource id on every instance of this layout.
        id = R.id.rv_event_goods_list
        setPadding(dp2px(10), dp2px(5), 0, dp2px(5))
        setLayoutParams(
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun setGoodsList(
        goodsList: MutableList<GoodsItem>, background: String?, iconUrl: String?,
        trafficSourceTrackBean: TrafficSourceTrackBean,
        recyclerViewConfigs: MutableList<BaseGoodsExposureTracker.RecyclerViewExposureConfig>,
        onGoodsClicked: (GoodsItem) -> Unit
    ) {
        // Strings shorter than seven characters, such as "#FFF", skip parsing and use transparent.
        // Longer strings that parseColor rejects also fall back to transparent.
        setBackgroundColor(
            if (!background.isNullOrEmpty() && background.length >= 7) {
                try {
                    Color.parseColor(background)
                } catch (e: IllegalArgumentException) {
                    resources.getColor(R.color.transparent)
                }
            } else {
                resources.getColor(R.color.transparent)
            }
        )
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.HORIZONTAL)
        dividerItemDecoration.setDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.shape_transparent_hor_divider_6,
                null
            )!!
        )
        // Each call adds one more decoration, so repeated calls stack dividers.
        addItemDecoration(dividerItemDecoration)
        val goodsListAdapter = EventVenueGoodsListAdapter(goodsList, iconUrl)
        adapter = goodsListAdapter
        // The position indexes into the adapter's live data list.
        goodsListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onGoodsClicked(goodsListAdapter.data[position])
        }
        // Appends to the caller's list rather than replacing it. The data lambda reads the adapter
        // each time, so later changes to the list are seen.
        recyclerViewConfigs.add(
            BaseGoodsExposureTracker.RecyclerViewExposureConfig(
                this,
                GenericExposureCallback(
                    { goodsListAdapter.data },
                    { 0 },
                    trafficSourceTrackBean
                )
            )
        )
    }

    /**
     * Inner class, so it holds a reference to the enclosing layout.
     */
    inner class EventVenueGoodsListAdapter(
        data: MutableList<GoodsItem>,
        private val iconUrl: String?
    ) : BaseQuickAdapter<GoodsItem, BaseViewHolder>(
        R.layout.item_event_venue_goods_list, data
    ) {

        override fun convert(helper: BaseViewHolder, item: GoodsItem) {
            ImageBindingAdapter.loadImageUrl(
                helper.getView(R.id.iv_goods),
                item.goodsImage,
                R.mipmap.ic_placeholder_default
            )
            // The same icon is shown on every card when present.
            if (!iconUrl.isNullOrEmpty()) {
                ImageBindingAdapter.loadImageUrl(
                    helper.getView(R.id.iv_goods_icon),
                    iconUrl,
                    R.mipmap.ic_placeholder_default
                )
            }
            // Visibility is set on every bind, because recycled holders may still show the icon
            // from an earlier bind.
            helper.getView<ImageView>(R.id.iv_goods_icon)
                .visibility = if (!iconUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
            helper.setText(R.id.tv_goods_name, item.goodsName)
            // The promotion price goes to tv_price, and the market price is formatted separately
            // into tv_original_price.
            helper.setText(R.id.tv_price, GoodsUtils.getUnitPrice(item.goodsPromotionPrice))
            GoodsUtils.onMoneyText(helper.getView(R.id.tv_original_price), item.goodsMarketPrice, true)
        }
    }
}
