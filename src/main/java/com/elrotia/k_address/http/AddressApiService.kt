/*
 * Declares the Retrofit endpoints for shipping addresses, area lookups and pickup stations, each
 * wrapped in ApiResponse. Ids for delete and area lookups go in the URL path, while create, edit,
 * default and selection send form-encoded bodies.
 */
package com.elrotia.k_address.http

import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.module.address.AddressBean
import com.elrotia.data.module.address.AreaListRP
import com.elrotia.data.module.address.PickupStationRP
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface AddressApiService {
    companion object {
        /**
         * Mutable so the base URL can be changed, but only before addressApiService is first read,
         * because that lazy value reads it once.
         */
        var SERVER_URL: String = HttpConstant.BASE_URL
    }

    //获取地址列表
    @GET("shipping-address")
    suspend fun getMyAddressList(): ApiResponse<List<AddressBean>>

    //删除地址
    @DELETE("shipping-address/{id}")
    suspend fun deleteAddress(@Path("id") id: Long): ApiResponse<Any>

    @FormUrlEncoded
    @PATCH("default-shipping-address")
    suspend fun setDefaultAddress(@Field("defaultId") id: Long): ApiResponse<Any>

    @GET("area/{parent_id}/areas")
    suspend fun getAreaAddress(@Path("parent_id") parentId: Long): ApiResponse<AreaListRP>

    @GET("area/{parent_id}/pickup-stations")
    suspend fun getPickupStationList(@Path("parent_id") parentId: Long): ApiResponse<PickupStationRP>

    /**
     * Keeps the map's value type as plain Object for Java callers instead of a wildcard, which
     * Retrofit needs in order to accept the parameter.
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("shipping-address")
    suspend fun postShoppingAddress(@FieldMap map: Map<String, Any?>): ApiResponse<AddressBean>

    @JvmSuppressWildcards
    @FormUrlEncoded
    @PATCH("shipping-address")
    suspend fun editShoppingAddress(@FieldMap map: Map<String, Any?>): ApiResponse<AddressBean>

    @FormUrlEncoded
    @PATCH("select-shipping-address")
    fun patchSelectShippingAddress(@Field("selectedId") id: String): ApiResponse<Any>
}
