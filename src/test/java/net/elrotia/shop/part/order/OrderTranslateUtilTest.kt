/*
 * Checks `OrderTranslateUtil` under Robolectric. `costInfoTranslate` must pick the paid and due
 * amounts from an order by its pay method and status. `shipOrderStatusTranslate` must map package
 * status codes to order status codes.
 */
package net.elrotia.shop.part.order

import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.bean.PayAmountBean
import net.elrotia.shop.part.order.bean.net.OrderDetailsNetBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The order details' cost rules: what is paid and due by pay method and status, and a package's status as an order's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderTranslateUtilTest {

    /**
     * Only status and pay method vary. With a pre amount of 300, a due amount of 700 and payments
     * of 300 and 700, each result shows which amount is picked.
     */
    private fun order(status: Int, payMethod: Int) = OrderDetailsNetBean(status = status, payMethod = payMethod, preAmount = 300, dueAmount = 700,
        payAmount = listOf(PayAmountBean(amount = 300), PayAmountBean(amount = 700)))

    @Test
    fun paidAndDueFollowThePayMethodOnceTheOrderIsPlaced() {
        val prepaid = OrderTranslateUtil.costInfoTranslate(order(2, 3))
        // Pay method 3 at status 2: the pay amount is the sum 300 + 700 = 1000, paid is the pre
        // amount 300, and due is 700.
        assertEquals(listOf(1000, 300, 700, "Online + COD"), listOf(prepaid.payAmount, prepaid.paid, prepaid.due, prepaid.paymentMethod))
        val online = OrderTranslateUtil.costInfoTranslate(order(2, 1))
        // Pay method 1 at status 2: nothing counts as paid and the 700 stays due.
        assertEquals(listOf(0, 700, "Online Payment"), listOf(online.paid, online.due, online.paymentMethod))
        val cod = OrderTranslateUtil.costInfoTranslate(order(2, 2))
        // Pay method 2 at status 2: neither paid nor due is set.
        assertEquals(listOf(0, 0, "Cash On Delivery"), listOf(cod.paid, cod.due, cod.paymentMethod))
        // unpaid: neither is shown yet
        val unpaid = OrderTranslateUtil.costInfoTranslate(order(1, 3))
        // Status 1 with pay method 3 gives 0 and 0, even though the pre amount is 300.
        assertEquals(listOf(0, 0), listOf(unpaid.paid, unpaid.due))
    }

    @Test
    fun aPackagesStatusReadsAsTheOrdersStatus() {
        // Each input maps to the output at the same position: 1, 2 and 3 become 3; 4 and the
        // unlisted 9 become 4; 5 becomes 7; 6 becomes 5; 7 stays 7; and -1 and -2 pass through.
        assertEquals(listOf(3, 3, 3, 4, 7, 5, 7, -1, -2, 4), listOf(1, 2, 3, 4, 5, 6, 7, -1, -2, 9).map { OrderTranslateUtil.shipOrderStatusTranslate(it) })
    }
}
