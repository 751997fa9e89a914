/*
 * Describes the app's HTTP endpoints as one Retrofit-annotated interface of suspend functions. It
 * exposes five lazily created instances, each obtained from DataNetworkApi.INSTANCE.getApi with
 * its own base URL. A caller picks the instance for the backend it needs. Retrofit then resolves
 * the method's path against that base URL, places the @Path, @Query, @Field, @Header and @Body
 * arguments into the request, and returns the parsed body, usually wrapped in ApiResponse. The
 * companion's base URLs are read only when an instance is first created, so any change to them
 * must happen before that first access.
 */
package net.elrotia.shop.http

import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.data.gxbean.goods.DetailsGiftBean
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.http.DataApiService
import com.elrotia.data.http.DataNetworkApi
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.address.AddressBean
import com.elrotia.data.module.pay.bean.TopUpPayOrderInfoBean
import com.elrotia.data.module.pay.bean.TopUpPayStatusNetBean
import com.google.gson.JsonObject
import kotlin.jvm.JvmSuppressWildcards
import net.elrotia.shop.bean.CommentedListBean
import net.elrotia.shop.bean.CountInfo
import net.elrotia.shop.bean.FlashSaleCategoryBean
import net.elrotia.shop.bean.FlashSalesGoodsBean
import net.elrotia.shop.bean.FlashSalesTimeBean
import net.elrotia.shop.bean.GoodsVoucherBean
import net.elrotia.shop.bean.MineBalanceBean
import net.elrotia.shop.bean.MineCheckingStatusBean
import net.elrotia.shop.bean.MineOrderData
import net.elrotia.shop.bean.OrderCancelBean
import net.elrotia.shop.bean.OrderMyVoucherBean
import net.elrotia.shop.bean.OrderRefundDetailsBean
import net.elrotia.shop.bean.PayBillOrderBean
import net.elrotia.shop.bean.SalesAgentType
import net.elrotia.shop.bean.SpendSaveInfoBean
import net.elrotia.shop.bean.SplashImageBean
import net.elrotia.shop.bean.StoreCategoryBean
import net.elrotia.shop.bean.StoreFollowBean
import net.elrotia.shop.bean.StoreFollowNetBean
import net.elrotia.shop.bean.VoucherGoodsBean
import net.elrotia.shop.part.category.bean.CategoryNetBean
import net.elrotia.shop.part.cms.bean.BaseCmsWidgetBean
import net.elrotia.shop.part.cms.bean.CmsStatusBean
import net.elrotia.shop.part.cms.bean.CmsTemplateBean
import net.elrotia.shop.part.coins.bean.CheckInResponseBean
import net.elrotia.shop.part.coins.bean.CoinsBalanceNetBean
import net.elrotia.shop.part.coins.bean.CoinsCheckInNetBean
import net.elrotia.shop.part.coins.bean.CoinsExchangeVoucherListDataNetBean
import net.elrotia.shop.part.coins.bean.CoinsRewardsListBean
import net.elrotia.shop.part.coins.bean.CoinsTaskNetBean
import net.elrotia.shop.part.comment.bean.AdditionalCommentRequestBody
import net.elrotia.shop.part.comment.bean.CommentCoinsConfigBean
import net.elrotia.shop.part.comment.bean.CommentItem
import net.elrotia.shop.part.comment.bean.CommentListNetBean
import net.elrotia.shop.part.comment.bean.CommentReplyItem
import net.elrotia.shop.part.comment.bean.CommentReplyListNetBean
import net.elrotia.shop.part.comment.bean.CommentStatisticsNetBean
import net.elrotia.shop.part.comment.bean.MyPendingCommentListBean
import net.elrotia.shop.part.eventvenue.bean.EventVenueBean
import net.elrotia.shop.part.goods.bean.GoodsListDataBean
import net.elrotia.shop.part.goods.bean.LimitedOfferGoodsBean
import net.elrotia.shop.part.goodsdetails.bean.DetailsLogisticsTimeNetBean
import net.elrotia.shop.part.goodsdetails.bean.GoodsDetailsOverviewNetBean
import net.elrotia.shop.part.goodsdetails.bean.GoodsInfoNetBean
import net.elrotia.shop.part.goodsdetails.bean.StoreDetailsNetBean
import net.elrotia.shop.part.kforce.bean.KForceChangeHistoryListBean
import net.elrotia.shop.part.kforce.bean.KForceInfoBean
import net.elrotia.shop.part.kforce.bean.KForceOrderListBean
import net.elrotia.shop.part.kforce.bean.KForceOrderOverviewNetBean
import net.elrotia.shop.part.kforce.bean.KForceOverviewNetBean
import net.elrotia.shop.part.loading.NewUserConfigNetBean
import net.elrotia.shop.part.main.bean.BrandsNetBean
import net.elrotia.shop.part.main.bean.CartMoveToWishlistRequestBean
import net.elrotia.shop.part.main.bean.CartNetBean
import net.elrotia.shop.part.main.bean.CartPromotionBean
import net.elrotia.shop.part.newarrivals.NewArrivalNetBean
import net.elrotia.shop.part.order.bean.net.OrderCancelReasonBean
import net.elrotia.shop.part.order.bean.net.OrderDeliveryTrackNetBean
import net.elrotia.shop.part.order.bean.net.OrderDetailsNetBean
import net.elrotia.shop.part.order.bean.net.OrderDetailsPayStatusNetBean
import net.elrotia.shop.part.order.bean.net.OrderListV2NetBean
import net.elrotia.shop.part.order.bean.net.OrdersV2NetBean
import net.elrotia.shop.part.order.bean.net.PayOrderNetBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderNetBean
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean
import net.elrotia.shop.part.search.bean.SearchHotKeyBean
import net.elrotia.shop.part.search.bean.SearchSuggestBean
import net.elrotia.shop.part.store.bean.StoreRecommendNetBean
import net.elrotia.shop.part.topup.bean.AirtimeTopUpDetailsBean
import net.elrotia.shop.part.topup.bean.AirtimeTopupConfigBean
import net.elrotia.shop.part.topup.bean.DataTopUpConfigBean
import net.elrotia.shop.part.topup.bean.DataTopUpDetailsBean
import net.elrotia.shop.part.topup.bean.DataTopUpRecordsBean
import net.elrotia.shop.part.topup.bean.TopUpRecordsBean
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean
import net.elrotia.shop.part.voucher.bean.VoucherCenterDataBean
import net.elrotia.shop.part.voucher.bean.VoucherMineBean
import net.elrotia.shop.part.voucher.bean.VoucherMineDataBean
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Created on first access under a lock, so concurrent first callers share one instance. The
 * SERVER_URL value read at that moment stays fixed for this instance, and later assignments to
 * SERVER_URL do not re-point it.
 */
