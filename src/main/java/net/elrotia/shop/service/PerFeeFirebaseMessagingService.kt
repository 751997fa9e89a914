/*
 * Turns each incoming Firebase message into a local notification and reports it to the analytics
 * SDK. Title and body come from the data payload first and fall back to the notification payload,
 * and then to fixed texts. Link type, link value and tracking data go into the tap intent, which
 * IntentFilterManager builds. A refreshed token is posted as a sticky EventBus event for whoever
 * subscribes.
 */
package net.elrotia.shop.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.elrotia.data.track.MessageInfoTrackBean
import com.elrotia.data.track.PushTrackParams
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlin.random.Random
import net.elrotia.shop.R
import net.elrotia.shop.event.NewTokenEvent
import net.elrotia.shop.manager.IntentFilterManager
import org.greenrobot.eventbus.EventBus

class PerFeeFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Runs the whole path for one message in order: pick the texts, build the tracking bean, read
     * the link, create the channel, then post the notification and report it.
     */
    fun showNotification(message: RemoteMessage): Unit {
        // An empty or missing data "title" falls back to the notification title. For example, data
        // {"title":""} with a notification title of "Sale" gives "Sale". The data branch never
        // yields null, but the fallback can.
        var title: String? = if (message.data["title"].isNullOrEmpty()) message.notification?.title
        else message.data["title"] ?: ""
        // Uses the same rule as the title, with the "content" key.
        var body: String? = if (message.data["content"].isNullOrEmpty()) message.notification?.body
        else message.data["content"] ?: ""
        Logger.t("Push").i("title:${title}  content:${body}")
        Logger.t("Push").i("map: ${Gson().toJson(message.data)}")
        //埋点信息
        val messageInfo = MessageInfoTrackBean()
        messageInfo.notifyType = "appPush"
        messageInfo.notifyTitle = title
        messageInfo.notifyContent = body
        try {
            // "trackparam" holds JSON. Only its messageType and messageTitle are copied into the
            // tracking bean as the channel and the name.
            if (message.data["trackparam"] !=null && !message.data["trackparam"].isNullOrEmpty()){
                val trackParamsJson = Gson().fromJson(message.data["trackparam"],
                    PushTrackParams::class.java)
                messageInfo.notifyChannel = trackParamsJson.messageType
                messageInfo.notifyName = trackParamsJson.messageTitle
            }
        }catch (e:Exception){
            // Bad tracking JSON is only printed, so the notification is still shown without
            // channel or name.
            e.printStackTrace()
        }
        var type = ""
        var value = ""
        // Each value prefers the newer key and falls back to the other. For example,
        // {"linkType":"goods","linkValue":"42"} gives type "goods" and value "42". Missing keys
        // give "".
        if (message.data.isNotEmpty()) {
            value = message.data["type_value"] ?: (message.data["linkValue"] ?: "")
            type = message.data["type"] ?: (message.data["linkType"] ?: "")
            Logger.d(" push type -----" + type + " value: " + value)
        }
        val channelId = getString(R.string.default_notification_channel_id)
        // Random value from 0 up to Int.MAX_VALUE - 1, used both as the notification id and as the
        // PendingIntent request code. Different request codes stop one notification's intent from
        // matching and replacing another's.
        val notifyId = Random.nextInt(Int.MAX_VALUE)
        val intent = IntentFilterManager.getPushActivityIntent(this, value, type, messageInfo)
        // The analytics helper is told about the intent and the PendingIntent with the same id and
        // flags used for the real call, so it can tie a tap to this push.
        PushAutoTrackHelper.hookIntentGetActivity(this, notifyId, intent, PendingIntent.FLAG_IMMUTABLE);
        var pushPendingIntent = PendingIntent.getActivity(
            this,
            notifyId /* Request code */,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        );
        PushAutoTrackHelper.hookPendingIntentGetActivity(pushPendingIntent, this, notifyId, intent, PendingIntent.FLAG_IMMUTABLE)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id does not change its user-visible
            // settings. Later edits to these values do not reach existing installs.
            val channel =
                NotificationChannel(channelId, "Marketly", NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.setShowBadge(true)
            notificationManager.createNotificationChannel(channel)
        }
        // Defaults are applied only now, so the tracking bean above keeps the original, possibly
        // empty, texts.
        if (TextUtils.isEmpty(title)) title = "A Marketly push message"
        if (TextUtils.isEmpty(body)) body = "Click view message details"
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.data_svg_logo)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pushPendingIntent)

        val notification = notificationBuilder.build()
        notificationManager.notify(notifyId, notification)
        // Reports the posted notification under the same id so the analytics SDK can match it to
        // later taps.
        PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.d("Message Notification Body: " + remoteMessage.data)
        showNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        Logger.d("Refreshed token received")
        // A sticky post keeps the latest token, so a subscriber that registers later still gets
        // it.
        EventBus.getDefault().postSticky(NewTokenEvent(token))
    }
}
