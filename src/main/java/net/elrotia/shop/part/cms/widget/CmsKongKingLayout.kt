/*
 * Shows a configured grid of icon-and-label shortcuts that scrolls sideways, with a small bar
 * beneath it that follows the scroll position. setData hides the view for an empty list, picks
 * column and row counts, and binds a CmsKingKongAdapter. It then calls updateProgressBar to size
 * the bar and attach a scroll listener. The adapter reads mobile for item width and text colour,
 * so setData assigns mobile before the adapter binds. Tapping an item passes its link to
 * NavigateManager.
 */
package net.elrotia.shop.part.cms.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutCmsKongKingGridBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.cms.bean.CmsKingKongItemList
import net.elrotia.shop.part.cms.bean.CmsMobile
import net.elrotia.shop.part.cms.bean.CmsMobileWidget
import net.elrotia.shop.part.cms.setCmsBackground
import net.elrotia.shop.part.cms.setCmsTextColor
import net.elrotia.shop.part.eventvenue.EventVenueConstant

class CmsKongKingLayout : BaseConstraintLayout<LayoutCmsKongKingGridBinding> {
    var mobile: CmsMobile? = null
    var widget: CmsMobileWidget? = null

    /**
     * A null context throws here, because the superclass is given a non-null one.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        setPadding(0, dp2px(6), 0, dp2px(2))
    }

    fun setData(widgetMobile: CmsMobileWidget, cmsMobile: CmsMobile?, sourceTrackBean: TrafficSourceTrackBean) {
        widget = widgetMobile
        mobile = cmsMobile
        val list = widgetMobile.items?.list
        if (list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Defaults are 5 columns and 2 rows when the widget leaves them unset.
        val columns = widgetMobile.colNum ?: 5
        val rows = widgetMobile.rowNum ?: 2

        // The bar is shown only when items exceed one screen of columns × rows; e.g. 11 items in a
        // 5×2 grid show it, 10 do not.
        if (list.size > columns * rows) {
            mBinding.flHorizontalProgress.visibility = VISIBLE
        } else {
            mBinding.flHorizontalProgress.visibility = GONE

        }
        setCmsBackground(null, null, cmsMobile)

        // 创建 Adapter 并设置数据
        val adapter = CmsKingKongAdapter(R.layout.item_cms_king_kong, list.toMutableList(), columns).apply {
            setOnItemClickListener { _, _, position ->
                val item = list[position]
                // Reads the item from the list passed to setData, which has the same order as the
                // adapter's copy.
                NavigateManager.toAppActivity(mActivity, EventVenueConstant.translateCmsNavigateType(item.link?.linkType ?: ""), item.link?.linkValue, item.name, sourceTrackBean)
            }
        }

        // 计算有效行数，最多显示 rows 行
        val effectiveRows = Math.min(list.size / columns + if (list.size % columns > 0) 1 else 0, rows)

        // 设置横向滑动
        val layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, effectiveRows, androidx.recyclerview.widget.GridLayoutManager.HORIZONTAL, false)
        // In a horizontal GridLayoutManager the span count is the number of rows, and extra
        // columns scroll sideways. That count is the rows the list needs, capped at rows; e.g. 7
        // items in 5 columns need 2 rows, 3 items need 1. This line repeats the orientation given
        // to the constructor.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        mBinding.rvTwoRowsGrid.layoutManager = layoutManager
        mBinding.rvTwoRowsGrid.adapter = adapter
        updateProgressBar(list.size, columns)
    }


    //横向滑动时更新底部的进度条
    private fun updateProgressBar(children: Int, columns: Int) {

        // With no more items than columns, the bar keeps its layout width and no scroll listener
        // is added.
        if (children > columns) {
            val layoutParams = mBinding.viewHorizontalProgress.layoutParams
            //根据item 数量 动态设置 进度条的宽度
            val dp = (30 - (children - columns) * 6).coerceAtLeast(20).coerceAtMost(35)
            layoutParams.width = context.dp2px(dp)
            mBinding.viewHorizontalProgress.layoutParams = layoutParams
            //根据实际滚动的比例设置进度条的偏移量
            mBinding.rvTwoRowsGrid.clearOnScrollListeners()
            mBinding.rvTwoRowsGrid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val scrollRange = mBinding.rvTwoRowsGrid.computeHorizontalScrollRange()
                    val scrollOffset = mBinding.rvTwoRowsGrid.computeHorizontalScrollOffset()
                    val extent = mBinding.rvTwoRowsGrid.computeHorizontalScrollExtent()

                    // 根据实际滚动的比例设置进度条的偏移量
                    val offset = if (scrollRange - extent <= 0) 0f else (scrollOffset * 1.0 / (scrollRange - extent)).toFloat()
                    val maxTranslation = (mBinding.flHorizontalProgress.width - mBinding.viewHorizontalProgress.width).toFloat()
                    // The bar moves across the track's free space; a 60 px track with a 24 px bar
                    // at fraction 0.5 shifts it 18 px.
                    mBinding.viewHorizontalProgress.translationX = maxTranslation * offset
                }
            })
        }
    }

    /**
     * Inner so items can read the layout's mobile and context; columns sets how many items fit
     * across one screen.
     */
    inner class CmsKingKongAdapter(layoutResId: Int, data: MutableList<CmsKingKongItemList>, col: Int) : BaseQuickAdapter<CmsKingKongItemList, BaseViewHolder>(layoutResId, data) {
        val columns=col
        override fun convert(holder: BaseViewHolder, item: CmsKingKongItemList) {
            val itemView = holder.itemView
            // Each item gets the screen width, less 20 dp for that container style, divided by
            // columns, so columns items fill one screen; e.g. 1080 px over 5 columns gives 216 px.
            val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams
            //获取屏幕宽度，
            val screenWidth = getScreenWidth(context)
            //动态设置item 宽度，每屏显示item 个数 由配置表控制，container_styles_01_Mobile 样式需减去左右 padding 20dp
            layoutParams.width = (screenWidth - if (mobile?.containerStyles?.containerStyleName == "container_styles_01_Mobile") context.dp2px(20) else 0) / columns
            // 设置新的布局参数给 View
            itemView.layoutParams = layoutParams
            holder.setText(R.id.tv_kong_kim_desc, item.name)
            //这里独立设置文字颜色
            (holder.getView(R.id.tv_kong_kim_desc) as TextView).run {
                // Colour comes from mobile's background colour and container styles, read each
                // time an item binds.
                setCmsTextColor(null, mobile?.backgroundColor, mobile?.containerStyles?.containerStyles)
            }
            ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_kong_kim_icon), item.icon, R.drawable.shape_circle_placeholder_ed)
        }
    }

    override fun initViewBinding(): LayoutCmsKongKingGridBinding {
        // Inflates with this layout as parent and attaches the result to it.
        return LayoutCmsKongKingGridBinding.inflate(LayoutInflater.from(context), this)
    }
}