val appApiService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, AppApiService.SERVER_URL)
}

/**
 * The same interface bound to SERVER_GW_JAVA_URL and likewise fixed once created. Every method
 * exists on it, so choosing this instance is what sends a call to that backend.
 */
val appGwJavaService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, AppApiService.SERVER_GW_JAVA_URL)
}

/**
 * Bound to SERVER_NEW_AFTER_SALE_URL, which is read once on first access like the other companion
 * URLs.
 */
val appNewAfterSaleService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, AppApiService.SERVER_NEW_AFTER_SALE_URL)
}

/**
 * Takes DataApiService.SERVER_IMG_URL directly rather than a companion var, so this instance's
 * base URL cannot be changed through AppApiService.
 */
val appImgService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, DataApiService.SERVER_IMG_URL)
}

val appCmsService: AppApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DataNetworkApi.INSTANCE.getApi(AppApiService::class.java, HttpConstant.BASE_CMS_URL)
}

interface AppApiService {

    /**
     * These base URLs are mutable vars, but assigning one takes effect only if done before the
     * matching top-level instance is first read.
     */
    companion object {
        /**
         * Starts as HttpConstant.BASE_URL and is read by appApiService when that instance is
         * created.
         */
        var SERVER_URL: String = HttpConstant.BASE_URL

        /**
         * Read by appGwJavaService when it is created, not on each call.
         */
        var SERVER_GW_JAVA_URL: String = HttpConstant.BASE_GW_JAVA_URL

        /**
         * Read by appNewAfterSaleService when it is created, not on each call.
         */
        var SERVER_NEW_AFTER_SALE_URL: String = HttpConstant.BASE_NEW_AFTER_SALE_URL

    }

    @FormUrlEncoded
    @PATCH("sale-order/{saleOrderId}")
    suspend fun cancelSaleOrder(@Path("saleOrderId") saleOrderId: Long, @Field("reasonId") reasonId: Int): ApiResponse<OrderCancelBean>

