/*
 * Holds the LiveData state for a goods details screen and fills it from network calls.
 * getGoodsDetailsInfo is the entry point. It builds the query from listing, SKU, activity and
 * cached address, stores the response in infoNetData and checks listing status. When the listing
 * passes, it picks the current SKU and derives price, inventory, warehouse, specs and sale status
 * through combineSkuInfoViewBean, fillInventory, loadSpecs and updateSaleStatus. getCurrentSkuInfo
 * repeats that derivation after another SKU is chosen, and getLogisticsTime reads the current SKU,
 * store and default address to refresh delivery time. Most other methods each load one LiveData
 * from one request.
 */
package net.elrotia.shop.part.goodsdetails.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.db.repository.CategoryRecordRepository
import com.elrotia.data.ext.request
import com.elrotia.data.gxbean.details.DetailsSkuImageBannerViewBean
import com.elrotia.data.gxbean.goods.GiftActivityBean
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.address.DetailsDefaultAddress
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.loading.LoadingPartLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.elrotia.shop.R
import net.elrotia.shop.bean.GoodsVoucherBean
import net.elrotia.shop.bean.ShoppingGoodsNetBean
import net.elrotia.shop.http.appApiService
import com.elrotia.data.http.dataApiService
import com.elrotia.data.db.AppDatabase
import com.elrotia.data.utils.GoodsUtils
import net.elrotia.shop.part.comment.bean.CommentListNetBean
import net.elrotia.shop.part.comment.bean.CommentStatisticsNetBean
import net.elrotia.shop.part.goodsdetails.bean.Details
import net.elrotia.shop.part.goodsdetails.bean.DetailsLogisticsTimeNetBean
import net.elrotia.shop.part.goodsdetails.bean.FbkInventory
import net.elrotia.shop.part.goodsdetails.bean.GoodsDetailsStatusBean
import net.elrotia.shop.part.goodsdetails.bean.GoodsInfoNetBean
import net.elrotia.shop.part.goodsdetails.bean.Inventory
import net.elrotia.shop.part.goodsdetails.bean.PromotionFNBean
import net.elrotia.shop.part.goodsdetails.bean.SkuMapNetBean
import net.elrotia.shop.part.goodsdetails.bean.Spec
import net.elrotia.shop.part.goodsdetails.bean.Store
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsBasicSpecDisplayViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsDescriptionViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsSkuInfoViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsStoreInfoViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecListViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean
import net.elrotia.shop.part.main.bean.OrderNowResponseBean
import java.util.ArrayList

/**
 * Network calls go through the request extension imported from com.elrotia.data.ext. Each call
 * passes the API call, a success block, an error block and, in some cases, a RequestLoadingType.
 */
class GoodsDetailNewViewModel : BaseGoodsDetailsViewModel() {
    /**
     * Passed unchanged into every TrackManager.goodsDetailsScreenTrack call, so status events
     * carry the traffic source; it may stay null.
     */
    var trafficSourceTrackBean: TrafficSourceTrackBean? = null
    var isAd: Boolean = false // 是否是广告的商品
    /**
     * Sent as activity_type in getGoodsDetailsInfo and as the second argument of getSkuInfo and
     * getGiftBySkuId, so it should be set before those calls run; it defaults to 0.
     */
    var activityType: Int = 0 // 活动类型
    /**
     * Added to the details request only when greater than 0.
     */
    var activityId: Long = 0L // 活动类型id
    /**
     * buyNow sets this to the body before its request completes, so it holds the last submitted
     * items even when the order call fails.
     */
    var buyItems: ArrayList<ShoppingGoodsNetBean>? = null
    /**
     * Built on first use inside categoryRecord's IO coroutine.
     */
    private val categoryRepository by lazy {
        CategoryRecordRepository(AppDatabase.getInstance().categoryRecordDao())
    }

    /**
     * Read only for recommendation type 4, where it becomes skip = (page - 1) * 20, so page 3
     * gives skip 40. This class only reads it.
     */
    var mCurrentPage: Int = 1
    /**
     * The purchase quantity. promotionId uses it for the price-break test, and
     * updateInventoryByQuantity uses it to find an FBK warehouse holding at least this many units.
     */
    var buyCount: Int = 1

    /**
     * Only getCurrentSkuInfo sets LOADING. It becomes HIDE when that call or getGoodsDetailsInfo
     * succeeds, and ERROR when either fails.
     */
    val listingInventoryLoadingStatus = MutableLiveData<LoadingPartLayout.LoadingStatus>()

    val imageBannerData: MutableLiveData<List<DetailsSkuImageBannerViewBean>> = MutableLiveData()

    /**
     * Holds the whole details response. getCurrentSkuInfo and getGoodsDetailsInfo change activity,
     * inventory and selectedSkuId on the objects inside it in place, so readers see those changes
     * without a new value being posted.
     */
    val infoNetData: MutableLiveData<GoodsInfoNetBean> = MutableLiveData()

    // 规格数据
    val basicSpecDisplayViewData: MutableLiveData<DetailsBasicSpecDisplayViewBean> = MutableLiveData()

    // 当前sku的图片
    val currentSkuImageData: MutableLiveData<DetailsSkuImageBannerViewBean?> = MutableLiveData()

    // sku信息
    val currentSkuInfoData: MutableLiveData<DetailsSkuInfoViewBean> = MutableLiveData()

    // 规格列表
    val specListBeanListData: MutableLiveData<List<SpecListViewBean>?> = MutableLiveData()

    //收货地址信息
    var currentDefaultAreaData: MutableLiveData<DetailsDefaultAddress?> = MutableLiveData()

    // 商品评价统计数据
    val commentBasicInfoData: MutableLiveData<CommentStatisticsNetBean> = MutableLiveData()

    // 商品热评
    val topCommentList: MutableLiveData<CommentListNetBean> = MutableLiveData()

    // 优惠券
    val goodsVoucherData: MutableLiveData<GoodsVoucherBean> = MutableLiveData()

    // 店铺推荐
    val storeRecommendData: MutableLiveData<List<GoodsInfo>> = MutableLiveData()

