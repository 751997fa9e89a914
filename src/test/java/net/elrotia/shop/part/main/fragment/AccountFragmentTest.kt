package net.elrotia.shop.part.main.fragment

import android.content.ComponentName
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elrotia.data.manager.UserManager
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.ui.UserProfilesActivity
import com.elrotia.pay.logic.interfaces.AbChannelItemView
import com.tencent.mmkv.MMKV
import net.elrotia.shop.R
import net.elrotia.shop.allViews
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.part.order.activity.OrderListV2Activity
import net.elrotia.shop.part.order.fragment.UnPaidOrderListFragment
import net.elrotia.shop.base.BaseApplication
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.part.main.LaunchAPPDialogShowManager
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.main.activity.SwitchCountryActivity
import net.elrotia.shop.part.mine.activity.SettingsActivity
import net.elrotia.shop.part.splash.WelcomeActivity
import net.elrotia.shop.passFrames
import net.elrotia.shop.savePng
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.str
import com.elrotia.data.jump.PageParam
import com.elrotia.data.module.WebViewInfo
import net.elrotia.shop.part.ShopTestApp
import java.net.URL

/** The account tab of the main screen (its fifth tab) and the pages its header opens (settings, profile, country). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountFragmentTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() = StartTestApp.tearDown()

    /** The account tab as the user reaches it: the main screen's fifth tab. */
    private fun openAccountTab(): Pair<MainV3Activity, View> {
        val main = StartTestApp.openMain().get()
        main.findViewById<RadioButton>(R.id.rb_account).performClick()
        assertEquals(4, main.findViewById<ViewPager>(R.id.view_pager).currentItem)
        return main to main.supportFragmentManager.fragments.first { it is AccountFragment }.requireView()
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp") // the wallet row on screen under the orders
    fun theTabShowsTheSignedInUserAndOpensSettingsAndProfile() {
        LaunchAPPDialogShowManager.isShowGuide = true // the first start's guide already seen
        val (main, tab) = openAccountTab()
        val nickname = ModulesTestApp.server.store.userByToken("token-amina")!!.getAsJsonObject("profile").str("nickname")
        assertTrue(waitFor { tab.findViewById<TextView>(R.id.tv_nickname).text.toString() == nickname })
        // the wallet reads hidden until Show balance, and hidden again after it
        val wallet = tab.findViewById<TextView>(R.id.tv_wallet_amount)
        val show = tab.findViewById<View>(R.id.ck_account_balance)
        assertEquals("***", wallet.text.toString())
        passFrames(main.window.decorView, 500) // the pager settled on the tab
        savePng(main, "account-wallet-hidden")
        touch(show)
        assertTrue(waitFor { wallet.text.toString().matches(Regex(".+ [0-9,]+")) })
        touch(show)
        assertEquals("***", wallet.text.toString())

        tab.findViewById<View>(R.id.iv_setting).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tab.findViewById<View>(R.id.tv_nickname).performClick()
        assertEquals(UserProfilesActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
    }

    /** The orders link opens the order list, where an unpaid order's pay now offers the pay channels. */
    @Test
    fun theOrdersLinkOpensTheListWhereAnUnpaidOrderOffersThePayChannels() {
        OrdersTestApp.placeOrder(100101)
        val (main, tab) = openAccountTab()
        // the profile's red-dot flags, kept as numbers once the profile is read
        assertTrue(waitFor { MMKV.defaultMMKV().contains("show_birth_red_dot_key") })
        // the Unpaid cell: its icon within the cell, the count on the icon's corner, the word right under the icon
        fun cell(at: Int = 0) = tab.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_order).findViewHolderForAdapterPosition(at)!!.itemView
        assertTrue(waitFor { cell().findViewById<View>(R.id.tv_grid_dot).isShown })
        val (icon, dot, word) = listOf(R.id.iv_grid_image, R.id.tv_grid_dot, R.id.tv_grid_text).map { cell().findViewById<View>(it) }
        assertTrue(icon.width < cell().width && dot.left < icon.right && dot.right > icon.right && dot.top < icon.top && dot.bottom > icon.top && word.top == icon.bottom)
        // on this narrow phone each cell's words break between words ("To be / Reviewed"), none inside one ("Reviewe / d")
        for (at in 0 until 5) cell(at).findViewById<TextView>(R.id.tv_grid_text).let { t ->
            (0 until t.lineCount - 1).forEach { assertTrue(t.text.toString(), t.text[t.layout.getLineEnd(it) - 1] in " \n/") }
        }
        savePng(main, "account-order-cells")
        tab.findViewById<View>(R.id.tv_order_more).performClick()
        val orders = ModulesTestApp.opened(OrderListV2Activity::class.java)
        fun payNow() = orders.supportFragmentManager.fragments.filterIsInstance<UnPaidOrderListFragment>().singleOrNull()
            ?.view?.findViewById<View>(R.id.tv_pay_now)
        assertTrue(waitFor { payNow()?.isShown == true })
        payNow()!!.performClick()
        assertTrue(waitFor(10_000) { (orders.supportFragmentManager.findFragmentByTag("ChannelListBottomSheet") as DialogFragment?)
            ?.view?.let { sheet -> allViews(sheet).any { it is AbChannelItemView && it.isShown } } == true })
    }

    /** KForce in the grid, for an applicant (status 1), opens their application. */
    @Test
    fun anApplicantsKForceOpensTheirApplication() {
        val (main, tab) = openAccountTab()
        assertTrue(waitFor { ShopTestApp.findText(tab, "KForce") != null })
        ShopTestApp.tap(tab, "KForce")
        val web = shadowOf(main.application).nextStartedActivity
        val page = URL((web.getSerializableExtra(PageParam.WEB_ACTIVITY_PARAMS) as WebViewInfo).url).readText()
        assertTrue(page, page.contains("Under review") && page.contains("Amina W."))
    }

    @Test
    fun switchingCountryKeepsTheChosenOneAfterConfirming() {
        val (main, tab) = openAccountTab()
        tab.findViewById<View>(R.id.iv_country).performClick()
        val page = Robolectric.buildActivity(SwitchCountryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = page.findViewById<android.view.ViewGroup>(R.id.ll_countries)
        assertTrue(waitFor { rows.childCount == ModulesTestApp.server.store.countries.size })
        val before = UserManager.getCountryInfo()!!
        // a row reads flag, name, then the check mark the current country alone shows
        val current = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<View>(R.id.iv_check).isShown }
        val (flag, country, check) = listOf(R.id.iv_image, R.id.radio_country_name, R.id.iv_check).map { current.findViewById<View>(it) }
        assertTrue(flag.right <= country.left && country.right <= check.left && check.right + (check.parent as View).paddingRight == (check.parent as View).width)
        assertTrue((check as android.widget.ImageView).drawable != null && flag.height < country.height * 2)
        savePng(page, "switch-country")
        val other = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<View>(R.id.iv_check).visibility != View.VISIBLE }
        val name = other.findViewById<TextView>(R.id.radio_country_name).text.toString()
        touch(other) // a finger reaches each country's row
        // The app restarts through its launch intent and ends its process: the launcher is taken
        // away so the test run goes on, and the stored choice is checked.
        shadowOf(page.packageManager).removeActivity(ComponentName(page, WelcomeActivity::class.java))
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("switch county") != null })
        (page.supportFragmentManager.findFragmentByTag("switch county") as DialogFragment).requireView()
            .findViewById<View>(com.elrotia.widgets.R.id.tv_dialog_positive).performClick()
        // What the restarted process starts with.
        val saved = UserManager.loadCountryInfoFromCache()!!
        assertEquals(name, saved.name)
        assertTrue(before.id != saved.id)
        // The process would end here; the tests after this one go on in the first country.
        UserManager.saveCountryInfo(before)
    }
}
