/*
 * Shows one product's detail page, found by a listing id or a SKU id that come either from a
 * deep-link URI or from intent extras. The page is built from LiveData published by
 * GoodsDetailNewViewModel together with the store, share and common-request view models. initView
 * resolves the ids and any preset title, price and images, then asks the view model for details.
 * createObserver connects each LiveData to its views, and every infoNetData emission also installs
 * the click and scroll listeners. Scrolling drives the title-bar fade, the highlighted navigation
 * tab and one-shot lazy loads of recommendations and store info. Add-to-cart and buy-now go
 * through a spec-selection dialog held by a weak reference, and buy-now and chat can wait on
 * pending flags until login, an address or store info arrives.
 */
package net.elrotia.shop.part.goodsdetails

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrotia.analytics.KAEvent
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.dialog.CustomShareDialogFragment
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.gxbean.GuidePageBean
import com.elrotia.data.gxbean.ShareBean
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.gxbean.details.DetailsSkuImageBannerViewBean
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.jump.params.MsgGoodsBean
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.data.manager.KLocationManager
import com.elrotia.data.manager.LocationCallback
import com.elrotia.data.manager.LocationConversion
import com.elrotia.data.manager.LocationInfo
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.ThemeManager
import com.elrotia.data.manager.TourGuideManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.address.DetailsDefaultAddress
import com.elrotia.data.module.address.event.AddAddressSuccessEvent
import com.elrotia.data.module.recommend.UpdateCdnRecommendManager
import com.elrotia.data.track.GoodsInfoTrackBean
import com.elrotia.data.track.TrackConstant
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.utils.AdjustEventUtils
import com.elrotia.data.viewmodel.CommonRequestViewModel
import com.elrotia.data.viewmodel.ShareViewModel
import com.elrotia.k_address.activitys.AddressAddEditActivity
import com.elrotia.k_address.dialog.AddressDialogFragment
import com.elrotia.k_address.dialog.IAddressSelectCallback
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.guide.core.Controller
import com.elrotia.widgets.imageview.ResizableHeightImageView
import com.elrotia.widgets.share.GShareDataBean
import com.scwang.smart.refresh.header.ClassicsHeader
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference
import net.elrotia.shop.R
import net.elrotia.shop.bean.ShoppingGoodsNetBean
import net.elrotia.shop.databinding.ActivityCommonGoodsDetailsBinding
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.ext.init
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.part.goods.dialog.SpecListSelectDialogFragment
import net.elrotia.shop.part.goodsdetails.bean.GoodsDetailsStatusBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecListViewBean
import net.elrotia.shop.part.goodsdetails.dialog.DetailsSpecListSelectDialogFragment
import net.elrotia.shop.part.goodsdetails.viewmodel.GoodsDetailNewViewModel
import net.elrotia.shop.part.goodsdetails.widgets.DetailsBasicInfoView
import net.elrotia.shop.part.goodsdetails.widgets.DetailsNavigateView
import net.elrotia.shop.part.store.model.StoreViewModel
import net.elrotia.shop.utils.IntentController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/apps/goodsDetails")
class GoodsDetailNewActivity : BaseGoodsDetailsActivity<GoodsDetailNewViewModel, ActivityCommonGoodsDetailsBinding>() {

    /**
     * Handles add and cancel of the wish-list entry; its wishEventData, cancelWishEventData and
     * addCartEventData are observed in createObserver. Like the two view models below, it is
     * scoped to this activity through viewModels().
     */
    private val commonRequestViewModel: CommonRequestViewModel by viewModels()
    private val shareViewModel: ShareViewModel by viewModels()
    private val storeViewModel: StoreViewModel by viewModels()

    /**
     * Created in initView before the details request is sent, so the recommend observers that pass
     * it to the store and recommend views find it ready; any use before initView would throw.
     */
    private lateinit var exposureManager: MultiExposureManager
    /**
     * Set only when the app-wide getLocation flag is still false, so it can stay null; onDestroy
     * disposes it if present.
     */
    private var locationManager: KLocationManager? = null
    /**
     * Raised by openChat when store info has not been loaded yet; the storeInfoData observer then
     * opens the chat and lowers it.
     */
    private var pendingChat = false
    /**
     * Raised by buyNow when the user is not logged in or has no delivery area; the
     * currentDefaultAreaData observer and onAddAddressSuccessEvent use it to resume the purchase.
     */
    private var pendingBuyNow = false
    /**
     * One-shot guards for loadLazySections, reset by pull-to-refresh. recommendLoaded is also set
     * by an error response, which requests recommendations at once.
     */
    var recommendLoaded = false
    var commentsLoaded = false
    private var storeInfoLoaded = false
    /**
     * Read once in initView; picks black (night) or white as the colour that the title and
     * navigation bars fade into.
     */
    private var nightTheme = false

    /**
     * Zero means no listing id. Filled by injection or by initView, then replaced by the listing
     * id in each details response. getGoodsDetailsInfo prefers it over skuId for the view_item
     * log, and the wish button works only when it is positive.
     */
    @Autowired(name = "listing_id")
    @JvmField
    var listingId: Long = 0L

    /**
     * Points at the spec dialog most recently opened by showSpecDialog. Observers reach the dialog
     * only through get() and, in most cases, only while it is visible, so a dismissed or collected
     * dialog is skipped.
     */
    private var specDialogRef: WeakReference<DetailsSpecListSelectDialogFragment>? = null

    /**
     * Zero means no SKU id; the alternative to listingId, and replaced by the selected SKU of each
     * details response.
     */
    @Autowired(name = "sku_id")
    @JvmField
    var skuId: Long = 0L
    /**
     * Last vertical offset reported by the scroller, recorded only while the goods status is
     * enabled; updateTitleBarAlpha reads it.
     */
    var scrollY: Int = 0

    /**
     * Optional preview data from the caller. An image or image list here makes the page show the
     * banner at once and send the details request without status loading.
     */
    @Autowired(name = "goods_info")
    @JvmField
    var goodsInfo: DetailsGoodsInfoIntentParamsBean? = null

    /**
     * When true, back press also opens the main activity before this one closes.
     */
    @Autowired(name = "is_deep_link")
    @JvmField
    var isDeepLink: Boolean = false

    @Autowired(name = "deep_link_type")
    @JvmField
    var deepLinkType: String? = null

    // 流量来源
    @Autowired(name = "trafficSourceIntentKey")
    @JvmField
    var trafficSourceTrackBean: TrafficSourceTrackBean? = null

