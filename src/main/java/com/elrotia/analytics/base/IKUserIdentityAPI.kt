package com.elrotia.analytics.base

/**
 * getDeviceId is the only id here typed as non-null; the other getters may return null.
 */
interface IKUserIdentityAPI {
    fun getLoginId(): String?
    fun getToken(): String?
    fun updateToken(token: String?)
    fun getAnonymousId(): String?
    fun getDeviceId():String
    fun getSessionId(): String?
    fun updateGooglePushToken(pushToken: String?)
    fun getGooglePushToken(): String?
    fun updateGAid(gaid: String?)
    fun getGAid(): String?

    fun login(loginId:String?, token:String?)
    fun logout()
}
