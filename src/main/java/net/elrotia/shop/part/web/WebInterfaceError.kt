package net.elrotia.shop.part.web

import com.elrotia.base.mvvm.network.ApiResponse

import java.io.Serializable

/**
 * @desc：The h5 page calls the data response of the Android API interface。
 *    Carries the h5 method names to call back on success and on failure.
 */
data class WebInterfaceError(val methodSuccessName:String,val methodFailName:String,val errorResponse: ApiResponse<Any>):Serializable
