package com.elrotia.analytics.base

/**
 * deviceId is the only id here typed as non-null; the other getters may return null.
 */
interface IKUserIdentityAPI {
    val loginId: String?
    val token: String?
    fun updateToken(token: String?)
    val anonymousId: String?
    val deviceId: String
    val sessionId: String?
    fun updateGooglePushToken(pushToken: String?)
    val googlePushToken: String?
    fun updateGAid(gaid: String?)
    fun getGAid(): String?

    fun login(loginId:String?, token:String?)
    fun logout()
}
