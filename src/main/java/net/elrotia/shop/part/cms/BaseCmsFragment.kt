/*
 * Builds a page out of CMS materials. initWidgets creates one view per supported material code,
 * adds it to a ConsecutiveScrollerLayout tagged with its materialId, and asks the CmsViewModel for
 * that widget's data. When a widget's data arrives, setWidgetsData finds the view by tag and fills
 * or hides it. Flash-sale and what's-new product lists instead read the CDN cache and are filled
 * in setFlashSaleAndWhatsNew. The horizontal product lists share one exposure config list and a
 * per-list loaded flag, and goodsExposure registers the scroller tracker only after every flagged
 * list is filled or hidden; initView must run first because it creates the exposure manager.
 */
package net.elrotia.shop.part.cms

import android.view.ViewGroup
import com.elrotia.data.track.exposure.BaseGoodsExposureTracker
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppViewBingFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.dialog.CustomShareDialogFragment
import com.elrotia.data.ext.util.optimizeColorFormat
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.module.recommend.RequestRecommendListViewModel
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.addGenericScrollerTracker
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.utils.ColorUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout
import com.elrotia.widgets.share.GShareDataBean
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.UUID
import net.elrotia.shop.R
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.cms.bean.BaseCmsWidgetBean
import net.elrotia.shop.part.cms.bean.CmsData
import net.elrotia.shop.part.cms.bean.CmsMaterial
import net.elrotia.shop.part.cms.bean.CmsMobile
import net.elrotia.shop.part.cms.bean.CmsNavItem
import net.elrotia.shop.part.cms.bean.CmsTemplateBean
import net.elrotia.shop.part.cms.bean.CmsVoucherWidget
import net.elrotia.shop.part.cms.viewmodel.CmsViewModel
import net.elrotia.shop.part.cms.widget.CmsBannerLayout
import net.elrotia.shop.part.cms.widget.CmsCutImageView
import net.elrotia.shop.part.cms.widget.CmsGoodsHorizontalListLayout
import net.elrotia.shop.part.cms.widget.CmsKongKingLayout
import net.elrotia.shop.part.cms.widget.CmsNavigateLayout
import net.elrotia.shop.part.cms.widget.CmsRecommendLayout
import net.elrotia.shop.part.cms.widget.CmsTitleLayout
import net.elrotia.shop.part.cms.widget.CmsVouchersLayout
import net.elrotia.shop.part.main.bean.HomeFlashSaleNetBean
import net.elrotia.shop.part.main.bean.HomeTDAndWhatNewNetBean

/**
 * T and B are the view model and view binding types passed through to BaseAppViewBingFragment;
 * mViewBinding.root is the tree that every tag lookup in this class searches.
 */
abstract class BaseCmsFragment<T : BaseViewModel, B : ViewBinding> : BaseAppViewBingFragment<T, B>() {
    /**
     * Set only in initView. It is used by the recommend layout, the goods click callbacks and
     * goodsExposure, so any of these used before initView would hit an uninitialized lateinit
     * property.
     */
    private lateinit var exposureManager: MultiExposureManager
    /**
     * setFlashSaleAndWhatsNew reads this property, so it must be assigned before a cache Update is
     * handled. setWidgetsData uses its own parameter of the same name, which shadows this field.
     */
    lateinit var sourceTrackBean: TrafficSourceTrackBean
    /**
     * Kept when a horizontal list binds to the flash-sale source, so the later cache result can
     * find that list's view by id and reuse its widgetData.
     */
    var flashSaleWidgetBean: BaseCmsWidgetBean? = null
    var whatsNewWidgetBean: BaseCmsWidgetBean? = null

    /**
     * Both view models are scoped to this fragment through viewModels(). setWidgetsData starts
     * recommend and cache requests on them, but their results are handled outside this class,
     * except for the cache state passed back into setFlashSaleAndWhatsNew.
     */
    val recommendViewModel: RequestRecommendListViewModel by viewModels()
    val cdnCacheViewModel: CdnCacheViewModel by viewModels()