    // 推荐数据
    val commonRecommendData: MutableLiveData<List<GoodsInfo>> = MutableLiveData()

    // 商品描述
    val descriptionData: MutableLiveData<List<DetailsDescriptionViewBean>> = MutableLiveData()
    /**
     * Set from selectedSkuGifts in the details response and replaced by getGifts; both use an
     * empty list when the data is null.
     */
    val giftsData: MutableLiveData<List<GiftActivityBean>> = MutableLiveData()

    // 跨店满减和包邮活动 打包数据
    val promotionsData: MutableLiveData<PromotionFNBean> = MutableLiveData()

    /**
     * Set from beenFollowed in the details response.
     */
    var isFavorite: BooleanLiveData = BooleanLiveData()

    /**
     * First set from shippingTime in the details response, then replaced by getLogisticsTime,
     * which posts an empty DetailsLogisticsTimeNetBean on error.
     */
    var logisticsTimeData: MutableLiveData<DetailsLogisticsTimeNetBean?> = MutableLiveData()

    val buyNowData: MutableLiveData<OrderNowResponseBean> = MutableLiveData()

    // 商品是否可购买，以及自定义原因
    var goodsStatusData: MutableLiveData<GoodsDetailsStatusBean> = MutableLiveData()

    // 该sku是否显示Arrival
    val showArrivalReminderButtonData: BooleanLiveData = BooleanLiveData()

    /**
     * Holds code 0 and "success" after the details request succeeds, or the error code and message
     * after it fails; the payload is null in both cases.
     */
    val responseData = MutableLiveData<ApiResponse<Any>>()
    /**
     * Picks the SKU whose id equals selectedSkuId, falling back to the first SKU, and builds a
     * fresh DetailsSkuInfoViewBean. fillInventory runs first because updateSaleStatus later reads
     * the inventory and logisticsType it chooses. skuInfo.key is set before loadSpecs, which uses
     * it to mark checked values. With no SKUs, nothing is posted.
     */
    private fun combineSkuInfoViewBean(data: GoodsInfoNetBean) {
        val curSku = data.skus?.firstOrNull {
            it.skuId == data.selectedSkuId
        } ?: data.skus?.firstOrNull()
        val activity = curSku?.activity // 活动信息
        if (curSku != null) {
            //赋值于sku
            val skuInfo = DetailsSkuInfoViewBean()
            // Remaining activity time: the converted end time minus the converted query time, both
            // in the user's time zone. For example, an end of 5000 and a query of 3000 give 2000,
            // which counts as running. Without an activity, both calls receive null.
            val leftTime = TimeUtil.formatNetTimeLong(
                activity?.endTime, UserManager.getTimeZone()
            ) - TimeUtil.formatNetTimeLong(activity?.queryTime, UserManager.getTimeZone())

            //该sku是否在Fs里面
            val isFlashSale = activity != null && activity.activityType == ACTIVITY_TYPE_FLASH_SALE &&
                    activity.flashSale?.status == 1 && leftTime > 0
            // During a live flash sale, the flash-sale inventory replaces the SKU's own inventory,
            // so the stock and warehouse chosen below come from the sale allocation.
            val inventoryInfo: Inventory? = if (isFlashSale) activity?.flashSale?.inventory else {
                curSku.inventory
            }
            //inventory,houseId, logisticsType
            fillInventory(inventoryInfo, skuInfo)
            // Only a non-zero activityType decides this branch. Flash-sale status and remaining
            // time are not consulted here, and activityPrice is converted with toInt().
            val sellPrice = if (activity != null && activity.activityType != 0) {
                activity.activityPrice.toInt()
            } else curSku.salePrice
            skuInfo.listingId = curSku.listingId

            skuInfo.skuId = curSku.skuId
            // Read from infoNetData rather than from data; in both callers these are the same
            // object.
            skuInfo.goodsName = infoNetData.value?.title
            skuInfo.key = curSku.key
            skuInfo.price = sellPrice
            skuInfo.marketPrice = curSku.listPrice
            skuInfo.activityType = activity?.activityType ?: 0
            skuInfo.queryTime = activity?.queryTime
            skuInfo.endTime = activity?.endTime
            skuInfo.startTime = activity?.startTime
            skuInfo.bigDiscountSale = activity?.bigDiscountSale
            skuInfo.isSale = curSku.isSale
            skuInfo.isGift = curSku.isGift
            //判断是不是在FS里面，且不参与优惠券
            skuInfo.disableVoucher =
                isFlashSale && activity?.flashSale?.noVoucher == true
            // flashSaleStatus and limitNum copy the flash-sale values whenever a flashSale object
            // exists, even if the sale is not running, and are 0 otherwise.
            skuInfo.flashSaleStatus = if (activity != null && activity.flashSale != null) {
                activity.flashSale!!.status
            } else {
                0
            }
            // 限购
            skuInfo.limitNum = if (activity != null && activity.flashSale != null) {
                activity.flashSale!!.limitNum
            } else {
                0
            }
            skuInfo.activityId = activity?.activityId ?: 0L
            skuInfo.isArrivalReminder = curSku.isArrivalReminder
            // Only a SKU with images updates currentSkuImageData; otherwise the previously posted
            // image stays.
            if (!curSku.images.isNullOrEmpty()) {
                currentSkuImageData.value = DetailsSkuImageBannerViewBean(curSku.images!![0], null, 0)
            }
            // Spec rows come from the specs in infoNetData, with values checked according to
            // skuInfo.key.
            loadSpecs(infoNetData.value?.specs, data.skus, skuInfo)
            currentSkuInfoData.value = skuInfo
            // Runs after the bean is complete because it reads inventory, logisticsType, isSale
            // and the activity times.
            updateSaleStatus(skuInfo)
        }
    }

