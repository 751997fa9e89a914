/*
 * Builds a settings screen that sends taps on its labels and its button to one click handler. That
 * handler opens other screens, web pages or a logout confirmation, and several branches act only
 * when UserManager.needToLogin() returns false. Tapping the version label clears updateDialogShow
 * and asks cdnCacheViewModel for the "app_update" cache entry. createObserver then parses that
 * JSON and either shows an update dialog or a toast. onResume rereads integer flags from MMKV each
 * time the screen returns, refreshing the dark-mode description and two red dots, and a
 * LogoutEvent sends the user back to the main activity.
 */
package net.elrotia.shop.part.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.utils.AppUtils
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.elrotia.widgets.webview.WebViewDialogFragment
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivitySettingsBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.main.bean.AppUpdateNetBean
import net.elrotia.shop.part.splash.WelcomeActivity
import net.elrotia.shop.utils.FragmentController
import net.elrotia.shop.utils.IntentController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : BaseAppActivity<BaseViewModel, ActivitySettingsBinding>(), View.OnClickListener {
    /**
     * update 弹窗显示
     */
    var updateDialogShow: Boolean = false
    /**
     * Scoped to this activity through viewModels(), so its cacheState outlives configuration
     * changes and is observed in createObserver.
     */
    private val cdnCacheViewModel: CdnCacheViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDataBinding.labelVersion.setDescription(AppUtils.getAppInfo().versionName)
        // The environment label is hidden right after creation, yet it still gets the shared click
        // listener below.
        mDataBinding.labelEnvironment.visibility = View.GONE
        // The button text reflects login state only at creation; onResume does not refresh it.
        mDataBinding.btnLogout.text = getString(if (UserManager.isLogin()) R.string.Logout else R.string.Setting_to_login)
        mDataBinding.labelSecurity.setOnClickListener(this)
        mDataBinding.labelPolicy.setOnClickListener(this)
        mDataBinding.labelEmailSetting.setOnClickListener(this)
        mDataBinding.labelProfiles.setOnClickListener(this)
        mDataBinding.labelEnvironment.setOnClickListener(this)
        mDataBinding.labelAbout.setOnClickListener(this)
        mDataBinding.labelCountry.setOnClickListener(this)
        mDataBinding.btnLogout.setOnClickListener(this)
        mDataBinding.labelDarkMode.setOnClickListener(this)
        mDataBinding.labelVersion.setOnClickListener(this)
    }

    override fun layoutId(): Int = R.layout.activity_settings

    /**
     * Delivered on the main thread, so the navigation call runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginChangeEvent(event: LogoutEvent) {
        IntentController.returnToMainActivity()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.label_security -> {
                // The page opens only when needToLogin() returns false; otherwise this branch does
                // nothing more here.
                if (!UserManager.needToLogin())
                    IntentController.toAccountSafeSettingActivity(this);
            }

            R.id.label_profiles -> {
                if (!UserManager.needToLogin())
                    PageJumpUtils.toUserProfiles()
            }

            R.id.label_country -> {
                IntentController.toSwitchCountryActivity(this);
            }

            R.id.label_environment -> {
                var intent = Intent(this, WelcomeActivity::class.java);
                intent.putExtra("from", 1)
                startActivity(intent);
            }

            R.id.label_dark_mode -> {
                startActivity(Intent(this, DarkModeActivity::class.java))
            }

            R.id.label_about -> {
                PageJumpUtils.toWeb(WebViewInfo(HttpConstant.getMultiCountyIntroWebUrl(), "About", "", 0, null, true, false, null))
            }

            R.id.label_policy -> {
                WebViewDialogFragment.newInstance(HttpConstant.getLoginPrivacyWebUrl()).show(supportFragmentManager, "termsUrl");
            }

            R.id.btn_logout -> {
                if (!UserManager.needToLogin()) {
                    // The listener is attached after show(); on "Yes" it dismisses the dialog,
                    // logs out and finishes this activity.
                    var dialog = CommonAlertDialog.newInstance("", getString(R.string.logout_hint), "Yes", "No", false)
                    dialog.show(supportFragmentManager, "logout");
                    dialog.setOnPositiveClickListener {
                        dialog.dismiss();
                        UserManager.logout()
                        finish();
                    };
                }

            }

            R.id.label_version -> {
                // Reset so the observer handles the next "app_update" result; without it, a second
                // tap after a shown dialog would be swallowed by the guard in createObserver.
                updateDialogShow = false
                // The result arrives later through cacheState and is handled in createObserver,
                // not here.
                cdnCacheViewModel.getLocalCache("app_update")
            }

            R.id.label_email_setting -> {
                if (!UserManager.needToLogin()) {
                    NavigateManager.toOtherActivity(this, "emailSetting")
                }
            }
        }
    }

    override fun createObserver() {
        // Only Update states tagged "app_update" are acted on; Error and Local states fall into an
        // empty branch.
        cdnCacheViewModel.cacheState.observe(this, { cacheState ->
            when (cacheState) {
                is CacheState.Update -> {
                    try {
                        if (cacheState.tag == "app_update") {
                            // A null or empty cached payload ends handling silently, with no toast
                            // and no dialog.
                            if (cacheState.data.data.isNullOrEmpty())
                                return@observe
                            // Stops the dialog from showing twice for repeated emissions before
                            // the next version tap.
                            if (updateDialogShow)
                                return@observe
                            try {
                                updateDialogShow = true
                                val versionCode = AppUtils.getAppInfo().versionCode
                                val update = Gson().fromJson(cacheState.data.data, AppUpdateNetBean::class.java)
                                // Both thresholds are strings converted with toInt(), so
                                // versionCode 40 with minVersion "42" sets isForceUpdate and opens
                                // the dialog. A non-numeric value throws and is caught below,
                                // which leaves updateDialogShow true.
                                var isForceUpdate = versionCode < update!!.minVersion.toInt()
                                var isMustUpdate = versionCode < update!!.forceUpdateVersion.toInt()
                                if (isForceUpdate || isMustUpdate) {
                                    val dialogFragment = FragmentController.getUpdateVersionDialogFragment(update)
                                    dialogFragment.show(this@SettingsActivity.supportFragmentManager, "update")
                                } else {
                                    // Reached when versionCode is at least both thresholds, for
                                    // example 45 against "42" and "44".
                                    ToastUtil.toast(getString(R.string.toast_the_latest_version))
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }

                is CacheState.Error, is CacheState.Local -> {
                }
            }
        })
    }

    override fun getToolbar(): MaterialToolbar = mDataBinding.toolbar

    override fun eventBusEnable() = true

    override fun onResume() {
        super.onResume()
        // The stored value 1 maps to auto and 3 to dark mode; any other value, including one never
        // stored, shows normal mode.
        val darkMode = MMKVManager.getInt("DARK_MODE_KEY")
        when(darkMode){
            1-> mDataBinding.labelDarkMode.setDescription(getString(R.string.auto))
            3-> mDataBinding.labelDarkMode.setDescription(getString(R.string.dark_mode))
            else-> mDataBinding.labelDarkMode.setDescription(getString(R.string.normal_mode))
        }
        val showBirth = MMKVManager.getInt("show_birth_red_dot_key")
        val showGender = MMKVManager.getInt("show_gender_red_dot_key")
        val shownMobile = MMKVManager.getInt("show_phone_red_dot_key")
        val showWhatsApp = MMKVManager.getInt("show_whats_app_phone_red_dot_key")
        val showEmail = MMKVManager.getInt("show_email_red_dot_key")
        // A flag counts as set only when it equals 1. The profile dot follows the birth or gender
        // flag, and the security dot follows the phone, email or WhatsApp flag.
        mDataBinding.labelProfiles.setRedDot((showBirth == 1 || showGender == 1))
        mDataBinding.labelSecurity.setRedDot((shownMobile == 1 || showEmail == 1 || showWhatsApp == 1))
    }
}
