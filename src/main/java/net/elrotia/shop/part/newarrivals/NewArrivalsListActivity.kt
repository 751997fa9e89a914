/*
 * Shows new-arrival categories as tabs over a ViewPager2, under a collapsing header that holds an
 * optional banner. initView reads the optional first channel item, wires the listeners and
 * requests both the category list and the cached banner JSON. createObserver handles the results:
 * banner JSON becomes banners through setupBannerView or the error state, the category list
 * becomes the pager adapter and two tab bars, and share data becomes a dialog. Every AppBarLayout
 * offset is stored in verticalOffset, and the tab listener reuses that value. While banners is
 * null or empty, offset changes restyle nothing.
 */
package net.elrotia.shop.part.newarrivals

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.dialog.CustomShareDialogFragment
import com.elrotia.data.gxbean.ShareBean
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.ThemeManager
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.banner.HomeBannerNetBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.AppBannerUtils
import com.elrotia.data.viewmodel.ShareViewModel
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.share.GShareDataBean
import com.elrotia.widgets.tablayout.OnTabSelectListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import net.elrotia.shop.R
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter
import net.elrotia.shop.part.main.bean.ChannelsItemInfo
import org.greenrobot.eventbus.EventBus
import net.elrotia.shop.databinding.ActivityNewArrivalsListBinding

/**
 * The base class supplies mViewModel, mDataBinding, loadPage and the initView/createObserver hooks
 * that this class overrides.
 */
class NewArrivalsListActivity : BaseAppActivity<NewArrivalsViewModel, ActivityNewArrivalsListBinding>() {
    /**
     * Read once in initView. It picks the toolbar background colour (black or white) while the
     * header is partly expanded, and the status bar style.
     */
    var isNightTheme = false

    // 接收的第一个分类
    var firstChannelItem: ChannelsItemInfo? = null

    // 当前中最新到达的分类Tab位置
    private var currentTabPosition = 0

    // 当前的AppBarLayout偏移量
    private var verticalOffset = 0

    // 上新广告数据
    private var banners: List<HomeBannerBean>? = null

    /**
     * Requested and observed under the tag "banner_app_v2"; updates with any other tag are ignored
     * here.
     */
    private val cdnCacheViewModel by viewModels<CdnCacheViewModel>()

    /**
     * Its shareData LiveData is both the cache checked by onShareClick and the source that opens
     * the dialog.
     */
    private val shareViewModel by viewModels<ShareViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(shareViewModel)
        isNightTheme = ThemeManager.isNightTheme(this)

        // The safe cast leaves null when the extra is missing or has another type, rather than
        // throwing.
        @Suppress("DEPRECATION")
        firstChannelItem = intent.getSerializableExtra("firstItem") as? ChannelsItemInfo