    /**
     * 按 fbk、gs、ds 的顺序选择有库存的仓库，写入库存、仓库ID和物流类型
     */
    private fun fillInventory(
        inventoryInfo: Inventory?, detailsSkuInfoViewBean: DetailsSkuInfoViewBean
    ) {
        // A source counts as usable only when its available count is above 0. A null inventoryInfo
        // makes all three false and falls to the empty branch.
        val isFbkUsable = (inventoryInfo?.fbkAvailable ?: 0L) > 0
        val isGsUsable = (inventoryInfo?.gsAvailable ?: 0L) > 0
        val isDsUsable = (inventoryInfo?.dsAvailable ?: 0L) > 0
        // FBK wins over gs and ds. Its inventory is the largest single warehouse count, not the
        // sum, so warehouses with 3 and 8 give 8.
        if (isFbkUsable) {
            // 取各fbk仓库中最大的可用库存
            val inventoryFbk = inventoryInfo?.fbkInventories!!.maxOfOrNull { it.available }
            // The warehouse recorded is fbkWarehouseId, not the id of the warehouse that supplied
            // the maximum.
            setInventoryInfo(
                detailsSkuInfoViewBean, inventoryFbk ?: 0L, inventoryInfo!!.fbkWarehouseId, "fbk"
            )
        } else if (isGsUsable) {
            setInventoryInfo(
                detailsSkuInfoViewBean, inventoryInfo?.gsAvailable ?: 0L,
                inventoryInfo?.gsWarehouseId ?: 0L, "gs"
            )
        } else if (isDsUsable) {
            setInventoryInfo(
                detailsSkuInfoViewBean, inventoryInfo?.dsAvailable ?: 0L,
                inventoryInfo?.dsWarehouseId ?: 0L, "ds"
            )
        } else {
            // With no stock anywhere, inventory is 0 and logisticsType is empty. updateSaleStatus
            // reports this as out of stock, and getLogisticsTime then leaves logisticsType and
            // warehouseId out of its request.
            setInventoryInfo(detailsSkuInfoViewBean, 0L, 0L, "")
        }
    }

    private fun setInventoryInfo(
        bean: DetailsSkuInfoViewBean, inventory: Long, houseId: Long, logisticsType: String
    ) {
        bean.inventory = inventory
        bean.houseId = houseId
        bean.logisticsType = logisticsType
    }

    /**
     * 根据上架状态、店铺状态和库存更新商品可购买状态
     */
    private fun updateSaleStatus(skuInfo: DetailsSkuInfoViewBean) {
        val endTime = skuInfo.endTime
        // Recomputed from the activity times that combineSkuInfoViewBean copied into the bean.
        val leftTime = (TimeUtil.formatNetTimeLong(
            endTime, UserManager.getTimeZone()
        ) - TimeUtil.formatNetTimeLong(
            skuInfo.queryTime, UserManager.getTimeZone()
        ))
        // 是否显示Arrival按钮
        var showArrivalReminder = false
        //当前是否是在fs活动中
        val isFlashSale =
            skuInfo.activityType == ACTIVITY_TYPE_FLASH_SALE && skuInfo.flashSaleStatus == 1 && leftTime > 0
        // Branches are tested in order and the first match wins: SKU not on sale, store status 2
        // with gs or ds logistics, no inventory, otherwise purchasable. Each branch posts one
        // GoodsDetailsStatusBean and sends one tracking event. The second constructor argument is
        // true only in the last branch and in the out-of-stock branch during a live flash sale.
        if (!skuInfo.isSale) {
            // 商品已下架时
            goodsStatusData.value = GoodsDetailsStatusBean(
                true,
                false,
                BaseApp.instance.resources.getString(R.string.not_available_for_sale)
            )
            TrackManager.goodsDetailsScreenTrack(
                false,
                skuInfo.listingId,
                skuInfo.skuId,
                "goods",
                BaseApp.instance.resources.getString(R.string.not_available_for_sale),
                trafficSourceTrackBean
            )
        } else if (("ds" == skuInfo.logisticsType || "gs" == skuInfo.logisticsType) && infoNetData.value?.storeStatus == 2) {
            // Store status 2 blocks sale only for gs and ds logistics. FBK stock goes on to the
            // later checks, and so does an empty logisticsType, which then lands in the
            // no-inventory branch.
            goodsStatusData.value = GoodsDetailsStatusBean(
                true,
                false,
                BaseApp.instance.resources.getString(R.string.not_available_for_sale)
            )
            TrackManager.goodsDetailsScreenTrack(
                false,
                skuInfo.listingId,
                skuInfo.skuId,
                "goods",
                "store stop and goods not fbk",
                trafficSourceTrackBean
            )
        } else if (skuInfo.inventory <= 0) {
            // With store status 1, the text is the flash-sale or the ordinary out-of-stock
            // message; any other status gives the not-available message. For example, status 1
            // with no live flash sale gives goods_details_out_of_stock.
            val statusDesc = BaseApp.instance.getString(
                if (infoNetData.value?.storeStatus == 1) {
                    if (isFlashSale) R.string.goods_details_flash_sales_out_of_stock else R.string.goods_details_out_of_stock
                } else R.string.not_available_for_sale
            )
            goodsStatusData.value = GoodsDetailsStatusBean(true, isFlashSale, statusDesc)

            // The arrival reminder can only turn on here: the store must be open (status 1) and no
            // flash sale may be live. Every other branch leaves it false.
            showArrivalReminder =
                !isFlashSale && infoNetData.value?.storeStatus == 1
            TrackManager.goodsDetailsScreenTrack(
                false,
                skuInfo.listingId,
                skuInfo.skuId,
                "goods",
                statusDesc,
                trafficSourceTrackBean
            )
        } else {
            goodsStatusData.value = GoodsDetailsStatusBean(true, true, "")
            TrackManager.goodsDetailsScreenTrack(
                true,
                skuInfo.listingId,
                skuInfo.skuId,
                "",
                "",
                trafficSourceTrackBean
            )
        }
        // Posted after every branch, so a true value left from a previous SKU is cleared.
        showArrivalReminderButtonData.value = showArrivalReminder
    }

