/*
 * Every public method builds a JSONObject of facts and hands it to both trackers, through track,
 * appClick or setProfileSet. init has to run before events are sent, because it configures each
 * tracker with the base URL, the country, the debug flag and the common properties. The external
 * source lives in MMKV under three keys. saveExternalProperties updates both the stored copy and
 * the running trackers' common properties; init reads the stored copy back after a restart. Null
 * text is sent as an empty string nearly everywhere.
 */
package com.elrotia.data.track

import android.content.Context
import android.view.View
import com.elrotia.analytics.KAEvent
import com.elrotia.base.analysis.CommonPropertiesBean
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.data.track.exposure.ExposureData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's business events: each call puts its facts into properties and sends the named event
 * to the trackers set up by BaseDataApplication (Sensors and KAnalytics). The last external
 * traffic source (deep link, push, ad) is kept, sent with every event as a common property and
 * handed to orders.
 */
object TrackManager {

    /**
     * MMKV keys for the last external source, read back by getExternalProperties.
     */
    private const val KEY_EXTERNAL_TYPE = "track_external_traffic_source_type"
    private const val KEY_EXTERNAL_CHANNEL = "track_external_traffic_source_channel"
    private const val KEY_EXTERNAL_VALUE = "track_external_traffic_value"

    /**
     * A getter, so the list is rebuilt from BaseDataApplication's current fields on every access,
     * with Sensors first and KAnalytics second.
     */
    private val trackers get() = listOf(BaseDataApplication.sensorTrack, BaseDataApplication.kAnalyticsTrack)

    /**
     * In this object the country is read only here, so the country common property keeps its value
     * from the time of init.
     */
    fun init(context: Context) {
        val external = getExternalProperties()
        val common = CommonPropertiesBean(
            platformType = "android",
            country = UserManager.getCountryCode(),
            externalLastTrafficSourceType = external.externalLastTrafficSourceType,
            externalLastTrafficSourceChannel = external.externalLastTrafficSourceChannel,
            externalLastTrafficValue = external.externalLastTrafficValue
        )
        // Each tracker is initialised before its common properties are set.
        trackers.forEach {
            it.init(context, HttpConstant.BASE_URL, UserManager.getCountryCode(), BaseDataApplication.debuggable)
            it.initCommonProperties(common)
        }
    }

    /**
     * Takes KAEvent events; the String overload below serves preset names and element ids sent as
     * event names.
     */
    private fun track(event: KAEvent, properties: JSONObject = JSONObject()) {
        trackers.forEach { it.track(event, properties) }
    }

    /**
     * Used for literal names such as the screen-view event and for click element ids when no view
     * is given.
     */
    private fun track(event: String, properties: JSONObject) {
        trackers.forEach { it.track(event, properties) }
    }

    /** The common properties as one JSON text, sent along with payment requests. */
    fun getCommonPropertiesStr(): String = BaseDataApplication.sensorTrack.getCommonProperties(false).toString()

    /** Remembers where the user last came from outside the app and adds it to every event. */
    fun saveExternalProperties(type: String?, channel: String?, value: String?) {
        // Nulls are stored as empty strings under each key.
        MMKVManager.saveString(KEY_EXTERNAL_TYPE, type ?: "")
        MMKVManager.saveString(KEY_EXTERNAL_CHANNEL, channel ?: "")
        MMKVManager.saveString(KEY_EXTERNAL_VALUE, value ?: "")
        // The live common properties are updated too, so later events carry the new source without
        // another init.
        val properties = JSONObject()
            .put(TrackConstant.EXTERNAL_TRAFFIC_SOURCE_TYPE, type ?: "")
            .put(TrackConstant.EXTERNAL_TRAFFIC_SOURCE_CHANNEL, channel ?: "")
            .put(TrackConstant.EXTERNAL_TRAFFIC_SOURCE_VALUE, value ?: "")
        trackers.forEach { it.updateCommonProperties(properties) }
    }