    // to be paid . abort
    @PATCH("bill-order/{bill_id}")
    suspend fun cancelBillOrder(@Path("bill_id") saleOrderId: Long): ApiResponse<OrderCancelBean>

    /**
     * A POST with no body parameters, for which Retrofit sends an empty request body. The order to
     * delete is identified only by the id in the path.
     */
    @POST("sale-order-delete/{saleOrderId}")
    suspend fun deleteSaleOrder(@Path("saleOrderId") saleOrderId: Long): ApiResponse<OrderCancelBean>

    /**
     * Several methods here share paths. GET checkin backs both getCheckInInfo and
     * getCoinsDailyBonusStatus, and GET rewards backs both getCoinsCount and getCoinsBalance, each
     * parsing the response into a different bean type. All of them except getCheckInInfo also send
     * the header locationCache with value 0.
     */
    @GET("checkin")
    suspend fun getCheckInInfo(): ApiResponse<CoinsCheckInNetBean>?

    @POST("checkin")
    suspend fun checkIn(): ApiResponse<CheckInResponseBean>?

    @GET("rewards")
    @Headers("locationCache:0")
    suspend fun getCoinsCount(): ApiResponse<MineBalanceBean>?

    @GET("rewards")
    @Headers("locationCache:0")
    suspend fun getCoinsBalance(): ApiResponse<CoinsBalanceNetBean>?

    @GET("checkin")
    @Headers("locationCache:0")
    suspend fun getCoinsDailyBonusStatus(): ApiResponse<MineCheckingStatusBean>?

    @GET("rewards-node")
    suspend fun getCoinsTasks(): ApiResponse<CoinsTaskNetBean>?

    @GET("redeem-voucher-gens")
    suspend fun getCoinsExchangeVoucherList(@QueryMap params: Map<String, String>): ApiResponse<CoinsExchangeVoucherListDataNetBean>?

    @GET("rewards-log")
    suspend fun getCoinsRewardsList(@QueryMap map: Map<String, String>): ApiResponse<List<CoinsRewardsListBean>>?

    @PUT("subscription")
    suspend fun checkInRemindSubscription(@Body params: JsonObject): ApiResponse<Any>?

    @GET("rewards-node/reiviews")
    suspend fun getCommentCoinsConfig(): ApiResponse<CommentCoinsConfigBean>?

    @GET("comments")
    @JvmSuppressWildcards
    suspend fun getComments(@QueryMap queryMap: Map<String, Any>): ApiResponse<CommentListNetBean>?

    @GET("comments/{comment_id}")
    suspend fun commentDetails(@Path("comment_id") id: String): ApiResponse<CommentItem>?

    @PATCH("comments/{comment_id}")
    suspend fun additionalComment(@Path("comment_id") id: String, @Body body: AdditionalCommentRequestBody): ApiResponse<Any>?

    @GET("listing-comment-statistics/{listing_id}")
    suspend fun commentListHeaderData(@Path("listing_id") listingId: String): ApiResponse<CommentStatisticsNetBean>?

    @GET("comments/{comment_id}/replies")
    suspend fun commentReplyList(@Path("comment_id") commentId: String, @QueryMap map: Map<String, String>): ApiResponse<CommentReplyListNetBean>?

    @POST("comments/{comment_id}/replies")
    @JvmSuppressWildcards
    suspend fun addReply(@Path("comment_id") commentId: String, @Body map: Map<String, Any>): ApiResponse<CommentReplyItem>?

    @DELETE("comments/{comment_id}/replies/{reply_id}")
    suspend fun deleteCommentReply(@Path("comment_id") commentId: String, @Path("reply_id") replyId: String): ApiResponse<Any>?

    @GET("bill-order-pay/{bill_id}")
    suspend fun checkOrderStatus(@Path("bill_id") billId: Long): ApiResponse<OrderDetailsPayStatusNetBean>?

    @GET("bill-order-pay/{bill_id}")
    suspend fun checkOrderStatus(@Path("bill_id") billId: Long, @QueryMap params: Map<String, String>): ApiResponse<OrderDetailsPayStatusNetBean>?

    @GET("given-voucher-gens")
    suspend fun getVoucherResponseBodyForGenId(@Query("genIds") genId: Array<String>): ResponseBody?