    /**
     * Checks listing-level conditions before any SKU work, and its result decides whether
     * getGoodsDetailsInfo calls combineSkuInfoViewBean. The checks run in order: no SKU or none
     * with status 1, store status 3, selected SKU missing, empty specs. A missing selected SKU
     * still returns true. combineSkuInfoViewBean then falls back to the first SKU, and its
     * updateSaleStatus replaces the status posted here.
     */
    private fun setListingStatus(goodsInfo: GoodsInfoNetBean): Boolean {
        val curSku = goodsInfo.skus?.firstOrNull {
            it.skuId == goodsInfo.selectedSkuId
        }
        // True when at least one SKU has status 1; loadSpecs uses the same status to decide which
        // spec values to show.
        val existsOnlineSku = goodsInfo.skus?.firstOrNull { it.status == 1 } != null
        // 无sku
        if (goodsInfo.skus.isNullOrEmpty() || !existsOnlineSku) {
            goodsStatusData.value = GoodsDetailsStatusBean(
                false,
                false,
                BaseApp.instance.resources.getString(R.string.goods_details_no_sku)
            )
            return false
        }

        // 店铺下架 相当于店铺都无了，商品全部按下架处理
        if (goodsInfo.storeStatus == 3) {
            goodsStatusData.value = GoodsDetailsStatusBean(
                false,
                false,
                BaseApp.instance.resources.getString(R.string.store_close)
            )
            return false
        }

        // 默认sku下架 商品下架
        if (curSku == null) {
            goodsStatusData.value = GoodsDetailsStatusBean(
                true,
                false,
                BaseApp.instance.resources.getString(R.string.goods_details_goods_discontinued)
            )
            return true
        }

        // specs null
        if (goodsInfo.specs.isNullOrEmpty()) {
            goodsStatusData.value = GoodsDetailsStatusBean(
                false,
                false,
                BaseApp.instance.resources.getString(R.string.goods_details_specs_null)
            )
            return false
        }

        // 可售卖
        goodsStatusData.value = GoodsDetailsStatusBean(true, true, "")
        return true
    }

    /**
     * A DASH URL takes priority over the plain video URL. At most one video entry is added, first,
     * with the first image as its picture and a third argument of 1. Each image URL then follows
     * with an empty video string and 0. For example, a video and 2 images give 3 entries; with
     * nothing, an empty list is posted.
     */
    fun loadImageBanners(resultData: GoodsInfoNetBean) {
        val imageBeans = mutableListOf<DetailsSkuImageBannerViewBean>()
        if (resultData.dashVideoUrl?.isNotEmpty() == true) {
            imageBeans.add(
                DetailsSkuImageBannerViewBean(
                    resultData.imageUrls?.getOrNull(0), resultData.dashVideoUrl, 1
                )
            )
        } else if (resultData.videoUrl?.isNotEmpty() == true) {
            imageBeans.add(
                DetailsSkuImageBannerViewBean(
                    resultData.imageUrls?.getOrNull(0), resultData.videoUrl, 1
                )
            )
        }
        resultData.imageUrls?.forEach { url ->
            imageBeans += DetailsSkuImageBannerViewBean(url, "", 0)
        }

        imageBannerData.value = imageBeans
    }


