package net.elrotia.shop.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.request.Request
import com.google.firebase.messaging.RemoteMessage
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.ui.UserLoginByPasswordActivity
import net.elrotia.shop.MainFragmentManager
import net.elrotia.shop.R
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.allViews
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.common.SpUtil
import net.elrotia.shop.h5.NativeObject
import net.elrotia.shop.h5.WebViewActivity
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.main.LaunchAPPDialogShowManager
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.main.fragment.AccountFragment
import net.elrotia.shop.part.mine.activity.SettingsActivity
import net.elrotia.shop.part.mine.activity.WishListActivity
import net.elrotia.shop.part.voucher.ui.MyVoucherListFragment
import net.elrotia.shop.part.voucher.ui.VoucherListActivity
import net.elrotia.shop.passFrames
import net.elrotia.shop.passTime
import net.elrotia.shop.requestsAnswered
import net.elrotia.shop.settled
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.third.gcm.MyFcmListenerService
import net.elrotia.shop.ui.login.RegisterFragment
import net.elrotia.shop.touch
import net.elrotia.shop.ui.airtimetopup.TopUpCenterActivity
import net.elrotia.shop.ui.bargain.BargainActivity
import net.elrotia.shop.ui.coin.CoinToCouponActivity
import net.elrotia.shop.ui.mine.FindPwdByMailActivity
import net.elrotia.shop.ui.mine.FindPwdByPhoneActivity
import net.elrotia.shop.ui.mine.FindPwdEnterCodeActivity
import net.elrotia.shop.ui.mine.FindPwdSetNewPwdActivity
import net.elrotia.shop.ui.mine.LoginNewActivity
import net.elrotia.shop.ui.store.CoinRewardsActivity
import net.elrotia.shop.ui.type.GoodsDetailsActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.OldOrderApi
import stubserver.UserApi
import stubserver.str

