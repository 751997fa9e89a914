/*
 * Drives a product spec-selection dialog: getGoodsDetailsInfo stores the listing in infoNetData,
 * and setListingStatus, translateSpec and combineSkuInfoViewBean each read a GoodsInfoNetBean to
 * publish a status, the spec rows and the selected SKU's view bean. updateSaleStatus turns that
 * view bean into goodsStatusData, a tracking event and the arrival-reminder flag.
 * getCurrentSkuBean maps chosen spec values back to a SKU, and getCurrentSkuInfo merges fresh
 * activity and inventory for one SKU into infoNetData before rebuilding the view bean. infoNetData
 * is the shared state; most methods read its current value, so they find no SKUs or store status
 * until it has been set.
 */
package net.elrotia.shop.part.goods.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.BooleanLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.ext.request
import com.elrotia.data.gxbean.details.DetailsSkuImageBannerViewBean
import com.elrotia.data.gxbean.goods.GiftActivityBean
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.R
import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.goodsdetails.bean.GoodsDetailsStatusBean
import net.elrotia.shop.part.goodsdetails.bean.GoodsInfoNetBean
import net.elrotia.shop.part.goodsdetails.bean.Inventory
import net.elrotia.shop.part.goodsdetails.bean.SkuMapNetBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsSkuInfoViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecListViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean
import net.elrotia.shop.part.goodsdetails.viewmodel.DetailsSpecListSelectDialogViewModel

class SpecListSelectDialogViewModel : BaseViewModel() {
    companion object {
        /**
         * Matched in translateSpec as a case-insensitive substring of the spec name, so a name
         * such as "Body color" also counts.
         */
        const val SPEC_COLOR_NAME = "Color"

        /**
         * Compared with activityType in updateSaleStatus and updateInventoryByQuantity to detect a
         * running flash sale.
         */
        const val ACTIVITY_TYPE_FLASH_SALE = 1
        const val ACTIVITY_TYPE_TODAY_DEAL = 4
        const val ACTIVITY_TYPE_PROMOTIONS_DISCOUNT = 6
    }

    var isAd: Boolean = false
    /**
     * Passed unchanged into every TrackManager.goodsDetailsScreenTrack call made by
     * updateSaleStatus.
     */
    var trafficSourceTrackBean: TrafficSourceTrackBean? = null
    var mCurrentPage = 1
    /**
     * Quantity that updateInventoryByQuantity needs a single fbk warehouse entry to cover.
     */
    var buyCount = 1

    //商品信息
    val infoNetData = MutableLiveData<GoodsInfoNetBean>()

    //当前sku的图片信息
    val currentSkuImageData = MutableLiveData<DetailsSkuImageBannerViewBean>()

    //当前sku的sku信息
    val currentSkuInfoData = MutableLiveData<DetailsSkuInfoViewBean>()

    //规格属性数据
    val specListBeanListData = MutableLiveData<List<SpecListViewBean>>()

    //当前sku的赠品信息
    val giftsData = MutableLiveData<List<GiftActivityBean>>()

    //商品信息：当前连接处于无效状态：若该参数有值，展示该值；若该参数空，无异常状态
    var goodsStatusData = MutableLiveData<GoodsDetailsStatusBean>()

    //到货提醒订阅结果
    val isSubscribingData = MutableLiveData<DetailsSpecListSelectDialogViewModel.RemindersResponse>()

    /**
     * 若无货，出现到货提醒按钮
     */
    val showArrivalReminderButtonData = BooleanLiveData()

    ///sku的到货提醒
    fun arrivalReminders(isSubscribing: Boolean, skuId: Long) {
        // Request body holds a fixed source_type of "3", the subscribe or unsubscribe flag, and
        // the SKU id.
        val params = JsonObject()
        params.addProperty("source_type", "3")
        params.addProperty("is_subscribe", isSubscribing)
        params.addProperty("sku_id", skuId)
        request(
            {
                appApiService.checkInRemindSubscription(params)
            },
            {
                // On success it echoes the SKU id and direction, so an observer can tell which SKU
                // changed and how. On failure it only shows a toast, and isSubscribingData keeps
                // its old value.
                isSubscribingData.value = DetailsSpecListSelectDialogViewModel.RemindersResponse(skuId, isSubscribing)
            },
            {
                ToastUtil.toast(it.errorMsg)
            },
            RequestLoadingType.PART_LOADING
        )
    }

