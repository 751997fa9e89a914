/*
 * Drives an M-Pesa paybill payment against the stub server. An order is placed, the paybill page
 * opens for its bill, and its OK button leads to the pay result page. The result page must first
 * show the processing state with the time left to pay. Only then is the bill marked paid and
 * refresh tapped, after which the success block and the sale order's code must appear.
 */
package net.elrotia.shop.part.pay.activity

import android.view.View
import android.view.ViewGroup
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.bean.NativePay
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.PayApi

/** The M-Pesa paybill page, then the pay result, unpaid until the payment comes in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MpesaPayBillActivityTest {

    @Before
    fun setUp() {
        OrdersTestApp.setUp()
    }

    @After
    fun tearDown() = OrdersTestApp.tearDown()

    @Test
    fun thePaybillPageLeadsToAResultThatShowsPaidOnlyOnceThePaymentIsIn() {
        // The bill id links the placed order, the paybill intent and the later markPaid call.
        val billId = OrdersTestApp.placeOrder(300101).get("billId").asLong
        val mpesa = NativePay("M-PESA", "MPESA", PayApi.PAYBILL, "P777", 4799.0)
        IntentController.toMPesaPayBillActivity(OrdersTestApp.host(), NativePayResult(mpesa = mpesa, billId = billId), 1800, false)
        val paybill = OrdersTestApp.started(MpesaPayBillActivity::class.java)
        val texts = shownTexts(paybill.window.decorView)
        assertTrue(texts.containsAll(listOf("2", "4", "7", "P777")))
        // the business number on screen, a box a digit in one row (six boxes 0 px wide)
        val boxes = paybill.findViewById<ViewGroup>(R.id.ll_pay_bill)
        // Only boxes drawn on screen count, and their texts joined in child order must spell the
        // whole business number.
        assertEquals(PayApi.PAYBILL, shownTexts(boxes, onScreenOnly = true).joinToString(""))
        // A single distinct window Y across all children means every box sits in one row.
        assertEquals(1, (0 until boxes.childCount).map { windowY(boxes.getChildAt(it)) }.distinct().size)
        savePng(paybill, "mpesa-paybill")

        paybill.findViewById<View>(R.id.tv_mpesa_ok).performClick()
        val result = OrdersTestApp.started(PayResultActivity::class.java)
        // Unpaid: still processing, with the time left to pay.
        assertTrue(waitFor { result.findViewById<View>(R.id.ll_payment_success).visibility == View.GONE })
        assertTrue(result.findViewById<View>(R.id.ll_payment_processing).isShown && result.findViewById<View>(R.id.tv_payleft_time).isShown)

        // The bill is marked paid only after the unpaid state was checked, so the refresh below is
        // what must turn the page to paid.
        synchronized(OrdersTestApp.server) { PayApi.markPaid(OrdersTestApp.server.store, billId) }
        result.findViewById<View>(R.id.tv_payment_refresh).performClick()
        assertTrue(waitFor { result.findViewById<View>(R.id.ll_payment_success).isShown })
        // single() fails unless exactly one sale order belongs to the bill, and that order's code
        // must appear on the result page.
        val code = OrdersTestApp.saleOrders(billId).single().get("code").asString
        assertTrue(shownTexts(result.window.decorView).any { it.contains(code) })
    }
}
