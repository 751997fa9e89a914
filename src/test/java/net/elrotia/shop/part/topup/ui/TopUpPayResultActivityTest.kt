/*
 * Follows an unpaid airtime top-up from the pay-bill screen to its result, its records list and
 * its order details. It then marks the order paid on the server and checks that records and
 * details now read Successful. The order is written straight into the seeded topUps list instead
 * of being placed through the top-up centre, and IntentController opens the pay bill for it.
 * OrdersTestApp.started takes up each activity a tap launched, while the result screen stays open
 * throughout and its records icon is tapped twice.
 */
package net.elrotia.shop.part.topup.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.bean.NativePay
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.part.pay.activity.MpesaPayBillActivity
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.OrderApi
import stubserver.PayApi
import stubserver.TopUpApi
import stubserver.obj
import java.time.Instant

/**
 * After M-Pesa's pay bill, the top-up's result; from it the top-up records,
 * and a record's order details, unpaid until the payment comes in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopUpPayResultActivityTest {

    @Before
    fun setUp() {
        OrdersTestApp.setUp()
    }

    @After
    fun tearDown() = OrdersTestApp.tearDown()

    @Test
    fun theResultOfAnUnpaidTopUpLeadsToItsRecordAndDetailsWhichShowItPaidOnceItIs() {
        // An airtime top-up as the top-up centre orders it, handed to M-Pesa.
        synchronized(OrdersTestApp.server) {
            // TU7001 is repeated in the NativePayResult and in markPaid below, so the screens and
            // the payment all refer to this one stored order. Its paid=false is what gives the
            // "Created" status checked later.
            OrdersTestApp.server.store.also { OrderApi.seed(it) }.seed.getAsJsonArray("topUps").add(obj("merchantOrderNo" to "TU7001",
                "type" to 1, "userId" to OrdersTestApp.USER_ID, "account" to "254700000001", "amount" to 50, "payAmount" to 49,
                "description" to "Airtime 50", "country" to "KE", "createTime" to Instant.now().epochSecond, "channel" to "mpesa020102",
                "paid" to false, "cancelled" to false))
        }
        val mpesa = NativePay("M-PESA", "MPESA", PayApi.PAYBILL, "T7001", 49.0)
        IntentController.toMPesaPayBillActivity(OrdersTestApp.host(), NativePayResult(mpesa = mpesa, merchantOrderNo = "TU7001", topUpType = 1), 1800, true)
        // Tapping OK on the pay bill is what launches the result screen taken up next.
        OrdersTestApp.started(MpesaPayBillActivity::class.java).findViewById<View>(R.id.tv_mpesa_ok).performClick()

        val result = OrdersTestApp.started(TopUpPayResultActivity::class.java)
        // The status reads "Payment Progress" while the stored order is unpaid.
        assertTrue(waitFor { result.findViewById<TextView>(R.id.tv_payment_status).text == "Payment Progress" })
        // each figure beside its label
        assertEquals(listOf("Order No.", "TU7001"), shownTexts(result.findViewById(R.id.label_order_no)))
        assertEquals(listOf("Mobile number", "254700000001"), shownTexts(result.findViewById(R.id.label_mobile_number)))
        // the channel by its name
        assertEquals("Pay via M-PESA", result.findViewById<TextView>(R.id.tv_payment_method).text.toString())
        savePng(result, "top-up-result")

        touch(result.findViewById(R.id.iv_records))
        val records = OrdersTestApp.started(TopUpCenterRecordsActivity::class.java)
        val list = records.findViewById<RecyclerView>(R.id.rv_topup_records)
        // A single row labelled "Created" is the seeded unpaid order.
        assertTrue(waitFor { list.childCount == 1 && shownTexts(list).contains("Created") })
        touch(list.getChildAt(0))
        val details = OrdersTestApp.started(TopUpOrderDetailActivity::class.java)
        assertTrue(waitFor { details.findViewById<TextView>(R.id.tv_topup_status).text == "Created" })

        // The store changes under the server's monitor. The earlier records list is not reloaded,
        // so the still-open result screen's icon is tapped again for a fresh list.
        synchronized(OrdersTestApp.server) { TopUpApi.markPaid(OrdersTestApp.server.store, "TU7001") }
        result.findViewById<View>(R.id.iv_records).performClick()
        val again = OrdersTestApp.started(TopUpCenterRecordsActivity::class.java).findViewById<RecyclerView>(R.id.rv_topup_records)
        assertTrue(waitFor { again.childCount == 1 && shownTexts(again).contains("Successful") })
        again.getChildAt(0).performClick()
        val paid = OrdersTestApp.started(TopUpOrderDetailActivity::class.java)
        assertTrue(waitFor { paid.findViewById<TextView>(R.id.tv_topup_status).text == "Successful" })
        // The payment-time row is checked only after markPaid, once the order has one.
        assertEquals("Payment time", shownTexts(paid.findViewById(R.id.label_payment_time)).first())
    }
}
