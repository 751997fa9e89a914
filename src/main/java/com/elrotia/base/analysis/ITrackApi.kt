/*
 * Declares the single analytics surface the app calls: common-property setup and lookup, click and
 * screen tracking, custom events, install, login and user profiles. SDK setup through init comes
 * from ITrack, and each backend class implements the whole contract so callers can swap backends
 * without changing call sites.
 */
package com.elrotia.base.analysis

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.elrotia.analytics.KAEvent
import org.json.JSONException
import org.json.JSONObject

interface ITrackApi: ITrack {
    @Throws(JSONException::class)
    fun initCommonProperties(commonPropertiesBean : CommonPropertiesBean)
    @Throws(JSONException::class)
    fun updateCommonProperties(properties : JSONObject)
    /**
     * When includePreset is true, an implementation may merge SDK preset properties into the
     * result; SensorTrack does, and KAnalyticsTrack ignores the flag.
     */
    @Throws(JSONException::class)
    fun getCommonProperties(includePreset: Boolean): JSONObject
    fun getBaseProperties(): JSONObject
    fun appClick(view: View,viewId:String? = null, jsonObject:JSONObject?=null): Unit
    fun appViewScreen(activity: Activity): Unit
    fun appClick(view: View,jsonObject:JSONObject?=null): Unit
    fun appViewScreen(fragment: Fragment): Unit
    fun track(event: KAEvent, jsonObject: JSONObject): Unit
    fun track(event: KAEvent): Unit
    fun track(event: String, jsonObject: JSONObject): Unit
    fun track(event: String): Unit
    fun appInstall(jsonObject:JSONObject?): Unit
    fun login(loginId: String, token: String) : Unit
    fun setProfileSet(customerProfile: JSONObject?) : Unit
}
