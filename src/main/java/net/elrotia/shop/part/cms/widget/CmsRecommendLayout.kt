/*
 * Shows a CMS widget made of an optional title and a staggered product grid, with an optional
 * banner row at the top of the grid. setRecommendView must run first. It stores the widget data,
 * styles the title, builds the grid's layout manager and adapter, hands the banners to the adapter
 * and registers exposure tracking. updateRecommends then fills the grid from list UI states,
 * replacing the list on a refresh and appending otherwise. Both bindBanners and updateRecommends
 * read the banners from the stored recommendData, which decides whether a banner placeholder row
 * is added and whether an empty refresh hides the widget.
 */
package net.elrotia.shop.part.cms.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RecommendViewBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.widgets.base.BaseScrollerLayout
import com.elrotia.widgets.base.KiliBanner
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import net.elrotia.shop.databinding.LayoutCmsRecommendBinding
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.cms.setCmsTextColor
import net.elrotia.shop.part.cms.bean.BaseCmsWidgetBean
import net.elrotia.shop.part.cms.bean.CmsMobile
import net.elrotia.shop.part.eventvenue.EventVenueConstant

class CmsRecommendLayout : BaseScrollerLayout<LayoutCmsRecommendBinding> {
    /**
     * Created and added to the RecyclerView only on the first setRecommendView call. Adding a new
     * one on every call would stack decorations and multiply the item spacing.
     */
    private var itemDecoration: StaggeredItemDecoration? = null
    /**
     * Stays null until setRecommendView runs, and updateRecommends ignores any state that arrives
     * before then. Each setRecommendView call replaces it with a new adapter holding an empty
     * list.
     */
    private var recommendAdapter: RecommendGoodsListAdapter? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    
    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
    }

    /**
     * Public and mutable, so bindBanners and updateRecommends use whatever value it holds when
     * they are called.
     */
    var recommendData: BaseCmsWidgetBean? = null

    fun setRecommendView(
        recommendData: BaseCmsWidgetBean?,
        templateMobile: CmsMobile?,
        sourceTrackBean: TrafficSourceTrackBean,
        exposureManager: MultiExposureManager
    ) {
        this.recommendData = recommendData
        
        // Set title text and visibility
        mBinding.tvRecommendTitle.visibility = if(recommendData?.widgetData?.mobile?.title.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        mBinding.tvRecommendTitle.text = recommendData?.widgetData?.mobile?.title ?: ""
        mBinding.tvRecommendTitle.setCmsTextColor(null, templateMobile?.backgroundColor, templateMobile?.containerStyles?.containerStyles)
        
        StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
            .apply { isAccessible = true }
        RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
            .apply { isAccessible = true }
        // With no item animator, the changes made by setList and addData appear without change
        // animations.
        mBinding.rvRecommend.itemAnimator = null
        if (itemDecoration == null) {
            itemDecoration = StaggeredItemDecoration(
                edgeSpace = 0,
            )
            mBinding.rvRecommend.addItemDecoration(itemDecoration!!)
        }

        // The span count comes from the current configuration. A new layout manager is built on
        // every call, so a later setRecommendView picks up a changed span count.
        val spanCount = calculateSpanCount(resources.configuration)
        val layoutManager = StaggeredGridLayoutManager(
            spanCount,
            StaggeredGridLayoutManager.VERTICAL
        )
        mBinding.rvRecommend.layoutManager = layoutManager
        mBinding.rvRecommend.animation = null
        recommendAdapter = RecommendGoodsListAdapter(
            mutableListOf(),
            object : RecommendGoodsListAdapter.RecommendBannerItemClickListener {
                // Navigation runs only when the view's context is a FragmentActivity, but the
                // analytics click event below is sent either way. The navigation traffic source is
                // always homePage/verticalBanner, not the sourceTrackBean passed in.
                override fun onClick(banner: KiliBanner, data: HomeBannerBean, position: Int) {
                    // Navigation needs a FragmentActivity host
                    if (context is FragmentActivity) {
                        NavigateManager.toAppActivity(
                            context as FragmentActivity,
                            data.configType,
                            data.value,
                            trafficSourceTrackBean = TrafficSourceTrackBean(
                                "homePage",
                                "verticalBanner"
                            )
                        )
                    }
                    GoogleAnalyticsManager.sendClickEvent("Banner")
                }
            },
            trafficSourceTrackBean = sourceTrackBean,
            onGoodsClicked = { exposureId ->
                try {
                    // The tracker id is built from this view and the grid's view id.
                    exposureManager.markClickedItem(
                        MultiExposureManager.generateTrackerId(this, mBinding.rvRecommend.id.toString()),
                        exposureId
                    )
                } catch (e: Exception) {
                    // Failures while marking the clicked item are ignored
                }
            },
        )
        mBinding.rvRecommend.adapter = recommendAdapter
        
        // Pass the CMS banners to the adapter
        bindBanners()
        
        // Exposure tracking for the grid items
        exposureManager.addGenericTracker(
            this,
            mBinding.rvRecommend,
            { recommendAdapter!!.data },
            { recommendAdapter!!.headerLayoutCount },
            sourceTrackBean
        )
    }

    /**
     * Converts each CMS banner to a HomeBannerBean, and a null configType is translated as an
     * empty string. A null or empty banner list leaves whatever banner list the adapter already
     * holds unchanged.
     */
    fun bindBanners() {
        val list = recommendData?.widgetData?.mobile?.banners
        if (list != null && list.isNotEmpty()) {
            recommendAdapter?.setBannerList(list.map { item ->
                HomeBannerBean(
                    item.imageUrl,
                    EventVenueConstant.translateCmsNavigateType(item.configType ?: ""),
                    0,
                    true,
                    value = item.value
                )
            }.toMutableList())
        }
    }

    fun updateRecommends(
        recommendsUiState: ListRefreshUiState<GoodsInfo>,
        sourceTrackBean: TrafficSourceTrackBean
    ) {
        if (recommendAdapter != null) {
            // Only a successful, non-empty state adds rows. The listData!! below relies on such a
            // state having a non-null list.
            if (recommendsUiState.isSuccess && !recommendsUiState.isEmpty) {
                val recommendViewBeans = GoodsInfo.translateRecommend(recommendsUiState.listData!!, sourceTrackBean)
                if (recommendsUiState.isRefresh) {
                    visibility = VISIBLE
                    val banners = recommendData?.widgetData?.mobile?.banners
                    // With banners, a placeholder row of itemType 0 goes first. For example, 2
                    // banners and 10 goods give an 11-row list with the placeholder at index 0.
                    if(banners.isNullOrEmpty().not()) {
                        // Placeholder item that hosts the banners at the top of the list
                        val banner = RecommendViewBean(itemType = 0)
                        val all = mutableListOf<RecommendViewBean>()
                        all.add(banner)
                        all.addAll(recommendViewBeans)
                        recommendAdapter!!.setList(all)
                    } else {
                        recommendAdapter!!.setList(recommendViewBeans)
                    }
                } else {
                    recommendAdapter!!.addData(recommendViewBeans)
                }
            } else if (recommendsUiState.isRefresh){
                val bannerItemdata = recommendData?.widgetData?.mobile?.banners
                if (bannerItemdata.isNullOrEmpty()) {
                    visibility = GONE
                }
            }
        }
    }

    override fun initViewBinding(): LayoutCmsRecommendBinding {
        // Passing this as the parent inflates the layout directly into this view.
        return LayoutCmsRecommendBinding.inflate(LayoutInflater.from(context), this)
    }
}
