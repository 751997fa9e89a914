/*
 * Runs the shop home screen: a category tab pager under a pull-to-refresh header, fed by
 * CDN-cached data. On first resume it starts several requests: the launch image, the app update
 * check, the hot search words and the hot categories. The CDN view model reports each result as a
 * Local, Update or Error state, and the observer routes it by tag to handleHotCategories or
 * handleAppUpdate. Hot categories either go to the view model for sorting, coming back through
 * sortedCategoryList with "Hot" put in front, or fall back to a single "Hot" tab. Either way,
 * setupCategoryPager then rebuilds the adapter and tab bar.
 */
package net.elrotia.shop.part.main.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.auth0.android.jwt.JWT
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.FileUtils
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.entity.CdnCacheEntity
import com.elrotia.data.db.repository.CdnCacheRepository
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.ext.getStatusBarHeight
import com.elrotia.widgets.loading.LoadPage
import com.elrotia.widgets.tablayout.OnTabSelectListener
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.header.ClassicsHeader
import net.elrotia.shop.R
import net.elrotia.shop.bean.SplashImageBean
import net.elrotia.shop.databinding.FragmentMainV3Binding
import net.elrotia.shop.event.ShowGuideEvent
import net.elrotia.shop.ext.init
import net.elrotia.shop.manager.FirebaseMessagingManager
import net.elrotia.shop.part.category.bean.CacheCategoryNetBean
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.main.LaunchAPPDialogShowManager
import net.elrotia.shop.part.main.adapter.HomeCategoryFragmentAdapter
import net.elrotia.shop.part.main.viewmodel.MainV3FragmentViewModel
import net.elrotia.shop.part.main.widgets.HomeTabLayout
import net.elrotia.shop.part.search.viewmodel.SearchV2ViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pull-to-refresh is enabled only while tab 0 is selected, so refreshHomeData and the refresh
 * callback only reload data for the "Hot" page.
 */
class MainV3Fragment : BaseAppFragment<MainV3FragmentViewModel, FragmentMainV3Binding>() {

    companion object {
        /**
         * A background equal to this color, or an empty one, does not count as a theme in
         * setTopImageAndBackground.
         */
        const val APP_HOME_BACKGROUND = "#F5F5F5"
        fun newInstance(): MainV3Fragment {
            return MainV3Fragment()
        }
    }

