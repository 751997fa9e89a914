/*
 * Implements the tracking contract on the Sensors Analytics SDK. Common properties are kept as SDK
 * super properties: initCommonProperties registers the five bean fields, updateCommonProperties
 * merges new keys into the stored set and registers it again, and getCommonProperties reads them
 * back, optionally merged with preset properties. KAEvent calls send only the event name, login
 * sends only the ID, and init must run before any other call.
 */
package com.elrotia.base.analysis

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.elrotia.analytics.KAEvent
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.plugin.encrypt.SAEncryptStorePlugin
import org.json.JSONException
import org.json.JSONObject

open class SensorTrack: ITrackApi {
    /**
     * Always returns a new empty object, since this backend keeps no base properties.
     */
    override fun getBaseProperties(): JSONObject {
        return JSONObject()
    }

    @Throws(JSONException::class)
    override fun initCommonProperties(commonPropertiesBean: CommonPropertiesBean) {
        val properties = JSONObject()
        properties.put("platform_type", commonPropertiesBean.platformType)
        properties.put("country", commonPropertiesBean.country)
        properties.put("externalLastTrafficSourceType", commonPropertiesBean.externalLastTrafficSourceType)
        properties.put("externalLastTrafficSourceChannel", commonPropertiesBean.externalLastTrafficSourceChannel)
        properties.put("externalLastTrafficValue", commonPropertiesBean.externalLastTrafficValue)
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    }

    @Throws(JSONException::class)
    override fun updateCommonProperties(properties: JSONObject) {
        val superProperties = SensorsDataAPI.sharedInstance().superProperties
        val keyIterator = properties.keys()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            superProperties.put(key, properties[key])
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties)
    }

    @Throws(JSONException::class)
    override fun getCommonProperties(includePreset:Boolean): JSONObject {
        var jsonObject = JSONObject()
        val superProperties = SensorsDataAPI.sharedInstance().superProperties

        if (includePreset) {
            val presetProperties: JSONObject = SensorsDataAPI.sharedInstance().presetProperties
            val presetKeys = presetProperties.keys()
            while (presetKeys.hasNext()){
                val key = presetKeys.next()
                jsonObject.put(key,presetProperties[key])
            }
            Logger.t(TAG).i("properties:${presetProperties}")
        }
        for (key in superProperties.keys()) {
            jsonObject.put(key,superProperties[key])
        }
        Logger.t(TAG).i("superObject:${superProperties}")
        Logger.t(TAG).i("jsonObject:${jsonObject}")


        return jsonObject
    }
    override fun appClick(view: View, jsonObject:JSONObject?) {
        SensorsDataAPI.sharedInstance()?.trackViewAppClick(view, jsonObject)
    }

    override fun appViewScreen(activity: Activity) {
        SensorsDataAPI.sharedInstance()?.trackViewScreen(activity)
    }

    /**
     * Only eventName is sent; the KAEvent's other fields are not passed to the SDK.
     */
    override fun track(event: KAEvent) {
        SensorsDataAPI.sharedInstance()?.track(event.eventName)
    }

    override fun track(eventName: String, jsonObject: JSONObject) {
        SensorsDataAPI.sharedInstance()?.track(eventName,jsonObject)
    }

    override fun track(eventName: String) {
        SensorsDataAPI.sharedInstance()?.track(eventName)
    }

    override fun track(event: KAEvent, jsonObject: JSONObject) {
        SensorsDataAPI.sharedInstance()?.track(event.eventName,jsonObject)
    }

    /**
     * jsonObject is not forwarded; the SDK's install call takes no properties here.
     */
    override fun appInstall(jsonObject: JSONObject?) {
        SensorsDataAPI.sharedInstance()?.trackAppInstall()
    }

    /**
     * Only loginId reaches the SDK; token is not used.
     */
    override fun login(loginId: String, token: String) {
        SensorsDataAPI.sharedInstance()?.login(loginId)
    }

    override fun setProfileSet(customerProfile: JSONObject?) {
        SensorsDataAPI.sharedInstance()?.profileSet(customerProfile)
    }

    /**
     * The view ID is set before the click is tracked so the click event carries it; a null or
     * empty viewId skips that step.
     */
    override fun appClick(view: View, viewId: String?, jsonObject:JSONObject?) {
        if (!viewId.isNullOrEmpty()) {
            SensorsDataAPI.sharedInstance()?.setViewID(view, viewId)
        }
        SensorsDataAPI.sharedInstance()?.trackViewAppClick(view, jsonObject)
    }

    override fun appViewScreen(fragment: Fragment) {
        SensorsDataAPI.sharedInstance()?.trackViewScreen(fragment)
    }

    /**
     * The options object takes url; regionCode is not used. The auto-track setting, encrypted
     * store plugin, H5 bridge and log flag are chained on it before the SDK starts.
     */
    override fun init(context: Context,url : String,regionCode :String?,debuggable: Boolean) {
        val sa = SAConfigOptions(url)
        @Suppress("deprecation")
        // 自动采集的事件类型
        sa.setAutoTrackEventType(3)
            // 注册加密插件
            .registerStorePlugin(SAEncryptStorePlugin(context))
            // 开启 H5 JS Bridge
            .enableJavaScriptBridge(true)
            .enableLog(debuggable)

        SensorsDataAPI.startWithConfigOptions(context, sa)
    }

    companion object {
        val TAG: String = SensorTrack::class.java.simpleName
    }
}