    @GET("given-voucher-gens")
    suspend fun getVoucherInfo(@Query("genIds") genId: String): ApiResponse<VoucherCenterDataBean>?

    @FormUrlEncoded
    @PATCH("cart-items/selection")
    @JvmSuppressWildcards
    suspend fun cartCheckChange(@FieldMap map: MutableMap<String, Any>): ApiResponse<CartNetBean>?

    @FormUrlEncoded
    @PATCH("v3/cart-item/{id}")
    suspend fun cartGoodsCountChange(@Path("id") id: Long, @Field("count") count: Int): ApiResponse<CartNetBean>?

    @FormUrlEncoded
    @PATCH("v3/cart-item/{id}")
    suspend fun postCartGoodsPromotion(@Path("id") id: Long, @FieldMap map: Map<String, String>): ApiResponse<CartNetBean>?

    @GET("v3/cart")
    @JvmSuppressWildcards
    suspend fun getCartList(): ApiResponse<CartNetBean>?

    @PUT("cart-items/wish")
    suspend fun moveToWishlist(@Body params: CartMoveToWishlistRequestBean): ApiResponse<CartNetBean>?

    @GET("promotion/{pro_id}/cart")
    suspend fun getSpendSaveData(@Path("pro_id") id: Long): ApiResponse<SpendSaveInfoBean>?

    @GET("/personal-center-count")
    suspend fun getAccountCount(@Query("type") type: Int): ApiResponse<MineOrderData>?

    @GET("/marketing/v1/agent/sales-agent")
    suspend fun getSalesAgentInfo(): ApiResponse<SalesAgentType>?

    @GET("/logistics/shipping-time")
    @JvmSuppressWildcards
    suspend fun getLogisticsTime(@QueryMap map: MutableMap<String, Any>): ApiResponse<DetailsLogisticsTimeNetBean>?

    @GET("/marketing/v1/agent/sales-agent")
    suspend fun getKForceInfo(): ApiResponse<KForceInfoBean>?

    @GET("/marketing/v1/agent/commission-orders")
    @JvmSuppressWildcards
    suspend fun getKForceOrderList(@QueryMap map: MutableMap<String, Any>): ApiResponse<KForceOrderListBean>?

    @GET("/marketing/v1/agent/commission-orders-status/statistics")
    suspend fun getKForceOrderOverview(@Query("createdStartTime") startDate: String?, @Query("createdEndTime") endDate: String?): ApiResponse<KForceOrderOverviewNetBean>?

    @GET("/marketing/v1/agent/commission-orders/statistics")
    suspend fun getKForceOverview(@Query("createdStartTime") startDate: String?, @Query("createdEndTime") endDate: String?): ApiResponse<KForceOverviewNetBean>?

    @GET("/marketing/v1/agent/commission-order/{commission_order_id}/change-logs")
    suspend fun getKForceChangeHistoryList(@Path("commission_order_id") id: Int): ApiResponse<KForceChangeHistoryListBean>?

    @DELETE("recent-views")
    suspend fun clearRecentViewList(): ApiResponse<Any>?

    @GET("flash-sales/{sessionId}/categories")
    suspend fun getFlashSaleCategoryList(@Path("sessionId") id: Long): ApiResponse<FlashSaleCategoryBean>?

    @GET("fs-sessions/today")
    suspend fun getFlashSalesTimesData(): ApiResponse<FlashSalesTimeBean>?

    @GET("fs-session/{sessionId}/skus")
    @JvmSuppressWildcards
    suspend fun getFlashSalesListData(@Path("sessionId") id: Long, @QueryMap map: MutableMap<String, Any>): ApiResponse<FlashSalesGoodsBean>?

    @GET("recent-views")
    suspend fun getRecentViewedList(@QueryMap maps: MutableMap<String, String>): ApiResponse<MutableList<GoodsInfo>>?

    @GET("v2/listings/selected-deals")
    suspend fun getLimitedOfferList(@QueryMap map: MutableMap<String, String>): ApiResponse<MutableList<LimitedOfferGoodsBean>>?

    @GET("c{env}/public/topic-page/content/{county}/{id}.json?notAuthRequestKey=1")
    @Headers("Cache-Control: no-cache")
    suspend fun getEventVenueJson(@Path("env") env: String, @Path("county") countyCode: String, @Path("id") eventId: String): EventVenueBean?

