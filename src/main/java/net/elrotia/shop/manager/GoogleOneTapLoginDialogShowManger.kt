/*
 * Shows a one-tap sign-in prompt at most once per calendar day to a logged-out user, then turns
 * the prompt's result into a login on the supplied view model. showOneTapLogin must run first,
 * because it creates the manager whose client onActivityResult reads the credential from. Until
 * then the result parses to null and no login is attempted.
 */
package net.elrotia.shop.manager

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.gx.k_user.manager.UserOneTapLoginManager
import com.gx.k_user.viewmodel.UserBaseLoginByPasswordViewModel
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager

/**
 * @desc 一键登录UI 管理器
 */
class GoogleOneTapLoginDialogShowManger constructor(
    private val activity: AppCompatActivity,
    private val loginViewModel: UserBaseLoginByPasswordViewModel,
) {
    private var oneTapLoginManager: UserOneTapLoginManager? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_CANCELED is skipped; any other result code goes to the credential parser.
        if (Activity.RESULT_CANCELED != resultCode)
        //打开弹窗后没有点击登录按钮还点了返回键，使用resultCode会返回Activity.RESULT_CANCELED
            try {
                val result =
                    oneTapLoginManager?.oneTapClient?.getSignInCredentialFromIntent(data)
                val user = result?.googleIdToken
                val account = result?.id
                val password = result?.password
                // A saved id with a password takes precedence over an ID token; the token is used
                // only when the pair is incomplete.
                if (!account.isNullOrEmpty() && !password.isNullOrEmpty())
                    loginViewModel.login(account, password, true, UserManager.getCountryId())
                else if (!user.isNullOrEmpty()) {
                    loginViewModel.loginByGoogle(user, "", true)
                }
            } catch (e: Exception) {
                // A failed credential read only prints the stack trace and attempts no login.
                e.printStackTrace()
            }
    }

    /**
     * 打开Google登录界面
     */
    fun showOneTapLogin() {
        val lastTime = MMKVManager.getLong("showOneTapLoginDialogTimeMill")
        //一天只显示一次Google登录弹窗
        if (!getAppViewModel().googleLoginIsShow && !TimeUtil.isToday(lastTime) && !UserManager.isLogin()
        ) {
            oneTapLoginManager = UserOneTapLoginManager(activity)
            // The time and flag are written before the dialog opens, so a dismissed prompt still
            // counts for today.
            MMKVManager.saveLong(
                "showOneTapLoginDialogTimeMill",
                System.currentTimeMillis()
            )
            getAppViewModel().googleLoginIsShow = true
            oneTapLoginManager!!.showOneTapLoginDialog()
        }
    }
}
