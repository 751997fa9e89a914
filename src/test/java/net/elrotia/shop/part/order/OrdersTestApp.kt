package net.elrotia.shop.part.order

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.elrotia.data.DataTestApp
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.pay.LPInstance
import com.elrotia.pay.beans.LPConfigBean
import com.elrotia.pay.utils.LPClickUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import net.elrotia.shop.base.BaseApplication
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.UserApi

/**
 * What the order, pay, voucher, coins and review screens rely on after the app's start (tests run
 * with @Config(application = BaseApplication::class)): a fresh stand-in store, the country the
 * welcome screen keeps, a signed-in user, and the pay SDK set up for the country as the main screen does.
 */
object OrdersTestApp {
    val server: StubServer get() = DataTestApp.server
    const val USER_ID = "10001"
    private const val TOKEN = "token-amina"

    fun setUp(): BaseApplication {
        server.reset()
        DataTestApp.keepOneProcess()
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        MMKV.defaultMMKV().clear()
        // as the welcome screen sets the environment's base URLs, which the setting points here
        HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
        val country = Gson().fromJson(server.store.countries.first(), CountryInfo::class.java)
        UserManager.saveCountryInfo(country)
        UserManager.saveLoginConfig(country.registrationConfig)
        val user = server.store.userByToken(TOKEN)!!
        UserManager.setUserInfo(Gson().fromJson(UserApi.userInfo(user, registered = false), UserInfoData::class.java))
        LPInstance.setConfigs(LPConfigBean(app, false, "KE", "KES", null))
        // a fresh start has had no tap on a pay button (a tap within a second of the last is dropped)
        LPClickUtils.lastClickTime = 0L
        return app
    }

    /** Leaves no signed-in user behind for the tests that follow. */
    fun tearDown() {
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
    }

    /** Puts [count] of a SKU in the user's cart, as adding it on the goods page does. */
    fun addToCart(skuId: Long, count: Int = 1) {
        synchronized(server) { server.store.addToCart(USER_ID, skuId, count, JsonObject()) }
    }

    /** Places an order of one SKU for the user, as checkout does (pay method 1 online, 2 cash on delivery); returns the order data. */
    fun placeOrder(skuId: Long, count: Int = 1, payment: Int = 1): JsonObject {
        val form = FormBody.Builder().add("skuItems", """[{"skuId":$skuId,"count":$count}]""").add("payment", "$payment")
            .add("payChannel", "MPESA").add("addressId", "4001").build()
        val request = Request.Builder().url(server.url + "/v2/place-order").header("Authorization", "Bearer $TOKEN").post(form).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data")
        }
    }

    /** The sale orders of a bill as the store holds them (status and all). */
    fun saleOrders(billId: Long): List<JsonObject> = synchronized(server) {
        server.store.list("orders").filter { it.get("billId").asLong == billId }
    }

    /** A plain screen the tested one is opened from. */
    fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The screen the app has just started, built from the intent it started it with. */
    fun <A : Activity> started(type: Class<A>): A {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no screen was started")
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component?.className}, not ${type.name}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