    private val goodsExposureIds = ArrayList<String>()
    /**
     * One shared list, passed to every horizontal list setter and then handed whole to
     * addGenericScrollerTracker as its recyclerViewConfigs.
     */
    private val goodsExposureItems = ArrayList<BaseGoodsExposureTracker.RecyclerViewExposureConfig>()
    /**
     * Maps a horizontal list's id to whether it has been filled. An empty map makes all() true, so
     * a page with no horizontal lists opens the exposure gate on the first check.
     */
    private val exposedWidgetCodes = mutableMapOf<String?, Boolean>()

    /**
     * Subclasses that override initView must call super, or exposureManager is never created.
     */
    @CallSuper
    override fun initView(savedInstanceState: Bundle?) {
        exposureManager = MultiExposureManager(this)
    }

    //创建组件实体并添加视图+初始化数据
    fun initWidgets(
        processWidgets: List<CmsMaterial>?,
        viewModel: CmsViewModel,
        scrollerLayout: ConsecutiveScrollerLayout
    ) {
        // A null list adds nothing. Views are appended in list order, so the material order
        // decides the vertical order on the page.
        processWidgets?.forEach {
            // Unknown codes give null, so they get no view and no request. The one exception is
            // "toTop", handled after this block.
            val widgetLayout: View? = when (it.code) {
                "titleBar" -> {
                    CmsTitleLayout(requireContext())
                }

                "recommend" -> {
                    CmsRecommendLayout(requireContext())
                }

                "voucher" -> {
                    CmsVouchersLayout(requireContext())
                }

                "banner" -> {
                    CmsBannerLayout(requireContext())
                }

                "image" -> {
                    CmsCutImageView(requireContext())
                }

                "horizontalProductList" -> {
                    // Each horizontal list is keyed by its own materialId, so the exposure gate
                    // opens only once every one of them reports loaded.
                    exposedWidgetCodes[it.materialId] = false
                    CmsGoodsHorizontalListLayout(requireContext())
                }

                "kingKongDistrict" -> {
                    CmsKongKingLayout(requireContext())
                }

                "layerNavigation" -> {
                    CmsNavigateLayout(requireContext())
                }

                else -> null
            }
            //请求数据
            if (widgetLayout != null) {
                addWidgetLayout(it.materialId, scrollerLayout, widgetLayout)
                // A null url is sent as an empty string rather than skipping the request.
                viewModel.getCmsWidget(it.url ?: "")
            }
            // "toTop" has no view in the scroller, because its data styles the separate llTop
            // button, but its data is still requested.
            if (it.code == "toTop") viewModel.getCmsWidget(it.url ?: "")
        }
    }

    /**
     * The tag set here is what setWidgetsData later looks up with widgetBean.id, so a widget's
     * view is found only when its widget id equals the materialId given here.
     */
    private fun addWidgetLayout(materialId: String?, scrollLayout: ConsecutiveScrollerLayout, layout: View) {
        val lp = ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.tag = materialId
        scrollLayout.addView(layout, lp)
        // A 10dp spacer follows each widget except the recommend layout.
        if (layout !is CmsRecommendLayout) addSpacer(scrollLayout)
    }

