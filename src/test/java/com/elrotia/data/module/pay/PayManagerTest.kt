/*
 * Drives the pay-channel flow under Robolectric against channel data that arrives over the
 * network. One test builds a PayManager with a PayViewModel, waits for the country's channel list,
 * opens the channel sheet and taps pay. The other loads channels through LPCall directly, fills an
 * LPPayPageChannelView and lets checkSelectCanPay open the proceed dialog. Both rely on setUp's
 * order: the test app first, then the saved country, then the pay SDK configured for KE and KES,
 * then a host activity. Network answers come back on other threads, so awaitMain alternates idling
 * the main looper with short sleeps until the awaited value appears.
 */
package com.elrotia.data.module.pay

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.DataTestApp
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.pay.LPCall
import com.elrotia.pay.LPInstance
import com.elrotia.pay.R
import com.elrotia.pay.beans.LPConfigBean
import com.elrotia.pay.beans.LPRQChannel
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.beans.LPayInfo
import com.elrotia.pay.logic.callback.LPNormalInputEmptyDialogCallback
import com.elrotia.pay.logic.callback.LPWalletCallback
import com.elrotia.pay.logic.net.LPNetOuterCallback
import com.elrotia.pay.views.LPPayPageChannelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pay-channel flow: channels from the pay SDK's cashier (the stand-in), the picker, the proceed dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PayManagerTest {

    /**
     * Hosts the pay sheet and the dialogs, whose fragments are later looked up in this activity's
     * supportFragmentManager by tag.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        val app = DataTestApp.setUp()
        // The country code KE and currency KES saved here are the same values the pay SDK is
        // configured with on the next line.
        UserManager.saveCountryInfo(CountryInfo(id = 6, code = "KE", currencySymbol = "KSh", currency = "KES"))
        // As the main screen configures the pay SDK for the user's country.
        LPInstance.setConfigs(LPConfigBean(app, false, "KE", "KES", null))
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Runs the main looper until [done] holds, while OkHttp answers on its own threads. */
    private fun <T> awaitMain(what: String, done: () -> T?): T {
        // Gives up after 500 rounds with about 10 ms of sleep each, so roughly five seconds plus
        // looper time. The looper is idled before each check so that posted main-thread callbacks
        // have already run.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(10)
        }
        // Reached only when done returned null in every round; the what argument names the value
        // that never arrived.
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun theCountrysChannelsArePickedFromAndMpesaPlacesTheOrderWithThePhone() {
        // Building PayManager is what starts the channel request: the test makes no other call
        // before waiting for payChannelList to be filled.
        val viewModel = PayViewModel()
        val manager = PayManager(activity, viewModel)
        val channels = awaitMain("the channel list") { viewModel.payChannelList.value }
        // The comparison is order-sensitive: four channels exactly as served, with the
        // phone-payment channel first.
        assertEquals(listOf("mpesa020102", "airtel020103", "card020201", "wallet020301"), channels.map { it.channelCode })

        var placed: LPSelectChannelInfo? = null
        // Asks for an amount of 1500 with an empty second argument. placeOrder records whatever
        // the sheet hands back when pay is tapped.
        manager.showPayDialog(1500, "", object : PayListener {
            override fun onDismiss() {}
            override fun placeOrder(selectChannelData: LPSelectChannelInfo) { placed = selectChannelData }
        })
        // The sheet is shown asynchronously, so the test polls for it by its fragment tag.
        val sheet = awaitMain("the channel sheet") {
            activity.supportFragmentManager.findFragmentByTag("ChannelListBottomSheet") as DialogFragment?
        }
        val root = sheet.requireView()
        // M-Pesa is preselected and asks for the payer's number.
        root.findViewById<EditText>(R.id.et_channel_item_phone).setText("0712345678")
        // With a number filled in, pay goes straight to placeOrder. Idling the looper afterwards
        // lets any posted work finish before the asserts run.
        root.findViewById<View>(R.id.bt_pay).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("mpesa020102", placed!!.payChannelCode)
        // The number typed as 0712345678 arrives as 712345678, with its leading zero dropped.
        assertEquals("712345678", placed!!.phone)
        assertEquals(1, placed!!.sdkType)
    }

    @Test
    fun anEmptyRequiredPhoneOpensTheProceedDialogWhichHandsTheNumberOn() {
        var channels: MutableList<LPRespChannelItem>? = null
        // Fetches channels directly through LPCall, outside PayManager. Only success stores them,
        // so a failure leaves channels null and the wait below times out.
        LPCall.getChannelList(null, LPRQChannel(100, 1), object : LPNetOuterCallback<MutableList<LPRespChannelItem>> {
            override fun success(data: MutableList<LPRespChannelItem>) { channels = data }
            override fun failedByData(msg: String) {}
            override fun failedByNet() {}
        })
        awaitMain("the channel list") { channels }
        val page = LPPayPageChannelView(activity)
        // Attaches the view to the activity's content so it gets laid out, and its dialog ends up
        // in the activity's fragment manager.
        activity.findViewById<FrameLayout>(android.R.id.content).addView(page)
        val walletCallback = object : LPWalletCallback {
            override fun setPayNowEnable(enable: Boolean) {}
            override fun toWalletPage() {}
            override fun toWebPage(url: String) {}
        }
        // Passes a wallet that is off with a zero balance, an amount of KSh 1500, and null as the
        // last argument.
        page.setChannelData(channels, LPWalletInfo(false, 0.0, false), LPayInfo("KSh", 1500.0), walletCallback, null)
        page.notifySelectedChannel()

        var proceeded: LPSelectChannelInfo? = null
        val callback = object : LPNormalInputEmptyDialogCallback {
            override fun onProceed(payChannelInfo: LPSelectChannelInfo) { proceeded = payChannelInfo }
            override fun onCancel() {}
        }
        // The phone channel is selected with no number typed, so checkSelectCanPay returns false
        // and opens the proceed dialog instead of allowing payment.
        assertFalse(page.checkSelectCanPay(callback))
        val dialog = awaitMain("the proceed dialog") {
            activity.supportFragmentManager.findFragmentByTag("pay empty dialog") as DialogFragment?
        }
        val root = dialog.requireView()
        // The dialog's own phone field supplies the number. Tapping Proceed hands the selection,
        // now carrying that number, to onProceed.
        root.findViewById<EditText>(R.id.et_pay_phone).setText("0712345678")
        root.findViewById<View>(R.id.tv_proceed).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(proceeded)
        assertEquals("mpesa020102", proceeded!!.payChannelCode)
        assertEquals("712345678", proceeded!!.phone)
    }
}
