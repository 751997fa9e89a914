/*
 * Holds the state of a goods list screen (keywords, category, brand, store, filters, sort,
 * promotion), turns it into a goods list request and publishes the results, labels, ads and
 * keyword suggestions through LiveData. Filter screens edit the waiting request, key-value list
 * and display categories; filterApply makes them active, and the next getGoodsList call sends
 * them. getGoodsList serializes searchRequest into a query map, adds the other fields, and on
 * success records paging, session and tracking data. initSearchTrack fills the traffic source
 * fields of searchTrackBean, which the first page's trackSearch then sends, so it should run
 * before the first load.
 */
package net.elrotia.shop.part.goods.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.base.mvvm.callback.livedata.StringLiveData
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.ext.request
import com.elrotia.data.track.SearchTrackBean
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ToastUtil

import java.util.IdentityHashMap

import net.elrotia.shop.http.appApiService
import net.elrotia.shop.part.category.bean.CategoryNetDataBean
import net.elrotia.shop.part.goods.bean.AttrListBean
import net.elrotia.shop.part.goods.bean.AttrListUploadBean
import net.elrotia.shop.part.goods.bean.GoodsListAdBean
import net.elrotia.shop.part.goods.bean.GoodsListFilterBean
import net.elrotia.shop.part.goods.bean.GoodsListItemBean
import net.elrotia.shop.part.goods.bean.GoodsListLabelBean
import net.elrotia.shop.part.goods.bean.GoodsListSpendSaveIntentBean
import net.elrotia.shop.part.goods.bean.GoodsSearchFilterKeyValueRequest
import net.elrotia.shop.part.goods.bean.GoodsSearchFilterRequest

class GoodsListViewModel : BaseViewModel() {
    /**
     * Set to the requested skipCount after every successful goods list response, even one with a
     * null body; 0 marks the first page.
     */
    var skip: Int = 0
    /**
     * Copied from the response's suggestionUsed on each first page.
     */
    var changedMistake: Boolean=false
    /**
     * When its id is above 0, the goods request gets promotionId, a default sort becomes
     * BASE_DESC_SORT, tracking gets the cross-store filter type, and getSpendSaveData runs.
     */
    var spendSaveIntentBean: GoodsListSpendSaveIntentBean?=null
    var trafficSourceTrackBean: TrafficSourceTrackBean?=null
    /**
     * Copy of trafficSourceTrackBean pointing at the first suggested keyword; null when a first
     * page did not use a suggestion or returned no keywords.
     */
    var suggestionTrafficSourceTrackBean: TrafficSourceTrackBean?=null

    var searchDisplayName: String?=null//外面传过来的搜索名称
    //公共
    var storeId: Long?=null
    var brandName: String?=null
    //search
    var frontCategoryId: String?=null
    /**
     * When non-empty, frontCategoryId is not sent, and these ids fill categoriesFilters if it is
     * empty.
     */
    var backendCategoryIds: ArrayList<String>?=null
    var storeCategoryIds: ArrayList<String>?=null
    var oriCategoryId: String?=null
    var oriCategoryName: String?=null

    var brandId: String?=null
    var categoryName: String?=null
    var categoryType: Int = 1
    //search
    var keywords:String?=null
    var searchType:Int=0
    /**
     * Overwritten by the sessionId of every successful goods list response.
     */
    var searchSessionId:Long=0L//搜索session id
    var isR18:Boolean=false

    //label
    var isLabel:Boolean=false
    var useSuggestion=true

    //filter
    var sortBy: String = ""
    var searchRequest = GoodsSearchFilterRequest()
    /**
     * After filterApply the active and waiting names refer to the same objects, so later edits or
     * clears through either name affect both.
     */
    var waitingApplySearchFilterRequest = GoodsSearchFilterRequest()
    var waitingApplySearchKeyValueRequest = mutableListOf<GoodsSearchFilterKeyValueRequest>()
    var searchKeyValueRequest = mutableListOf<GoodsSearchFilterKeyValueRequest>()
    var displayCategoriesFilters = mutableListOf<String>()
    var categoriesFilters = mutableListOf<String>()
    /**
     * Rebuilt from storeCategoryIds on every getGoodsList call.
     */
    var storeCategoryFilters = mutableListOf<String>()
    var filterData = MutableLiveData<GoodsListFilterBean>()
    var labelsData=MutableLiveData<List<GoodsListLabelBean>>()
    var goodsListData = MutableLiveData<ListRefreshUiState<GoodsListItemBean>>()
    var size: Int = 20