    //设置widgets数据及视图
    fun setWidgetsData(
        widgetBean: BaseCmsWidgetBean,
        templateMobile: CmsMobile?,
        viewModel: CmsViewModel,
        scrollerLayout: ConsecutiveScrollerLayout,
        llTop: LinearLayout,
        ivTop: ImageView,
        tvTop: TextView,
        sourceTrackBean: TrafficSourceTrackBean
    ) {
        // Each branch expects initWidgets to have already added a view tagged with widgetBean.id.
        // That view is filled when the data is usable and set to GONE otherwise.
        when (widgetBean.code) {
            "titleBar" -> {
                val titleBarLayout = mViewBinding.root.findViewWithTag<CmsTitleLayout>(widgetBean.id)
                var visibility = View.GONE
                // A title bar without widgetData stays GONE.
                if (null != widgetBean.widgetData) {
                    titleBarLayout.setTitleLayout(mActivity, widgetBean.widgetData, templateMobile, sourceTrackBean)
                    visibility = View.VISIBLE
                }
                titleBarLayout.visibility = visibility
            }

            "toTop" -> {
                // The back-to-top button appears only once its widget data arrives.
                llTop.visibility = View.VISIBLE
                val type = widgetBean.widgetData?.publicConfig?.position?.type
                val rlLp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // Only "fixed-left" pins it to the bottom-start corner; any other position type,
                // or null, gives bottom-end.
                rlLp.gravity = if (type == "fixed-left") Gravity.BOTTOM or Gravity.START else Gravity.BOTTOM or Gravity.END
                // A 20dp lift from the bottom edge, applied on top of the chosen gravity.
                rlLp.bottomMargin = dp2px(mActivity, 20)
                llTop.layoutParams = rlLp

                if (!widgetBean.widgetData?.backgroundImage.isNullOrEmpty()) ImageBindingAdapter.loadImageUrl(ivTop, widgetBean.widgetData?.backgroundImage)
                // The background is set only for colors of 7 or 9 characters, the #RRGGBB and
                // #AARRGGBB forms Color.parseColor accepts. For example, "#FF0000" (7) is applied,
                // while "#F00" (4) leaves the background unchanged.
                if (!widgetBean.widgetData?.backgroundColor.isNullOrEmpty() && (widgetBean.widgetData?.backgroundColor?.length == 7 || widgetBean.widgetData?.backgroundColor?.length == 9)) llTop.setBackgroundColor(Color.parseColor(widgetBean.widgetData?.backgroundColor!!.optimizeColorFormat()))
                tvTop.text = widgetBean.widgetData?.labelText
                tvTop.setTextColor(
                    if (widgetBean.widgetData?.color?.length == 7) {
                        Color.parseColor(widgetBean.widgetData?.color!!.optimizeColorFormat("#333333"))
                    } else {
                        resources.getColor(R.color.data_gray_666)
                    }
                )
                // A tap scrolls to the widget's anchor, or to the top, through scrollToAnchor.
                llTop.setOnClickListener {
                    scrollToAnchor(widgetBean, this@BaseCmsFragment, scrollerLayout, it)
                }
            }

            "voucher" -> {
                val vouchersLayout = mViewBinding.root.findViewWithTag<CmsVouchersLayout>(widgetBean.id)
                var visibility = View.GONE
                // A null or empty voucher list keeps the layout GONE.
                if (widgetBean.widgetData?.vouchers?.isNotEmpty() == true) {
                    // Item taps go to onVoucherItemClick, which passes the tapped voucher to the
                    // view model.
                    vouchersLayout.setVoucherList(mActivity, widgetBean.widgetData) { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                        onVoucherItemClick(viewModel, adapter, view, position)
                    }
                    visibility = View.VISIBLE
                }
                vouchersLayout.visibility = visibility
            }

            "banner" -> {
                val bannerLayout = mViewBinding.root.findViewWithTag<CmsBannerLayout>(widgetBean.id)
                var visibility = View.GONE
                if (widgetBean.widgetData?.banners?.isNotEmpty() == true) {
                    // The banners are copied into a mutable list before being handed to the layout
                    // with the page's container styles.
                    bannerLayout.setBanner(mActivity, widgetBean.widgetData?.banners!!.toMutableList(), templateMobile?.containerStyles, sourceTrackBean)
                    visibility = View.VISIBLE
                }
                bannerLayout.visibility = visibility
            }

            "image" -> {
                Logger.t("EventVenueTabsItemFragment").d("IMAGE_WIDGET---${widgetBean.widgetData?.mobile?.imageUrl}")
                val cutImageView = mViewBinding.root.findViewWithTag<CmsCutImageView>(widgetBean.id)
                var visibility = View.GONE
                // The image widget shows only when its mobile imageUrl is non-empty.
                if (widgetBean.widgetData?.mobile?.imageUrl.isNullOrEmpty().not()) {
                    cutImageView.setCutImageData(widgetBean.widgetData?.mobile, templateMobile?.containerStyles, sourceTrackBean)
                    visibility = View.VISIBLE
                }
                cutImageView.visibility = visibility
            }

            "recommend" -> {
                val recommendLayout = mViewBinding.root.findViewWithTag<CmsRecommendLayout>(widgetBean.id)
                // getRecommendType reads the layout's recommendData, so the request type depends
                // on what the layout holds after setRecommendView.
                recommendLayout.setRecommendView(widgetBean, templateMobile, sourceTrackBean, exposureManager)
                recommendViewModel.getRecommends(getRecommendType(recommendLayout))
            }

            "horizontalProductList" -> {
                val horizontalListLayout = mViewBinding.root.findViewWithTag<CmsGoodsHorizontalListLayout>(widgetBean.id)
                // Only the first mobile binding source decides whether the list comes from the CDN
                // cache or from the widget's own listings.
                val bindingValue = widgetBean.widgetData?.bindingSource?.mobile?.firstOrNull()?.value

                when (bindingValue) {
                    "flashsale_product_list" -> {
                        // The view is not filled here. The cache result arrives later as a
                        // CacheState tagged "flashsale", and setFlashSaleAndWhatsNew matches it
                        // back to this bean.
                        flashSaleWidgetBean = widgetBean
                        cdnCacheViewModel.getLocalCache("flashsale")
                    }

                    "whatsnew_product_list" -> {
                        // The same deferred path, keyed by the "new_arrival_en" cache tag.
                        whatsNewWidgetBean = widgetBean
                        cdnCacheViewModel.getLocalCache("new_arrival_en")
                    }

                    else -> {
                        // Wrapping the value in a one-item list and taking index 0 returns the
                        // listings unchanged, null included.
                        val listings = listOf(widgetBean.widgetData?.mobile?.listings)[0]
                        if (listings?.isNotEmpty() == true) {
                            // A fresh UUID for each list, stamped on each of its listings, so
                            // every item in this list carries one module id that differs from
                            // every other list's.
                            val moduleId = UUID.randomUUID().toString()
                            widgetBean.widgetData?.mobile?.listings?.forEach { listItem ->
                                listItem.module = moduleId
                            }
                            // The click callback marks the item as clicked under a tracker id
                            // built from this fragment and the scroller's view id, the same
                            // scroller goodsExposure registers.
                            horizontalListLayout.setGoodsList(
                                mActivity,
                                widgetBean.widgetData!!,
                                templateMobile,
                                sourceTrackBean,
                                goodsExposureItems,
                                onGoodsClicked = { exposureItem ->
                                    exposureManager.markClickedItem(
                                        MultiExposureManager.generateTrackerId(this@BaseCmsFragment, scrollerLayout.id.toString()),
                                        exposureItem.exposureId
                                    )
                                }
                            )
                            // The flag is set before the gate check, so this list counts as loaded
                            // in that check.
                            exposedWidgetCodes[widgetBean.id] = true
                            goodsExposure(scrollerLayout)
                            horizontalListLayout.visibility = View.VISIBLE
                        } else {
                            // An empty list is hidden and still triggers the gate, because
                            // goodsExposure counts a GONE list as done even with its flag false.
                            horizontalListLayout.visibility = View.GONE
                            goodsExposure(scrollerLayout)
                        }
                    }
                }
            }

            "kingKongDistrict" -> {
                val kongKingLayout = mViewBinding.root.findViewWithTag<CmsKongKingLayout>(widgetBean.id)
                // The grid shows only when its mobile item list is non-empty.
                if (widgetBean.widgetData?.mobile?.items?.list?.isNotEmpty() == true) {
                    kongKingLayout.setData(widgetBean.widgetData?.mobile!!, templateMobile, sourceTrackBean)
                    kongKingLayout.visibility = View.VISIBLE
                } else {
                    kongKingLayout.visibility = View.GONE
                }
            }

            "layerNavigation" -> {
                val navigateLayout = mViewBinding.root.findViewWithTag<CmsNavigateLayout>(widgetBean.id)
                var visibility = View.GONE
                // Any non-null widgetData shows the navigation; the item listener decides per tap
                // whether to scroll or navigate.
                if (widgetBean.widgetData != null) {
                    navigateLayout.setData(widgetBean.widgetData, templateMobile, object : CmsNavigateLayout.CmsNavigationItemClickListener {
                        override fun onItemClick(position: Int, item: CmsNavItem) {
                            var id = ""
                            // An "INNER" target's value is another widget's tag. The scroller
                            // jumps to that view's top, and nothing happens when the value is
                            // empty or no view has that tag.
                            if (item?.target?.type == "INNER") {
                                if (item.target?.value.isNullOrEmpty().not()) {
                                    id = item.target?.value ?: ""
                                    val targetView = mViewBinding.root.findViewWithTag<View>(id)
                                    targetView?.let { view ->
                                        scrollerLayout.scrollTo(0, view.top)
                                    }
                                }
                            } else {
                                // Every other target type, including a null target, opens an app
                                // screen through NavigateManager with the target value, or an
                                // empty string if it is null.
                                NavigateManager.toAppActivity(mActivity, 1, item?.target?.value ?: "", "", sourceTrackBean)
                            }
                        }
                    })
                    visibility = View.VISIBLE
                }
                navigateLayout.visibility = visibility
            }
        }
    }

