/*
 * Declares the Retrofit endpoints the app calls, most as suspend functions for coroutines, with
 * one Call-returning variant for token refresh. Most responses come wrapped in ApiResponse, while
 * CDN and config files map straight onto their beans, and a few calls return raw bodies for the
 * caller to read. One interface serves several hosts: the companion keeps the base URLs, and
 * DataApiServiceKt builds one lazy instance per URL. Paths starting with "/" resolve against the
 * host root, so they drop any path segment in the base URL, while the others append to it.
 */
package com.elrotia.data.http

import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.data.cache.CdnCacheHomeMapBean
import com.elrotia.data.cache.CdnCacheHomeMapItemBean
import com.elrotia.data.cache.CdnDeliveryMapBean
import com.elrotia.data.gxbean.AddCartBean
import com.elrotia.data.gxbean.ObsAppConfigBean
import com.elrotia.data.gxbean.ShareBean
import com.elrotia.data.gxbean.UploadUrlNetBean
import com.elrotia.data.gxbean.goods.RecommendGoodsBean
import com.elrotia.data.module.comment.AddCommentRequestBean
import com.elrotia.data.module.comment.CommentLikeBean
import com.elrotia.data.module.pay.WalletInfoBean
import com.elrotia.data.module.pay.WalletUrlBean
import com.elrotia.data.module.pay.bean.CreateOrderInfoBean
import com.elrotia.data.module.pay.bean.PaymentMethodBean
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.data.track.TrackApiBody

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Which host an endpoint reaches depends on which instance calls it, since nothing here ties a
 * method to one base URL.
 */
interface DataApiService {
    /*_______common_______*/

    @POST("event")
    @JvmSuppressWildcards
    suspend fun eventApi(@Body params: TrackApiBody): ApiResponse<Any>


    /*_______User_______*/

    @FormUrlEncoded
    @POST("session/token")
    suspend fun refreshTokenSus(@Field("refreshToken") token: String?): ApiResponse<UserInfoData>

    /**
     * Same endpoint and field as refreshTokenSus, but returns a Call that can be executed
     * synchronously outside a coroutine.
     */
    @FormUrlEncoded
    @POST("session/token")
    fun refreshToken(@Field("refreshToken") token: String?): Call<ApiResponse<UserInfoData>>

    /*_______Goods_______*/

    @GET("recommended/{scenario}")
    suspend fun getRecommendedGoodsList(
        @Path("scenario") scenario: Int,
        @QueryMap map: Map<String, String>,
        @Query("skuIds") itemIds: Long? = null,
        @Query("categoryIds") vararg categoryIds: Long
    ): ApiResponse<RecommendGoodsBean?>?

    @FormUrlEncoded
    @POST("wish/listings")
    suspend fun postGoodsCollection(@FieldMap map: Map<String, String?>): ApiResponse<Any?>?

    @DELETE("wish/listings")
    suspend fun deleteGoodsCollection(@Query("listingId") id: Long): ApiResponse<Any?>?



    /*_______Pay_______*/

    @FormUrlEncoded
    @POST("api/excashier.html")
    suspend fun createTopUpPayOrder(@FieldMap params: Map<String, String?>): CreateOrderInfoBean

    @FormUrlEncoded
    @POST("topUp/payment/submitPayment")
    suspend fun topUpPay(@FieldMap params: Map<String, String?>): ApiResponse<Any?>?

    @GET("wallet")
    suspend fun walletInfo(): ApiResponse<WalletInfoBean>

    @GET("wallet-param")
    suspend fun walletUrl(): ApiResponse<WalletUrlBean> // 请求web 钱包地址

    @GET("payment-methods")
    suspend fun getPayMethod(
        @Query("bill_id") billId: Long
    ): ApiResponse<PaymentMethodBean?>

    /*_______REVIEW_______*/

    //添加评论
    @POST("comments")
    suspend fun addComment(@Body requestBean: AddCommentRequestBean): ApiResponse<Any>

    @GET("/c/map/{county}/networkFileInfo.json?notAuthRequestKey=1")
    @Headers("Cache-Control: no-cache")
    suspend fun getCdnPickUpStationsMap(@Path("county") county: String, @Query("version") version: String): CdnDeliveryMapBean

    /**
     * Root-relative, unlike addComment's "comments", so the two differ whenever the base URL
     * carries a path.
     */
    @POST("/comments/likes")
    suspend fun commentLike(@Body map: Map<String, String>): ApiResponse<CommentLikeBean>

    /*_______CART_______*/
    // 添加购物车
    @FormUrlEncoded
    @POST("cart-item")
    suspend fun addCart(@FieldMap map: Map<String, String>): ApiResponse<AddCartBean>

    /*_______OSS_______*/

    @FormUrlEncoded
    @POST("upload-file-service")
    @JvmSuppressWildcards
    suspend fun getUploadUrl(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UploadUrlNetBean>

    /**
     * When uploadUrl is absolute it replaces the base URL entirely; the raw Response is returned
     * because Retrofit does not throw on non-2xx statuses here, so callers must check the status
     * code themselves.
     */
    @PUT
    suspend fun uploadFile(
        @Url uploadUrl: String,
        @Body file: RequestBody,
        @Header("content-type") contentType: String
    ): Response<ResponseBody>

    /**
     * Map values are sent with toString, and an entry whose value is null makes Retrofit throw, so
     * leave such keys out of the map.
     */
    @GET("share-link")
    @JvmSuppressWildcards
    suspend fun getShareInfo(@QueryMap map: Map<String, Any?>): ApiResponse<ShareBean>

    /**
     * Returns the unparsed body, which the caller must read and close.
     */
    @GET
    suspend fun getCdnItemInfo(@Url url: String): ResponseBody

    @POST("home-recommend-cache")
    suspend fun updateRecommendCache(): ApiResponse<Any>

    /**
     * With env "prod", county "KE" and version "5" this fetches
     * /prod/file-cache/KE/home_map.json?notAuthRequestKey=1&version=5; the result is nullable, so
     * callers must handle an empty body.
     */
    @GET("/{env}/file-cache/{county}/home_map.json?notAuthRequestKey=1")
    @Headers("Cache-Control: no-cache")
    suspend fun getCdnHomeMap(
        @Path("env") env: String, @Path("county") countyCode: String, @Query("version") version: String
    ): CdnCacheHomeMapBean?

    @GET("/{env}/file-cache/{county}/recommended/home_user_{userId}_map.json?notAuthRequestKey=1")
    @Headers("Cache-Control: no-cache")
    suspend fun getCdnRecommendMap(
        @Path("env") env: String, @Path("county") countyCode: String, @Path("userId") userId: String
    ): CdnCacheHomeMapItemBean

    /**
     * Root-relative like the other CDN files, so the config is read from the host root whatever
     * path the base URL has.
     */
    @GET("/appconfig.json?notAuthRequestKey=1")
    @Headers("Cache-Control: no-cache")
    suspend fun getObsAppConfig(@Query("version") version: String): ObsAppConfigBean

    /**
     * Each URL is read only when the matching lazy service in DataApiServiceKt is first built, so
     * changing one later does not move an instance that already exists.
     */
    companion object {

        var SERVER_URL = HttpConstant.BASE_URL
        var SERVER_IMG_URL = HttpConstant.BASE_IMG_URL
        var SERVER_PAY_URL = HttpConstant.BASE_PAY_URL
        var SERVER_GW_JAVA_URL = HttpConstant.BASE_GW_JAVA_URL
    }
}