    companion object {
        /**
         * 开启详情页通用方法
         * @param activity            上下文
         * @param listingId           listingId ，此字段不为空时优先使用 listingId。
         * @param skuId               ：skuId，与 listingId 二选一
         * @param trafficSourceTrackBean  流量来源埋点参数，必填
         * @param isDeepLink          是否深链跳转
         */
        fun startGoodsDetailsActivity(
            activity: Context?, listingId: Long = 0, skuId: Long = 0,
            trafficSourceTrackBean: TrafficSourceTrackBean, goodsInfo: DetailsGoodsInfoIntentParamsBean? = null,
            isDeepLink: Boolean = false,
            deepLinkType: String? = null
        ) {
            // A null context is ignored without any feedback.
            if (activity == null) return
            val intent = Intent(activity, GoodsDetailNewActivity::class.java)
            // The traffic source is always written; listing and SKU ids are always written too,
            // where zero stands for "not given".
            intent.putExtra("trafficSourceIntentKey", trafficSourceTrackBean)
            // Written only when present, so initView's getSerializableExtra sees null and falls
            // back to status loading.
            goodsInfo?.let {
                intent.putExtra("goods_info", it)
            }
            intent.putExtra("listing_id", listingId)
            intent.putExtra("sku_id", skuId)
            intent.putExtra("is_deep_link", isDeepLink)
            intent.putExtra("deep_link_type", deepLinkType)
            activity.startActivity(intent)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(storeViewModel, shareViewModel)
        nightTheme = ThemeManager.isNightTheme(this)
        // A non-null data URI means the page was opened from a link rather than from
        // startGoodsDetailsActivity.
        val uri = intent.data
        var id = uri?.lastPathSegment
        // A deep link carries the id as its last path segment. A segment that is not a plain
        // decimal number gives an id of 0.
        if (uri != null && !id.isNullOrEmpty()) {
            // The query decides which id the path segment is. Example: ".../123?from=flash-sale"
            // gives skuId 123 with activityType 1; ".../123?type=sku" gives skuId 123 with
            // activityType 0; ".../456" gives listingId 456 with activityType 0.
            var type = uri.getQueryParameter("type")
            var tag = uri.getQueryParameter("from")
            if (type == "sku" || tag == "flash-sale" || tag == "sku") {
                skuId = id.toLongOrNull() ?: 0L
                goodsInfo = DetailsGoodsInfoIntentParamsBean(activityType = if (tag == "flash-sale") 1 else 0)
            } else {
                listingId = id.toLongOrNull() ?: 0L
                goodsInfo = DetailsGoodsInfoIntentParamsBean(activityType = 0)
            }
            // The link branch forces deep-link mode and a fixed traffic source, ignoring any
            // extras, and hands the same source to the view model as the other branch does.
            isDeepLink = true
            trafficSourceTrackBean = TrafficSourceTrackBean("goodsDetails", "share")
            mViewModel.trafficSourceTrackBean = trafficSourceTrackBean
        } else {
            // Missing extras read as 0, false or null; with both ids zero the details request
            // still goes out with zeros.
            listingId = intent.getLongExtra("listing_id", 0)
            skuId = intent.getLongExtra("sku_id", 0)
            isDeepLink = intent.getBooleanExtra("is_deep_link", false)
            deepLinkType = intent.getStringExtra("deep_link_type")
            trafficSourceTrackBean = intent.getSerializableExtra("trafficSourceIntentKey") as? TrafficSourceTrackBean
            mViewModel.trafficSourceTrackBean = trafficSourceTrackBean
            goodsInfo = intent.getSerializableExtra("goods_info") as? DetailsGoodsInfoIntentParamsBean
            goodsInfo?.let {
                // Activity type and id reach the view model before getGoodsDetailsInfo sends the
                // request, so the request can use them.
                mViewModel.activityType = it.activityType
                mViewModel.activityId = it.activityId
                //预置资料
                val imageViewBeanList = when {
                    // A single preset image wins over the image list; it is wrapped in a one-item
                    // banner list.
                    !it.image.isNullOrEmpty() -> arrayListOf(DetailsSkuImageBannerViewBean(it.image, "", 0))
                    !it.goodsImageList.isNullOrEmpty() -> it.goodsImageList
                    else -> null
                }
                // The banner is filled only when some preview image exists; otherwise it waits for
                // imageBannerData.
                if (!imageViewBeanList.isNullOrEmpty()) {
                    mDataBinding.detailsGoodsImageBannerView.setData(imageViewBeanList.toMutableList())
                }
                // Title and prices show before the response; the infoNetData observer later
                // replaces the title.
                mDataBinding.detailsBasicInfoView.setGoodsDesc(it.goodsTitle)
                mDataBinding.detailsBasicInfoView.setPriceAndDiscount(it.price, it.marketPrice)
                mViewModel.isAd = it.isAd
            }
        }

        // Must precede getGoodsDetailsInfo so recommend results can be bound with exposure
        // tracking.
        exposureManager = MultiExposureManager(this)
        setTitleBarTransparent()
        val header = ClassicsHeader(this)
        header.setEnableLastTime(false)
        mDataBinding.refreshLayout.setRefreshHeader(header)
        // The cart badge starts from the cached count; later adds only increment it locally.
        val cartCount = MMKVManager.getInt("cart_count_key")
        mDataBinding.detailsBottomView.setCartNum(cartCount)
        // Sends the details request; the ordering below only adds tracking, a one-time location
        // request and the tour guide.
        getGoodsDetailsInfo()
        AdjustEventUtils.trackViewGoodsDetail()
        requestUserLocation()
        showTourGuide()
    }

    override fun layoutId(): Int {
        return R.layout.activity_common_goods_details
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    /**
     * Installs all click and scroll listeners; it is called from the infoNetData observer, so
     * these views get their handlers only after a details response, and again after every refresh.
     */
    private fun bindListeners() {
        //更多评论入口
        mDataBinding.detailsBasicInfoView.setBasicReviewsClickListener({ v: View? ->
            try {
                // Jumps to tab 1, the top-comments section.
                scrollToTab(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        // Pull-to-refresh resets the recommend page to 1 and all lazy-load flags, then reloads
        // details; the sections reload as scrolling brings them near. Load-more acts only once
        // details exist and fetches the next page of type 4 recommendations.
        mDataBinding.refreshLayout.init(true, {
            mViewModel.mCurrentPage = 1
            commentsLoaded = false
            recommendLoaded = false
            storeInfoLoaded = false
            getGoodsDetailsInfo()
        }, {
            mViewModel.infoNetData.value?.let {
                mViewModel.mCurrentPage++
                mViewModel.getDetailsRecommend(4);
            }
        })
        // In the error layout pull-to-refresh does nothing; load-more pages the recommendations
        // shown under the error message.
        mDataBinding.errorRefreshLayout.init(true, {}) {
            mViewModel.mCurrentPage++
            mViewModel.getDetailsRecommend(4);
        }
        // Tab positions 0 to 3 map to top, comments, description and recommend in scrollToTab.
        mDataBinding.detailsNavigateView.setTabSelectedListener(object : DetailsNavigateView.TabClickListener {
            override fun onClick(tab: View?, position: Int) {
                scrollToTab(position)
            }
        })
        // Scroll effects run only while goodsStatusData reports enabled; otherwise scrollY is not
        // stored, the title bar stays as is and no lazy section loads.
        mDataBinding.scrollerLayout.setOnVerticalScrollChangeListener({ v, scrollY, oldScrollY, scrollState ->
            var data = mViewModel.goodsStatusData.value
            if (data != null && data.enable) {
                this.scrollY = scrollY
                updateTitleBarAlpha(scrollState)
                updateNavigateTab()
                loadLazySections()
            }
        })

        mDataBinding.detailsBasicInfoView.setBasicReviewsClickListener({ v: View? ->
            try {
                scrollToTab(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        // Exceptions from scrolling to the top are swallowed without logging.
        mDataBinding.ivScrollTop.setOnClickListener({ v ->
            try {
                mDataBinding.scrollerLayout.scrollTo(0, 0)
            } catch (e: Exception) {
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        // Opens the area picker with the current area id, or 0 when none is chosen. A picked area
        // replaces currentDefaultAreaData and refetches the delivery time; a null pick and the add
        // and manner callbacks change nothing.
        mDataBinding.detailsDeliveryInfoView.setOnClickListener({ v ->
            try {
                val areaId = mViewModel.currentDefaultAreaData.value?.id ?: 0L
                AddressDialogFragment.newInstance(areaId).apply {
                    show(supportFragmentManager, "details_address")
                    setOnSelectCallback(object: IAddressSelectCallback {
                        override fun onSelectedAddress(addressBean: DetailsDefaultAddress?) {
                            addressBean?.let {
                                this@GoodsDetailNewActivity.mViewModel.currentDefaultAreaData.value = it
                                this@GoodsDetailNewActivity.mViewModel.getLogisticsTime()
                            }
                        }
                        override fun add() {
                        }
                        override fun manner() {
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        // Dispatches on the tapped view id. Add-to-cart opens the spec dialog with type 0 and
        // buy-now with type 1; the spec block opens it with -1 elsewhere.
        mDataBinding.detailsBottomView.setBottomListener({ view ->
            try {
                val id = view.id
                when (id) {
                    R.id.ll_details_cart -> IntentController.toShoppingCartActivity(this)
                    R.id.bt_details_add_cart -> {
                        TrackManager.appClick(view, "clickAddToCart")
                        showSpecDialog(0)
                    }

                    R.id.bt_details_buy_now -> {
                        TrackManager.appClick(view, "clickOrderNow")
                        AdjustEventUtils.trackInitiateCheckOut()
                        showSpecDialog(1)
                    }

                    R.id.ll_details_store -> {
                        var storeId = mViewModel.infoNetData.value?.storeId ?: 0L
                        // A store id of 0, as when details are missing, skips navigation.
                        if (storeId > 0) {
                            PageJumpUtils.toStore(storeId, null)
                        }
                    }

                    R.id.ll_details_chat -> {
                        // Chat from the bottom bar requires needToLogin to return false and a
                        // store status other than 3.
                        if (!UserManager.needToLogin() && mViewModel.infoNetData.value?.storeStatus != 3) {
                            openChat()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        mDataBinding.detailsStoreView.setStoreInfoClickListener({ view ->
            try {
                val id = view.id
                if (id == R.id.tv_visit_store) {
                    var storeId = mViewModel.infoNetData.value?.storeId ?: 0L
                    if (storeId > 0) {
                        PageJumpUtils.toStore(storeId, null)
                    }
                } else if (id == R.id.tv_chat_with_seller) {
                    // This path checks only login; openChat itself toasts and returns for store
                    // status 3.
                    if (!UserManager.needToLogin()) {
                        openChat()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        mDataBinding.detailsTitleBarView.setShareListener({ view ->
            try {
                TrackManager.appClick(view, "clickShareProduct")
                // Tracks the click first, then shares; shareProduct may return without showing
                // anything.
                shareProduct()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        //商品详情-收藏商品 关注
        mDataBinding.detailsTitleBarView.setWishListener({ view ->
            try {
                // Acts only for a positive listing id. The favourite state on the title bar picks
                // cancel or add, and the icon changes only when the matching wish or cancel event
                // comes back; a missing traffic source falls back to "default".
                if (listingId > 0) {
                    if (mDataBinding.detailsTitleBarView.isFavorite) {
                        commonRequestViewModel.cancelWish(listingId)
                    } else {
                        commonRequestViewModel.postWish(
                            listingId,
                            trafficSourceTrackBean ?: TrafficSourceTrackBean("default"),
                            mViewModel.isAd
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
    }

    /**
     * One switch for the bottom bar's buttons, driven by goodsStatusData.
     */
    private fun setBottomButtonEnabled(enable: Boolean) {
        mDataBinding.detailsBottomView.setButtonEnable(enable)
    }

    /**
     * Sharing is blocked for store status 3. Cached share data with templates opens the dialog at
     * once; otherwise the data is requested and the shareData observer opens the dialog when it
     * arrives.
     */
    private fun shareProduct() {
        if (mViewModel.infoNetData.value?.storeStatus == 3) {
            return
        }
        GoogleAnalyticsManager.sendClickEvent("PD_Share")
        val shareBean = shareViewModel.shareData.value
        if (!shareBean?.templates.isNullOrEmpty()) {
            showShareDialog(shareBean)
            return
        }
        shareViewModel.getShareData("Listing", mViewModel.infoNetData.value?.listingId ?: 0L, 0L)
    }

    private fun showShareDialog(shareData: ShareBean?) {
        // Takes the English text of the first template whose code is "message" and of the first
        // whose code is "link"; either is null when absent.
        var message = shareData?.templates?.firstOrNull { it.code == "message" }?.textEn
        var link = shareData?.templates?.firstOrNull { it.code == "link" }?.textEn
        val title = mViewModel.infoNetData.value?.title + " \n"
        // 无模板时使用默认文案和商品链接
        if (message.isNullOrEmpty()) {
            message =
                "\ud83c\udf1f Check out this amazing product! \ud83d\ude0d Click the link and see why everyone\u2019s raving about it! \ud83d\ude80\ud83d\uded2\n"
        }
        // Without a link template the listing URL is built from the listing id, or from 0 when
        // details are missing.
        if (link.isNullOrEmpty()) {
            link = HttpConstant.getListingUrl(mViewModel.infoNetData.value?.listingId ?: 0L)
        }
        // Each "link" template becomes a channel entry carrying its own channel; the list is null
        // when there is no share data.
        val linkChannels = shareData?.templates?.filter { it.code == "link" }
            ?.map { GShareDataBean.ShareLinkChannelBean(it.code, it.textEn, it.channel) }
            ?.toMutableList()
        val shareItem = GShareDataBean.GShareDataItemBean(message, title, link, linkChannels)
        // The dialog gets the share item, the product title and the product image from the loaded
        // details.
        CustomShareDialogFragment.newInstance(
            shareItem, "shareProduct", title, mViewModel.infoNetData.value?.imageUrl, null, 0
        ).show(supportFragmentManager, "products share dialog")
    }

    /**
     * Logs view_item with the listing id when positive, else with the SKU id, else not at all; the
     * request is sent in every case.
     */
    override fun getGoodsDetailsInfo() {
        if (listingId > 0) {
            logViewItem(listingId)
        } else if (skuId > 0) {
            logViewItem(skuId)
        }
        // Example: preview data with an image or image list gives NO_LOADING, since the banner
        // already shows content; preview data without images, or none at all, gives
        // STATUS_LOADING.
        var loadType = goodsInfo?.let {
            var loading = if (!it.image.isNullOrEmpty()) {
                RequestLoadingType.NO_LOADING
            } else if (!it.goodsImageList.isNullOrEmpty()) {
                RequestLoadingType.NO_LOADING
            } else {
                RequestLoadingType.STATUS_LOADING
            }
            loading
        } ?: RequestLoadingType.STATUS_LOADING
        mViewModel.getGoodsDetailsInfo(listingId, skuId, loadType)
    }

    /**
     * A null error text clears the bottom hint, while the open dialog receives the null as given.
     */
    private fun applyGoodsDisabled(btnEnable: Boolean, errorText: String?) {
        mDataBinding.detailsBottomView.setErrorHint(errorText ?: "")
        specDialogRef?.get()?.setGoodsDisableView(btnEnable, errorText)
    }

    private fun requestUserLocation() {

        // Location is asked for once per app session through getAppViewModel().getLocation. The flag is
        // set on a result or on denied permission, but not on error, so a later page tries again.
        if (!getAppViewModel().getLocation) {
            try {
                // Kept in a field so onDestroy can dispose it; a failure while creating it or
                // asking for location is only printed.
                locationManager = KLocationManager(this)
                locationManager?.getLocation(object : LocationCallback {
                    override fun onResult(locationInfo: LocationInfo) {
                        // The location result itself is not used here; only the app-wide flag is
                        // set.
                        if (!getAppViewModel().getLocation) {
                            getAppViewModel().getLocation = true
                        }
                    }

                    override fun onError(errorMsg: String) {}
                    override fun onUpdateRequest(
                        locationConversion: LocationConversion
                    ) {
                    }

                    override fun onPermissionDenied() {
                        if (!getAppViewModel().getLocation) {
                            getAppViewModel().getLocation = true
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun createObserver() {
        super.createObserver()
        // Code 0 shows the normal page. Any other code shows the error layout with the server
        // message and requests type 4 recommendations at once, marking them loaded so lazy loading
        // does not ask again.
        mViewModel.responseData.observe(this, Observer {
            if (it.code == 0) {
                loadPage?.visibility = View.VISIBLE
                mDataBinding.errorRefreshLayout.visibility = View.GONE
            } else {
                loadPage?.visibility = View.GONE
                mDataBinding.errorRefreshLayout.visibility = View.VISIBLE
                mDataBinding.loadPageError.init()
                mDataBinding.loadPageError.setNoDataState()
                mDataBinding.loadPageError.setNoDataText(it.msg)
                recommendLoaded = true
                mViewModel.getDetailsRecommend(4)
            }
        })
        // Each details response replaces both ids with the server's, so a page opened by SKU id
        // gains the listing id needed for wishes, comments and sharing.
        mViewModel.infoNetData.observe(this, Observer {
            //商品信息返回
            bindListeners()
            listingId = it.listingId
            skuId = it.selectedSkuId
            // The comment block and the category record use the listing id from the response.
            mDataBinding.topCommentLayout.setListingId(it.listingId.toString())
            mDataBinding.refreshLayout.finishRefresh()
            //预付信息
            mDataBinding.detailsBasicInfoView.setPrePaymentTips(it.prepayment)
            mDataBinding.detailsBasicInfoView.setGoodsDesc(it.title)
            mViewModel.categoryRecord()
            mDataBinding.detailsDescriptionView.setPackingList(it.box)
        })

        storeViewModel.storeInfoData.observe(this, Observer {
            // The store rating shows 5 when the info or its rating is null.
            mDataBinding.detailsStoreView.setStoreInfo(mViewModel.translateStoreInfo(it))
            mDataBinding.detailsStoreView.setStoreScore((it?.starRating ?: 5f).toString())
            // Resumes a chat that openChat deferred while store info was loading.
            if (pendingChat) {
                openChat()
                pendingChat = false
            }
        })

        mViewModel.goodsStatusData.observe(this, Observer {
            // Enabled status lets the spec block open the dialog with type -1, enables the bottom
            // buttons and shows the spec block; disabled status disables them and hides it. Both
            // show the status error text and pass the dialog button state to an open dialog.
            if (it.enable) {
                mDataBinding.detailsBasicInfoView.setSpecViewClickListener({ view ->
                    showSpecDialog(-1)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                })
                mDataBinding.detailsBottomView.setErrorHint(it.errorText)
                specDialogRef?.get()?.setGoodsDisableView(it.dialogBtnEnable, it.errorText)
                setBottomButtonEnabled(true)
                mDataBinding.detailsBasicInfoView.setSpecBlockVisible(View.VISIBLE)
            } else {
                applyGoodsDisabled(it.dialogBtnEnable, it.errorText)
                setBottomButtonEnabled(false)
                mDataBinding.detailsBasicInfoView.setSpecBlockVisible(View.GONE)
            }

        })

        mViewModel.isFavorite.observe(this, Observer {
            mDataBinding.detailsTitleBarView.setFavStatus(it)
        })

        // Promotions, banner images and the spec summary are pushed to their views as each value
        // arrives.
        mViewModel.promotionsData.observe(this, Observer { mDataBinding.detailsBasicInfoView.setPromotion(it) })
        // Each SKU info emission, including a switch made in the spec dialog, logs the browse
        // event again.
        mViewModel.currentSkuInfoData.observe(this, Observer {
            //商品详情-浏览
            trackGoodsEvent(TrackConstant.BizEvent.GOODS_DETAILS_BROWSE_EVENT)
            /**
             *  是不是秒杀
             */
            val isFlashSale = if (it.activityType == 1) {
                // Remaining time is end time minus query time, both parsed in the user's time
                // zone. The flash sale counts as active only with activityType 1, flashSaleStatus
                // 1 and a positive remainder, such as an end time one minute after the query time.
                val saleRemainingTime = TimeUtil.formatNetTimeLong(
                    it.endTime, UserManager.getTimeZone()
                ) - TimeUtil.formatNetTimeLong(it.queryTime, UserManager.getTimeZone())
                it.flashSaleStatus == 1 && saleRemainingTime > 0
            } else false
            //配送方式
            mDataBinding.detailsDeliveryInfoView.setLogisticsType(this, it.logisticsType)
            // The service section is hidden on every SKU update.
            hideService()
            mDataBinding.detailsBasicInfoView.setSkuActivityType(it, CountDownEndListener(this))
            // A visible spec dialog refreshes its data and delivery type, and shows flash-sale
            // out-of-stock when the sale is active and inventory is 0 or less.
            specDialogRef?.get()?.apply {
                if (isVisible) {
                    setSpecDialogData()
                    setLogisticsType(it.logisticsType)
                    setFlashSaleOutOfStockStatus(isFlashSale && it.inventory <= 0)
                }
            }
        })
        mViewModel.imageBannerData.observe(this, Observer {
            mDataBinding.detailsGoodsImageBannerView.setData(it.toMutableList())
        })
        mViewModel.basicSpecDisplayViewData.observe(this, Observer {
            mDataBinding.detailsBasicInfoView.setSpecBlockView(it)
        })
        // Any area change refreshes a visible spec dialog's address and the delivery text, which
        // falls back to "Select" when the area has no name text.
        mViewModel.currentDefaultAreaData.observe(this, Observer {
            specDialogRef?.get()?.let { dialog ->
                if (dialog.isVisible) {
                    dialog.refreshAddress()
                }
            }

            mDataBinding.detailsDeliveryInfoView.setSelectAddressText(
                if (!it?.areaNameListText.isNullOrEmpty()) {
                    it?.areaNameListText!!
                } else {
                    "Select"
                }
            )
            // A deferred buy-now resumes here. With no positive area id the address screen opens
            // again and the flag stays raised; otherwise buyNow runs and the flag is lowered
            // afterwards.
            if (pendingBuyNow) {
                if ((it?.id ?: 0L) <= 0) {
                    AddressAddEditActivity.startAddressSelectActivityForResult(this, null, 0)
                    return@Observer
                }
                buyNow()
                pendingBuyNow = false
            }
        })
        // Delivery time text goes to the page and to a visible spec dialog.
        mViewModel.logisticsTimeData.observe(this, Observer {
            //运送信息
            mDataBinding.detailsDeliveryInfoView.setLogisticsInfo(it?.shippingTimeDescription)
            specDialogRef?.get()?.apply {
                if (isVisible) {
                    setLogisticsInfo(it?.shippingTimeDescription)
                }
            }
        })
        // Top comments and the review totals feed both the basic info block and the comment block.
        mViewModel.topCommentList.observe(this, Observer {
            mDataBinding.topCommentLayout.setTopComments(it?.items?.toMutableList())
        })
        mViewModel.commentBasicInfoData.observe(this, Observer {
            //评论总数
            mDataBinding.detailsBasicInfoView.setBasicReviews(it.stars, it.totalNum)
            mDataBinding.topCommentLayout.setReviewsCount(it.totalNum.toString())
            mDataBinding.topCommentLayout.setCommentHeaderData(it)
        })

        // Promotions are hidden only when both gifts and voucher entries are empty; each observer
        // reads the other LiveData's current value, so the later arrival decides.
        mViewModel.goodsVoucherData.observe(this, Observer {
            if (mViewModel.giftsData.value.isNullOrEmpty() && it.gens.isNullOrEmpty()) {
                hidePromotions()
            } else {
                mDataBinding.viewDividerPromotion.visibility = View.VISIBLE
                mDataBinding.detailsPromotionsView.setVoucherData(it)
            }
            // An open voucher list is refreshed in place when visible.
            mDataBinding.detailsPromotionsView.voucherFragment?.apply {
                if (isVisible) {
                    setVoucherListView(it)
                }
            }
        })
        // Gift changes also make a visible spec dialog redraw its gift view.
        mViewModel.giftsData.observe(this, Observer {
            if (it.isNullOrEmpty() && mViewModel.goodsVoucherData.value?.gens.isNullOrEmpty()) {
                hidePromotions()
            } else {
                mDataBinding.viewDividerPromotion.visibility = View.VISIBLE
                mDataBinding.detailsPromotionsView.setGiftsData(it)
            }
            specDialogRef?.get()?.apply {
                if (isVisible) {
                    setGiftView()
                }
            }
        })

        // Store recommendations are bound with the shared exposure manager.
        mViewModel.storeRecommendData.observe(this, Observer { dataList ->
            mDataBinding.detailsStoreView.setStoreRecommend(dataList, exposureManager)
        })
        mViewModel.descriptionData.observe(this, Observer {
            // An empty description hides the section but is still passed to the view.
            if (it.isEmpty()) {
                hideDescription()
            }
            mDataBinding.detailsDescriptionView.setDescriptionData(it)
        })
        // The target layout and recommend view follow the current response code: normal page for
        // 0, error page otherwise.
        mViewModel.commonRecommendData.observe(this, Observer { dataList ->
            val refreshLayout = if (mViewModel.responseData.value?.code == 0) {
                mDataBinding.refreshLayout
            } else {
                mDataBinding.errorRefreshLayout
            }
            val recommendView = if (mViewModel.responseData.value?.code == 0) {
                mDataBinding.detailsRecommendView
            } else {
                mDataBinding.errorRecommendView
            }
            // An empty first page hides the section; an empty later page leaves visibility
            // untouched.
            if (dataList.isEmpty() && mViewModel.mCurrentPage == 1) {
                mDataBinding.viewDividerRecommend.visibility = View.GONE
                recommendView.visibility = View.GONE
            } else if (dataList.isNotEmpty()) {
                mDataBinding.viewDividerRecommend.visibility = View.VISIBLE
                recommendView.visibility = View.VISIBLE
            }
            refreshLayout.finishLoadMore()
            // Load-more stays on only when a page returned 20 or more items. Example: page 1 with
            // 20 items is set and allows more; page 2 with 7 items is appended and stops
            // load-more.
            refreshLayout.setEnableLoadMore(dataList.size >= 20)
            if (mViewModel.mCurrentPage > 1) {
                recommendView.addRecommendData(dataList)
            } else {
                recommendView.setRecommendData(dataList, this.exposureManager)
            }
        })

        // Ids are compared as strings, so only events for this listing mark it favourite and log
        // the event; the recommend manager is told about every wish event.
        commonRequestViewModel.wishEventData.observe(this, Observer {
            if (it.commentContentId == listingId.toString()) {
                mDataBinding.detailsTitleBarView.setFavStatus(true)
                trackGoodsEvent(TrackConstant.BizEvent.ADD_TO_FAVORITE_EVENT)
            }
            UpdateCdnRecommendManager.collectionAction()
        })

        commonRequestViewModel.cancelWishEventData.observe(this, Observer {
            if (it.commentContentId == listingId.toString()) {
                mDataBinding.detailsTitleBarView.setFavStatus(false)
            }
        })

        // The badge is incremented locally by one rather than reread from the cache.
        commonRequestViewModel.addCartEventData.observe(this, Observer {
            mDataBinding.detailsBottomView.setCartNum(mDataBinding.detailsBottomView.mCartCount + 1, true)
            trackGoodsEvent(TrackConstant.BizEvent.ADD_CART_EVENT)
            UpdateCdnRecommendManager.addCartAction()
        })

        mViewModel.buyNowData.observe(this, Observer {
            // On success the order-now event is sent to Facebook tracking with the current SKU's
            // price and buy count, and the order data is filled before opening the order page.
            if (it.status) {
                var orderDetailsStoresNetBean = it.orderNowData
                BaseDataApplication.facebookTrack.orderNow(
                    this,
                    mViewModel.currentSkuInfoData.value?.listingId.toString(),
                    (mViewModel.currentSkuInfoData.value?.price ?: 0).toDouble(),
                    mViewModel.buyCount
                )
                // Category id is the last entry of the categories path, or 0 when the path is
                // empty or missing.
                orderDetailsStoresNetBean?.categoryId = mViewModel.infoNetData.value?.categoriesPath?.lastOrNull()?.id ?: 0
                // Every item of every store carries the page's traffic source and whether the
                // preview data marked it as an ad.
                orderDetailsStoresNetBean?.stores?.forEach { store ->
                    store.items?.forEach { item ->
                        item.internalLatestTrafficSourceType = trafficSourceTrackBean?.internalLatestTrafficSourceType
                        item.insideLatestTrafficSourceValue = trafficSourceTrackBean?.insideLatestTrafficSourceValue
                        item.internalLatestTrafficSourceModule = trafficSourceTrackBean?.internalLatestTrafficSourceModule
                        item.isAd = goodsInfo?.isAd == true
                    }
                }
                IntentController.toPlaceOrderDetailsActivity(
                    this, orderDetailsStoresNetBean, 2
                )
            }
            // The order-now result is tracked for both success and failure, with the server code
            // and message.
            TrackManager.orderNowTrack(
                mDataBinding.detailsBottomView,
                it.status,
                listingId,
                skuId,
                it.code.toString(),
                it.message,
                trafficSourceTrackBean
            )
        })
        // Every share data emission opens the share dialog.
        shareViewModel.shareData.observe(this, Observer {
            showShareDialog(it)
        })
    }

    override fun getToolbar(): MaterialToolbar {
        return mDataBinding.toolbar
    }

    /**
     * Only the title bar receives the status-bar inset.
     */
    override fun getViewsForStatusInsets(): List<View> {
        return mutableListOf(mDataBinding.detailsTitleBarView)
    }

    private fun hideDescription() {
        mDataBinding.viewDividerDescription.visibility = View.GONE
        mDataBinding.detailsDescriptionView.visibility = View.GONE
    }

    private fun hidePromotions() {
        mDataBinding.viewDividerPromotion.visibility = View.GONE
        mDataBinding.detailsPromotionsView.visibility = View.GONE
    }

    private fun scrollToTab(position: Int) {
        // Stopping the current fling first keeps it from carrying the page past the target.
        stopRecyclerViewScroll()
        if (position == 0) {
            mDataBinding.scrollerLayout.scrollTo(0, 0)
            return
        }
        // Sections are scrolled to sit just below the title bar and navigation bar together.
        val offset: Int = mDataBinding.detailsTitleBarView.height + mDataBinding.detailsNavigateView.height
        // Position 1 is comments, 2 is description and any other value above 0 is recommendations.
        if (position == 1) {
            //top-comments
            mDataBinding.scrollerLayout.scrollToChildWithOffset(mDataBinding.topCommentLayout, offset)
        } else if (position == 2) {
            //description
            mDataBinding.scrollerLayout.scrollToChildWithOffset(mDataBinding.detailsDescriptionView, offset)
        } else {
            //recommend
            mDataBinding.scrollerLayout.scrollToChildWithOffset(mDataBinding.detailsRecommendView, offset)
        }
    }

    private fun hideService() {
        mDataBinding.viewDividerService.visibility = View.GONE
        mDataBinding.detailsServiceView.visibility = View.GONE
    }

    /**
     * Named listingId, but receives the SKU id when no listing id is known.
     */
    private fun logViewItem(listingId: Long) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, listingId.toString())
        GoogleAnalyticsManager.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAddressSuccessEvent(event: AddAddressSuccessEvent) {
        // Only a deferred buy-now uses the new address; setting it triggers the area observer,
        // which resumes buyNow when the id is positive.
        if (pendingBuyNow) {
            event.addressBean.apply {
                val selectedAddress = DetailsDefaultAddress(id, address, areaNameList)
                mViewModel.currentDefaultAreaData.value = selectedAddress
                mViewModel.getLogisticsTime()
            }
        }
    }

    override fun onBackPressed() {
        // The banner and description views get the back press first; either returning true
        // consumes it.
        if (mDataBinding.detailsGoodsImageBannerView.onBackPressed()) return
        if (mDataBinding.detailsDescriptionView.onBackPressed()) return
        // A deep-linked page opens the main activity and then closes normally.
        if (isDeepLink) {
            IntentController.toOpenMainActivity(this)
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The banner is rebuilt from the current images, and the recommend grid's column count is
        // recalculated for the new configuration.
        mViewModel.imageBannerData.value?.let {
            mDataBinding.detailsGoodsImageBannerView.setData(it.toMutableList())
        }
        val manager: RecyclerView.LayoutManager? =
            mDataBinding.detailsRecommendView.mBinding.rvRecommend.layoutManager
        if (manager is StaggeredGridLayoutManager) {
            manager.spanCount = calculateSpanCount(newConfig)
            manager.requestLayout()
        }
    }

    override fun onDestroy() {
        // Releases both video players, disposes the location manager and drops the dialog
        // reference.
        super.onDestroy()
        mDataBinding.detailsGoodsImageBannerView.videoRelease()
        mDataBinding.detailsDescriptionView.videoRelease()
        locationManager?.dispose()
        specDialogRef?.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(logEvent: LogoutEvent) {
        // On login the default address is refetched with dialog loading; its arrival can resume a
        // deferred buy-now through the area observer.
        if (logEvent.isLogin) {
            mViewModel.getDefaultAddress(true, RequestLoadingType.DIALOG_LOADING)
            // Vouchers are reloaded only when the SKU info explicitly allows them; with no SKU
            // info nothing is requested.
            if (mViewModel.currentSkuInfoData.value?.disableVoucher == false) {
                mViewModel.getVoucherList()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Both videos pause when the page is no longer visible.
        mDataBinding.detailsDescriptionView.videoPause()
        mDataBinding.detailsGoodsImageBannerView.pauseVideo()
    }

    private fun loadLazySections() {
        // Nothing loads before details exist.
        val info = mViewModel.infoNetData.value ?: return

        val screenH = getScreenHeight(applicationContext)

        val ad = IntArray(2)
        val rd = IntArray(2)
        val cd = IntArray(2)

        mDataBinding.detailsStoreView.getLocationOnScreen(ad)
        mDataBinding.detailsRecommendView.getLocationOnScreen(rd)
        mDataBinding.detailsStoreView.getLocationOnScreen(cd)

        // A section loads once its top on screen is less than 100 px below the screen bottom.
        // Example: screen height 2000 and recommend top at 2080 gives 80, so type 4
        // recommendations load.
        if (!recommendLoaded && rd[1] - screenH < 100) {
            recommendLoaded = true
            mViewModel.getDetailsRecommend(4)
        }

        // The type 3 request and the store info request both use the store view's position, held
        // in ad and cd, so they trigger on the same scroll.
        if (!commentsLoaded && ad[1] - screenH < 100) {
            commentsLoaded = true
            mViewModel.getDetailsRecommend(3)
        }

        if (!storeInfoLoaded && cd[1] - screenH < 100) {
            storeInfoLoaded = true
            // Store info loads without an indicator, using the listing's store id.
            storeViewModel.getStoreInfo(info.storeId, RequestLoadingType.NO_LOADING)
        }
    }

    private fun updateNavigateTab() {
        val descriptionLocation = IntArray(2)
        val commentLocation = IntArray(2)
        val recommendLocation = IntArray(2)
        mDataBinding.detailsDescriptionView.getLocationOnScreen(descriptionLocation)
        mDataBinding.topCommentLayout.getLocationOnScreen(commentLocation)
        mDataBinding.detailsRecommendView.getLocationOnScreen(recommendLocation)
        // The switching line is the bottom edge of the title bar plus navigation bar.
        val top: Int = mDataBinding.detailsTitleBarView.height + mDataBinding.detailsNavigateView.height
        val desTop: Int = descriptionLocation[1];
        val recommendTop: Int = recommendLocation[1]
        // The highlighted tab is the last section whose top has crossed the line. Example: line at
        // 200, comments at 150 and description at 900 gives tab 1; nothing crossed gives tab 0.
        if (commentLocation[1] <= top && desTop > top) {
            //top comments
            mDataBinding.detailsNavigateView.setTabPosition(1);
        } else if (desTop <= top && top < recommendTop) {
            // des
            mDataBinding.detailsNavigateView.setTabPosition(2);
        } else if (recommendTop <= top) {
            // recommend
            mDataBinding.detailsNavigateView.setTabPosition(3);
        } else {
            mDataBinding.detailsNavigateView.setTabPosition(0);
        }
        // The scroll-to-top button shows only after the description top has scrolled above the
        // line.
        mDataBinding.ivScrollTop.visibility = if (top <= desTop) View.GONE else View.VISIBLE
    }

    private fun updateTitleBarAlpha(scrollState: Int) {
        // Holds the banner's height despite its name; the fade ends where the banner's bottom
        // meets the bottom of the two bars.
        val screenWidth = mDataBinding.detailsGoodsImageBannerView.height
        val scrollLine = screenWidth - mDataBinding.detailsTitleBarView.height - mDataBinding.detailsNavigateView.height
        // Past the line the bars are opaque, the navigation bar is white and visible, and when
        // scrolling stops the banner video moves into its small window.
        if (scrollY >= scrollLine) {
            mDataBinding.detailsTitleBarView.isTransparent = false
            if (scrollState == 0) {
                mDataBinding.scrollerLayout.post(Runnable {
                    mDataBinding.detailsGoodsImageBannerView.enterTinyWindow()
                })
            }
            mDataBinding.detailsNavigateView.setBackgroundColor(resources.getColor(R.color.color_white))
            mDataBinding.detailsNavigateView.visibility = View.VISIBLE
        } else {
            // When scrolling stops above the line, the banner video leaves its small window.
            if (scrollState == 0) {
                mDataBinding.scrollerLayout.post(Runnable {
                    mDataBinding.detailsGoodsImageBannerView.exitTinyWindow(false)
                })
            }
            // Example: banner 1000 px and bars 200 px give a line at 800; scrollY 400 gives alpha
            // 127.
            val alpha: Int = (scrollY.toFloat() / scrollLine * 255).toInt()
            // From half the line onward the icons use the non-transparent style and the status bar
            // is light unless night theme; above that both keep the style for the transparent bar.
            if (scrollY >= scrollLine / 2) {
                mDataBinding.detailsTitleBarView.setIconStyle(false)
                setAndroidNativeLightStatusBar(!nightTheme)
            } else {
                mDataBinding.detailsTitleBarView.setIconStyle(true)
                setAndroidNativeLightStatusBar(true)
            }
            mDataBinding.detailsTitleBarView.setBackgroundColor(
                Color.argb(
                    alpha, if (nightTheme) 0 else 255,
                    if (nightTheme) 0 else 255,
                    if (nightTheme) 0 else 255
                )
            )
            // The navigation bar hides within the first 5 px of scroll and fades with the title
            // bar otherwise.
            mDataBinding.detailsNavigateView.visibility =
                if (scrollY <= 5) View.GONE else View.VISIBLE
            mDataBinding.detailsNavigateView.setBackgroundColor(
                Color.argb(
                    alpha, if (nightTheme) 0 else 255,
                    if (nightTheme) 0 else 255,
                    if (nightTheme) 0 else 255
                )
            )
        }
    }


    fun stopRecyclerViewScroll() {
        // Also used by scrollToTab before jumping.
        mDataBinding.scrollerLayout.stopScroll()
    }

    private fun setTitleBarTransparent() {
        mDataBinding.detailsTitleBarView.isTransparent = true
    }

    /**
     * 新手任务指引
     */
    private fun showTourGuide() {
        // Shows a two-step guide over the add-to-cart and buy-now buttons, stored under its own
        // key in the tour guide manager.
        val guide = TourGuideManager(this)
        val beanList = mutableListOf<GuidePageBean>()
        val addCartBean = GuidePageBean(
            mDataBinding.detailsBottomView.bottomBinding().btDetailsAddCart, R.layout.layout_page_top_guide, true,
            false
        )
        beanList.add(addCartBean)
        val buyNowBean = GuidePageBean(
            mDataBinding.detailsBottomView.bottomBinding().btDetailsBuyNow, R.layout.layout_page_top_guide, false,
            false
        )
        beanList.add(buyNowBean)
        guide.showPageGuide(beanList, "show_guide_goods_details_key",
            object : TourGuideManager.PageLayoutChangeListener {
                // Each step's image is picked by which button is highlighted: add-to-cart gets its
                // own picture, any other gets the order-now picture.
                override fun onLayoutInflated(view: View?, controller: Controller?, highLight: View) {
                    val imageView: AppCompatImageView? = view?.findViewById<ResizableHeightImageView>(R.id.iv_guide)
                    if (highLight == mDataBinding.detailsBottomView.bottomBinding().btDetailsAddCart) {
                        imageView?.setImageResource(R.mipmap.ic_guide_add_to_cart)
                    } else {
                        imageView?.setImageResource(R.mipmap.ic_guide_order_now)
                    }
                }

            })
    }

    /**
     * Type 0 comes from add-to-cart, 1 from buy-now and -1 from the spec block. A new dialog is
     * made on each call and only a weak reference to it is kept.
     */
    private fun showSpecDialog(type: Int) {
        specDialogRef = WeakReference(
            DetailsSpecListSelectDialogFragment.newInstance(
                type,
                trafficSourceTrackBean ?: TrafficSourceTrackBean("default")
            )
        )

        specDialogRef!!.get()!!.let { dialog ->
            dialog.show(supportFragmentManager, "details_spec")
            dialog.setSpecSelectChangedListener(object : SpecListSelectDialogFragment.DetailsSpecSelectChangedListener {
                override fun onCheckedChange(specBeanList: List<SpecListViewBean>) {
                    try {
                        // Every selection change is stored in the view model before anything else.
                        mViewModel.specListBeanListData.value = specBeanList
                        // While the selection is incomplete, the summary entry whose name matches
                        // the displayed spec title is replaced by the new choice, titles are
                        // translated and the dialog list is redrawn.
                        if (!specDialogRef!!.get()!!.checkedAllSpec(false)) {
                            //显示规格
                            val specTitleStr =
                              mViewModel.basicSpecDisplayViewData.value?.basicSpecViewBean?.name
                            val displayViewBean = mViewModel.basicSpecDisplayViewData.value
                            specBeanList.forEach {
                                if (specTitleStr != null && specTitleStr.isNotEmpty() && specTitleStr == it.name) {
                                    displayViewBean?.basicSpecViewBean = it
                                }
                            }
                            if (displayViewBean != null) {
                                mViewModel.specTitleTranslate(
                                    displayViewBean, specBeanList
                                )
                                mViewModel.basicSpecDisplayViewData.value = displayViewBean
                                mViewModel.specListBeanListData.value = specBeanList
                                specDialogRef!!.get()!!.refreshDialogSpecList()
                            }
                        } else {
                            // SkuID
                            val currentSkuBean = mViewModel.getCurrentSkuBean(specBeanList)

                            // A complete selection that maps to a SKU loads that SKU's info and
                            // gifts.
                            if (currentSkuBean != null) {
                                mViewModel.getCurrentSkuInfo(currentSkuBean.skuId)
                                mViewModel.getGifts(currentSkuBean.skuId)
                            } else {
                                // A complete selection with no SKU redraws the dialog and sets a
                                // status carrying the discontinued text.
                                specDialogRef?.get()?.let {
                                    if (it.isVisible) {
                                        it.setSpecDialogData()
                                    }
                                }
                                //规格停产，赋值默认信息
                                mViewModel.goodsStatusData.value = GoodsDetailsStatusBean(
                                    true,
                                    false,
                                    getString(R.string.goods_details_goods_discontinued)
                                )
                            }
                        }
                        // The spec summary is refreshed after every change, whichever branch ran.
                        mViewModel.refreshSpeDisplayView()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    private fun trackGoodsEvent(eventName: KAEvent) {
        // Nothing is tracked before SKU info exists.
        val skuInfo = mViewModel.currentSkuInfoData.value
        skuInfo?.let {
            val productId = it.listingId.toString()
            val skuId = it.skuId.toString()
            val storeId = mViewModel.infoNetData.value?.storeId.toString()
            val storeName = storeViewModel.storeInfoData.value?.name
            val price = it.price
            val categoryId = mViewModel.infoNetData.value?.categoriesPath?.lastOrNull()?.id.toString()
            // Quantity is always sent as 0; the extra map carries the delivery type, empty when
            // null, and the ad flag, false when unknown.
            val quantity = 0
            val goodsFrom = it.goodsName
            val goodsTrack = GoodsInfoTrackBean(
                productId, skuId, storeId, storeName, price, categoryId, quantity, goodsFrom, null
            )

            val otherParams = mutableMapOf<String, Any>()
            otherParams["productInventoryType"] = it.logisticsType ?: ""
            otherParams["isAd"] = goodsInfo?.isAd ?: false

            // Browse and add-to-cart also go to Facebook tracking; favourite goes only to the
            // source track; any other event is ignored.
            when (eventName.eventName) {
                TrackConstant.BizEvent.GOODS_DETAILS_BROWSE_EVENT.eventName -> {
                    //商品详情-浏览
                    BaseDataApplication.facebookTrack.visitGoodsDetail(
                        this, skuInfo.listingId.toString(), skuInfo.price.toDouble()
                    )
                    TrackManager.goodsDetailsSourceTrack(trafficSourceTrackBean ?: TrafficSourceTrackBean("default"), goodsTrack, otherParams)
                }

                TrackConstant.BizEvent.ADD_TO_FAVORITE_EVENT.eventName -> {
                    //商品详情-收藏商品 关注
                    TrackManager.addFavoriteSourceTrack(trafficSourceTrackBean ?: TrafficSourceTrackBean("default"), goodsTrack, otherParams)
                }

                TrackConstant.BizEvent.ADD_CART_EVENT.eventName -> {
                    //商品详情-加购物车
                    BaseDataApplication.facebookTrack.addCart(
                        this, skuInfo.listingId.toString(), skuInfo.price.toDouble()
                    )
                    TrackManager.addToCartSourceTrack(trafficSourceTrackBean ?: TrafficSourceTrackBean("default"), goodsTrack, otherParams)
                }

                else -> {}
            }
        }
    }

    fun buyNow() {
        var shoppingCartGoodsNetBeanList = mutableListOf<ShoppingGoodsNetBean>()
        val itemInfoData = mViewModel.currentSkuInfoData.value
        // Remaining flash-sale time uses the same end-minus-query difference as the SKU observer.
        val saleRemainingTime =
            TimeUtil.formatNetTimeLong(itemInfoData?.endTime, UserManager.getTimeZone()) -
                TimeUtil.formatNetTimeLong(itemInfoData?.queryTime, UserManager.getTimeZone())
        val isFlashSale =
            itemInfoData != null && itemInfoData.activityType == 1 &&
                itemInfoData.flashSaleStatus == 1 && saleRemainingTime > 0

        val promotionId = mViewModel.promotionId
        var shoppingGoodsNetBean = ShoppingGoodsNetBean(
            itemInfoData?.skuId ?: 0,
            mViewModel.buyCount,
            trafficSourceTrackBean?.internalLatestTrafficSourceType,
            trafficSourceTrackBean?.insideLatestTrafficSourceValue,
            trafficSourceTrackBean?.internalLatestTrafficSourceModule
        )
        // Flash-sale fields are sent only for an active flash sale, and the promotion id only when
        // positive.
        if (isFlashSale) {
            shoppingGoodsNetBean.activityType = itemInfoData?.activityType ?: 0
            shoppingGoodsNetBean.activityId = itemInfoData?.activityId ?: 0
        }

        if (promotionId > 0) {
            shoppingGoodsNetBean.promotionId = promotionId
        }

        shoppingCartGoodsNetBeanList.add(shoppingGoodsNetBean)
        // Without login the purchase is deferred and the login page opens; it resumes once login
        // brings a default address.
        if (!UserManager.isLogin()) {
            pendingBuyNow = true
            PageJumpUtils.toLogin(true)
            return
        }

        // Without a positive area id the purchase is deferred and the address screen opens; a new
        // address resumes it.
        if ((mViewModel.currentDefaultAreaData.value?.id ?: 0L) <= 0) {
            pendingBuyNow = true
            AddressAddEditActivity.startAddressSelectActivityForResult(this, null, 0)
            return
        }
        // The view model receives a one-item list with the selected SKU and buy count.
        mViewModel.buyNow(ArrayList(shoppingCartGoodsNetBeanList))
    }


    private fun openChat() {
        val storeInfo = storeViewModel.storeInfoData.value
        val baseInfo = mViewModel.infoNetData.value
        val currentSku = mViewModel.currentSkuInfoData.value

        // Chat opens only when store info and details are both loaded and the store status is not
        // 3.
        if (storeInfo != null && baseInfo != null && baseInfo.storeStatus != 3) {
            val skuImageBean = mViewModel.currentSkuImageData.value

            // The goods picture comes from the current SKU image, empty when none; the price is 0
            // when no SKU info is loaded.
            val goodsBean = MsgGoodsBean(
                goodsId = baseInfo.listingId,
                goodsName = baseInfo.title,
                goodsPic = skuImageBean?.imageUrl ?: "",
                goodsUnit = UserManager.getMoneyUnit(),
                goodsPrice = currentSku?.price ?: 0,
                internalLatestTrafficSourceType = trafficSourceTrackBean?.internalLatestTrafficSourceType,
                insideLatestTrafficSourceValue = trafficSourceTrackBean?.insideLatestTrafficSourceValue
            )
            val storeBean = MsgStoreBean(storeInfo.id.toString(), storeInfo.status, storeInfo.name, storeInfo.storeIcon)
            PageJumpUtils.toTalkMessageWithGoods(3, goodsBean, storeBean)
        }
        // Store status 3 shows a toast instead of chat.
        if (baseInfo?.storeStatus == 3) {
            ToastUtil.toast(R.string.store_close_not_chat)
            return
        }
        // Missing store info is fetched with dialog loading, and the storeInfoData observer opens
        // the chat when it arrives; with no details loaded nothing happens.
        if (storeInfo == null && baseInfo != null) {
            pendingChat = true
            storeViewModel.getStoreInfo(baseInfo.storeId, RequestLoadingType.DIALOG_LOADING)
        }
    }
}