    /**
     * Chooses one stock source by priority fbk, then gs, then ds: the first with an available
     * count above zero wins. For example, fbk 0, gs 5 and ds 9 gives gs with 5 and gsWarehouseId.
     * A null inventory or all-zero counts writes 0, 0 and "".
     */
    private fun applyInventory(inventoryInfo: Inventory?, detailsSkuInfoViewBean: DetailsSkuInfoViewBean) {
        val hasFbk = (inventoryInfo?.fbkAvailable ?: 0L) > 0L
        val hasGs = (inventoryInfo?.gsAvailable ?: 0L) > 0L
        val hasDs = (inventoryInfo?.dsAvailable ?: 0L) > 0L
        when {
            // The fbk branch takes the largest single warehouse count, not fbkAvailable.
            // Warehouses holding 3 and 7 give 7, and an empty list gives 0.
            hasFbk -> applySkuInventory(
                detailsSkuInfoViewBean,
                inventoryInfo?.fbkInventories!!.maxOfOrNull { it.available } ?: 0L,
                inventoryInfo.fbkWarehouseId,
                "fbk"
            )

            hasGs -> applySkuInventory(detailsSkuInfoViewBean, inventoryInfo!!.gsAvailable, inventoryInfo.gsWarehouseId, "gs")
            hasDs -> applySkuInventory(detailsSkuInfoViewBean, inventoryInfo!!.dsAvailable, inventoryInfo.dsWarehouseId, "ds")
            else -> applySkuInventory(detailsSkuInfoViewBean, 0L, 0L, "")
        }
    }

    /**
     * Overwrites all three fields, so the previous source's warehouse and type never carry over.
     */
    private fun applySkuInventory(bean: DetailsSkuInfoViewBean, inventory: Long, houseId: Long, logisticsType: String) {
        bean.inventory = inventory
        bean.houseId = houseId
        bean.logisticsType = logisticsType
    }

    ///转换商品属性数据，汇总在当前需要显示的商品信息
    fun combineSkuInfoViewBean(goodsDetailsInfo: GoodsInfoNetBean) {
        // Uses the SKU matching selectedSkuId, or else the first SKU. With null or empty skus
        // nothing runs and currentSkuInfoData keeps its old value.
        val currentSku =
            goodsDetailsInfo.skus?.firstOrNull { it.skuId == goodsDetailsInfo.selectedSkuId } ?: goodsDetailsInfo.skus?.firstOrNull()
        val activityNetBean = currentSku?.activity
        currentSku?.let { sku ->
            val detailsSkuInfoViewBean = DetailsSkuInfoViewBean()
            // Inventory is filled first because updateSaleStatus later reads inventory and
            // logisticsType from this bean.
            applyInventory(sku.inventory, detailsSkuInfoViewBean)
            // No activity or activity type 0 takes the SKU's sale price. Any other activity takes
            // the activity price cut to an Int by toInt().
            val activityPrice = if (activityNetBean == null || activityNetBean.activityType == 0) {
                sku.salePrice
            } else {
                activityNetBean?.activityPrice?.toInt()
            }

            detailsSkuInfoViewBean.apply {
                listingId = sku.listingId
                skuId = sku.skuId
                // The title comes from infoNetData, not from the goodsDetailsInfo argument.
                goodsName = infoNetData.value?.title
                key = sku.key
                // A null activity price, or a null sale price when there is no activity, becomes
                // 0.
                price = activityPrice ?: 0
                marketPrice = sku.listPrice
                activityType = activityNetBean?.activityType ?: 0
                queryTime = activityNetBean?.queryTime
                endTime = activityNetBean?.endTime
                startTime = activityNetBean?.startTime
                bigDiscountSale = activityNetBean?.bigDiscountSale
                isSale = sku.isSale
                isGift = sku.isGift
                flashSaleStatus = activityNetBean?.flashSale?.status ?: 0
                limitNum = activityNetBean?.flashSale?.limitNum ?: 0L
                activityId = activityNetBean?.activityId ?: 0L
                status = sku.status
                isArrivalReminder = sku.isArrivalReminder
            }
            // Without images the previous currentSkuImageData value stays in place.
            if (sku.images?.isNotEmpty() == true) {
                currentSkuImageData.value = DetailsSkuImageBannerViewBean(sku.images!![0], null, 0)
            }

            // goodsStatusData and the reminder flag are set before the bean itself is posted to
            // currentSkuInfoData.
            updateSaleStatus(detailsSkuInfoViewBean)
            currentSkuInfoData.value = detailsSkuInfoViewBean
        }
    }