    var suggestionsKeywords=MutableLiveData<List<String>>()

    //选中的filter的attr，spec参数
    var filterSpecList: List<AttrListBean> = ArrayList()
    var filterAttrList: List<AttrListBean> = ArrayList()
    /**
     * Shared by all calls: initSearchTrack sets the traffic source, getGoodsList sets sort, filter
     * and result fields.
     */
    val searchTrackBean = SearchTrackBean()
    var spendSaveTextData=StringLiveData()

    /**
     * Replaced on each first page; every ad listing in it is flagged isAds.
     */
    var adsDataList: List<GoodsListAdBean> = ArrayList()


    /**
     * Reads only the given bean; with a positive spend-save id it stamps the cross-store filter
     * type and title before sending.
     */
    fun trackSearch(
        searchTrackBean: SearchTrackBean,
        searchRequest: GoodsSearchFilterRequest,
        searchKeyValueRequest: List<GoodsSearchFilterKeyValueRequest>,
        categoriesFilters: List<String>,
    ) {
        if ((spendSaveIntentBean?.id ?: 0L) > 0L) {
            searchTrackBean.filterType = "crossStoreSpendSave"
            searchTrackBean.filterValue = spendSaveIntentBean?.title
        }
        TrackManager.searchTrack(searchTrackBean)
    }
    /**
     * Does not reload; getGoodsList must be called to send the applied filters.
     */
    fun filterApply() {
        searchRequest = waitingApplySearchFilterRequest
        searchKeyValueRequest = waitingApplySearchKeyValueRequest
        categoriesFilters = displayCategoriesFilters
        searchRequest.specFilters = getAttr(filterSpecList)
        searchRequest.attrFilters = getAttr(filterAttrList)

    }

    /**
     * Clears price, discount, attribute and spec filters plus the key-value and category lists;
     * sortBy, keywords and categories from the caller stay.
     */
    fun filterReset() {
        searchRequest.priceFrom = ""
        searchRequest.priceTo = ""
        searchRequest.bigDiscountSaleId = ""
        searchRequest.attrFilters=""
        searchRequest.specFilters=""
        searchKeyValueRequest.clear()
        categoriesFilters.clear()
    }