    @GET("wish/listings")
    suspend fun getWishList(@QueryMap maps: MutableMap<String, String>): ApiResponse<MutableList<GoodsInfo>>?

    @DELETE("wish/listings")
    suspend fun deleteWishGoods(@Query("listingId") id: Long): ApiResponse<GoodsInfo>?

    @POST("v2/precreate-order")
    @FormUrlEncoded
    suspend fun buyNow(@FieldMap params: MutableMap<String, String>): ApiResponse<PlaceOrderPreNetBean>?

    @FormUrlEncoded
    @POST("v2/cart-checkout")
    suspend fun cartCheckout(@Field("items") ids: String): ApiResponse<PlaceOrderPreNetBean>?

    @FormUrlEncoded
    @PATCH("v2/precreate-order")
    @JvmSuppressWildcards
    suspend fun refreshPlaceOrder(@FieldMap map: MutableMap<String, Any>, @Query("voucherId") ids: LongArray): ApiResponse<PlaceOrderPreNetBean>?

    @FormUrlEncoded
    @POST("v2/place-order")
    @JvmSuppressWildcards
    suspend fun placeOrder(@Header("Sensor-properties") sensorProperties: String?, @FieldMap map: MutableMap<String, Any?>, @Query("voucherId") ids: LongArray): ApiResponse<PlaceOrderNetBean>?

    @GET("/goods-detail")
    suspend fun getGoodsDetailsInfo(@QueryMap map: MutableMap<String, String>): ApiResponse<GoodsInfoNetBean>?

    @GET("/skus/{sku_id}/overview")
    suspend fun getSkuInfo(@Path("sku_id") skuId: Long, @Query("activity_type") activityType: Int): ApiResponse<GoodsDetailsOverviewNetBean>?

    @GET("store/{store_id}/recommended")
    suspend fun getStoreRecommendedList(@Path("store_id") storeId: Long): ApiResponse<StoreRecommendNetBean>?

    @GET("store/{store_id}")
    suspend fun getStoreDetails(@Path("store_id") storeId: Long): ApiResponse<StoreDetailsNetBean>?

    @GET("search/hot-keywords")
    suspend fun getHotSearchInfo(): ApiResponse<SearchHotKeyBean>?

    @GET("search/suggestions")
    suspend fun getSearchSuggestList(@Query("text") keywords: String): ApiResponse<SearchSuggestBean>?

    @FormUrlEncoded
    @POST("search/suggestion-click")
    @JvmSuppressWildcards
    suspend fun postRelateKeywordsRecord(@Field("keyword") keyword: String): ApiResponse<Any>?

    @FormUrlEncoded
    @POST("search/feedback")
    suspend fun searchFeedback(@FieldMap map: MutableMap<String, String>): ApiResponse<Any>?

    @GET("sku-vouchers")
    @Headers("locationCache:0")
    suspend fun getGoodsVoucher(@Query("categoryId") categoryId: Long, @Query("storeId") storeId: Long, @Query("skuIds") ids: LongArray): ApiResponse<GoodsVoucherBean>?

    @GET("voucher-gens")
    @Headers("locationCache:0")
    suspend fun getVoucherCenterList(@QueryMap map: MutableMap<String?, String?>): ApiResponse<VoucherCenterDataBean>

    @GET("my-vouchers")
    @Headers("locationCache:0")
    suspend fun getVoucherMineList(@QueryMap map: MutableMap<String?, String?>): ApiResponse<VoucherMineDataBean>

    /**
     * The leading slash makes this resolve from the host root of whichever instance is used, not
     * under its base path. The id fills {points_redeem_id}.
     */
    @POST("/redeem-voucher/{points_redeem_id}")
    suspend fun exchangeVoucher(@Path("points_redeem_id") id: Long): ApiResponse<VoucherCenterBean>?

    @FormUrlEncoded
    @POST("voucher")
    suspend fun earnedVoucher(@Field("genId") genId: Long): ApiResponse<VoucherMineBean>?

    @GET("voucher-gen/{gen_id}/listings")
    suspend fun getVoucherGoods(@Path("gen_id") id: Long, @QueryMap map: MutableMap<String, String>): ApiResponse<VoucherGoodsBean>?

    @POST("store/{store_id}/follow")
    suspend fun storeFollow(@Path("store_id") storeId: Long): ApiResponse<StoreFollowNetBean>?

    @DELETE("store/{store_id}/follow")
    suspend fun storeUnFollow(@Path("store_id") storeId: Long): ApiResponse<StoreFollowNetBean>?