    //widgets设置事件
    private fun onVoucherItemClick(viewModel: CmsViewModel, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter's items must be CmsVoucherWidget, or the cast throws.
        val item = adapter.data[position] as CmsVoucherWidget
        viewModel.genVoucher(item)
    }

    //recommend获取类型
    fun getRecommendType(lastChildLayout: CmsRecommendLayout): Int {
        // For example, "cartRecommend" gives 5 and "paymentResultRecommend" gives 6. Any other
        // value, a missing binding source, or a null recommendData gives 1.
        val bindingValue = lastChildLayout.recommendData?.widgetData?.bindingSource?.mobile?.getOrNull(0)?.value ?: ""
        return when (bindingValue) {
            "cartRecommend" -> 5
            "paymentResultRecommend" -> 6
            else -> 1
        }
    }

    /**
     * For example, with lists A and B both false, filling A leaves B false and visible, so the
     * check returns. Once B is filled or set to GONE, every entry passes. The method is called
     * after each list update, so once the gate is open, later calls reach
     * addGenericScrollerTracker again.
     */
    fun goodsExposure(scrollerLayout: ConsecutiveScrollerLayout) {
        // 检查是否所有组件都已经加载完成
        // A list left hidden (no goods to show) counts as done, so it does not keep the gate
        // shut for the others.
        val allWidgetsLoaded = exposedWidgetCodes.all { it.value || mViewBinding.root.findViewWithTag<View>(it.key)?.visibility == View.GONE }
        // 如果不是所有组件都加载完成，直接返回
        if (!allWidgetsLoaded) {
            return
        }

        // 所有组件加载完成
        exposureManager.addGenericScrollerTracker(
            this@BaseCmsFragment,
            scrollerLayout,
            slotConfigs = emptyList(),
            recyclerViewConfigs = goodsExposureItems
        )
    }