    /**
     * Example: Color with Red selected and Blue not, and Size with nothing selected, gives one
     * entry, Color with [Red], as a JSON array; no selection at all gives an empty string.
     */
    fun getAttr(waitFilterList: List<AttrListBean>): String {
        var list = ArrayList<AttrListUploadBean>()
        for (attrListBean in waitFilterList) {
            var filterValues = ArrayList<String>()
            var name = attrListBean.name ?: ""
            if (attrListBean.values != null) {
                for (attrItemBean in attrListBean.values!!) {
                    if (attrItemBean.isSelected) {
                        filterValues.add(attrItemBean.value ?: "")
                    }
                }
            }
            if (filterValues.size > 0) {
                list.add(AttrListUploadBean(name, filterValues))
            }
        }
        return if (list.size > 0) {
            Gson().toJson(list)
        } else {
            ""
        }
    }
    var categoryListData = MutableLiveData<List<CategoryNetDataBean>>()
    /**
     * Each returned sub gets parentId set so later screens know its parent; a null body or an
     * error posts an empty list, and an error also shows a toast.
     */
    fun getCategoryList(parentId:Int) {
        request({ appApiService.getCategoryList(parentId,categoryType) }, {
            //保存它的父级category id
            it?.subs?.forEach { bean ->
                bean.parentId=parentId
            }
            categoryListData.value = it?.subs ?: ArrayList()
        }, {
            ToastUtil.toast(it.errorMsg)
            categoryListData.value = ArrayList()
        })
    }
    fun getGoodsList(skipCount: Int,refreshFilter:Boolean = false,loadingType: RequestLoadingType = RequestLoadingType.DIALOG_LOADING) {
        // The filter request goes through JSON into a map so each of its fields becomes a query
        // entry.
        val filterJsonStr: String = Gson().toJson(searchRequest, GoodsSearchFilterRequest::class.java)
        // IdentityHashMap compares keys by reference, so a put replaces an entry only when the key
        // is the same String instance.
        val queryMap: IdentityHashMap<String, Any> = Gson().fromJson(filterJsonStr, object : TypeToken<IdentityHashMap<String, String>>() {}.type)

            // Any non-empty price, discount, attribute or spec value counts as an active filter.
            var hasFilter = searchRequest.attrFilters.isNotEmpty() || searchRequest.specFilters.isNotEmpty()
                    || searchRequest.bigDiscountSaleId.isNotEmpty() || searchRequest.priceTo.isNotEmpty()
                    || searchRequest.priceFrom.isNotEmpty()


        queryMap.put("size", "$size")
        queryMap.put("skip", "$skipCount")

        //更新需要额外传递的filter
        if (searchKeyValueRequest.isNotEmpty()) {
            // Each extra pair is sent as key and its support value as text, and their presence
            // counts as a filter.
            for (request in searchKeyValueRequest) {
                queryMap.put(request.key, request.support.toString())
            }
            hasFilter = true
        }
        //storeId有值并且大于0才传
        if ((storeId ?: 0L) > 0){
            queryMap.put("storeId",storeId.toString())
        }
        if (keywords?.isNotEmpty() == true){
            queryMap.put("keywords",keywords!!)
        }
        // This check runs before backendCategoryIds are copied into categoriesFilters below, and
        // a list holding only those copied ids is not counted as a filter.
        if (!hasFilter) hasFilter = categoriesFilters.isNotEmpty() && categoriesFilters != backendCategoryIds
        if (!frontCategoryId.isNullOrEmpty() && backendCategoryIds.isNullOrEmpty()) {
            queryMap.put("frontCategoryId", "$frontCategoryId")
        }

        // Backend ids seed the category list only when it is empty, so categories chosen in the
        // filter take precedence.
        if (!backendCategoryIds.isNullOrEmpty() && categoriesFilters.isEmpty()) {
            backendCategoryIds?.forEach {
                categoriesFilters.add(it)
            }
        }

        storeCategoryFilters.clear()
        if (!storeCategoryIds.isNullOrEmpty()) {
            storeCategoryIds?.forEach {
                storeCategoryFilters.add(it)
            }
        }

        if (brandId?.isNotEmpty() == true) {
            queryMap.put("brandIds", brandId!!)
        }

        queryMap.put("sortBy", sortBy)
        // Example: sortBy "2" is tracked as priceHighToLow; sortBy "" with spend-save id 5 sends
        // "8" and is tracked as bestMatch.
        searchTrackBean.sortType = when (sortBy) {
            LATEST_SORT -> "latest"
            TOP_SALE_SORT -> "topSales"
            PRICE_DESCENDING_SORT -> "priceHighToLow"
            PRICE_ASCENDING_SORT -> "priceLowToHigh"
            else -> {
                if ((spendSaveIntentBean?.id ?: 0L) > 0L) queryMap.put("sortBy", BASE_DESC_SORT)
                "bestMatch"
            }
        }
        queryMap.put("useSuggestion", "$useSuggestion")
        searchTrackBean.isHasFilter = hasFilter

        if ((spendSaveIntentBean?.id ?: 0L) > 0){
            queryMap.put("promotionId", "${spendSaveIntentBean?.id}")
        }
        // Category and store category lists are passed apart from the query map.
        request({ appApiService.getGoodsList(queryMap, categoriesFilters,storeCategoryFilters) }, {
            skip=skipCount
            if (it == null) return@request
            val result = it.result
            it.apply {
                searchSessionId=it.sessionId
                this@GoodsListViewModel.isR18=it.isR18
            }
            // The filter panel data is replaced only when the caller asks for it.
            if (refreshFilter) {
                filterData.value = it.filter!!
            }
            // Labels, tracking, suggestions and ads are handled only for the first page.
            if (skip == 0) {
                labelsData.value=it.labels
                searchTrackBean.isHasResult = result?.isNotEmpty() == true
                searchTrackBean.resultNums = it.total

                trackSearch(searchTrackBean, searchRequest, searchKeyValueRequest, categoriesFilters)
                // A corrected-keyword search is tracked a second time with correctionSearch as
                // source type and the first suggestion as value.
                if (it.suggestionUsed){

                    if (it.keywordsSuggestions?.isNotEmpty() == true){
                        val bean = searchTrackBean.copy()
                        bean.internalLatestTrafficSourceType = "correctionSearch"
                        bean.insideLatestTrafficSourceValue = it.keywordsSuggestions!![0]
                        trackSearch(bean, searchRequest, searchKeyValueRequest, categoriesFilters)
                        suggestionTrafficSourceTrackBean = trafficSourceTrackBean?.copy()
                        suggestionTrafficSourceTrackBean?.internalLatestTrafficSourceType = "correctionSearch"
                        suggestionTrafficSourceTrackBean?.insideLatestTrafficSourceValue = it.keywordsSuggestions!![0]

                    }else{
                        suggestionTrafficSourceTrackBean = null
                    }
                }else{
                    suggestionTrafficSourceTrackBean = null
                }

                it.ads?.forEach { bean ->
                    bean.adContent?.listing?.isAds = true
                }
                adsDataList = it.ads ?: ArrayList()
                changedMistake = it.suggestionUsed
                suggestionsKeywords.value = it.keywordsSuggestions?: ArrayList()
            }


            // Example: skip 40 gives page 3; with size 20 and total 65, 60 < 65 reports more
            // pages.
            val hasMoreData = result?.isNotEmpty() == true
            val page = (skip / 20) + 1
            goodsListData.value = ListRefreshUiState(
                true, "", skip == 0, hasMoreData, page * size < it.total,
                hasMoreData && skip == 0, it.result?.toMutableList()
            )
        },
            { ToastUtil.toast(it.errorMsg) }
            ,
            loadingType
        )
    }