/** An older web page's goodsDetail call, and a sign-in on the older sign-in page that the newer pages see; a sign-in on the program's sign-in page that the older pages see. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderSignInTest {

    @Before fun setUp() = ShopTestApp.setUp()

    @After fun tearDown() = StartTestApp.tearDown()

    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    /** Waits until [page] settled with [text] on screen, and gives the view a finger on it lands on. */
    private fun ready(page: Activity, text: String): View {
        var found: View? = null
        assertTrue("\"$text\" not in ${shownTexts(page.window.decorView)}", waitFor {
            settled(page) && ShopTestApp.findText(page.window.decorView, text)?.takeIf { middleOnScreen(it) }.also { found = it } != null
        })
        return found!!
    }

    /** The first start's guide and the older tours seen before. */
    private fun seenTheTours() {
        LaunchAPPDialogShowManager.isShowGuide = true
        listOf("isShowedMainMaskGuide", "isShowedAccountMaskGuide").forEach { SpUtil.setBoolean(app, "unclearable", it, true) }
    }

    /** The app started, its Account tab opened by a finger: the main screen and the tab's view. */
    private fun accountTab(): Pair<MainV3Activity, View> {
        val main = StartTestApp.openMain().get()
        assertTrue(waitFor { settled(main) && middleOnScreen(main.findViewById(R.id.rb_account)) })
        touch(main.findViewById(R.id.rb_account))
        return main to main.supportFragmentManager.fragments.first { it is AccountFragment }.requireView()
    }

    /** The Account [tab]'s Log in, the program's sign-in page, signed in with [account] and [password] by taps ([refused] typed first and refused, if given). */
    private fun signIn(main: Activity, tab: View, account: String, password: String, refused: String? = null) {
        assertTrue(waitFor { settled(main) && tab.findViewById<TextView>(R.id.tv_nickname).let { it.text.toString() == "Log in" && middleOnScreen(it) } })
        touch(tab.findViewById(R.id.tv_nickname))
        val signIn = ModulesTestApp.opened(UserLoginByPasswordActivity::class.java)
        signIn.mDataBinding.etUserName.setText(account)
        typePasswords(signIn, signIn.mDataBinding.etUserPassword, signIn.mDataBinding.btLogin, password, refused)
    }

    /** On a sign-in [page], [refused] (if given) then [password] typed into [box] and [button] tapped: the first refused, the second signing in. */
    private fun typePasswords(page: Activity, box: EditText, button: View, password: String, refused: String?) {
        for (typed in listOfNotNull(refused, password)) {
            box.setText(typed)
            assertTrue(waitFor { settled(page) && middleOnScreen(button) })
            ShadowToast.reset()
            touch(button)
            if (typed == refused) assertTrue(waitFor { settled(page) && ModulesTestApp.latestToast() == "Incorrect account or password" && !page.isFinishing })
        }
        assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { page.isFinishing })
    }

    /** The older [coins] page's "Log in to earn coins", tapped signed out: the older sign-in page it opens. */
    private fun olderSignIn(coins: Activity): LoginNewActivity {
        touch(ready(coins, "Log in to earn coins"))
        val page = ModulesTestApp.opened(LoginNewActivity::class.java)
        assertTrue(waitFor { settled(page) && middleOnScreen(page.findViewById(R.id.edit_login_account)) })
        return page
    }

    /** On the older sign-in [page], its password sign-in with [account] and [password] by taps ([refused] typed first and refused, if given). */
    private fun signInOn(page: LoginNewActivity, account: String, password: String, refused: String? = null) {
        page.findViewById<EditText>(R.id.edit_login_account).setText(account)
        typePasswords(page, page.findViewById(R.id.edit_login_password), page.findViewById(R.id.btn_login_commit), password, refused)
    }

    /** The Account [tab]'s settings, Log Out, Yes. */
    private fun logOut(main: Activity, tab: View) {
        assertTrue(waitFor { settled(main) && middleOnScreen(tab.findViewById(R.id.iv_setting)) })
        touch(tab.findViewById(R.id.iv_setting))
        val settings = ModulesTestApp.opened(SettingsActivity::class.java)
        assertTrue(waitFor { settled(settings) && middleOnScreen(settings.findViewById(R.id.btn_logout)) })
        touch(settings.findViewById(R.id.btn_logout))
        assertTrue(waitFor { settings.supportFragmentManager.findFragmentByTag("logout") != null })
        val dialog = (settings.supportFragmentManager.findFragmentByTag("logout") as DialogFragment).requireDialog()
        assertTrue(waitFor { middleOnScreen(dialog.findViewById(com.elrotia.widgets.R.id.tv_dialog_positive)) })
        touch(dialog.findViewById(com.elrotia.widgets.R.id.tv_dialog_positive))
        assertTrue(settings.isFinishing)
    }

    /** What a finger on the notification of a push of [type] opens. */
    private fun push(type: String, value: String = ""): Intent {
        val message = RemoteMessage.Builder("shop").addData("title", "Elrotia").addData("content", "For you")
            .addData("country", "Kenya").addData("type", type).addData("type_value", value).build()
        Robolectric.setupService(MyFcmListenerService::class.java).onMessageReceived(message)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        return shadowOf(notifications.maxBy { it.`when` }.contentIntent).savedIntent
    }

    @Test
    fun aWebPagesGoodsDetailCallOpensThatGoodsPage() {
        SpUtil.setBoolean(app, "unclearable", "isShowedGoodsDetailsMaskGuide", true) // its tour seen before
        // the older web page a type 2 push opens, whose script calls appBean.goodsDetail(id, trafficSourceType, trafficSourceUrl)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, push("2", "/promotion/phones")).setup().get()
        val webView = web.findViewById<WebView>(R.id.wv_web_view)
        (shadowOf(webView).getJavascriptInterface("appBean") as NativeObject).goodsDetail("1001", "h5", shadowOf(webView).lastLoadedUrl)
        val page = ModulesTestApp.opened(GoodsDetailsActivity::class.java)
        ready(page, "Tecno Spark 20 128GB")
        savePng(page, "web-goods-detail")
    }

    @Test
    fun aSignInOnTheOlderSignInPageIsSeenByTheNewerPages() {
        LaunchAPPDialogShowManager.isShowGuide = true // the first start's guide seen before
        val main = StartTestApp.openMain().get() // the app started, signed out
        // an older coins page over it: a task row asks her to log in (its question and "Log in" alone), Back closes the
        // prompt, its Log in opens the older sign-in, whose Terms and Privacy link shows both texts
        lateinit var coins: org.robolectric.android.controller.ActivityController<CoinRewardsActivity>
        lateinit var signIn: LoginNewActivity
        onBothPhones { phone ->
            coins = Robolectric.buildActivity(CoinRewardsActivity::class.java, Intent(app, CoinRewardsActivity::class.java)).setup()
            val rows = coins.get().findViewById<RecyclerView>(R.id.rv_coinstask)
            fun prompt(): android.app.Dialog {
                assertTrue(waitFor { settled(coins.get()) && rows.childCount > 1 })
                fingerTo(coins.get(), rows.getChildAt(1)) // the first task, below the header
                assertTrue(dialogShowing("Log in to earn coins"))
                return ShadowDialog.getLatestDialog().also { passFrames(it.window!!.decorView, 300) }
            }
            val dialog = prompt()
            savePng(dialog.window!!.decorView, "older-coins-sign-in-prompt-$phone")
            assertEquals(listOf("Log in to earn coins", "Log in"), shownTexts(dialog.window!!.decorView))
            for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP))
                dialog.window!!.decorView.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
            assertTrue(!dialog.isShowing)
            touch(prompt().findViewById(R.id.tv_dialog_common_tips_left))
            signIn = ModulesTestApp.opened(LoginNewActivity::class.java)
            val terms = signIn.findViewById<TextView>(R.id.tv_login_privacy)
            assertTrue(waitFor { settled(signIn) && middleOnScreen(terms) })
            touchWord(terms, "Privacy") // the underlined "Terms and Privacy Policy"
            val policy = ModulesTestApp.opened(WebViewActivity::class.java)
            assertTrue(waitFor { settled(policy) })
            savePng(policy, "older-terms-and-privacy-$phone")
            val texts = webPage(policy).first
            assertTrue(texts.toString(), texts.containsAll(listOf("Terms and Conditions", "Privacy Policy")) && texts.size > 3)
        }
        signInOn(signIn, "amina@example.com", "amina-pass-1")
        coins.pause().resume() // back on the coins page, signed in

        // its exchange: a voucher for 100 coins, then View Vouchers, My vouchers listing it
        touch(ready(coins.get(), "More"))
        val exchange = ModulesTestApp.opened(CoinToCouponActivity::class.java)
        touch(ready(exchange, "Exchange"))
        assertTrue(dialogShowing("Confirm to spend 100 coins to exchange the voucher"))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(waitFor { requestsAnswered() && middleOnScreen(dialog.findViewById(R.id.btnGo)) })
        touch(dialog.findViewById(R.id.btnGo))
        assertTrue(waitFor { requestsAnswered() && dialog.findViewById<TextView>(R.id.btnGo).text.toString() == "View Vouchers" && middleOnScreen(dialog.findViewById(R.id.btnGo)) })
        touch(dialog.findViewById(R.id.btnGo))
        val vouchers = ModulesTestApp.opened(VoucherListActivity::class.java)
        fun mine() = vouchers.supportFragmentManager.fragments.filterIsInstance<MyVoucherListFragment>().firstOrNull()?.view
        assertTrue(shownTexts(vouchers.window.decorView).toString(), waitFor { settled(vouchers) && mine()?.let { m -> shownTexts(m, onScreenOnly = true).let { t -> "Use Now" in t && "KSh 100 Off" in t } } == true })
        savePng(vouchers, "older-sign-in-my-vouchers")

        // the wish list a type 51 push opens: her goods
        val wishes = Robolectric.buildActivity(WishListActivity::class.java, push("51")).setup().get()
        val list = wishes.findViewById<RecyclerView>(R.id.rv_wish_list)
        fun pictureIn(row: View) = (row.findViewById<ImageView>(R.id.iv_goods_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true
        assertTrue(waitFor { settled(wishes) && list.childCount == 2 && (0 until 2).all { pictureIn(list.getChildAt(it)) } })
        assertTrue(shownTexts(wishes.window.decorView).containsAll(listOf("Tecno Spark 20 128GB", "Infinix Hot 40i 256GB")))
        savePng(wishes, "older-sign-in-wish-list")

        // back on the main screen, its Account tab: her name
        assertTrue(waitFor { settled(main) && middleOnScreen(main.findViewById(R.id.rb_account)) })
        touch(main.findViewById(R.id.rb_account))
        assertEquals(4, main.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val tab = main.supportFragmentManager.fragments.first { it is AccountFragment }.requireView()
        val nickname = ShopTestApp.server.store.userByToken("token-amina")!!.getAsJsonObject("profile").str("nickname")
        assertTrue(waitFor { settled(main) && tab.findViewById<TextView>(R.id.tv_nickname).text.toString() == nickname })
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.btn_check_in).visibility)
        passFrames(main.window.decorView, 500) // the pager settled on the tab
        savePng(main, "older-sign-in-account-tab")
    }

    @Test
    fun aSignInOnTheProgramsSignInPageIsSeenByTheOlderPages() {
        seenTheTours()
        val (main, tab) = accountTab() // the app started, signed out
        signIn(main, tab, "amina@example.com", "amina-pass-1")

        onBothPhones { phone ->
            // the older main screen as a paid order's "Continue shopping" opens it; its Me tab: her name, coins and order counts
            val older = ShopTestApp.open(MainFragmentManager::class.java) { it.startActivity(Intent(it, MainFragmentManager::class.java).putExtra("index", 1)) }
            assertTrue(waitFor { settled(older) && middleOnScreen(older.findViewById(R.id.btnMine)) })
            touch(older.findViewById(R.id.btnMine))
            fun shown(id: Int) = older.findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()
            assertTrue(waitFor { settled(older) && shown(R.id.tv_mine_user_name) == "Amina W." && shown(R.id.tv_mine_cash_rewards_money)?.endsWith(" 120") == true })
            val orders = synchronized(ShopTestApp.server) { OldOrderApi.orders(ShopTestApp.server.store, "10001") }
            val counts = listOf("state_new", "state_send", "not_evaluated").map { OldOrderApi.of(orders, it).size.toString() }
            val badges = listOf(R.id.tv_mine_orders_pending_payment_num, R.id.tv_mine_orders_in_transit_num, R.id.tv_mine_orders_feedback_num)
            assertEquals(counts, badges.map { shown(it) ?: "0" })
            assertTrue(counts.any { it != "0" })
            savePng(older, "program-sign-in-older-me-tab-$phone")
            // the older coins page a type 9 push opens: her coins
            val coins = Robolectric.buildActivity(CoinRewardsActivity::class.java, push("9")).setup().get()
            ready(coins, "120")
            assertTrue(ShopTestApp.findText(coins.window.decorView, "Log in to earn coins") == null)
            savePng(coins, "program-sign-in-older-coins-$phone")
        }

        // the bargain list a type 54 push opens: Bargain asks her address, no sign-in
        val bargains = Robolectric.buildActivity(BargainActivity::class.java, push("54")).setup().get()
        ready(bargains, "Bluetooth Speaker 20W")
        assertTrue(waitFor { settled(bargains) && allViews(bargains.window.decorView).any { it.id == R.id.btn_bargain && middleOnScreen(it) } })
        touch(allViews(bargains.window.decorView).first { it.id == R.id.btn_bargain && middleOnScreen(it) })
        fun addresses() = (bargains.fragmentManager.findFragmentByTag("AddressListDialog") as android.app.DialogFragment?)?.dialog?.findViewById<android.widget.ListView>(R.id.listViewID)
        assertTrue(waitFor { requestsAnswered() && addresses()?.adapter?.count == 1 })
        assertTrue(shadowOf(app).nextStartedActivity == null)
    }

    /** The program's Log Out leaves the older top-up no number of the last user, nor offers it to the next one. */
    @Test
    fun aLogOutLeavesTheOlderTopUpNoNumberOfTheLastUser() {
        seenTheTours()
        val next = ModulesTestApp.newUser() // another account with a password
        onBothPhones { phone ->
            val (main, tab) = accountTab() // signed out
            fun topUp(name: String): List<String> { // the older top-up a type 55 push opens: its number and what it says of it
                val page = Robolectric.buildActivity(TopUpCenterActivity::class.java, push("55")).setup().get()
                assertTrue(waitFor { settled(page) })
                savePng(page, "$name-$phone")
                return listOf(R.id.et_phone_num, R.id.tv_phone_description).map { page.findViewById<TextView>(it).text.toString() }
            }
            signIn(main, tab, "amina@example.com", "amina-pass-1")
            // the older Me tab stores her phone: the top-up offers it as her own
            val older = ShopTestApp.open(MainFragmentManager::class.java) { it.startActivity(Intent(it, MainFragmentManager::class.java).putExtra("index", 1)) }
            assertTrue(waitFor { settled(older) && middleOnScreen(older.findViewById(R.id.btnMine)) })
            touch(older.findViewById(R.id.btnMine))
            assertTrue(waitFor { settled(older) && older.findViewById<TextView>(R.id.tv_mine_user_name).text.toString() == "Amina W." })
            assertEquals(listOf("700000001", "Default number (Safaricom)"), topUp("older-top-up-signed-in"))
            logOut(main, tab)
            assertEquals(listOf("", ""), topUp("older-top-up-after-logout"))
            signIn(main, tab, next.str("email")!!, "pass-1234")
            assertEquals(listOf("", ""), topUp("older-top-up-next-user"))
            logOut(main, tab)
        }
    }

    /**
     * The older sign-in page's Forgot password?, by phone and by e-mail: a code sent, typed (a wrong one refused with its
     * message), a new password set; the phone's new password signs in on the older sign-in page and the e-mail's on the program's, the
     * password before refused on each. On the phone page "12345" is refused by the page (no code sent), and her number typed
     * as the hint writes it ("+254700000001"), with its calling code ("254700000001") or a leading 0 ("0700000001") each gets a new
     * code for her account's 254700000001 (none for 254254700000001); the code page's back arrow leaves it; one of them (not the same on
     * both phones) is carried on to the new password. The older sign-in page takes her number with "+" and its
     * calling code ("+254700000001"): with the password before refused, with the new one signing her in (the Account tab names her).
     */
    @Test
    fun theOlderSignInsForgotPasswordSetsANewPasswordByPhoneAndByEmail() {
        seenTheTours()
        var old = "amina-pass-1"
        onBothPhones { phone ->
            val (main, tab) = accountTab() // signed out
            fun coins() = Robolectric.buildActivity(CoinRewardsActivity::class.java, Intent(app, CoinRewardsActivity::class.java)).setup().get()
            fun <T : Activity> page(screen: Class<T>, button: Int): T { // [screen] once started (some after an answer), its [button] on screen
                assertTrue("none started; the toast: ${ModulesTestApp.latestToast()}", waitFor { shadowOf(app).peekNextStartedActivity() != null })
                return ModulesTestApp.opened(screen).also { p -> assertTrue(waitFor { settled(p) && middleOnScreen(p.findViewById(button)) }) }
            }
            fun forgot(signIn: LoginNewActivity): FindPwdByPhoneActivity { // the older sign-in's Forgot password?: the phone page
                touch(signIn.findViewById(R.id.tv_login_fragment_forget_password))
                return page(FindPwdByPhoneActivity::class.java, R.id.btn_find_pwd_phone_next)
            }
            fun codeThenNewPassword(target: String, password: String, wrongFirst: Boolean = false) { // the code sent to [target] typed, and [password] set
                val enter = page(FindPwdEnterCodeActivity::class.java, R.id.btn_find_pwd_enter_code_next)
                val code = UserApi.lastCode(ShopTestApp.server.store, target)!!.code
                val box = enter.findViewById<EditText>(R.id.et_find_pwd_enter_code)
                if (wrongFirst) {
                    box.setText(if (code == "123456") "654321" else "123456")
                    ShadowToast.reset()
                    touch(enter.findViewById(R.id.btn_find_pwd_enter_code_next))
                    assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { settled(enter) && ModulesTestApp.latestToast() == "The verification code is incorrect" && !enter.isFinishing })
                    savePng(enter, "find-password-wrong-code-$phone")
                }
                box.setText(code)
                touch(enter.findViewById(R.id.btn_find_pwd_enter_code_next))
                assertTrue(waitFor { enter.isFinishing })
                val setNew = page(FindPwdSetNewPwdActivity::class.java, R.id.bt_find_pwd_set_new_submit)
                setNew.findViewById<EditText>(R.id.et_find_pwd_set_new).setText(password)
                assertTrue(waitFor { settled(setNew) })
                savePng(setNew, "find-password-set-new-$phone")
                touch(setNew.findViewById(R.id.bt_find_pwd_set_new_submit))
                assertTrue(waitFor { setNew.isFinishing })
            }

            // by phone: "12345" refused by the page; her number with "+" and calling code (as the hint writes it), with the calling code, with a
            // leading 0: a new code sent to 254700000001 each time, the code page's back arrow, Forgot password? again; the last (on each phone
            // another) carried on to a new password; the older sign-in page, her number with "+" and calling code: the old password refused,
            // the new one signs her in
            val older = olderSignIn(coins())
            savePng(older, "older-sign-in-forgot-$phone")
            var byPhone = forgot(older)
            fun next(number: String) { // [number] typed on the phone page, Next tapped
                byPhone.findViewById<EditText>(R.id.et_find_pwd_by_phone).setText(number)
                assertTrue(waitFor { settled(byPhone) })
                if (number.startsWith("+")) savePng(byPhone, "find-password-by-phone-$phone")
                ShadowToast.reset()
                touch(byPhone.findViewById(R.id.btn_find_pwd_phone_next))
            }
            next("12345")
            assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { settled(byPhone) && ModulesTestApp.latestToast() == "Please enter a valid phone number" })
            assertTrue(!byPhone.isFinishing && shadowOf(app).peekNextStartedActivity() == null && UserApi.lastCode(ShopTestApp.server.store, "25412345") == null)
            val numbers = listOf("+254700000001", "254700000001", "0700000001").let { if (phone == "default") it else it.reversed() }
            for (number in numbers.dropLast(1)) {
                val before = UserApi.lastCode(ShopTestApp.server.store, "254700000001")
                next(number)
                val enter = page(FindPwdEnterCodeActivity::class.java, R.id.iv_back)
                val sent = UserApi.lastCode(ShopTestApp.server.store, "254700000001")
                assertTrue("$number: ${before?.sn}, then ${sent?.sn}", sent != null && sent.sn != before?.sn)
                assertEquals(null, UserApi.lastCode(ShopTestApp.server.store, "254254700000001"))
                savePng(enter, "find-password-code-for-$number-$phone")
                touch(enter.findViewById(R.id.iv_back))
                assertTrue(enter.isFinishing)
                byPhone = forgot(older)
            }
            next(numbers.last())
            codeThenNewPassword("254700000001", "by-phone-$phone", wrongFirst = true)
            signInOn(older, "+254700000001", "by-phone-$phone", refused = old)
            val nickname = synchronized(ShopTestApp.server) { ShopTestApp.server.store.users.first { it.str("phone") == "254700000001" } }.getAsJsonObject("profile").str("nickname")
            assertTrue(waitFor { settled(main) && tab.findViewById<TextView>(R.id.tv_nickname).text.toString() == nickname })
            logOut(main, tab)

            // by e-mail, the phone page's link: her e-mail, the code sent to it, a new password; the older sign-in page left by its back arrow
            val again = olderSignIn(coins())
            touch(forgot(again).findViewById(R.id.tv_find_by_email))
            val byMail = page(FindPwdByMailActivity::class.java, R.id.btn_next)
            byMail.findViewById<EditText>(R.id.et_email).setText("amina@example.com")
            assertTrue(waitFor { settled(byMail) })
            savePng(byMail, "find-password-by-mail-$phone")
            touch(byMail.findViewById(R.id.btn_next))
            codeThenNewPassword("amina@example.com", "by-mail-$phone")
            touch(again.findViewById(R.id.iv_back))
            assertTrue(again.isFinishing)
            // the program's sign-in page: the phone's password refused, the e-mail's signs in
            signIn(main, tab, "amina@example.com", "by-mail-$phone", refused = "by-phone-$phone")
            logOut(main, tab)
            old = "by-mail-$phone"
        }
    }

    /**
     * The older sign-in page's password sign-in refused by the server with another code than 444 and an empty error (the
     * account locked): its message shown, the page left open and no one signed in.
     */
    @Test
    fun theOlderSignInsPasswordRefusedWithAnotherCodeSignsNoOneIn() {
        seenTheTours()
        @Suppress("UNCHECKED_CAST")
        val handlers = stubserver.OldApi::class.java.getDeclaredField("phpHandlers").apply { isAccessible = true }.get(null) as MutableMap<String, (stubserver.Call) -> stubserver.Reply>
        val login = handlers.getValue("login/index")
        handlers["login/index"] = { stubserver.Reply(200, """{"code":400,"datas":{"error":""},"msg":"This account is locked"}""") }
        try {
            val page = olderSignIn(Robolectric.buildActivity(CoinRewardsActivity::class.java, Intent(app, CoinRewardsActivity::class.java)).setup().get())
            page.findViewById<EditText>(R.id.edit_login_account).setText("amina@example.com")
            page.findViewById<EditText>(R.id.edit_login_password).setText("amina-pass-1")
            val button = page.findViewById<View>(R.id.btn_login_commit)
            assertTrue(waitFor { settled(page) && middleOnScreen(button) })
            ShadowToast.reset()
            touch(button)
            assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { settled(page) && ModulesTestApp.latestToast() == "This account is locked" })
            assertTrue(!page.isFinishing && !net.elrotia.shop.common.KiliUtils.isLogin())
        } finally {
            handlers["login/index"] = login
        }
    }

    /**
     * The older sign-in page's Register tab, from the coins page's "Log in to earn coins": a new number typed as the hint writes
     * it, a password, Send code, the code sent to it, Sign up: an account made for that number with that password, signed in (the Account
     * tab shows it); after Log Out the same number is refused with its message; by e-mail (the checkbox ticked: only the e-mail box shown)
     * another account. Another number and address on each phone.
     */
    @Test
    fun theOlderSignInsRegisterTabMakesANewAccountByPhoneAndByEmail() {
        seenTheTours()
        onBothPhones { phone ->
            val (main, tab) = accountTab() // signed out
            val number = if (phone == "default") "254711111112" else "254711111113"
            fun tap(page: Activity, view: View) = assertTrue(waitFor { settled(page) && middleOnScreen(view) }).also { touch(view) }
            fun account(target: String) = synchronized(ShopTestApp.server) { ShopTestApp.server.store.users.filter { it.str("phone") == target || it.str("email") == target } }
            fun registerTab(): Pair<LoginNewActivity, View> { // the coins page's older sign-in, its "Register", its privacy policy ticked
                val page = olderSignIn(Robolectric.buildActivity(CoinRewardsActivity::class.java, Intent(app, CoinRewardsActivity::class.java)).setup().get())
                tap(page, page.findViewById(R.id.tv_login_register)) // "New to Elrotia? Register"
                tap(page, page.findViewById(R.id.ivAgreement))
                return page to page.supportFragmentManager.fragments.first { it is RegisterFragment }.requireView()
            }
            // [typed] in [box] (for [target]) and [password], Send code, the code sent typed, Sign up: refused with [refused], or else an
            // account made for [target] with [password] and signed in, the page left by its back arrow, the Account tab showing it
            fun signUp(page: LoginNewActivity, form: View, box: Int, typed: String, target: String, password: String, refused: String? = null) {
                form.findViewById<EditText>(box).setText(typed)
                form.findViewById<EditText>(R.id.edit_register_password).setText(password)
                val before = UserApi.lastCode(ShopTestApp.server.store, target)
                tap(page, form.findViewById(R.id.btn_register_send_code))
                assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { settled(page) && UserApi.lastCode(ShopTestApp.server.store, target).let { it != null && it !== before } })
                savePng(page, "older-register-${if (box == R.id.edit_register_email) "by-email" else "by-phone"}${if (refused != null) "-again" else ""}-$phone")
                form.findViewById<EditText>(R.id.edit_register_validation_code).setText(UserApi.lastCode(ShopTestApp.server.store, target)!!.code)
                val accounts = account(target).size
                ShadowToast.reset()
                tap(page, form.findViewById(R.id.btn_register_commit))
                if (refused != null) {
                    assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { settled(page) && ModulesTestApp.latestToast() == refused })
                    assertEquals(accounts, account(target).size)
                    return
                }
                assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { settled(page) && account(target).size == 1 })
                assertEquals(password, account(target).single().str("password"))
                savePng(page, "older-register-signed-up-${if (box == R.id.edit_register_email) "by-email" else "by-phone"}-$phone")
                tap(page, page.findViewById(R.id.iv_back))
                assertTrue(page.isFinishing)
                val nickname = account(target).single().getAsJsonObject("profile").str("nickname")
                tap(main, main.findViewById(R.id.rb_account))
                assertTrue(waitFor { settled(main) && tab.findViewById<TextView>(R.id.tv_nickname).text.toString() == nickname })
                savePng(main, "older-register-account-tab-${if (box == R.id.edit_register_email) "by-email" else "by-phone"}-$phone")
            }

            // by phone: the number as the hint writes it
            val (page, form) = registerTab()
            savePng(page, "older-register-tab-$phone")
            signUp(page, form, R.id.edit_register_phone, "+$number", number, "new-pass-$phone")
            logOut(main, tab)

            // the same number again refused; by e-mail (the checkbox ticked: only the e-mail box shown), once Send code's countdown is over
            val (again, another) = registerTab()
            signUp(again, another, R.id.edit_register_phone, "+$number", number, "new-pass-$phone", refused = "This phone number already has an account")
            tap(again, another.findViewById(R.id.checkbox_register_fragment_via_email))
            assertTrue(waitFor { settled(again) && another.findViewById<View>(R.id.edit_register_email).isShown && !another.findViewById<View>(R.id.edit_register_phone).isShown })
            passTime(60_000) // Send code's countdown waited out
            assertTrue(another.findViewById<View>(R.id.btn_register_send_code).isEnabled)
            signUp(again, another, R.id.edit_register_email, "new-$phone@example.com", "new-$phone@example.com", "mail-pass-$phone")
            logOut(main, tab)
        }
    }

    /**
     * The older sign-in page's Register tab by e-mail: an "@" typed first into the e-mail box offers the addresses to pick (an empty
     * name before each domain) and the page stays, with the "@" in the box.
     */
    @Test
    fun theOlderRegisterTabsEmailBoxTakesAnAtSignTypedFirst() {
        seenTheTours()
        val page = olderSignIn(Robolectric.buildActivity(CoinRewardsActivity::class.java, Intent(app, CoinRewardsActivity::class.java)).setup().get())
        assertTrue(waitFor { settled(page) && middleOnScreen(page.findViewById(R.id.tv_login_register)) })
        touch(page.findViewById(R.id.tv_login_register))
        val form = page.supportFragmentManager.fragments.first { it is RegisterFragment }.requireView()
        val viaEmail = form.findViewById<View>(R.id.checkbox_register_fragment_via_email)
        assertTrue(waitFor { settled(page) && middleOnScreen(viaEmail) })
        touch(viaEmail)
        val box = form.findViewById<EditText>(R.id.edit_register_email)
        assertTrue(waitFor { settled(page) && box.isShown })
        box.setText("@")
        assertTrue(waitFor { settled(page) && shadowOf(app).latestPopupWindow?.isShowing == true })
        assertTrue(waitFor { ShopTestApp.findText(shadowOf(app).latestPopupWindow.contentView, "@gmail.com") != null })
        assertEquals("@", box.text.toString())
        assertTrue(!page.isFinishing)
    }
}