    @GET("default-shipping-address")
    suspend fun getDefaultShippingAddress(): ApiResponse<AddressBean>?

    @GET("sku-gifts")
    suspend fun getGiftBySkuId(@Query("saleSkuId") skuId: Long, @Query("source") source: Int): ApiResponse<DetailsGiftBean>?

    @GET("cart-item-promotions/{id}")
    suspend fun getGoodsPromotionAllList(@Path("id") cartId: Long): ApiResponse<CartPromotionBean>?

    @FormUrlEncoded
    @POST("search")
    @JvmSuppressWildcards
    suspend fun getGoodsList(@FieldMap map : MutableMap<String, Any>,
                             @Field("categoryIds") categoryId : List<String>? = null,
                             @Field("storeCategoryIds") storeCategoryIds : List<String>? = null) : ApiResponse<GoodsListDataBean>?

    @GET("listings/new-arrival")
    suspend fun newArrivalsList(@QueryMap map: MutableMap<String, String>,
                                @Query("categoryIds") categoryId: List<String>? = null): ApiResponse<NewArrivalNetBean>?

    @GET("brands")
    suspend fun getBrands(@QueryMap map: MutableMap<String, String>): ApiResponse<BrandsNetBean>?

    @GET("/front-category/{parent_id}/subs")
    suspend fun getCategoryList(@Path("parent_id") parentId: Int, @Query("type") type: Int): ApiResponse<CategoryNetBean>?

    @GET("/basecommon/v1/data-analysis/custom-route-redirect")
    suspend fun newUserConfig(@QueryMap map: Map<String, String>): ApiResponse<NewUserConfigNetBean>?

    @GET("store/{store_id}/categories")
    suspend fun getStoreCategoryList(@Path("store_id") storeId: Long): ApiResponse<StoreCategoryBean>?

    @FormUrlEncoded
    @POST("store/{store_id}/search")
    suspend fun getStoreGoodsList(@Path("store_id") storeId: Long, @Field("includedListingIds") listingIds: MutableList<Long>, @FieldMap map: MutableMap<String, String>): ApiResponse<GoodsListDataBean>?

    @PATCH("cancel-application/{applicationId}")
    suspend fun abortCancel(@Path("applicationId") applicationId: Long): ApiResponse<Any>?

    @GET("cart/items-count")
    suspend fun getCartItemCount(): ApiResponse<CountInfo>?

    @GET("topUp/country/phone/telco")
    suspend fun airtimePhoneTelco(@QueryMap jsonObject: MutableMap<String, String>): ApiResponse<String>?

    @FormUrlEncoded
    @POST("topUp/airtime/v2/topUp")
    @JvmSuppressWildcards
    suspend fun createAirtimeOrder(@Header("BI-Session-Id") sessionId: String?, @FieldMap jsonObject: MutableMap<String, String?>): ApiResponse<TopUpPayOrderInfoBean>?

    @FormUrlEncoded
    @POST("topUp/airtime/cancelTopUp")
    suspend fun cancelAirtimeTopUp(@Field("orderNo") merchantOrderNo: String, @Field("userId") userId: String): ApiResponse<Any>

    /**
     * Looks up one airtime record by the id sent as a query parameter. The record/list path below
     * serves the form-encoded list query.
     */
    @GET("topUp/airtime/record")
    suspend fun getAirtimeOrderDetails(@Query("id") id: String): ApiResponse<AirtimeTopUpDetailsBean>?

    @GET("topUp/payment/queryPaymentStatus")
    suspend fun getTopUpPayStatus(@Query("merchantOrderNo") merchantOrderNo: String): ApiResponse<TopUpPayStatusNetBean>?

    @GET("topUp/airtime/config")
    suspend fun getAirtimeTopUpConfig(@Query("code") countryCode: String): ApiResponse<AirtimeTopupConfigBean>?

    @FormUrlEncoded
    @POST("topUp/airtime/record/list")
    suspend fun getAirtimeRecordList(@FieldMap jsonObject: MutableMap<String, String>): ApiResponse<TopUpRecordsBean>?

    @GET("topUp/topUpData/config")
    suspend fun getDataTopUpConfig(): ApiResponse<DataTopUpConfigBean>?