    /**
     * Returns whatever MMKVManager gives for each key, unconverted.
     */
    fun getExternalProperties(): ExternalLastTrafficBean = ExternalLastTrafficBean(
        MMKVManager.getString(KEY_EXTERNAL_TYPE),
        MMKVManager.getString(KEY_EXTERNAL_CHANNEL),
        MMKVManager.getString(KEY_EXTERNAL_VALUE)
    )

    /**
     * A plain click on the view with no extra properties.
     */
    fun appClick(view: View, elementId: String) {
        trackers.forEach { it.appClick(view, elementId, null) }
    }

    fun appViewScreen(screenName: String) {
        // The dollar signs are escaped, so the event and property names start with a literal
        // dollar sign, not a string template.
        track("\$AppViewScreen", JSONObject().put("\$screen_name", screenName))
    }

    /**
     * With a view, a click event is recorded on it under elementId; without one, elementId itself
     * becomes the event name. For example, checkOutTrack(null, false, "stock", "sold out") sends
     * CLICK_CHECK_OUT with isSuccess false, failType "stock" and failReason "sold out".
     */
    private fun result(view: View?, elementId: String, isSuccess: Boolean, failType: String?, failReason: String?) {
        val properties = JSONObject()
            .put("isSuccess", isSuccess)
            .put("failType", failType ?: "")
            .put("failReason", failReason ?: "")
        if (view != null) trackers.forEach { it.appClick(view, elementId, properties) }
        else track(elementId, properties)
    }

    fun checkOutTrack(view: View?, isSuccess: Boolean, failType: String?, failReason: String?) =
        result(view, TrackConstant.AppElementClickName.CLICK_CHECK_OUT, isSuccess, failType, failReason)

    fun placeOrderTrack(view: View?, isSuccess: Boolean, failType: String?, failReason: String?) =
        result(view, TrackConstant.AppElementClickName.CLICK_PLACE_ORDER, isSuccess, failType, failReason)

    fun orderNowTrack(
        view: View?, isSuccess: Boolean, listingId: Long, skuId: Long, failType: String?, failReason: String?,
        trafficSource: TrafficSourceTrackBean?
    ) {
        // The ids are sent as text, so listingId 123 becomes "123".
        val properties = JSONObject()
            .put("isSuccess", isSuccess)
            .put("listingId", listingId.toString())
            .put("skuId", skuId.toString())
            .put("failType", failType ?: "")
            .put("failReason", failReason ?: "")
        putTrafficSource(properties, trafficSource)
        // Uses the same choice between a view click and a named event as result.
        if (view != null) trackers.forEach { it.appClick(view, TrackConstant.AppElementClickName.CONFIRM_ORDER_NOW, properties) }
        else track(TrackConstant.AppElementClickName.CONFIRM_ORDER_NOW, properties)
    }

    fun goodsDetailsScreenTrack(
        isSuccess: Boolean, listingId: Long, skuId: Long, failType: String?, failReason: String?,
        trafficSource: TrafficSourceTrackBean?
    ) {
        // Sent under the same event name as goodsDetailsSourceTrack, but it carries outcome fields
        // in place of the goods bean.
        val properties = JSONObject()
            .put("isSuccess", isSuccess)
            .put("listingId", listingId.toString())
            .put("skuId", skuId.toString())
            .put("failType", failType ?: "")
            .put("failReason", failReason ?: "")
        putTrafficSource(properties, trafficSource)
        track(TrackConstant.BizEvent.GOODS_DETAILS_BROWSE_EVENT, properties)
    }

    private fun goodsSource(event: KAEvent, trafficSource: TrafficSourceTrackBean, goods: GoodsInfoTrackBean, other: Map<String, Any>?) {
        // The goods bean's JSON fields go in first, then the traffic source, then the extra map; a
        // key in the map overwrites a goods or source key of the same name.
        val properties = JSONObject(Gson().toJson(goods))
        putTrafficSource(properties, trafficSource)
        other?.forEach { (key, value) -> properties.put(key, value) }
        track(event, properties)
    }

