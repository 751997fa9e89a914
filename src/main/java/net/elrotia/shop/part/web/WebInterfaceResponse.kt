package net.elrotia.shop.part.web

import java.io.Serializable

import okhttp3.ResponseBody

/**
 * @desc：The h5 page calls the data response of the Android API interface。
 *    Carries the h5 method names to call back on success and on failure.
 */
data class WebInterfaceResponse(val methodSuccessName:String,val methodFailName:String,val responseBody: ResponseBody):Serializable