    @POST("topUp/topUpData/createTopUpDataOrder")
    suspend fun dataTopUpOrder(@Header("BI-Session-Id") sessionId: String?, @Body params: JsonObject): ApiResponse<TopUpPayOrderInfoBean>?

    @GET("topUp/topUpData/cancelOrder")
    suspend fun cancelDatTopUp(@Query("orderId") merchantOrderNo: String): ApiResponse<Any>

    /**
     * Takes the order id as the orderId query parameter, the same key cancelDatTopUp sends, and
     * parses the result into DataTopUpDetailsBean.
     */
    @GET("topUp/topUpData/topUpDataDetail")
    suspend fun getDataTopUpDetails(@Query("orderId") orderId: String): ApiResponse<DataTopUpDetailsBean>?


    @GET("topUp/topUpData/topUpDataList")
    suspend fun getDataTopUpRecord(@QueryMap params: MutableMap<String, String>): ApiResponse<DataTopUpRecordsBean>?

    @FormUrlEncoded
    @POST("/subscribe/email")
    suspend fun emailSubscribe(@Field("email") email: String): ApiResponse<Any>?

    @GET("regions")
    suspend fun getCountryList(@QueryMap config : Map<String, String>) : ApiResponse<MutableList<CountryInfo>>?


    @FormUrlEncoded
    @PUT("device")
    suspend fun bindFireBaseToken(@Field("token") token: String): ApiResponse<Any>?

    @DELETE("device")
    suspend fun unBindFireBaseToken(@Query("token") token: String?): ApiResponse<Any?>

    @GET
    suspend fun cmsTemplate(@Url path: String,
                            @Query("notAuthRequestKey") notAuth: String = "1"): CmsTemplateBean

    /**
     * Works like cmsTemplate but parses into BaseCmsWidgetBean, and an explicit notAuth argument
     * overrides the default of 1.
     */
    @GET
    suspend fun cmsWidget(@Url path: String,
                          @Query("notAuthRequestKey") notAuth: String = "1"): BaseCmsWidgetBean


    /**
     * Kotlin fills the default arguments before the call reaches Retrofit. Omitting them still
     * sends platform=Mobile and an authorizationtype header of buyer, and passing other values
     * replaces both.
     */
    @GET("build-servers/buyer/valid-page-by-path")
    suspend fun cmsStatus(@Query("path") path: String,
                          @Query("platform") platform: String = "Mobile",
                          @Header("authorizationtype") auth: String = "buyer"

    ): ApiResponse<CmsStatusBean>
    /**
     * Returns a non-null ApiResponse. Because the path has no leading slash, it is appended to the
     * base URL's own path.
     */
    @GET("startup-image")
    suspend fun getSplashImage(): ApiResponse<SplashImageBean>

    /**
     * The template carries its own query, notAuthRequestKey=1, which Retrofit keeps while filling
     * {env}, {id} and {county}. For example, env "x", storeId "42" and countyCode "y" give
     * c/x/seller/42/store_home/y.json. The JSON maps straight to EventVenueBean without an
     * ApiResponse wrapper.
     */
    @GET("c/{env}/seller/{id}/store_home/{county}.json?notAuthRequestKey=1")
    @Headers("Cache-Control: no-cache")
    suspend fun getStoreHomeJson(@Path("env") env: String, @Path("county") countyCode: String, @Path("id") storeId: String): EventVenueBean?

    @GET("orders")
    @JvmSuppressWildcards
    suspend fun getOrderList(@QueryMap queryMap: MutableMap<String, String>, @Query("stateList")  states:List<String>? = null): ApiResponse<OrdersV2NetBean>?

    @GET("v2/order/pending-dispatch")
    suspend fun getToBeShippedOrderList(@QueryMap queryMap: MutableMap<String, String>): ApiResponse<List<OrderListV2NetBean>>?

    @GET("sale-order-details/{id}")
    suspend fun getPendingDispatchOrderDetails(@Path("id") id: Long): ApiResponse<OrderDetailsNetBean>?

    @GET("v2/order/pending-payments")
    suspend fun getUnPaidOrderList(@QueryMap queryMap: MutableMap<String, String>): ApiResponse<List<OrderListV2NetBean>>?

    @GET("v2/order/ship-orders")
    suspend fun getShippedOrderList(@QueryMap queryMap: MutableMap<String, String>): ApiResponse<List<OrderListV2NetBean>>?