    /**
     * Sends the items as a Gson JSON string under skuItems, with source "2". addressId is included
     * only when the loaded default address has a positive id. Success and failure both post to
     * buyNowData, and a failure also shows the server message as a toast.
     */
    fun buyNow(body: ArrayList<ShoppingGoodsNetBean>) {
        buyItems = body
        val map = mutableMapOf<String, String>()
        val gson = Gson()
        map["skuItems"] = gson.toJson(body)
        map["source"] = "2"
        val addressId = currentDefaultAreaData.value?.id ?: 0L
        if (addressId > 0L) {
            map["addressId"] = addressId.toString()
        }
        request({ appApiService.buyNow(map) }, {
            buyNowData.value = OrderNowResponseBean(true, 0, "success", it)
        }, {
            buyNowData.value = OrderNowResponseBean(false, it.errCode, it.errorMsg, null)
            ToastUtil.toast(it.errorMsg)
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Builds one list. When props exist, a single "table" entry comes first, with one row per spec
     * whose value is its values joined by commas. Each details item follows in order, copying
     * contentType and content. For example, spec Size with values S and M gives "S,M", because
     * deleteCharAt drops the trailing comma. Empty inputs post an empty list.
     */
    fun loadDescriptions(details: List<Details>?, props: List<Spec>?) {
        val descs = mutableListOf<DetailsDescriptionViewBean>()
        if (!props.isNullOrEmpty()) {
            val viewBeans = mutableListOf<DetailsDescriptionViewBean>()
            val tableBean = DetailsDescriptionViewBean().apply {
                type = "table"
            }
            props.forEach { spec ->
                val vb = DetailsDescriptionViewBean().apply {
                    name = spec.name
                }
                val sb = StringBuilder()
                spec.values?.forEach { specValue ->
                    sb.append(specValue.value + ",")
                }
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.length - 1)
                }
                vb.value = sb.toString()
                viewBeans.add(vb)
            }
            tableBean.tableViewBeanList = viewBeans
            descs.add(tableBean)
        }

        if (!details.isNullOrEmpty()) {
            details.forEach { det ->
                val vb = DetailsDescriptionViewBean().apply {
                    type = det.contentType
                    value = det.content
                }
                descs.add(vb)
            }
        }

        descriptionData.value = descs
    }

    /**
     * Inserts each category id of the current path on the IO dispatcher; it does nothing until
     * infoNetData has a value.
     */
    fun categoryRecord() {
        viewModelScope.launch(Dispatchers.IO) {
            infoNetData.value?.categoriesPath?.forEach {
                categoryRepository.insertRecord(it.id)
            }
        }
    }

    /**
     * Null data keeps the previous statistics, and errors are ignored.
     */
    fun loadCommentStatistics(listingId: String) {
        request({ appApiService.commentListHeaderData(listingId) }, { data ->
            data?.also {
                commentBasicInfoData.value = it
            }
        }, onError = {})
    }

    /**
     * Requests the first 3 comments ordered by top, starting at offset 0; errors are ignored.
     */
    fun loadTopComments(listingId: String) {
        request({ appApiService.getComments(mapOf("limit" to "3", "offset" to "0", "order_by" to "top", "listing_id" to listingId)) }, {
            topCommentList.value = it
        }, onError = {}, requestLoadingType = RequestLoadingType.PART_LOADING)
    }

    /**
     * Each spec row becomes "pid:vid", or "pid:null" when it has no selected value, and a SKU
     * matches only if GoodsUtils.containsKeyPart accepts its key for every one of them. For
     * example, pids 1 and 2 with vids 10 and 20 test "1:10" and "2:20". An empty specList matches
     * every SKU, so the last SKU is returned. The result is null when nothing is loaded or nothing
     * matches.
     */
    fun getCurrentSkuBean(specList: List<SpecListViewBean>): SkuMapNetBean? {
        // 取最后一个与所选规格全部匹配的sku
        return infoNetData.value?.skus?.lastOrNull { skuBean ->
            specList.all { bean ->
                val key = "${bean.pid}:${bean.selectSpecValueBean?.vid ?: "null"}"
                GoodsUtils.containsKeyPart(skuBean.key, key)
            }
        }
    }

    /**
     * Fetches fresh activity and inventory for the chosen SKU, writes them into the matching SKU
     * inside infoNetData and sets selectedSkuId. It then rebuilds the SKU view and refreshes
     * delivery time. If infoNetData has no value when the response arrives, it stops after setting
     * HIDE. Failures are tracked with listing id 0 and kind "skuPrice".
     */
    fun getCurrentSkuInfo(skuId: Long) {
        listingInventoryLoadingStatus.value = LoadingPartLayout.LoadingStatus.LOADING
        request({ appApiService.getSkuInfo(skuId, activityType) }, { data ->
            listingInventoryLoadingStatus.value = LoadingPartLayout.LoadingStatus.HIDE
            infoNetData.value?.selectedSkuId = skuId
            infoNetData.value?.skus?.firstOrNull { it.skuId == skuId }?.also { skuBean ->
                skuBean.activity = data.activity
                skuBean.inventory = data.inventory
            }
            combineSkuInfoViewBean(infoNetData.value ?: return@request)
            // Called after combineSkuInfoViewBean so the request uses the new SKU's skuId,
            // logisticsType and houseId.
            getLogisticsTime()
        }, onError = {
            listingInventoryLoadingStatus.value = LoadingPartLayout.LoadingStatus.ERROR
            TrackManager.goodsDetailsScreenTrack(
                false,
                0L,
                skuId,
                "skuPrice",
                "${it.errCode}: ${it.errorMsg}",
                trafficSourceTrackBean
            )
        })
    }

    /**
     * Only an address with a positive id is cached as JSON through MMKVManager and posted. A
     * non-positive id or a request error posts an empty DetailsDefaultAddress, and a null response
     * posts nothing. runCatching swallows any exception thrown while building, saving or posting.
     */
    fun getDefaultAddress(
        getLogisticsTime: Boolean, loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING
    ) {
        request({ appApiService.getDefaultShippingAddress() }, { addressBean ->
            if (addressBean != null) {
                runCatching {
                    if (addressBean.id > 0) {
                        val akDetailsData =
                            DetailsDefaultAddress(addressBean.id, addressBean.address, addressBean.areaNameList)
                        MMKVManager.setDetailsDefaultAddress(Gson().toJson(akDetailsData))
                        currentDefaultAreaData.value = akDetailsData
                        if (getLogisticsTime) {
                            // 如果有数据，获取快递时间
                            getLogisticsTime()
                        }
                    } else {
                        currentDefaultAreaData.value = DetailsDefaultAddress()
                    }
                }
            }
        }, {
            currentDefaultAreaData.value = DetailsDefaultAddress()
        }, loadingType)
    }

    /**
     * Requests 20 items, paged only for type 4, and sends the current SKU id along with the last
     * category of the path.
     */
    fun getDetailsRecommend(type: Int) {
        val skuId = currentSkuInfoData.value?.skuId
        val cateId = infoNetData.value?.categoriesPath?.lastOrNull()?.id
        // The category goes through a vararg spread, so when there is no category no id is sent.
        val cateIds = if (cateId != null) longArrayOf(cateId) else longArrayOf()
        request({
            dataApiService.getRecommendedGoodsList(
                type,
                mapOf("skip" to ((if (type == 4) (mCurrentPage - 1) * 20 else 0).toString()), "limit" to "20"),
                skuId,
                *cateIds
            )
        }, {
            // Type 3 fills the store recommendations and any other type fills the common ones. On
            // error the same target gets an empty list.
            if (type == 3) storeRecommendData.value = it?.listings ?: ArrayList() else commonRecommendData.value = it?.listings ?: ArrayList()
        }, {
            if (type == 3) storeRecommendData.value = ArrayList() else commonRecommendData.value = ArrayList()
        })
    }

    /**
     * Replaces the gifts from the details response for the given SKU. Null data gives an empty
     * list, and errors leave the value unchanged.
     */
    fun getGifts(skuId: Long) {
        request({ appApiService.getGiftBySkuId(skuId, activityType) }, { data ->
            val gifts = data?.giftActivities ?: ArrayList()
            giftsData.value = gifts
        }, onError = {})
    }

    /**
     * listing_id, sku_id and activity_id are sent only when positive; activity_type is always
     * sent.
     */
    fun getGoodsDetailsInfo(
        listingId: Long, skuId: Long, loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING
    ) {
        val requestMap = mutableMapOf<String, String>()
        if (listingId > 0) {
            requestMap["listing_id"] = listingId.toString()
        }
        if (skuId > 0) {
            requestMap["sku_id"] = skuId.toString()
        }
        requestMap["activity_type"] = activityType.toString()
        if (activityId > 0) {
            requestMap["activity_id"] = activityId.toString()
        }
        // A cached default address is posted before the request so getLogisticsTime and buyNow can
        // use it. With nothing cached, a logged-in user triggers getDefaultAddress without a
        // logistics refresh, and a guest gets an empty address.
        val defaultAddressStr = MMKVManager.getDetailsDefaultAddress()
        if (!defaultAddressStr.isNullOrEmpty()) {
            val detailsDefaultAddressData = Gson().fromJson(defaultAddressStr, DetailsDefaultAddress::class.java)
            // delivery_area_id is the id of the last entry in areaNameList.
            if (UserManager.isLogin() && detailsDefaultAddressData.id > 0) {
                // 有收货地址时，必填配送区域信息，如为登录时，如果无收货地址，可以不传
                requestMap["delivery_area_id"] =
                    detailsDefaultAddressData.areaNameList?.last()?.id.toString()
            }
            currentDefaultAreaData.value = detailsDefaultAddressData
        } else if (UserManager.isLogin()) {
            //这里会去检查有没有默认的收货地址
            getDefaultAddress(false)
        } else {
            currentDefaultAreaData.value = DetailsDefaultAddress()
        }

        request({ appApiService.getGoodsDetailsInfo(requestMap) }, { data ->
            responseData.value = ApiResponse(0, "success", null)
            listingInventoryLoadingStatus.value = LoadingPartLayout.LoadingStatus.HIDE
            // Set before setListingStatus and combineSkuInfoViewBean, because
            // combineSkuInfoViewBean and updateSaleStatus read the title, specs and storeStatus
            // from infoNetData.
            infoNetData.value = data

            if (setListingStatus(data)) {
                //设置当前sku的活动
                data.skus?.find { it.skuId == data.selectedSkuId }
                    ?.also {
                        // The selected SKU's activity arrives as selectedSkuActivity, so it is
                        // copied onto that SKU before combineSkuInfoViewBean reads
                        // curSku.activity.
                        it.activity = data.selectedSkuActivity
                    }

                combineSkuInfoViewBean(data)
            }

            loadImageBanners(data)
            loadDescriptions(data.details, data.props)
            loadTopComments(data.listingId.toString())

            loadCommentStatistics(data.listingId.toString())

            isFavorite.value = data.beenFollowed
            // 不参与优惠券的sku不显示优惠券
            if (currentSkuInfoData.value?.disableVoucher == false) {
                // The test is == false, so vouchers are also withheld when no SKU view exists
                // (null). When setListingStatus returned false, the flag comes from whatever SKU
                // view was posted earlier.
                goodsVoucherData.value = data.vouchersInfo
            }
            giftsData.value = data.selectedSkuGifts ?: ArrayList()
            // Cross-store reduction and free-shipping promotions are packed together; promotionId
            // reads from this value.
            promotionsData.value = PromotionFNBean(data.crossStoreReduction,data.freeShippingPromotion)
            logisticsTimeData.value = data.shippingTime
        }, onError = {
            responseData.value = ApiResponse(it.errCode, it.errorMsg, null)
            listingInventoryLoadingStatus.value = LoadingPartLayout.LoadingStatus.ERROR
            TrackManager.goodsDetailsScreenTrack(
                false,
                listingId,
                skuId,
                "goods",
                "${it.errCode}: ${it.errorMsg}",
                trafficSourceTrackBean
            )
        }, loadingType)
    }

    /**
     * Builds the request from current state. listingId is always sent (0 when missing), and every
     * other field only when it is positive or non-empty. For example, an FBK SKU adds
     * logisticsType "fbk" and warehouseId from houseId. The result goes to logisticsTimeData, or
     * an empty bean on error.
     */
    fun getLogisticsTime() {
        val requestParams = mutableMapOf<String, Any>(
            "listingId" to (infoNetData.value?.listingId ?: 0L)
        )
        val skuId = currentSkuInfoData.value?.skuId ?: 0L
        val storeId = infoNetData.value?.storeId ?: 0L
        val logisticsType = currentSkuInfoData.value?.logisticsType
        val shippingType = infoNetData.value?.shippingType ?: 0
        val houseId = currentSkuInfoData.value?.houseId ?: 0L
        val deliveryAreaId = currentDefaultAreaData.value?.areaNameList?.last()?.id ?: 0L
        if (skuId > 0) {
            requestParams["skuId"] = skuId
        }
        if (storeId > 0) {
            requestParams["storeId"] = storeId
        }
        if (!logisticsType.isNullOrEmpty()) {
            requestParams["logisticsType"] = logisticsType
        }
        if (shippingType > 0) {
            requestParams["shippingType"] = shippingType
        }
        if (houseId > 0) {
            requestParams["warehouseId"] = houseId
        }
        if (deliveryAreaId > 0) {
            requestParams["deliveryAreaId"] = deliveryAreaId
        }
        request({ appApiService.getLogisticsTime(requestParams) }, {
            logisticsTimeData.value = it
        }, {
            logisticsTimeData.value = DetailsLogisticsTimeNetBean()
        }, RequestLoadingType.NO_LOADING)
    }

    /**
     * Among promotions whose priceBreak is at most buyCount × current price, returns the id of the
     * one with the largest discount; a missing rule counts as 0 for both values. For example,
     * price 50 and buyCount 2 give 100, so breaks 80 and 100 qualify and 150 does not. Returns 0
     * when none qualify.
     */
    val promotionId: Long
        get() {
            var promotionId: Long = 0
            val promotion = promotionsData.value?.promotion
            if (!promotion.isNullOrEmpty()) {
                val price = currentSkuInfoData.value?.price ?: 0
                val list = promotion.filter { (it.rule?.priceBreak ?: 0L) <= (buyCount * price) }
                if (list.isNotEmpty()) {
                    promotionId = (list.maxByOrNull { it.rule?.discount ?: 0L }?.id ?: 0).toLong()
                }
            }
            return promotionId
        }

    /**
     * Queries vouchers by the last category id, store id and selected SKU id, each 0 when missing.
     * Null data keeps the old value, and an error posts an empty GoodsVoucherBean.
     */
    fun getVoucherList() {
        request({
            appApiService.getGoodsVoucher(
                infoNetData.value?.categoriesPath?.lastOrNull()?.id ?: 0L,
                infoNetData.value?.storeId ?: 0L,
                longArrayOf(infoNetData.value?.selectedSkuId ?: 0L)
            )
        }, {
            it?.also {
                goodsVoucherData.value = it
            }
        }, {
            goodsVoucherData.value = GoodsVoucherBean()
        }, RequestLoadingType.DIALOG_LOADING)
    }

    /**
     * Turns specs into selectable rows. A value is kept only when some SKU with status 1 has a key
     * containing ":" + pvid, and it is checked when the current SKU's key contains that part.
     * Specs left with no values are dropped. The method also picks the basic spec row, attaches
     * images to colour values, and then posts both results.
     */
    fun loadSpecs(
        specs: List<Spec>?, skus: List<SkuMapNetBean>?, currentSkuBlockBean: DetailsSkuInfoViewBean
    ) {
        val listDealItemBeans = ArrayList<SpecListViewBean>()

        var typeTable = 0
        var hasSpecialTag = 0
        val basicSpecViewBean = DetailsBasicSpecDisplayViewBean()
        val selectSpecListBeans: MutableList<DetailsBasicSpecDisplayViewBean.SelectSpecTitle> = ArrayList()

        specs?.forEach {
            val dealItemBean = SpecListViewBean()
            dealItemBean.name = it.name
            dealItemBean.pid = it.pid
            val specValues = it.values
            val resultSpecValues = ArrayList<SpecValueViewBean>()
            specValues?.forEach { specValue ->
                var canShow = false
                skus?.forEach { skuBean ->
                    if (!TextUtils.isEmpty(skuBean.key) && GoodsUtils.containsKeyPart(skuBean.key, ":" + specValue.pvid)
                        && skuBean.status == 1
                    ) canShow = true
                }
                // 只展示有在售sku的规格值
                if (canShow) {
                    val specValueViewBean = SpecValueViewBean()
                    specValueViewBean.vid = specValue.pvid
                    specValueViewBean.pid = it.pid
                    specValueViewBean.value = specValue.value
                    specValueViewBean.isChecked = GoodsUtils.containsKeyPart(currentSkuBlockBean.key, ":" + specValue.pvid)
                    // A checked value becomes the row's selected value and adds a selected title;
                    // with several checked values in one row, the last one is kept as
                    // selectSpecValueBean.
                    if (specValueViewBean.isChecked) {
                        dealItemBean.selectSpecValueBean = specValueViewBean

                        // 设置选中的商品规格
                        val selectSpecTitle = DetailsBasicSpecDisplayViewBean.SelectSpecTitle()
                        selectSpecTitle.key = dealItemBean.name
                        selectSpecTitle.value = specValueViewBean.value
                        selectSpecTitle.vid = specValueViewBean.vid
                        selectSpecListBeans.add(selectSpecTitle)
                    }
                    resultSpecValues.add(specValueViewBean)
                }
            }

            // Assigned on every spec pass, but it is always the same list object, so the final
            // bean holds all selected titles.
            basicSpecViewBean.selectSpecTitleList = selectSpecListBeans

            dealItemBean.specValueList = resultSpecValues
            // 有两个以上规格值时作为基础规格展示，颜色规格优先
            if (resultSpecValues.size >= 2) {
                // The basic row needs at least 2 values. A colour row, whose name contains "color"
                // in any case, always takes it and blocks later text rows; otherwise only the
                // first qualifying row becomes the text type. For example, Size then Color ends as
                // the Color image row, and Color then Size keeps Color.
                if (!TextUtils.isEmpty(dealItemBean.name) && dealItemBean.name!!.lowercase()
                        .contains(
                            SPEC_COLOR_NAME.lowercase()
                        )
                ) {
                    hasSpecialTag = 1
                    basicSpecViewBean.specListType = DetailsBasicSpecDisplayViewBean.SPEC_LIST_IMAGE_TYPE
                    basicSpecViewBean.basicSpecViewBean = dealItemBean
                } else if (typeTable == 0 && hasSpecialTag == 0) {
                    typeTable = 1
                    basicSpecViewBean.specListType = DetailsBasicSpecDisplayViewBean.SPEC_LIST_TEXT_TYPE
                    basicSpecViewBean.basicSpecViewBean = dealItemBean
                }
            }
            if (dealItemBean.specValueList != null && dealItemBean.specValueList!!.isNotEmpty()) {
                listDealItemBeans.add(dealItemBean)
            }
        }

        val specialList: MutableList<SpecListViewBean?> = ArrayList()
        for (specListBean in listDealItemBeans) {
            if (specListBean.name != null && !specListBean.name.isNullOrEmpty() && specListBean.name!!.lowercase()
                    .contains(SPEC_COLOR_NAME.lowercase())
            ) {
                specialList.add(specListBean)
            }
        }
        if (specialList.isNotEmpty()) {
            for (item in specialList) {
                // Each colour value takes the first image of the first SKU whose key contains ":"
                // + vid, whatever that SKU's status. Values without such an image keep imageUrl
                // unset.
                item?.specValueList?.forEach { svb ->
                    val skuItem = skus?.find { GoodsUtils.containsKeyPart(it.key, ":${svb.vid}") }
                    if (!skuItem?.images.isNullOrEmpty()) {
                        // 颜色规格值使用对应sku的首图
                        svb.imageUrl = skuItem?.images?.getOrNull(0)
                    }
                }
            }
        }
        specListBeanListData.value = listDealItemBeans
        basicSpecDisplayViewData.value = basicSpecViewBean
    }

    /**
     * Rebuilds only the selected titles and the basic-row choice from the existing rows, using
     * currentSkuInfoData's key instead of the isChecked flags. Rows and values are not filtered
     * again. When there are no rows, it returns without posting.
     */
    fun refreshSpeDisplayView() {
        val specListBeans = specListBeanListData.value
        if (specListBeans.isNullOrEmpty()) {
            return
        }
        var typeTable = 0
        var hasSpecialTag = 0
        val basicSpecViewBean = DetailsBasicSpecDisplayViewBean()
        val selectSpecListBeans: MutableList<DetailsBasicSpecDisplayViewBean.SelectSpecTitle> = ArrayList()
        specListBeanListData.value?.forEach { specListBean ->
            val resultSpecValues = specListBean.specValueList
            if (!resultSpecValues.isNullOrEmpty()) {
                for (specValueViewBean in resultSpecValues) {
                    if (GoodsUtils.containsKeyPart(currentSkuInfoData.value?.key, ":" + specValueViewBean.vid)) {
                        val selectSpecTitle = DetailsBasicSpecDisplayViewBean.SelectSpecTitle()
                        selectSpecTitle.key = specListBean.name
                        selectSpecTitle.value = specValueViewBean.value
                        selectSpecTitle.vid = specValueViewBean.vid
                        selectSpecListBeans.add(selectSpecTitle) // 设置选中的商品规格
                    }
                }
                basicSpecViewBean.selectSpecTitleList = selectSpecListBeans

                // 有两个以上规格值时作为基础规格展示，颜色规格优先
                if (resultSpecValues.size >= 2) {
                    if (!TextUtils.isEmpty(specListBean.name) && specListBean.name!!.lowercase()
                            .contains(
                                SPEC_COLOR_NAME.lowercase()
                            )
                    ) {
                        hasSpecialTag = 1
                        basicSpecViewBean.specListType = DetailsBasicSpecDisplayViewBean.SPEC_LIST_IMAGE_TYPE
                        basicSpecViewBean.basicSpecViewBean = specListBean
                    } else if (typeTable == 0 && hasSpecialTag == 0) {
                        typeTable = 1
                        basicSpecViewBean.specListType = DetailsBasicSpecDisplayViewBean.SPEC_LIST_TEXT_TYPE
                        basicSpecViewBean.basicSpecViewBean = specListBean
                    }
                }
            }
        }
        basicSpecDisplayViewData.value = basicSpecViewBean
    }

    /**
     * Splits rows by isChecked. Each checked value becomes a selected title with name, vid and
     * value, and each row with no checked value becomes an unselected title holding only its name.
     * Both lists are written into the passed bean; nothing is posted.
     */
    fun specTitleTranslate(
        basicSpecViewData: DetailsBasicSpecDisplayViewBean, specBeanList: List<SpecListViewBean>
    ) {
        val selectSpecTitleList = ArrayList<DetailsBasicSpecDisplayViewBean.SelectSpecTitle>()
        val unSelectSpecTitleList = ArrayList<DetailsBasicSpecDisplayViewBean.SelectSpecTitle>()
        for (specListBean in specBeanList) {
            var hasCheck = false
            specListBean.specValueList?.forEach {
                if (it.isChecked) {
                    hasCheck = true
                    val selectSpecTitle = DetailsBasicSpecDisplayViewBean.SelectSpecTitle()
                    selectSpecTitle.key = specListBean.name
                    selectSpecTitle.vid = it.vid
                    selectSpecTitle.value = it.value
                    selectSpecTitleList.add(selectSpecTitle)
                }
            }
            if (!hasCheck) {
                val unSelectSpecTitle = DetailsBasicSpecDisplayViewBean.SelectSpecTitle()
                unSelectSpecTitle.key = specListBean.name
                unSelectSpecTitleList.add(unSelectSpecTitle)
            }
        }
        basicSpecViewData.selectSpecTitleList = selectSpecTitleList
        basicSpecViewData.unSelectSpecTitleList = unSelectSpecTitleList
    }

    /**
     * Maps a possibly null store to view data. Id, rating, product count and authType default to
     * 0, while logo, name and tags stay null.
     */
    fun translateStoreInfo(store: Store?): DetailsStoreInfoViewBean {
        val id: Long = store?.id ?: 0
        val logo = store?.storeIcon
        val name = store?.name
        val rating = store?.starRating ?: 0F
        val products = store?.products ?: 0
        val authType = store?.authType ?: 0
        val tags = store?.tags
        return DetailsStoreInfoViewBean(
            id, logo, name, tags, rating, products, authType = authType
        )
    }

    /**
     * Picks the flash-sale or normal inventory the same way combineSkuInfoViewBean does, then
     * finds the first FBK warehouse with at least buyCount units. For example, buyCount 5 with
     * warehouses holding 3 and 6 selects the second.
     */
    fun updateInventoryByQuantity() {
        val curSku: SkuMapNetBean? =
            infoNetData.value?.skus?.find { it.skuId == infoNetData.value?.selectedSkuId }
        val activity = curSku?.activity //活动信息
        val leftTime = (TimeUtil.formatNetTimeLong(
            activity?.endTime, UserManager.getTimeZone()
        ) - TimeUtil.formatNetTimeLong(activity?.queryTime, UserManager.getTimeZone()))

        //该sku是否在Fs里面
        val isFlashSale = activity != null && activity.activityType == ACTIVITY_TYPE_FLASH_SALE &&
                activity.flashSale?.status == 1 && leftTime > 0
        val info: Inventory? = if (isFlashSale) activity?.flashSale?.inventory else {
            curSku?.inventory
        }

        // FBK
        val isOfflineStock = (info?.fbkAvailable ?: 0L) > 0
        // 第一个库存足够当前购买数量的fbk仓库
        val inventoryFbk: FbkInventory? = if (info != null) {
            info.fbkInventories?.find {
                it.available >= buyCount
            }
        } else null

        // When FBK stock exists and the chosen warehouse differs from houseId, the new id is
        // written into the current SKU view in place, without posting, and delivery time is
        // refreshed. If no warehouse holds enough, houseId becomes 0, and warehouseId is then left
        // out of the logistics request.
        if (isOfflineStock && (inventoryFbk?.warehouseId != currentSkuInfoData.value?.houseId)) {
            //fbk库存存在,网络查询配送时间
            currentSkuInfoData.value?.houseId = inventoryFbk?.warehouseId ?: 0
            getLogisticsTime()
        }
    }

    /**
     * SPEC_COLOR_NAME is matched as a case-insensitive substring of spec names in loadSpecs and
     * refreshSpeDisplayView. ACTIVITY_TYPE_FLASH_SALE is also used by combineSkuInfoViewBean and
     * updateInventoryByQuantity.
     */
    companion object {
        //项目默认的颜色名称
        const val SPEC_COLOR_NAME = "Color"
        /**
         * updateSaleStatus compares activityType against this value.
         */
        const val ACTIVITY_TYPE_FLASH_SALE = 1
        const val ACTIVITY_TYPE_TODAY_DEAL = 4
        const val ACTIVITY_TYPE_PROMOTIONS_DISCOUNT = 6
    }
}