    fun goodsDetailsSourceTrack(trafficSource: TrafficSourceTrackBean, goods: GoodsInfoTrackBean, other: Map<String, Any>?) =
        goodsSource(TrackConstant.BizEvent.GOODS_DETAILS_BROWSE_EVENT, trafficSource, goods, other)

    fun addToCartSourceTrack(trafficSource: TrafficSourceTrackBean, goods: GoodsInfoTrackBean, other: Map<String, Any>?) =
        goodsSource(TrackConstant.BizEvent.ADD_CART_EVENT, trafficSource, goods, other)

    fun addFavoriteSourceTrack(trafficSource: TrafficSourceTrackBean, goods: GoodsInfoTrackBean, other: Map<String, Any>?) =
        goodsSource(TrackConstant.BizEvent.ADD_TO_FAVORITE_EVENT, trafficSource, goods, other)

    fun adProductExposureSensorTrack(trafficSource: TrafficSourceTrackBean, goods: GoodsInfoTrackBean) =
        goodsSource(TrackConstant.BizEvent.EXPOSURE_AD_PRODUCT_EVENT_NAME, trafficSource, goods, null)

    /** One impression event listing the goods that were on screen. */
    fun impressionProductsTrack(exposures: List<ExposureData>) {
        // An empty list sends nothing at all.
        if (exposures.isEmpty()) return
        val products = JSONArray()
        exposures.forEach {
            // Nullable text fields become "", and the ids are turned into text.
            products.put(JSONObject()
                .put("exposureId", it.exposureId)
                .put("page", it.page ?: "")
                .put("srcPage", it.srcPage ?: "")
                .put("listingId", it.listingId?.toString() ?: "")
                .put("skuId", it.skuId?.toString() ?: "")
                .put("exposureTime", it.exposureTime)
                .put("exposureDuration", it.exposureDuration)
                .put("isClicked", it.isClicked)
                .put("isAd", it.isAd)
                .put("price", it.price)
                .put("position", it.position))
        }
        // The whole batch is sent as a single event under a products array.
        track(TrackConstant.BizEvent.IMPRESSION_PRODUCT_EVENT_NAME, JSONObject().put("products", products))
    }

    fun searchTrack(search: SearchTrackBean) =
        track(TrackConstant.BizEvent.SEARCH_EVENT, JSONObject(Gson().toJson(search)))

    /** A push event with what the notification carried (its only caller passes the push's own bean). */
    fun pushTrack(event: KAEvent, params: MessageInfoTrackBean?) =
        track(event, JSONObject()
            .put("notifyType", params?.notifyType ?: "")
            .put("notifyChannel", params?.notifyChannel ?: "")
            .put("notifyName", params?.notifyName ?: "")
            .put("notifyTitle", params?.notifyTitle ?: "")
            .put("notifyContent", params?.notifyContent ?: ""))

    /** An event with the given key/value properties. */
    fun sensorTrack(event: KAEvent, vararg properties: Pair<String, Any>) {
        // When two pairs share a key, the later one overwrites the earlier.
        val json = JSONObject()
        properties.forEach { (key, value) -> json.put(key, value) }
        track(event, json)
    }

    fun shareShowDialogTrack(shareType: String) =
        track(TrackConstant.BizEvent.SHOW_SHARE_DIALOG_EVENT, JSONObject().put("shareType", shareType))

    fun shareClickChannelTrack(shareType: String, channel: String) =
        track(TrackConstant.BizEvent.CLICK_SHARE_CHANNEL_EVENT, JSONObject().put("shareType", shareType).put("shareChannel", channel))