    @GET("ship-order-details/{id}")
    suspend fun getShippedOrderDetails(@Path("id") id: Long): ApiResponse<OrderDetailsNetBean>?

    @GET("bill-order-details/{bill_id}")
    suspend fun getUnpaidOrderDetails(@Path("bill_id") id: Long): ApiResponse<OrderDetailsNetBean>?

    @GET("/cancel-reasons")
    suspend fun getOrderCancelReasons(): ApiResponse<OrderCancelReasonBean>?

    @PATCH("order-confirm-delivery/{ship_id}")
    suspend fun orderReceivedConfirm(@Path("ship_id") shipId: Long): ApiResponse<Any>?


    @GET("order/tracking")
    suspend fun getDeliveryTrack(@Query("shipOrderId") shipOrderId: Long,@Query("saleOrderId") saleOrderId: Long): ApiResponse<OrderDeliveryTrackNetBean>?

    @FormUrlEncoded
    @POST("bill-order-pay/{bill_id}")
    @JvmSuppressWildcards
    suspend fun payOrder(@Header("Sensor-properties") sensorProperties: String?, @Path("bill_id") billId: Long, @FieldMap map: MutableMap<String, Any>): ApiResponse<PayOrderNetBean>?

    @POST("/bill-order-pay/{bill_id}")
    suspend fun onlinePay(@Header("Sensor-properties") sensorProperties: String, @Path("bill_id") billId: Long, @Body map: Map<String, String>): ApiResponse<PayBillOrderBean>?

    @FormUrlEncoded
    @POST("bill-order-pay/{bill_id}")
    suspend fun payBillOrder(@Header("Sensor-properties") sensorProperties: String?, @Path("bill_id") billId: Long, @Field("payCode") payCode: String?,
                             @Field("email") email: String?, @Field("phone") phone: String?, @Field("password") password: String?, @Field("sdkType") sdkType: Int?): ApiResponse<PayOrderNetBean>?

    @FormUrlEncoded
    @POST("bill-order-pay/{bill_id}")
    suspend fun payBillOrder(@Header("Sensor-properties") sensorProperties: String?, @Path("bill_id") billId: Long, @FieldMap params : MutableMap<String,String>): ApiResponse<PayOrderNetBean>?

    @FormUrlEncoded
    @POST("bill-order-pay/{bill_id}/bkash")
    suspend fun billOrderPayBash(@Path("bill_id") billId: String, @FieldMap map: Map<String, String>): ResponseBody?

    @GET("/v2/account/no-review-skus")
    suspend fun getPendingCommentList(@QueryMap map : MutableMap<String, String>): ApiResponse<MyPendingCommentListBean>?

    @GET("account/reviews")
    suspend fun getCommentedList(@QueryMap map : MutableMap<String, String>): ApiResponse<CommentedListBean>

    @FormUrlEncoded
    @POST("bill-vouchers")
    suspend fun getOrderVouchers(@FieldMap map: java.util.HashMap<String, Any>): ApiResponse<OrderMyVoucherBean>

    /**
     * The leading slash makes this resolve from the host root, so any path in the base URL is
     * dropped for this call.
     */
    @GET("/followed-stores")
    suspend fun getStoreFollowList(@QueryMap maps: MutableMap<String, String>): ApiResponse<StoreFollowBean>

    /**
     * All cart item ids travel in one cartItemIds value, so the caller builds the joined string
     * itself. deleteGoods below removes a single item by path instead.
     */
    @DELETE("cart-items")
    suspend fun deleteMultipleGoods(@Query("cartItemIds") ids: String): ApiResponse<CartNetBean>

    /**
     * Uses the same v3/cart-item/{id} path as the count and promotion PATCH calls, here with
     * DELETE. Like them, it returns the cart as CartNetBean.
     */
    @DELETE("v3/cart-item/{id}")
    suspend fun deleteGoods(@Path("id") id: Long): ApiResponse<CartNetBean>

    /**
     * The leading slash makes this resolve from the host root. siteCode fills {site_code}, the
     * AccessToken header comes from the accessToken argument, and order_sn carries the order id as
     * a string.
     */
    @GET("/aftersale/v1/{site_code}/buyer/orderRefundDetail")
    suspend fun getOrderRefundDetails(@Header("AccessToken") accessToken : String, @Path("site_code") siteCode : String,
                                      @Query("order_sn") id: String): ApiResponse<OrderRefundDetailsBean>?
}
