/*
 * Receives incoming links, hands each one to the screen that IntentFilterManager chooses, and then
 * closes itself. Links with the "kiliapp" scheme are also passed to Adjust after the forwarding.
 */
package net.elrotia.shop.part.deeplink.ui

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import net.elrotia.shop.manager.IntentFilterManager

class DeepLinkActivity : AppCompatActivity() {
    /**
     * 处理跳转至App的链接时，进入的页面
     */
    private fun handleDeepLink(data: Uri) {
        startActivity(IntentFilterManager.getDeepLinkActivityIntent(this, data))
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no link data there is nothing to route, so the activity just closes.
        if (intent.data != null) {
            // handleDeepLink calls finish, but onCreate keeps running, so the Adjust step below
            // still runs for the same link.
            handleDeepLink(intent.data!!)
            // 这里进行链接跳转的二次处理
            if (intent.data?.scheme == "kiliapp") {
                //Adjust处理
                Adjust.processDeeplink(AdjustDeeplink(intent.data!!), applicationContext)
            }
        } else {
            finish()
        }

    }
}
