package net.elrotia.shop.part

import android.widget.TextView
import com.elrotia.data.DataTestApp
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.user.UserInfoData
import com.google.gson.Gson
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.UserApi

/**
 * For the shopping screens' tests, run with @Config(application = BaseApplication::class): the
 * stand-in server started again from its seed with the app's base URLs on it, and the country the
 * welcome screen leaves chosen.
 */
object ShopTestApp {
    val server: StubServer get() = DataTestApp.server

    fun setUp() {
        server.reset()
        HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
        UserManager.saveCountryInfo(Gson().fromJson(server.store.countries.first(), CountryInfo::class.java))
    }

    fun tearDown() = MMKVManager.removeUserCache()

    /** Signs the seeded user in the way the sign-in pages leave it. */
    fun signIn(token: String = "token-amina") {
        val user = server.store.userByToken(token)!!
        UserManager.setUserInfo(Gson().fromJson(UserApi.userInfo(user, registered = false), UserInfoData::class.java))
    }

    /** The message of the newest toast (ToastUtil shows it in a view of its own). */
    fun latestToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.elrotia.widgets.R.id.tv_message)?.text?.toString()
}
