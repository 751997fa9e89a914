/*
 * Declares Retrofit endpoints for station letters (system messages): listing letters, listing
 * orders, marking one or all letters read and fetching their count. All are suspend functions
 * returning ApiResponse, so callers must run them inside a coroutine, and paths resolve against
 * SERVER_URL.
 */
package com.elrotia.k_msg.http

import com.elrotia.base.mvvm.network.ApiResponse
import com.elrotia.data.http.HttpConstant
import com.elrotia.k_msg.beans.MsgOrdersBean
import com.elrotia.k_msg.beans.MsgStationListBean
import com.elrotia.k_msg.beans.StationMessageListBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.QueryMap

interface MsgApiService {

    companion object {
        /**
         * Read once, when the lazy service in MsgApiServiceKt is first built, so changing it
         * afterwards does not affect the existing instance.
         */
        var SERVER_URL = HttpConstant.BASE_URL
    }

    /**
     * 新的消息 系统消息
     */
    @GET("message/station-letters")
    suspend fun getStationMessageList(@QueryMap lastId: Map<String, String>): ApiResponse<StationMessageListBean>

    /**
     * The endpoint has no fixed parameters; every query key comes from the caller's map.
     */
    @GET("orders")
    suspend fun getOrderListByStoreId(@QueryMap queryMap: Map<String, String>): ApiResponse<MsgOrdersBean>

    @PATCH("message/station-letter/read")
    @FormUrlEncoded
    suspend fun updateMessageStatus(
        @Field("id") id: String
        , @Field("msgSourceType") msgType: Int
    ): ApiResponse<MsgStationListBean>

    @PATCH("message/station-letter/all-read")
    @FormUrlEncoded
    suspend fun updateMessageReadAll(@Field("msgSourceType") msgType: Int): ApiResponse<Any>

    /**
     * 获得站内msg count
     */
    @GET("message/station-letter/total")
    suspend fun getStationMsgCount(): ApiResponse<MsgStationListBean>

}