    fun submitAddressEventSensorTrack(isAdd: Boolean, address: Any?, chooseMethod: String) {
        // Any object is flattened through Gson; a null address leaves only the choose-method
        // property.
        val properties = if (address == null) JSONObject() else JSONObject(Gson().toJson(address))
        // The key is the eventName of ADDRESS_CHOOSE_METHOD, used here as a property name.
        properties.put(TrackConstant.BizEvent.ADDRESS_CHOOSE_METHOD.eventName, chooseMethod)
        track(if (isAdd) TrackConstant.BizEvent.ADD_ADDRESS_EVENT_NAME else TrackConstant.BizEvent.EDIT_ADDRESS_EVENT_NAME, properties)
    }

    /**
     * userId is sent as "" when the user has none.
     */
    fun locationInfoTrack(latLng: LatLng) =
        track("locationInfo", JSONObject()
            .put("latitude", latLng.latitude)
            .put("longitude", latLng.longitude)
            .put("userId", UserManager.getUserInfo().userId ?: ""))

    /** Ties the events from now on to the signed-in user. */
    fun login() {
        val user = UserManager.getUserInfo()
        // Without a userId, no tracker is told of a login; a missing access token is passed as "".
        val userId = user.userId ?: return
        trackers.forEach { it.login(userId, user.accessToken ?: "") }
    }

    fun loginEventTrack(loginMethod: String) =
        track(TrackConstant.BizEvent.LOGIN_EVENT_NAME, JSONObject().put("loginMethod", loginMethod))

    fun registerEventSensorTrack(loginMethod: String, registerSource: String) =
        track(TrackConstant.BizEvent.REGISTER_EVENT_NAME, JSONObject().put("loginMethod", loginMethod).put("registerSource", registerSource))

    fun quickRegisterBindTrack(bindMethod: String, bindType: String) =
        track(TrackConstant.BizEvent.QUICK_REGISTER_BIND_EVENT, JSONObject()
            .put(TrackConstant.QUICK_REGISTER_BIND_METHOD, bindMethod)
            .put(TrackConstant.QUICK_REGISTER_BIND_TYPE, bindType))

    /** Sends the user's profile facts to the trackers' user profile. */
    fun profileTrack(userInfo: UserInfoData) {
        // The gender number is passed on as text; each field is copied as it is, null included.
        val profile = ProfileInfoBean().apply {
            phone = userInfo.phone
            email = userInfo.email
            name = userInfo.profile?.nickname
            gender = userInfo.profile?.gender?.toString()
            birthday = userInfo.profile?.birthday
        }
        setProfile(profile.toJSONObject())
    }

    /**
     * These values go to each tracker's user profile, not out as an event.
     */
    private fun setProfile(properties: JSONObject) {
        trackers.forEach { it.setProfileSet(properties) }
    }

    /**
     * The underscore-prefixed profile keys are the same ones the single-field updates below use; a
     * null value becomes "".
     */
    fun updatePhoneTrack(phone: String?) = setProfile(JSONObject().put("_phone", phone ?: ""))

    fun updateEmailTrack(email: String?) = setProfile(JSONObject().put("_email", email ?: ""))

    fun updateName(name: String?) = setProfile(JSONObject().put("_name", name ?: ""))

    /**
     * The gender number is sent as text, matching profileTrack.
     */
    fun updateGender(gender: Int) = setProfile(JSONObject().put("_gender", gender.toString()))

    fun updateBirthday(birthday: String?) = setProfile(JSONObject().put("_birthday", birthday ?: ""))

    private fun putTrafficSource(properties: JSONObject, trafficSource: TrafficSourceTrackBean?) {
        // With no source given, the properties are left unchanged.
        trafficSource ?: return
        // The module value is put as it is, while a null type or value becomes "".
        properties.put(TrackConstant.TRAFFIC_SOURCE_MODULE, trafficSource.internalLatestTrafficSourceModule)
            .put(TrackConstant.TRAFFIC_SOURCE_TYPE_KEY, trafficSource.internalLatestTrafficSourceType ?: "")
            .put(TrackConstant.TRAFFIC_SOURCE_VALUE, trafficSource.insideLatestTrafficSourceValue ?: "")
    }
}