    //添加组件间隔
    private fun addSpacer(scrollLayout: ConsecutiveScrollerLayout) {
        // 创建 LayoutParams
        val params = ConsecutiveScrollerLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, // 宽度为匹配父布局
            dp2px(
                mActivity,
                10
            ) // 高度为 10dp
        )
        // The spacer is a plain Space with no drawing. Its 10dp height comes only from the layout
        // params.
        val spacer = Space(context)
        // 添加视图
        scrollLayout.addView(spacer, params)
    }

    /**
     * Only the container style "container_styles_01_Mobile" adds 10dp left and right padding,
     * keeping the existing vertical padding. Any other style, or a null template, leaves the
     * padding as it is.
     */
    fun setPageStyle(templateMobile: CmsMobile?, view: View) {
        if (templateMobile?.containerStyles?.containerStyleName == "container_styles_01_Mobile") view.setPadding(
            dp2px(mActivity, 10),
            view.paddingTop,
            dp2px(mActivity, 10),
            view.paddingBottom
        )
    }

    //设置刷新布局
    fun setRefreshLayout(refreshLayout: SmartRefreshLayout, templateData: CmsTemplateBean?) {
        // The load-more footer gets a small circular spinner, a 150 ms finish delay and a
        // transparent primary color, so the page background shows through.
        val mobile = templateData?.cmsData?.mobile
        val footer = ClassicsFooter(context)
        footer.setProgressDrawable(CircularProgressDrawable(mActivity))
        footer.setDrawableSize(14f)
        footer.setFinishDuration(150)
        footer.setDrawableMarginRight(10f)
        footer.setPrimaryColor(resources.getColor(R.color.transparent))
        // containerStyles color
        val styleColor = mobile?.containerStyles?.containerStyles?.color
        // The text color is chosen in order: the container style color if set; else white when
        // ColorUtils.isDarkColor reports the first page background color (default "#FFFFFF") as
        // dark; else gray 666.
        var textColor = resources.getColor(R.color.data_gray_666)
        if (!styleColor.isNullOrEmpty()) {
            textColor = Color.parseColor(styleColor.optimizeColorFormat("#333333"))
        } else {
            val backgroundColor = mobile?.backgroundColor?.getOrNull(0) ?: "#FFFFFF"
            if (ColorUtils.isDarkColor(backgroundColor)) {
                textColor = resources.getColor(R.color.data_color_final_white)
            }
        }
        footer.setAccentColor(textColor)
        refreshLayout.setRefreshFooter(footer)
    }

    //设置模板样式
    fun setTemplateStyle(cmsData: CmsData, view: View) {
        // A background image takes priority over background colors. It loads asynchronously as a
        // bitmap and replaces the view's background only when ready.
        if (!cmsData.mobile?.backgroundImage.isNullOrEmpty()) {
            ImageBindingAdapter.loadAsBitmap(requireContext(), cmsData.mobile?.backgroundImage!!, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    view.background = BitmapDrawable(resources, resource)
                }

                // Nothing is done on clear, so the last set background stays in place.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        } else if (cmsData.mobile?.backgroundColor?.isNotEmpty() == true) {
            // Without an image, the background color list is turned into a gradient by ColorUtils.
            // A null or empty list leaves the background unchanged.
            view.background = ColorUtils.getGradientDrawable(cmsData.mobile?.backgroundColor?.toMutableList())
        }
    }

    //设置标题栏样式
    fun setTitleBarStyle(
        cmsData: CmsData,
        titleBar: View,
        tvTitle: TextView,
        ivBack: ImageView,
        ivShare: ImageView
    ) {
        val mobile = cmsData.mobile
        val specialName = mobile?.navBar?.specialName
        val color = mobile?.navBar?.color
        val backgroundColor = mobile?.navBar?.backgroundColor
        // The title and the bar background change only when the CMS supplies them; otherwise the
        // layout's defaults remain.
        if (!specialName.isNullOrEmpty()) tvTitle.text = specialName
        if (!backgroundColor.isNullOrEmpty()) titleBar.setBackgroundColor(
            Color.parseColor(
                backgroundColor.optimizeColorFormat(
                    "#FFFFFF"
                )
            )
        )
        // This value is a resolved ARGB color, not a resource id. The choice runs: the navBar
        // color if set, else white when the bar background is dark, else 333333.
        val textColorResId = if (!color.isNullOrEmpty()) Color.parseColor(color.optimizeColorFormat("#333333"))
        else if (ColorUtils.isDarkColor(backgroundColor)) resources.getColor(R.color.data_color_final_white)
        else resources.getColor(R.color.final_color_font_333333)

        // The same color goes to the title and both icon tints, so text and icons always match.
        tvTitle.setTextColor(textColorResId)
        ivBack.imageTintList = ColorStateList.valueOf(textColorResId)
        ivShare.imageTintList = ColorStateList.valueOf(textColorResId)
    }

    //设置组件
    fun setFlashSaleAndWhatsNew(
        it: CacheState,
        cmsMobile: CmsMobile?,
        scrollerLayout: ConsecutiveScrollerLayout
    ) {
        // Only Update and Error states change views; any other state falls through to the final
        // gate check.
        when (it) {
            is CacheState.Update -> {
                val tag = it.tag
                val jsonToList = it.data.data
                // Empty cache data hides the widget, checks the gate and returns early.
                if (tag == "flashsale") {
                    // Empty cache data hides the widget, checks the gate and returns early,
                    // leaving its exposure flag as it was.
                    if (jsonToList.isNullOrEmpty()) {
                        val cmsGoodsHorizontalListLayout = mViewBinding.root.findViewWithTag<CmsGoodsHorizontalListLayout>(flashSaleWidgetBean?.id)
                        cmsGoodsHorizontalListLayout?.visibility = View.GONE; goodsExposure(scrollerLayout); return
                    }
                    // Gson parses the cached JSON. The parsed data is passed on together with the
                    // current time in milliseconds.
                    val homeFlashSaleNetBean = Gson().fromJson(jsonToList, HomeFlashSaleNetBean::class.java)
                    val cmsGoodsHorizontalListLayout = mViewBinding.root.findViewWithTag<CmsGoodsHorizontalListLayout>(flashSaleWidgetBean?.id)
                    // If no view carries the flash-sale widget's id, nothing is filled and only
                    // the final gate check runs.
                    if (cmsGoodsHorizontalListLayout != null) {
                        if (null != flashSaleWidgetBean?.widgetData) {
                            cmsGoodsHorizontalListLayout.setFlashSaleData(
                                mActivity, flashSaleWidgetBean!!.widgetData!!, cmsMobile, sourceTrackBean, homeFlashSaleNetBean.data, System.currentTimeMillis(),
                                goodsExposureItems,
                                onGoodsClicked = { exposureItem ->
                                    exposureManager.markClickedItem(
                                        MultiExposureManager.generateTrackerId(this@BaseCmsFragment, scrollerLayout.id.toString()),
                                        exposureItem.exposureId
                                    )
                                }
                            )
                            // The flag is stored under the widget id, the materialId key set in
                            // initWidgets.
                            exposedWidgetCodes[flashSaleWidgetBean?.id] = true
                            cmsGoodsHorizontalListLayout.visibility = View.VISIBLE
                        } else {
                            // A bean without widgetData is hidden and its flag stays false; the
                            // gate still treats it as done because it is GONE.
                            cmsGoodsHorizontalListLayout.visibility = View.GONE
                        }
                    }
                } else if (tag == "new_arrival_en") {
                    // The what's-new path mirrors the flash-sale path, using whatsNewWidgetBean
                    // and HomeTDAndWhatNewNetBean.
                    if (jsonToList.isNullOrEmpty()) {
                        val cmsGoodsHorizontalListLayout = mViewBinding.root.findViewWithTag<CmsGoodsHorizontalListLayout>(whatsNewWidgetBean?.id)
                        cmsGoodsHorizontalListLayout?.visibility = View.GONE; goodsExposure(scrollerLayout); return
                    }
                    val homeTDAndWhatNewNetBean = Gson().fromJson(jsonToList, HomeTDAndWhatNewNetBean::class.java)
                    val cmsGoodsHorizontalListLayout = mViewBinding.root.findViewWithTag<CmsGoodsHorizontalListLayout>(whatsNewWidgetBean?.id)
                    if (cmsGoodsHorizontalListLayout != null) {
                        if (null != whatsNewWidgetBean?.widgetData) {
                            cmsGoodsHorizontalListLayout.setWhatsNewData(
                                mActivity, homeTDAndWhatNewNetBean, whatsNewWidgetBean!!.widgetData!!, cmsMobile, sourceTrackBean,
                                goodsExposureItems, onGoodsClicked = { exposureItem ->
                                    exposureManager.markClickedItem(
                                        MultiExposureManager.generateTrackerId(this@BaseCmsFragment, scrollerLayout.id.toString()),
                                        exposureItem.exposureId
                                    )
                                }
                            )
                            exposedWidgetCodes[whatsNewWidgetBean?.id] = true
                            cmsGoodsHorizontalListLayout.visibility = View.VISIBLE
                        } else {
                            cmsGoodsHorizontalListLayout.visibility = View.GONE
                        }
                    }
                }
            }

            is CacheState.Error -> {
                // An error hides the matching list and leaves its flag false. The GONE state then
                // lets the gate check at the end pass this list.
                if (it.tag == "flashsale") {
                    val cmsGoodsHorizontalListLayout = mViewBinding.root.findViewWithTag<CmsGoodsHorizontalListLayout>(flashSaleWidgetBean?.id)
                    cmsGoodsHorizontalListLayout?.visibility = View.GONE
                }

                if (it.tag == "new_arrival_en") {
                    val cmsGoodsHorizontalListLayout = mViewBinding.root.findViewWithTag<CmsGoodsHorizontalListLayout>(whatsNewWidgetBean?.id)
                    cmsGoodsHorizontalListLayout?.visibility = View.GONE
                }
            }

            else -> Unit
        }
        // Reached after every Update or Error except the early empty-data returns, which run this
        // check themselves.
        goodsExposure(scrollerLayout)
    }

    //设置分享弹框
    fun showShareDialog(templateData: CmsTemplateBean?) {
        // The share text includes the template name, or an empty string when there is no template
        // or name.
        val content = "\uD83D\uDD25 Amazing deals in the ${templateData?.name ?: ""}! \uD83C\uDF89 Grab unbeatable discounts now! \uD83D\uDECD\uD83D\uDCB0\n"
        // The shared link is the CMS web URL for the template path, with a fixed source query
        // appended.
        val url = HttpConstant.getCmsWebUrl(templateData?.path ?: "") + "?source=specialPage-share"
        val dialog = CustomShareDialogFragment.newInstance(GShareDataBean.GShareDataItemBean(content, "", url), "sharePromotionsPage", content, direction = 1)
        // The dialog is shown through the host activity's fragment manager, not this fragment's
        // child manager.
        dialog.show(mActivity.supportFragmentManager, "special page share dialog")
    }


    /**
     * A static helper, so it takes the fragment explicitly to reach its view binding.
     */
    companion object {
        fun scrollToAnchor(
            widgetBean: BaseCmsWidgetBean,
            fragment: BaseCmsFragment<*, *>,
            scrollLayout: ConsecutiveScrollerLayout,
            view: View
        ) {
            // A missing or empty anchor, or an anchor tag that matches no view, scrolls to the
            // top. Otherwise the scroller moves to the tagged view's top.
            if (widgetBean.widgetData?.anchorPoint.isNullOrEmpty()) {
                scrollLayout.scrollTo(0, 0)
            } else {
                val targetView = fragment.mViewBinding.root.findViewWithTag<View>(widgetBean.widgetData?.anchorPoint)
                targetView?.let {
                    scrollLayout.scrollTo(0, it.top)
                } ?: run { scrollLayout.scrollTo(0, 0) }
            }
            // Reports the tap to Sensors Data auto-tracking after scrolling, since this click
            // listener is set in code.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