    //根据sku信息更新商品状态与到货提醒按钮
    fun updateSaleStatus(skuInfo: DetailsSkuInfoViewBean) {
        // Remaining activity time is the parsed end time minus the parsed query time. Only a flash
        // sale with status 1 and a positive remainder counts as discount.
        val time = TimeUtil.formatNetTimeLong(skuInfo.endTime, UserManager.getTimeZone()) -
            TimeUtil.formatNetTimeLong(skuInfo.queryTime, UserManager.getTimeZone())
        val discount = skuInfo.activityType == ACTIVITY_TYPE_FLASH_SALE && skuInfo.flashSaleStatus == 1 && time > 0
        var showArrivalReminder = false
        // The branches are checked in order: not on sale, ds or gs stock with storeStatus 2, no
        // inventory, then sellable. Each branch sets goodsStatusData and sends exactly one
        // tracking event.
        if (!skuInfo.isSale) {
            goodsStatusData.value = GoodsDetailsStatusBean(
                true, false,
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
        } else if ((skuInfo.logisticsType == "ds" || skuInfo.logisticsType == "gs")
            && infoNetData.value?.storeStatus == 2
        ) {
            goodsStatusData.value = GoodsDetailsStatusBean(
                true, false,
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
            // The out-of-stock text is used only when storeStatus is 1. Any other store status
            // shows not-for-sale, even with zero stock.
            val errorTips = BaseApp.instance.getString(
                if (infoNetData.value?.storeStatus == 1) {
                    if (discount) R.string.goods_details_flash_sales_out_of_stock else R.string.goods_details_out_of_stock
                } else {
                    R.string.not_available_for_sale
                }
            )
            goodsStatusData.value = GoodsDetailsStatusBean(true, true, errorTips)
            // The reminder button shows only for an out-of-stock SKU in a store with status 1
            // outside an active flash sale. For example, storeStatus 1 with no flash sale gives
            // true, while an active flash sale gives false.
            showArrivalReminder = !discount && infoNetData.value?.storeStatus == 1
            TrackManager.goodsDetailsScreenTrack(
                false,
                skuInfo.listingId,
                skuInfo.skuId,
                "goods",
                errorTips,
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
        // Every branch except the out-of-stock one leaves this false, so an old reminder button is
        // hidden.
        showArrivalReminderButtonData.value = showArrivalReminder
    }

    //获取选中的商品
    fun getCurrentSkuBean(specList: List<SpecListViewBean>): SkuMapNetBean? {
        //取出选中的规则
        val currentRuleKeys = specList.mapNotNull { spec ->
            spec.selectSpecValueBean?.let { "${spec.pid}:${it.vid}" }
        }
        // Selected values become "pid:vid" parts, so pid 1 with vid 10 gives "1:10". The first SKU
        // whose key contains every part wins. With nothing selected the part list is empty, all()
        // is true, and the first SKU with a non-null key is returned.
        return infoNetData.value?.skus?.firstOrNull { sku ->
            sku.key?.let { key -> currentRuleKeys.all { rule -> GoodsUtils.containsKeyPart(key, rule) } } ?: false
        }
    }

    //根据sku_id获取当前sku的信息
    fun getCurrentSkuInfo(skuId: Long) {
        // Fetches one SKU's current activity and inventory. Failures are ignored and leave
        // everything unchanged.
        request({
            appApiService.getSkuInfo(skuId, 0)
        }, {
            // selectedSkuId is set before the merge so that combineSkuInfoViewBean picks this SKU.
            infoNetData.value?.selectedSkuId = skuId
            infoNetData.value?.skus?.firstOrNull {
                it.skuId == skuId
            }?.let { skuItemBean ->
                skuItemBean.activity = it.activity
                // Only activity and inventory are copied into the cached SKU. Its other fields
                // keep the values from the listing load.
                skuItemBean.inventory = it.inventory
            }
            // Rebuilds the view bean and sale status from the updated cache.
            infoNetData.value?.let { combineSkuInfoViewBean(it) }
        }, {
        }, RequestLoadingType.PART_LOADING)
    }

    ///获取赠品信息
    fun getGifts(skuId: Long) {
        request(
            {
                appApiService.getGiftBySkuId(skuId, 0)
            }, {
                // A null response yields an empty list, and so does a failure below, so observers
                // always receive a list.
                giftsData.value = it?.giftActivities ?: ArrayList()
            }, {
                giftsData.value = ArrayList()
            }
        )
    }

    //获取商品信息
    fun getGoodsDetailsInfo(listingId: Long, skuId: Long, loadingType: RequestLoadingType = RequestLoadingType.NO_LOADING) {
        // Ids are sent only when positive: listingId 0 with skuId 55 sends only sku_id.
        val params = mutableMapOf<String, String>()
        if (listingId > 0) params["listing_id"] = listingId.toString()
        if (skuId > 0) params["sku_id"] = skuId.toString()
        request({
            appApiService.getGoodsDetailsInfo(params)
        }, {
            // Success only stores the listing. Status, specs and the SKU view are not derived
            // here.
            infoNetData.value = it
        }, {
            ToastUtil.toast(it.errorMsg)
            //商品信息状态
            goodsStatusData.value = GoodsDetailsStatusBean(false, false, it.errorMsg)
        }, loadingType)
    }

    ///判断listing状态是否正常
    fun setListingStatus(goodsInfo: GoodsInfoNetBean): Boolean {
        // Checked in order: no SKUs or none with status 1, store status 3, selected SKU missing,
        // then empty specs. Only the missing-SKU case still returns true, with a discontinued
        // message. It is tested before specs, so a listing with no specs but a missing SKU also
        // returns true.
        val currentSku = goodsInfo.skus?.firstOrNull { it.skuId == goodsInfo.selectedSkuId }
        val hasSku = goodsInfo.skus?.firstOrNull { it.status == 1 } != null
        return when {
            goodsInfo.skus.isNullOrEmpty() || !hasSku -> GoodsDetailsStatusBean(
                false,
                false,
                BaseApp.instance.resources.getString(R.string.goods_details_no_sku)
            ).let {
                goodsStatusData.value = it
                false
            }
            goodsInfo.storeStatus == 3 -> GoodsDetailsStatusBean(
                false,
                false,
                BaseApp.instance.resources.getString(R.string.store_close)
            ).let {
                goodsStatusData.value = it
                false
            }
            currentSku == null -> GoodsDetailsStatusBean(
                true,
                false,
                BaseApp.instance.resources.getString(R.string.goods_details_goods_discontinued)
            ).let {
                goodsStatusData.value = it
                true
            }
            goodsInfo.specs.isNullOrEmpty() -> GoodsDetailsStatusBean(
                false,
                false,
                BaseApp.instance.resources.getString(R.string.goods_details_specs_null)
            ).let {
                goodsStatusData.value = it
                false
            }
            else -> true.apply {
                goodsStatusData.value = GoodsDetailsStatusBean(true, true, "")
            }
        }
    }

    ///转换商品属性数据，汇总在当前需要显示的商品信息
    fun translateSpec(goodsInfo: GoodsInfoNetBean) {
        // Returns early without touching specListBeanListData if specs, SKUs or the selected SKU's
        // key is null.
        val specNetDataList = goodsInfo.specs ?: return
        val skusNetDataList = goodsInfo.skus ?: return
        val currentSku = skusNetDataList.firstOrNull { it.skuId == goodsInfo.selectedSkuId }
        val currentSkuKey = currentSku?.key ?: return

        ///获取每一个商品信息里面的属性Key
        val allKeysInProduct: MutableList<Pair<Int, SkuMapNetBean>> = ArrayList()
        for (product in skusNetDataList) {
            val key: String = product.key ?: ""
            // Every ":digits" run in a key is read as a value id and paired with its SKU. A key
            // containing ":10" and ":20" yields 10 and 20. A number not preceded by a colon is
            // skipped.
            val numRegex = Regex(":\\d+")
            val numValues = numRegex.findAll(key).mapNotNull {
                it.value.removePrefix(":").toIntOrNull()?.let { intValue ->
                    Pair(intValue, product)
                }
            }
            allKeysInProduct.addAll(numValues)
        }

        /// 记录每个属性Pvid中包含的商品
        val mapValues = mutableMapOf<Int, MutableList<SkuMapNetBean>>()
        // Groups SKUs by value id. A SKU is listed under each id its key contains.
        for ((first, second) in allKeysInProduct) {
            mapValues.getOrPut(first) { mutableListOf() }.add(second)
        }

        ///获取所有可用的属性
        val specListViewBeanList = specNetDataList.mapNotNull { spec ->
            spec.values?.mapNotNull {
                // A value is kept only if some SKU carrying it has status 1. A spec left with no
                // values is dropped entirely.
                if (mapValues[it.pvid]?.any { product: SkuMapNetBean -> product.status == 1 } == true) {
                    SpecValueViewBean().apply {
                        vid = it.pvid
                        pid = spec.pid
                        value = it.value
                        // Checked when the selected SKU's key contains ":" plus this value id.
                        isChecked = GoodsUtils.containsKeyPart(currentSkuKey, ":${it.pvid}")
                    }
                } else null
            }?.let { validValues: List<SpecValueViewBean> ->
                if (validValues.isNotEmpty()) {
                    SpecListViewBean().apply {
                        name = spec.name
                        pid = spec.pid
                        specValueList = validValues.toMutableList()
                        // If no value matches the selected SKU, the first valid value is
                        // preselected.
                        selectSpecValueBean = validValues.firstOrNull { it.isChecked } ?: validValues.firstOrNull()
                    }
                } else {
                    null
                }
            }
        }.toMutableList()

        ///纠正颜色属性图片
        val colorSpecBean = specListViewBeanList.filter {
            // Only specs whose name contains "Color" get images.
            it.name?.contains(SPEC_COLOR_NAME, true) ?: false
        }
        for (colorItem in colorSpecBean) {
            // Each color value takes the first image of the first SKU with that id that has
            // images, or null otherwise, replacing any earlier imageUrl.
            colorItem.specValueList?.forEach { spec ->
                spec.imageUrl = mapValues[spec.vid]?.find { it.images?.isNotEmpty() == true }?.images?.getOrNull(0)
            }
        }
        ///正常属性列表数据
        specListBeanListData.value = specListViewBeanList
    }

    /**
     * Reselects the fbk warehouse for the current quantity. It uses flash-sale inventory under the
     * same active-flash-sale test as updateSaleStatus, and the SKU's own inventory otherwise.
     */
    fun updateInventoryByQuantity() {
        val currentSku = infoNetData.value?.let {
            it.skus?.firstOrNull { sku -> sku.skuId == it.selectedSkuId }
        }
        val activityNetBean = currentSku?.activity
        val time = TimeUtil.formatNetTimeLong(
            activityNetBean?.endTime,
            UserManager.getTimeZone()
        ) - TimeUtil.formatNetTimeLong(
            activityNetBean?.queryTime,
            UserManager.getTimeZone()
        )
        val inventoryInfo =
            if (activityNetBean?.activityType == ACTIVITY_TYPE_FLASH_SALE && activityNetBean?.flashSale?.status == 1 && time > 0) {
                activityNetBean.flashSale?.inventory
            } else {
                currentSku?.inventory
            }
        val hasFbk = (inventoryInfo?.fbkAvailable ?: 0L) > 0L
        // Picks the first fbk warehouse able to cover buyCount alone. With buyCount 3 and counts 2
        // then 5, the second is chosen. If none can cover it, houseId becomes 0.
        val fbkInventory = inventoryInfo?.fbkInventories?.firstOrNull { it.available >= buyCount }
        if (hasFbk) {
            //指定fbk仓
            if (fbkInventory?.warehouseId != currentSkuInfoData.value?.houseId) {
                currentSkuInfoData.value?.houseId = fbkInventory?.warehouseId ?: 0L
            }
        }
    }
}
