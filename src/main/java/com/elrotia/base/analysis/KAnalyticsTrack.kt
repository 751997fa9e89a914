/*
 * Implements the tracking contract on the KAnalyticsAPI shared instance. The instance is created
 * only by init, and every other call goes through a safe call on sharedInstance(), so calls made
 * while it is null are skipped. The string-based track overloads wrap the name in a KAEvent and
 * reach the SDK through the KAEvent overloads. The common-property setters, appInstall and
 * setProfileSet have empty bodies.
 */
package com.elrotia.base.analysis

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.elrotia.analytics.KAConfigOptions
import com.elrotia.analytics.KAEvent
import com.elrotia.analytics.KAnalyticsAPI
import org.json.JSONObject

open class KAnalyticsTrack: ITrackApi {
    override fun initCommonProperties(commonPropertiesBean: CommonPropertiesBean) {

    }

    override fun updateCommonProperties(properties: JSONObject) {

    }

    /**
     * includePreset is not used here; when there is no instance or the SDK holds no common
     * properties, a new empty JSONObject is returned rather than null.
     */
    override fun getCommonProperties(includePreset: Boolean): JSONObject {
        val api = KAnalyticsAPI.sharedInstance()
        return api?.commonProperties?:JSONObject()
    }

    override fun getBaseProperties(): JSONObject {
        val api = KAnalyticsAPI.sharedInstance()
        return api?.baseProperties?: JSONObject()
    }

    /**
     * The view ID is set before the click is tracked so the click event carries it; a null or
     * empty viewId skips that step and tracks the click alone.
     */
    override fun appClick(view: View, viewId: String?, jsonObject:JSONObject?) {
        if (!viewId.isNullOrEmpty()) {
            KAnalyticsAPI.sharedInstance()?.setViewID(view, viewId)
        }
        KAnalyticsAPI.sharedInstance()?.trackViewAppClick(view, jsonObject)
    }

    override fun appClick(view: View, jsonObject: JSONObject?) {
        KAnalyticsAPI.sharedInstance()?.trackViewAppClick(view, jsonObject)
    }
    override fun appViewScreen(activity: Activity) {
        KAnalyticsAPI.sharedInstance()?.trackViewScreen(activity)
    }

    override fun appViewScreen(fragment: Fragment) {
        KAnalyticsAPI.sharedInstance()?.trackViewScreen(fragment)
    }

    override fun track(event: KAEvent) {
        KAnalyticsAPI.sharedInstance()?.track(event)
    }

    /**
     * Wraps the bare name in a CustomEvent with the fixed second argument "1.0.0", then hands it
     * to the KAEvent overload that also takes properties.
     */
    @Deprecated("Deprecated in BI SDK",ReplaceWith("track(KAEvent.CustomEvent(event, \"1.0.0\"), jsonObject)", "com.elrotia.analytics.KAEvent"))
    override fun track(event: String, jsonObject: JSONObject) {
        track(KAEvent.CustomEvent(event,"1.0.0"),jsonObject)
    }

    @Deprecated("Deprecated in BI SDK",ReplaceWith("track(KAEvent.CustomEvent(event, \"1.0.0\"))", "com.elrotia.analytics.KAEvent"))
    override fun track(event: String) {
        track(KAEvent.CustomEvent(event,"1.0.0"))
    }

    override fun appInstall(jsonObject: JSONObject?) {

    }

    override fun track(event: KAEvent, jsonObject: JSONObject) {
        KAnalyticsAPI.sharedInstance()?.track(event,jsonObject)
    }

    override fun login(loginId: String, token: String) {
        KAnalyticsAPI.sharedInstance()?.login(loginId,token)
    }

    /**
     * Applies the server URL, region code and log flag to a single options object before starting
     * the SDK with it.
     */
    override fun init(context: Context, url: String, regionCode: String?, debuggable: Boolean) {
        val api = KAConfigOptions(context)
        api.setServerUrl(url).setRegionCode(regionCode).enableLog(debuggable)
        KAnalyticsAPI.startWithConfigOptions(context,api)
    }

    override fun setProfileSet(customerProfile: JSONObject?) {

    }

    companion object {
        val TAG: String = KAnalyticsTrack::class.java.simpleName
    }
}
