/*
 * Checks that a data push of type 5 with type_value 3001 posts one notification carrying the
 * push's title and content, and that tapping it reaches the goods detail page for listing 3001.
 * The notification's tap intent targets the main activity; with the main screen already running,
 * the test hands it that intent through newIntent, and the main screen then starts the detail
 * page. StartTestApp opens the main screen before the push and is torn down after each test.
 */
package net.elrotia.shop.service

import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.passTime
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A push is shown as a notification, and tapping it opens the page it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PerFeeFirebaseMessagingServiceTest {

    @After
    fun tearDown() = StartTestApp.tearDown()

    @Test
    fun aPushNotificationOpensItsPageFromTheMainScreen() {
        // Opened before the push, so newIntent below has this running controller to deliver the
        // tap to.
        val main = StartTestApp.openMain()
        val push = RemoteMessage.Builder("shop").addData("title", "Flash deal").addData("content", "Tecno Spark 20 at KSh 13,999")
            .addData("type", "5").addData("type_value", "3001").build()
        // setupService creates the service, and the message is passed straight to
        // onMessageReceived with no Firebase delivery in between.
        Robolectric.setupService(PerFeeFirebaseMessagingService::class.java).onMessageReceived(push)

        val notifications = ApplicationProvider.getApplicationContext<BaseApplication>().getSystemService(NotificationManager::class.java)
        // single() fails the test if the push posted no notification or more than one.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("Flash deal", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Tecno Spark 20 at KSh 13,999", shown.extras.getString(Notification.EXTRA_TEXT))

        // The main screen is open, so the tap brings it back with the link.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainV3Activity::class.java.name, tap.component!!.className)
        main.newIntent(tap)
        // Time is moved on before the started activity is read, so a start the main screen makes
        // later is still caught.
        passTime(100)
        val page = shadowOf(main.get()).nextStartedActivity
        assertEquals("net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity", page.component!!.className)
        // The push sent type_value as the string "3001", but it must arrive as a Long extra; the
        // default of 0 fails the check if the extra is missing.
        assertEquals(3001L, page.getLongExtra("listing_id", 0))
    }
}
