package net.elrotia.shop.part

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.elrotia.data.DataTestApp
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.facebook.FacebookSdk
import com.google.gson.Gson
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.common.AuthManager
import net.elrotia.shop.common.KiliUtils
import org.robolectric.Robolectric
import stubserver.StubServer

/**
 * For the shopping screens' tests, run with @Config(application = BaseApplication::class): the
 * stand-in server started again from its seed with the app's base URLs on it, and the country the
 * welcome screen leaves chosen.
 */
object ShopTestApp {
    val server: StubServer get() = DataTestApp.server

    fun setUp() {
        server.reset()
        DataTestApp.keepOneProcess()
        @Suppress("DEPRECATION") // as the Facebook SDK's init provider does
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
        UserManager.saveCountryInfo(Gson().fromJson(server.store.countries.first(), CountryInfo::class.java))
    }

    fun tearDown() {
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
    }

    /** Opens the screen that [start] starts from a plain caller, as the system would. */
    fun <T : Activity> open(screen: Class<T>, start: (Activity) -> Unit): T {
        start(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        return ModulesTestApp.opened(screen)
    }

    /** Signs the seeded user in as the older sign-in leaves it: the token, and the key and member id the older requests send. */
    fun signInOlder() {
        AuthManager.saveUserAuthInfo("token-amina", 0, "")
        KiliUtils.loginSuccess("token-amina", "10001", "254700000001")
    }

    /** The shown text view under [root] that reads [text], or null. */
    fun findText(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row or button showing [text]: the nearest view up from it that takes clicks. */
    fun tap(root: View, text: String) {
        var v: View = findText(root, text) ?: throw AssertionError("\"$text\" is not shown")
        while (!v.hasOnClickListeners()) v = v.parent as? View ?: throw AssertionError("\"$text\" takes no tap")
        v.performClick()
    }
}
