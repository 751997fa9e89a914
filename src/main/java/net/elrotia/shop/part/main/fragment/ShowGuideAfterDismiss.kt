/*
 * Chains startup prompts on the home fragment: a one-tap sign-in prompt if the activity has no
 * manager yet, then, after 5 seconds, either the notification prompt or the main advertisement.
 */
package net.elrotia.shop.part.main.fragment

import androidx.lifecycle.lifecycleScope
import com.elrotia.data.dialog.OnDialogDismissListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.elrotia.shop.manager.GoogleOneTapLoginDialogShowManger
import net.elrotia.shop.part.main.LaunchAPPDialogShowManager

/**
 * 顺序延迟依次显示：谷歌登录提示->通知权限提示->广告
 */
suspend fun HomeV3Fragment.showGuideAfterDismiss() {

    // The manager is stored on the activity, so later calls skip the sign-in prompt.
    if (mainV3Activity.googleOneTapLoginDialogShowManager == null) {
        //显示google one tap登录提示框
        mainV3Activity.googleOneTapLoginDialogShowManager =
            GoogleOneTapLoginDialogShowManger(
                mActivity,
                mainV3Activity.loginViewModel
            )
        mainV3Activity.googleOneTapLoginDialogShowManager?.showOneTapLogin()
    }

    // Without the prompt, the ad's delay runs in a separate coroutine and this function returns at
    // once; otherwise this function itself suspends 5 seconds.
    if (!LaunchAPPDialogShowManager.isShowNotificationDialog(mActivity, true)) {
        //不显示通知权限占位框，延迟显示广告
        lifecycleScope.launch {
            delay(5000)
            showMainAdvertise()
        }
    } else {
        //延迟5秒显示通知权限占位框
        delay(5000)
        //显示通知权限占位框
        LaunchAPPDialogShowManager.showNotificationDialog(
            mActivity,
            true,
            object : OnDialogDismissListener {
            override fun onDialogDismiss(dialogType: Int) {
                // Only dismissal type 4 is followed by the ad, 5 seconds later; any other type
                // shows nothing further.
                if (dialogType == 4) {
                    lifecycleScope.launch {
                        delay(5000)
                        showMainAdvertise()
                    }
                }
            }
        })
    }
}