    /**
     * Runs only with a positive promotion id, shows no loading and ignores errors; an empty
     * discountInfo leaves the text unchanged.
     */
    fun getSpendSaveData(){
        if ((spendSaveIntentBean?.id ?: 0L) > 0L){
            request({ appApiService.getSpendSaveData(spendSaveIntentBean!!.id) }, {
                it?.let{
                    val discountInfo = it.discountInfo
                    if (discountInfo?.isNotEmpty() == true){
                        spendSaveTextData.value = discountInfo.first()
                    }
                }
            }, {
            }, RequestLoadingType.NO_LOADING)
        }
    }

    /**
     * Source module precedence: keywords, then brand when no category is set, then plain search,
     * else category.
     */
    fun initSearchTrack(){

            if (keywords?.isNotEmpty() == true){
                searchTrackBean.internalLatestTrafficSourceModule = "search"
                searchTrackBean.insideLatestTrafficSourceValue = keywords
            }
            else if (frontCategoryId.isNullOrEmpty() && backendCategoryIds.isNullOrEmpty()) {
                if (brandId?.isNotEmpty() == true){
                    searchTrackBean.internalLatestTrafficSourceModule = "brand"
                    searchTrackBean.insideLatestTrafficSourceValue = if (brandName.isNullOrEmpty()) brandId else brandName
                }else{
                    searchTrackBean.internalLatestTrafficSourceModule = "search"
                }
            } else {
                searchTrackBean.internalLatestTrafficSourceModule = "category"
                // Category value prefers categoryName, then frontCategoryId, then backend ids
                // joined, for example 12 and 34 give "12,34".
                searchTrackBean.insideLatestTrafficSourceValue = when {
                    !categoryName.isNullOrEmpty() -> categoryName
                    frontCategoryId?.isNotEmpty() == true -> frontCategoryId
                    else -> backendCategoryIds!!.joinToString(",")
                }
            }



        // A label search overrides the source type passed in from the previous screen.
        searchTrackBean.internalLatestTrafficSourceType = if (isLabel) "labelSearch" else trafficSourceTrackBean?.internalLatestTrafficSourceType
    }

    /**
     * Sort codes sent as the sortBy query value.
     */
    companion object {
        const val PRICE_ASCENDING_SORT = "1"
        const val PRICE_DESCENDING_SORT = "2"
        const val TOP_SALE_SORT = "4"
        const val BASE_DESC_SORT = "8"
        const val LATEST_SORT = "9"
    }
}