    /**
     * Uses reflection to read ViewPager2's inner RecyclerView and double its touch slop, so a
     * horizontal drag must travel further before pages swipe; for example, a slop of 16 px becomes
     * 32 px. Each call doubles it again, and it is called once, during the first resume. If
     * reflection throws, the default slop stays.
     */
    private fun enlargeViewPagerTouchSlop() {
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(mDataBinding.viewPagerHome) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * 2) // 滑动阈值加倍
        } catch (e: Exception) {
            // 反射失败不崩溃，使用默认值
        }
    }


    private val cdnCacheViewModel by viewModels<CdnCacheViewModel>()
    private val searchViewModel by viewModels<SearchV2ViewModel>()
    var categoryAdapter: HomeCategoryFragmentAdapter? = null
    var tabPosition = 0
    /**
     * Built when the fragment is constructed; onResume uses it on the IO dispatcher only to check
     * whether a hot_categories row exists.
     */
    var cdnCacheRepository = CdnCacheRepository(AppDatabase.getInstance().cdnCacheDao())
    /**
     * Guards the one-time setup in onResume so later resumes do not send requests again or
     * re-register listeners.
     */
    private var initialResumePending = true

    @SuppressLint("CheckResult")
    override fun createObserver() {
        // finishRefresh runs for every state, so the refresh header stops spinning whether the
        // result came from cache, network or an error.
        cdnCacheViewModel.cacheState.observe(this) { state ->
            mDataBinding.refreshHome.finishRefresh()
            when (state) {
                is CacheState.Local -> {
                    Logger.t("CDN").i("observer local: " + state.tag + " DATA:" + state.data)
                    // A Local state with null data is ignored; the Update state that follows is
                    // expected to deliver the content.
                    state.data?.let {
                        if (state.tag == "hot_categories") handleHotCategories(it)
                        if (state.tag == "app_update") handleAppUpdate(it)
                    }
                }

                is CacheState.Update -> {
                    Logger.t("CDN").i("observer Update: " + state.tag)
                    if (state.tag == "hot_categories") handleHotCategories(state.data)
                    if (state.tag == "app_update") handleAppUpdate(state.data)
                }

                is CacheState.Error -> {
                    Logger.t("CDN").i("observer Error: " + state.tag)
                    if (state.tag == "hot_categories") {
                        // With no data, an empty entity tagged hot_categories is built; its null
                        // data takes the else branch of handleHotCategories and leaves a single
                        // "Hot" tab.
                        val data = state.data ?: CdnCacheEntity().apply { tag = "hot_categories" }
                        handleHotCategories(data)
                    }
                    if (state.tag == "app_update") {
                        // If the update check fails, the update dialog is marked as finished so
                        // the guide can still be shown.
                        LaunchAPPDialogShowManager.updateDialogFinished = true // 确保引导页显示
                        EventBus.getDefault().post(ShowGuideEvent())
                    }
                }
            }
        }

        searchViewModel.hotSearchKeyList.observe(this) { response ->
            mDataBinding.searchViewHome.setHotSearch(response.listData)
        }

        mViewModel.sortedCategoryList.observe(this) { tagBeanList ->
            val list = tagBeanList!!.toMutableList()
            // Inserts "Hot" at index 0 into a copy of the emitted list, so tab 0 is always "Hot"; the
            // list must not be null.
            list.add(0, CategoryNetDataBean(depth = 0, name = "Hot"))
            setupCategoryPager(list)
        }

        // The cache key is the country code plus "launch_image_key", so each country keeps its own
        // launch image. For example, if the cached version is 3, a bean of version 3 is skipped
        // when its file still exists, while version 4 is downloaded.
        mViewModel.launchImageData.observe(this) { bean ->
            try { // 如果下载地址跟存储的一致，则没有必要去请求
                val infoString = MMKVManager.getString(UserManager.getCountryCode() + "launch_image_key")
                if (infoString?.isNotEmpty() == true) {
                    val cache = Gson().fromJson(infoString, SplashImageBean::class.java)
                    if (cache.version >= bean.version) {  //当前本地缓存的图片版本号大于或者等于 启动图片的版本
                        if (FileUtils.isFileExists(mActivity, cache.imageUrl)) { return@observe }
                    }
                }
                // downloadOnly/preload fetches the image as a file without showing it; the path
                // saved on success lets the next comparison check the local file.
                Glide.with(this).downloadOnly().load(bean.imageUrl)
                    .addListener(object : RequestListener<File> {
                        override fun onResourceReady( resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean ): Boolean {
                            if (FileUtils.isFileExists(mActivity, resource)) {
                                // imageUrl is replaced by the local absolute path before the bean
                                // is saved, so the stored JSON points at the file, not the remote
                                // URL.
                                bean.imageUrl = resource.absolutePath //文件路径
                                MMKVManager.saveString(
                                    UserManager.getCountryCode() + "launch_image_key",
                                    Gson().toJson(bean)
                                )
                            }
                            // Returning false leaves Glide to finish the request normally instead
                            // of treating it as handled.
                            return false
                        }

                        override fun onLoadFailed( e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean ): Boolean { return false }
                    }).preload()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    val hotCategoryView: HomeTabLayout get() = mDataBinding.tabLayoutHome
    val searchView: View get() = mDataBinding.searchViewHome.getSearchView()
    /**
     * Incremented whenever a load is triggered: the refresh callback, the app update request and
     * refreshHomeData.
     */
    var loadRecommendCount = 0

    // 获取当前国家的时区ID，更新topic
    fun initTimeZoneAndTopics() {

        FirebaseMessagingManager.initSubscribeToTopic()
        // The !! throws if no country info is stored. An empty timeZone falls back to
        // "Africa/Nairobi".
        var timeZone = UserManager.getCountryInfo()!!.timeZone
        if (TextUtils.isEmpty(timeZone)) { timeZone = "Africa/Nairobi" }
        // TimeZone.setDefault changes the JVM-wide default, so later date handling in the process
        // uses the country's zone.
        TimeZone.setDefault(TimeZone.getTimeZone(timeZone))
    }

    fun handleAppUpdate(cdnCacheEntity: CdnCacheEntity) {
        // The root layout is passed to the dialog manager along with the entity.
        LaunchAPPDialogShowManager.showAppUpdateDialog( mActivity, cdnCacheEntity, mDataBinding.clHomeFragmentRoot )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(cdnCacheViewModel)

        // When logged in but no user id is stored, the access token is decoded as a JWT and its
        // subject becomes the user id. A null or malformed token is caught and only printed.
        if (UserManager.isLogin() && TextUtils.isEmpty(UserManager.getUserId())){
            try {val jwt = JWT(UserManager.getUserInfo().accessToken!!)
                val userInfo= UserManager.getUserInfo()
                userInfo.userId = jwt.subject
                Logger.i("main userId: ${userInfo.userId}")
                UserManager.setUserInfo(userInfo)
            } catch (e: Exception) {e.printStackTrace() }
        }
        initTimeZoneAndTopics()
    }

    /**
     * Has three outcomes. Null or empty data gives a single "Hot" tab, and so does JSON whose subs
     * list is empty. A non-empty subs list is sent to categorySort, and the result comes back
     * through sortedCategoryList. A JSON parse error is caught and leaves the pager as it was.
     */
    fun handleHotCategories(cacheEntity: CdnCacheEntity) {
        try {
            if (cacheEntity.data?.isNotEmpty() == true) {
                val data = Gson().fromJson(cacheEntity.data, CacheCategoryNetBean::class.java)
                if (data.data?.subs.isNullOrEmpty()) {
                    var list = arrayListOf<CategoryNetDataBean>()
                    list.add(CategoryNetDataBean(depth = 0, name = "Hot"))
                    setupCategoryPager(list)
                } else {mViewModel.categorySort(data.data!!.subs!!.toMutableList())}
            } else {
                val list = arrayListOf<CategoryNetDataBean>()
                list.add(CategoryNetDataBean(depth = 0, name = "Hot"))
                setupCategoryPager(list)
            }
        } catch (e: Exception) { e.printStackTrace()}
    }

    /**
     * Turns off prefetch and sets the view cache to the tab count, so with 8 tabs up to 8 page
     * views stay cached off-screen. These tweaks run before the activity check below.
     */
    fun setupCategoryPager(tagBeanList: List<CategoryNetDataBean>) {
        try {
            // 关闭预加载
            (mDataBinding.viewPagerHome.getChildAt(0) as RecyclerView).layoutManager!!.apply {
                isItemPrefetchEnabled = false
            }
            // 增加缓冲
            (mDataBinding.viewPagerHome.getChildAt(0) as RecyclerView).setItemViewCacheSize(tagBeanList.size)
        } catch (e: Exception) { e.printStackTrace()}

        // If the fragment is detached, no adapter is built.
        if (activity == null) return
        // A new adapter is created on every call and replaces the current one, so each category
        // update rebuilds all pages.
        categoryAdapter = HomeCategoryFragmentAdapter(this, tagBeanList)
        mDataBinding.viewPagerHome.adapter = categoryAdapter
        mDataBinding.tabLayoutHome.setData(mDataBinding.viewPagerHome, tagBeanList)
        mDataBinding.tabLayoutHome.setTabsSelectChangeListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                Logger.t("MainV3Fragment").i("main viewpager tabSelect：$position")
                tabPosition = position
                if (tabPosition == 0) {
                    mDataBinding.refreshHome.setEnableRefresh(true)
                } else {
                    mDataBinding.refreshHome.setEnableRefresh(false)
                }

            }

            override fun onTabReselect(position: Int) {}
        })
        // One tab, as in the "Hot"-only fallback, hides the tab bar.
        if (tagBeanList.size == 1) {
            mDataBinding.tabLayoutHome.visibility = View.GONE
        } else {
            mDataBinding.tabLayoutHome.visibility = View.VISIBLE
        }

    }



    fun adjustTopViewLayout() {
        (mDataBinding.topView.layoutParams as FrameLayout.LayoutParams).run {
            width = getScreenWidth(mActivity)
            // Height is width * 4 / 7 in integer math; for example, 1080 px gives 617.
            height = getScreenWidth(mActivity) * 4 / 7  // 保持顶图片的宽高比计算
            // This margin is usually negative, so only the bottom of the image shows behind the
            // header. If dp2px(86) gives 258 and the status bar is 72, the margin is 330 - 617 =
            // -287.
            topMargin = mActivity.dp2px(86) + mActivity.getStatusBarHeight() - height
            mDataBinding.topView.layoutParams = this
        }
    }

    override fun onResume() {
        super.onResume()

        if (initialResumePending) {
            initialResumePending = false
            mViewModel.getLaunchImage()
            adjustTopViewLayout()

            // 下拉刷新颜色设置
            (mDataBinding.refreshHome.refreshHeader as? ClassicsHeader)?.apply {
                setPrimaryColor(this@MainV3Fragment.resources.getColor(R.color.transparent))
            }

            // 下拉刷新样式设置
            mDataBinding.refreshHome.setHeaderInsetStartPx(mDataBinding.root.getStatusBarTop() / 2)
            // Tab数据处理
            mDataBinding.refreshHome.setEnableLoadMore(false)
            // The refresh callback waits 100 ms, then reloads hot categories and hot search words;
            // the load-more callback does nothing.
            mDataBinding.refreshHome.init(true, {
                lifecycleScope.launch {
                    delay(100)
                    loadRecommendCount++
                    cdnCacheViewModel.getCdnHomeDataByTag("hot_categories")
                    searchViewModel.getHotSearchKey()
                }
            }, {})

            // 添加更新接口
            loadRecommendCount++
            cdnCacheViewModel.getCdnHomeDataByTag("app_update")

            // 异步发起网络请求去获取数据
            lifecycleScope.launch(Dispatchers.IO) {
                // 异步从数据库查询缓存数据
                val cache = cdnCacheRepository.getCacheByTag("hot_categories")

                // Back on the main thread, a missing cache row asks for the full loading page; an
                // existing one loads quietly while cached content is shown.
                withContext(Dispatchers.Main) {
                    // 在UI线程更新界面
                    val loadingType = if (cache == null) RequestLoadingType.STATUS_LOADING else RequestLoadingType.NO_LOADING
                    cdnCacheViewModel.getCdnHomeDataByTag("hot_categories", loadingType)
                }
            }

            // 错误页面的重试机制
            loadPage?.setGetDataListener(object : LoadPage.GetDataListener {
                // The error page's retry always shows the loading state, since nothing may be on
                // screen yet.
                override fun onGetData(view: View) {
                    cdnCacheViewModel.getCdnHomeDataByTag("hot_categories", RequestLoadingType.STATUS_LOADING)
                }
            })
            enlargeViewPagerTouchSlop()
            // Hot search words load once on first resume; later loads come from the refresh
            // callback.
            searchViewModel.getHotSearchKey()
        }
    }

    /**
     * Does nothing before the view exists. It triggers autoRefresh only when tab 0 is current; a
     * null slidingTabLayout also skips it.
     */
    fun refreshHomeData() {
        if (viewCreated) {
            loadRecommendCount++
            // 如果当前tab选中并且当前tab position == 0
            val index = mDataBinding.tabLayoutHome.slidingTabLayout?.currentTab
            if (index == 0) {
                mDataBinding.refreshHome.autoRefresh()
            }
        }
    }
    fun setCurrentItem(position:Int) {
        if(viewCreated) {
            mDataBinding.tabLayoutHome.slidingTabLayout?.setCurrentTab(position,false)
        }
    }


    /**
     * hasTheme is true when there is a top image or any non-empty background other than the
     * default. For example, a null image with ["#F5F5F5", ""] gives false, while ["#FF0000"] gives
     * true.
     */
    fun setTopImageAndBackground(topBgImageUrl: String?, backgrounds: List<String>?) {
        // 方案前提条件1：若设置了背景或设置了topbar图，则认为有颜色，反之则无颜色
        val hasTheme = (!topBgImageUrl.isNullOrEmpty()) ||
                (backgrounds?.any { it != APP_HOME_BACKGROUND && it.isNotEmpty() } == true)

       // 方案核心：使用搜索栏、刷新头设置组件样式来做区分
        mDataBinding.searchViewHome.setSearchTheme(hasTheme)
        // The tab layout receives the inverse of hasTheme.
        mDataBinding.tabLayoutHome.setThemeView(!hasTheme)

        // Without a theme, any earlier image or color is cleared and the top area turns white.
        if (!hasTheme) {
            mDataBinding.topView.background = null
            mDataBinding.topView.setBackgroundColor(resources.getColor(R.color.color_white))
        }

        // 设置刷新头样式
        (mDataBinding.refreshHome.refreshHeader as? ClassicsHeader)?.apply {
            // Themed headers use white text; plain headers use the grey explain color.
            setAccentColor(this@MainV3Fragment.resources.getColor(if (hasTheme) R.color.color_white else R.color.color_font_explain_999))
        }

        // 设置背景颜色
        if (backgrounds?.any { it != APP_HOME_BACKGROUND && it.isNotEmpty() } == true) {
            // The check passes if any entry differs from the default, yet only the first is
            // applied. For example, ["#F5F5F5", "#FF0000"] paints #F5F5F5.
            mDataBinding.topView.background = null
            // The first entry is applied, an empty one as the default, as the header gradient
            // starts. It must be a string Color.parseColor accepts, such as "#RRGGBB".
            mDataBinding.topView.setBackgroundColor(Color.parseColor(backgrounds[0].ifEmpty { APP_HOME_BACKGROUND }))
        }

        // 设置顶图
        topBgImageUrl?.takeIf { it.isNotEmpty() }?.let { imageUrl ->
            ImageBindingAdapter.loadAsBitmap(mActivity, imageUrl, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The bitmap replaces the background, covering any color set above.
                    mDataBinding.topView.background = BitmapDrawable(resources, resource)
                }

                // Clearing the request leaves the current background in place.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }
    /**
     * On LogoutEvent, hot categories are requested again on the main thread so the tabs match the
     * new login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginOrLogout(event: LogoutEvent) {
        cdnCacheViewModel.getCdnHomeDataByTag("hot_categories")
    }

    override fun eventBusEnable() = true
}
