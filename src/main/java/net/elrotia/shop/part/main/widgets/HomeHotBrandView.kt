/*
 * Renders a card of hot brands as a horizontal list of two-slot columns, with an optional "more"
 * tap on the whole card and a custom scroll indicator. setData pairs the flat brand list into
 * columns and builds the grid adapter over them. It sends a slot's tap to the brand goods list
 * when the link type allows it. When there are more than four columns it also sizes the indicator
 * thumb and moves it as the list scrolls. initView only sets the card's padding and background.
 */
package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutHomeHotBrandBinding
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.main.adapter.HomeHotBrandGridAdapter
import net.elrotia.shop.part.main.bean.HomeHotBrandDataNetBean
import net.elrotia.shop.part.main.bean.HomeHotBrandViewBean
import net.elrotia.shop.utils.IntentController

class HomeHotBrandView : BaseConstraintLayout<LayoutHomeHotBrandBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        // The card gets 10dp padding on the sides and bottom and 6dp on top.
        val parentPadding = context.dp2px(10)
        setPadding(parentPadding, context.dp2px(6), parentPadding, parentPadding)
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)

    }

    fun setData(brandList: MutableList<HomeHotBrandDataNetBean>, hasMore: Boolean) {
        //滚动条显示
        if (brandList.size > 8) {
            // The indicator shows for more than eight brands. This is the same case as more than
            // four columns below, because an odd count is padded up by one, so nine brands become
            // five columns.
            mBinding.flHorizontalProgress.visibility = View.VISIBLE
        } else {
            mBinding.flHorizontalProgress.visibility = View.GONE
        }
        //更多显示
        if (hasMore) {
            // The whole card becomes the "more" target. When there are no more brands, the
            // listener is set to null so a handler from an earlier call does not stay attached.
            setOnClickListener {
                IntentController.toMoreBrandActivity(mActivity)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            mBinding.tvMore.visibility = View.VISIBLE
        } else {
            setOnClickListener(null)
            mBinding.tvMore.visibility = View.GONE
        }
        val itemData = ArrayList<HomeHotBrandViewBean>()
        //数量如果不是2的整数倍需要补齐数量
        if (brandList.size % 2 != 0) {
            // The blank bean is added to the caller's own list, which grows by one; it fills the
            // second slot of the last column.
            brandList.add(HomeHotBrandDataNetBean())
        }

        //切分数据源
        for (index in brandList.indices) {
            // The first half of the list fills slot 1 of each column and the second half fills
            // slot 2 of the same column. For five brands padded to six, the columns hold brands
            // (0,3), (1,4) and (2, blank).
            if (index < (brandList.size / 2)) {
                val viewBean = HomeHotBrandViewBean()
                viewBean.id1 = brandList[index].id
                viewBean.name1 = brandList[index].name
                viewBean.icon1 = brandList[index].logo
                viewBean.linkType1 = brandList[index].linkType
                viewBean.linkValue1 = brandList[index].linkValue
                itemData.add(viewBean)
            } else {
                val viewBean = itemData[index - (brandList.size / 2)]
                viewBean.id2 = brandList[index].id
                viewBean.name2 = brandList[index].name
                viewBean.icon2 = brandList[index].logo
                viewBean.linkType2 = brandList[index].linkType
                viewBean.linkValue2 = brandList[index].linkValue
            }
        }

        val brandAdapter = HomeHotBrandGridAdapter(itemData)
        brandAdapter.addChildClickViewIds(R.id.view_brand1, R.id.view_brand2)
        // position indexes itemData, which has one entry per column, and the clicked view id
        // chooses which slot's link and name are copied into brandBean.
        brandAdapter.setOnItemChildClickListener { _, view, position ->

            val brandBean = HomeHotBrandDataNetBean()
            val itemBrand = itemData[position]
            when (view.id) {
                R.id.view_brand1 -> {
                    brandBean.linkType = itemBrand.linkType1
                    brandBean.linkValue = itemBrand.linkValue1
                    brandBean.name = itemBrand.name1
                }

                R.id.view_brand2 -> {
                    brandBean.linkType = itemBrand.linkType2
                    brandBean.linkValue = itemBrand.linkValue2
                    brandBean.name = itemBrand.name2
                }
            }
            // If no AppCompat activity can be found from the view's context, the tap is dropped.
            val activity = WidgetsUtils.getAppCompActivity(this@HomeHotBrandView.context) ?: return@setOnItemChildClickListener

            val trafficSourceBean = TrafficSourceTrackBean("homePage", "brand",
                "hotBrand")

            //只处理链接类型为1的跳转
            if (brandBean.linkType == 1) {
                // A null link value or name is passed as an empty string; any other link type does
                // nothing.
                GoodsListActivity.startBrandGoodsListActivity(activity, brandBean.linkValue ?: "", brandBean.name ?: "", trafficSourceBean)
            }
        }

        mBinding.rvHotBrand.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mBinding.rvHotBrand.adapter = brandAdapter

        //处理滚动条
        if (itemData.size > 4) {
            val params = mBinding.viewHorizontalProgress.layoutParams
            // The thumb width shrinks by 6dp for each column over four, with 20dp as the floor.
            // Five columns give 24dp, and six or more give 20dp.
            params.width = (context.dp2px(((30 - (itemData.size - 4) * 6).coerceAtLeast(20)).coerceAtMost(35)))
            mBinding.viewHorizontalProgress.layoutParams = params
            mBinding.rvHotBrand.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val range = mBinding.rvHotBrand.computeHorizontalScrollRange()
                    val offset = mBinding.rvHotBrand.computeHorizontalScrollOffset()
                    val extension =
                        mBinding.rvHotBrand.computeHorizontalScrollExtent()
                    // f is the scrolled fraction: offset divided by the scrollable distance, or 0
                    // when the content fits. It is then scaled by the track width left after the
                    // thumb. Example: range 1000, extent 400 and offset 300 give 0.5, so a 60px
                    // track with a 24px thumb moves the thumb 18px.
                    var f = if (range - extension <= 0) 0f else (offset * 1.0 / (range - extension)).toFloat()
                    f = (mBinding.flHorizontalProgress.width - mBinding.viewHorizontalProgress.width) * f
                    mBinding.viewHorizontalProgress.translationX = f
                }
            })
        }
    }
}