        // 顶部Tab栏切换监听
        mDataBinding.tabLayoutNewArrivals.setTabsSelectChangeListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Selecting the tab that is already current does nothing, so the header is only
                // pinned on a real change.
                if (position != currentTabPosition) {
                    currentTabPosition = position
                    // 计算适配当前Tab切换变化
                    val maxOffset = if (mDataBinding.bannerNewArrival.visibility == View.VISIBLE) {
                        (mDataBinding.bannerNewArrival.height - mDataBinding.toolbar.height).toFloat()
                    } else {
                        0F
                    }

                    // Runs only when the header is already scrolled past the banner. The
                    // AppBarLayout offset is kept at the current offset; e.g. banner 600,
                    // toolbar 150 gives maxOffset 450, and verticalOffset -500 stays -500.
                    if (-verticalOffset > maxOffset) {
                        // 当中头部收起状态切换Tab时，确保AppbarLayout不移动
                        val params = mDataBinding.appbarNewArrival.layoutParams as CoordinatorLayout.LayoutParams
                        val behavior = params.behavior as AppBarLayout.Behavior
                        behavior.topAndBottomOffset = verticalOffset
                        // Reassigning the layout params requests a new layout so the pinned offset
                        // takes effect.
                        mDataBinding.appbarNewArrival.layoutParams = params
                    }

                }
            }

            override fun onTabReselect(position: Int) {
            }

        })

        // Forwards every offset change; the first statement of onAppBarOffsetChanged records it
        // before anything else runs.
        mDataBinding.appbarNewArrival.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { // 更新AppBarLayout偏移量
            appBarLayout, verticalOffset -> onAppBarOffsetChanged(appBarLayout, verticalOffset) })
        // The category list and the banner cache are requested independently; their results arrive
        // in the observers set up in createObserver.
        mViewModel.getNewArrivalsCategories()
        cdnCacheViewModel.getLocalCache("banner_app_v2")

        mDataBinding.toolbar.setNavigationOnClickListener { view ->
            onBackClick(view)
        }

        // Retrying from the load page requests only the category list again, not the banner cache.
        loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
            override fun onGetData(view: View) {
                mViewModel.getNewArrivalsCategories()
            }
        })

        mDataBinding.ivShare.setOnClickListener { view ->
            onShareClick(view)
        }
    }

    /**
     * 处理AppBarLayout的偏移变化，根据偏移值动态调整工具栏、Banner和Tab的显示状态
     * @param appBarLayout AppBarLayout实例
     * @param verticalOffset 垂直偏移量
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Stored before the early return, so the tab listener sees the latest offset even when no
        // banners exist.
        this.verticalOffset = verticalOffset
        if (banners.isNullOrEmpty()) return
        // The scroll distance at which the banner is hidden behind the toolbar; e.g. banner 600 px
        // and toolbar 150 px give 450.
        val maxOffset: Int = mDataBinding.bannerNewArrival.height - mDataBinding.toolbar.height
        // Shrinks as the header scrolls; with maxOffset 450, offset -200 gives 250 and offset -450
        // gives 0.
        mDataBinding.tabLayoutNewArrivals.mOffset = maxOffset + verticalOffset

        // With maxOffset 450: offset -460 takes the collapsed branch; -300 is at least 225 and
        // gets the dark style; -100 gets the light style and a light status bar.
        when {
            -verticalOffset > maxOffset -> {
                // 完全折叠状态
                mDataBinding.tabLayoutNewArrivalsTop.visibility = View.VISIBLE
                mDataBinding.toolbar.setBackgroundColor(resources.getColor(R.color.color_white))
                setAndroidNativeLightStatusBar(!isNightTheme)
                setDarkToolbarStyle()
            }
            else -> {
                // 部分展开/完全展开状态
                when {
                    -verticalOffset >= maxOffset / 2 -> {
                        setDarkToolbarStyle()
                        setAndroidNativeLightStatusBar(!isNightTheme)
                    }

                    else -> { // 恢复初始状态
                        setLightToolbarStyle()
                        setAndroidNativeLightStatusBar(false)
                    }
                }
                mDataBinding.tabLayoutNewArrivalsTop.visibility = View.GONE
                // Alpha grows with the scroll; -225 / 450 * 255 gives 127. This branch only runs
                // while -verticalOffset ≤ maxOffset, so alpha stays within 0..255. Night theme
                // fades in black, day theme fades in white.
                mDataBinding.toolbar.setBackgroundColor(
                    Color.argb(
                        (-verticalOffset.toFloat() / maxOffset * 255).toInt(),
                        if (isNightTheme) 0 else 255,
                        if (isNightTheme) 0 else 255,
                        if (isNightTheme) 0 else 255
                    )
                )
            }
        }
    }

    override fun getToolbar(): MaterialToolbar? {
        return mDataBinding.toolbar
    }

    override fun layoutId(): Int {
        return R.layout.activity_new_arrivals_list
    }

    override fun createObserver() {
        cdnCacheViewModel.cacheState.observe(this) { state ->
            when (state) {
                is CacheState.Update -> {
                    // cacheState is shared with other cache tags, so only this screen's banner tag
                    // is handled.
                    if (state.tag == "banner_app_v2") {
                        val data = state.data.data
                        // Null or empty cached data leaves the current banners and view untouched;
                        // no error state is shown.
                        if (!data.isNullOrEmpty()) {
                            val bannerNetBean = Gson().fromJson(state.data.data, HomeBannerNetBean::class.java)
                            // The helper selects which banners to show from the parsed bean, using
                            // the literal "3" as its second argument.
                            banners = AppBannerUtils.getAvailableBanners(bannerNetBean, "3")
                            setupBannerView()
                        }
                    }
                }

                is CacheState.Error -> {
                    if (state.tag == "banner_app_v2") {
                        // A failed banner load shows the error state.
                        showErrorState()
                    }
                }

                else -> {
                }
            }
        }

        mViewModel.categoryList.observe(this) {
            // A null category list is ignored, so the previous tabs and pages stay in place.
            if (it != null) {
                showCategories(it)
            }
        }
        shareViewModel.shareData.observe(this) {
            // This fires both for data fetched after a share click and for any later change to
            // shareData.
            showShareDialog(it)
        }
    }

    /**
     * 配置并显示分享弹窗，包括分享文本、链接、平台选项和模板图片
     * @param shareData 分享数据
     */
    private fun showShareDialog(shareData: ShareBean?) {
        // The first template with code "message" supplies the text and the first with code "link"
        // supplies the URL, both from textEn.
        val shareText = (shareData?.templates?.firstOrNull { it.code == "message" })?.textEn
        val shareLink = (shareData?.templates?.firstOrNull { it.code == "link" })?.textEn
        // A missing or empty message template falls back to this fixed text; a missing link falls
        // back to HttpConstant's new-arrival URL.
        val text = if (shareText.isNullOrEmpty()) "🎉 Guess what? ShopHub just dropped some exciting new products! 🛍️💥 You won't want to miss these! Let’s dive in and see what caught my eye—tap the link now! 💖\n" else shareText

        val link = if (shareLink.isNullOrEmpty()) HttpConstant.getNewArrivalUrl() else shareLink

        // 构建分享平台选项
        val optionList = shareData?.templates?.filter { it.code == "link" }?.map {
            GShareDataBean.ShareLinkChannelBean(it.code, it.textEn, it.channel)
        }?.toMutableList()

        val customShareDialogFragment = CustomShareDialogFragment.newInstance(
            GShareDataBean.GShareDataItemBean(text, "", link, optionList), "shareNewArrival",
            text, imageDrawable = R.mipmap.bg_share_new_arrival, direction = 1
        )
        customShareDialogFragment.show(supportFragmentManager, "new arrival share dialog")
    }

    /**
     * 配置Banner视图，设置图片适配器、指示器样式和点击事件，或显示空状态
     */
    private fun setupBannerView() {
        // Also reached from onConfigurationChanged; an empty list swaps the header for the error
        // state.
        if (banners.isNullOrEmpty()) {
            showErrorState()
        } else {
            var scaleType = ImageView.ScaleType.FIT_XY
            // Width and height are in dp; e.g. 1000×500 gives 2.0 and ratio "H,5:2", while
            // 1200×400 gives 3.0 and "H,5:1".
            val screenRatio = (resources.configuration.screenWidthDp.toFloat() / resources.configuration.screenHeightDp).toDouble()
            // Only wide screens (width/height above 1.67) get a fixed ratio. "H," makes the height
            // follow the width: 5:1 above 2.5, otherwise 5:2. FIT_CENTER then keeps the image
            // undistorted; narrower screens keep FIT_XY with no fixed ratio.
            if (screenRatio > 1.67) {
                val ratioString = when {
                    screenRatio > (5.0 / 2.0) -> "H,5:1"
                    else -> "H,5:2"
                }

                val params = mDataBinding.bannerNewArrival.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = ratioString
                scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                (mDataBinding.bannerNewArrival.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = null
            }


            mDataBinding.bannerNewArrival
                .setAdapter(object : BannerDefaultImageAdapter<HomeBannerBean>(banners, scaleType) {
                    override fun onBindView(
                        holder: BannerImageHolder, data: HomeBannerBean, position: Int, size: Int,
                    ) {
                        ImageBindingAdapter.loadImageUrl(holder.imageView, data.imageUrl)
                    }
                }, false)
                .setIndicator(RectangleIndicator(this))
                .setIndicatorRadius(dp2px(this, 3))
                .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, dp2px(this, 6)))
                .setIndicatorSelectedColor(resources.getColor(R.color.indicator_red_f35656))
                .setIndicatorNormalColor(resources.getColor(R.color.data_gray_999))
                .setIndicatorNormalWidth(dp2px(this, 6))
                .setIndicatorSelectedWidth(dp2px(this, 12))
                .setIndicatorHeight(dp2px(this, 6))
                .addBannerLifecycleObserver(this)
                .isAutoLoop(true)
                .setLoopTime(5000)
                .setOnBannerListener { data, position ->
                    onBannerClick(data as HomeBannerBean, position)
                }

            // A transparent toolbar with the light style matches a fully expanded header before
            // any offset arrives.
            mDataBinding.toolbar.setBackgroundColor(resources.getColor(R.color.transparent))

            setLightToolbarStyle()

            mDataBinding.bannerNewArrival.visibility = View.VISIBLE
            // Posted so the banner's measured height is known; updateBannerOffset reads it.
            mDataBinding.bannerNewArrival.post { updateBannerOffset() }
        }
    }

    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * If share templates are already loaded, the dialog opens at once; otherwise a fetch starts
     * and the shareData observer opens the dialog when the data arrives.
     */
    private fun onShareClick(view: View) {
        // 检查是否已缓存分享数据，无则触发获取
        val shareData = shareViewModel.shareData.value
        if (shareData != null && !shareData.templates.isNullOrEmpty()) {
            showShareDialog(shareData)
        } else {
            shareViewModel.getShareData("NewArrival")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBannerClick(data: HomeBannerBean, position: Int) {
        NavigateManager.toAppActivity(
            this, data.configType, data.value, null,
            TrafficSourceTrackBean("homePage", "whatsNewFullBanner")
        )
    }

    /**
     * Gives the tab layout the same value onAppBarOffsetChanged computes at offset 0, before any
     * scroll event.
     */
    private fun updateBannerOffset() {
        val maxOffset = mDataBinding.bannerNewArrival.height - mDataBinding.toolbar.height
        mDataBinding.tabLayoutNewArrivals.mOffset = maxOffset
    }

    /**
     * 显示分类列表，配置适配器和Tab布局
     * @param categoryList 分类列表
     */
    private fun showCategories(categoryList: List<NewArrivalCategoryBean>) {
        // 转换为分类数据结构
        val categories = mutableListOf<CategoryNetDataBean>().apply {
            // Only the id, name, bindKeywords and bindCategoryIds come from the response; every
            // other field gets a fixed default.
            categoryList.forEach {
                val category = CategoryNetDataBean(
                    null,
                    0,
                    0,
                    null,
                    it.categoryId.toInt(),
                    0,
                    false,
                    it.name,
                    it.bindKeywords,
                    updateTime = 0L,
                    false,
                    0,
                    null,
                    it.bindCategoryIds
                )
                this.add(category)
            }
        }

        // 关闭预加载
        val mainRecyclerView = mDataBinding.vpNewArrivals.getChildAt(0) as RecyclerView
        mainRecyclerView.layoutManager!!.isItemPrefetchEnabled = false

        // 增加缓存大小以减少回收和重创建
        val recyclerView = mDataBinding.vpNewArrivals.getChildAt(0) as RecyclerView
        // A cache as large as the category count keeps every page already created in the cache
        // instead of recycling it.
        recyclerView.setItemViewCacheSize(categories.size)


        // Each new category list replaces the adapter. Both tab bars bind to the same pager, so
        // either one switches pages and both follow the pager.
        mDataBinding.vpNewArrivals.adapter = NewArrivalCategoryFragmentAdapter(this, categories, firstChannelItem)
        mDataBinding.tabLayoutNewArrivals.setData(mDataBinding.vpNewArrivals, categories)
        mDataBinding.tabLayoutNewArrivalsTop.setData(mDataBinding.vpNewArrivals, categories)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every page, then broadcasts the new configuration tagged with this class's
        // simple name.
        mDataBinding.vpNewArrivals.adapter?.notifyDataSetChanged()
        EventBus.getDefault().post(ConfigurationChangedEvent(NewArrivalsListActivity::class.java.simpleName, newConfig))
        // Recomputes the banner's aspect ratio and scale type for the new screen size.
        setupBannerView()
    }

    /**
     * The fallback layout when there are no banners: white toolbar, only the top tab bar shown and
     * the banner hidden.
     */
    private fun showErrorState() {
        mDataBinding.toolbar.setBackgroundColor(resources.getColor(R.color.color_white))
        mDataBinding.tabLayoutNewArrivalsTop.visibility = View.VISIBLE
        mDataBinding.tabLayoutNewArrivals.visibility = View.GONE

        val set = ConstraintSet()
        set.clone(mDataBinding.root as ConstraintLayout)
        // Moves the load page down by 90 dp plus the status bar inset taken from the root view.
        set.setMargin(R.id.load_page, ConstraintSet.TOP, dp2px(this, 90) + mDataBinding.root.getStatusBarTop())
        set.applyTo(mDataBinding.root as ConstraintLayout)

        // Dark icons and title stay readable on the white toolbar set above.
        setDarkToolbarStyle()

        mDataBinding.bannerNewArrival.visibility = View.GONE
    }

    /**
     * 设置工具栏浅色主题，包括标题颜色、返回图标和分享图标颜色
     */
    private fun setLightToolbarStyle() {
        mDataBinding.toolbar.setTitleTextColor(resources.getColor(R.color.color_white))
        mDataBinding.toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources, R.mipmap.ic_back_white_22x22,
            null
        )
        ImageViewCompat.setImageTintList(
            mDataBinding.ivShare,
            ColorStateList.valueOf(resources.getColor(R.color.color_white))
        )
    }

    /**
     * 设置工具栏深色主题，包括标题颜色、返回图标和分享图标颜色
     */
    private fun setDarkToolbarStyle() {
        mDataBinding.toolbar.setTitleTextColor(resources.getColor(R.color.data_black_303133))
        mDataBinding.toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources, R.mipmap.ic_back_black_22x22,
            null
        )
        ImageViewCompat.setImageTintList(
            mDataBinding.ivShare,
            ColorStateList.valueOf(resources.getColor(R.color.data_black_303133))
        )
    }

    /**
     * The screen name this activity reports to the base class.
     */
    override fun viewScreenTrack(): String {
        return "newArrival"
    }

    companion object {

        @JvmStatic
        fun start(context: Context, goodsInfo: ChannelsItemInfo?) {
            val starter = Intent(context, NewArrivalsListActivity::class.java)
            goodsInfo?.let { starter.putExtra("firstItem", it) }
            context.startActivity(starter)
        }
    }
}
