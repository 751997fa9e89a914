/*
 * Lets the user choose how the app's dark mode is stored: following the system (1), normal (0) or
 * dark (3), kept as an int under DARK_MODE_KEY in MMKVManager. initView reads the saved value and
 * wires the follow-system switch and the radio group so that each change updates selectedMode. It
 * then sets the widgets from the saved value, and those programmatic changes fire the same
 * listeners. Nothing is written until the user confirms the dialog opened by the save button;
 * restartApp then stores selectedMode, starts the launch intent and kills the process so the next
 * start reads the new value. Cancel closes the page without saving.
 */
package net.elrotia.shop.part.mine.activity

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.manager.MMKVManager
import com.elrotia.widgets.dialog.CommonAlertDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ActivityDarkModeBinding

/**
 * DarkMode page
 */
class DarkModeActivity : BaseAppActivity<BaseViewModel, ActivityDarkModeBinding>() {
    // stored modes: 0 = normal, 1 = follow system, 3 = dark
    private var savedDarkMode: Int = 0
    /**
     * Mode chosen on this page but not yet stored; it uses the same 0/1/3 values and is written
     * only in restartApp.
     */
    private var selectedMode: Int = 0

    override fun layoutId(): Int {
        return R.layout.activity_dark_mode
    }

    override fun getToolbar(): MaterialToolbar? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        savedDarkMode = MMKVManager.getInt("DARK_MODE_KEY")
        selectedMode = savedDarkMode
        // Turning the switch on hides the manual choices and selects 1. Turning it off shows them
        // and checks the normal radio, which also fires the radio group listener and sets 0 there.
        mDataBinding.switchFollowSystem.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mDataBinding.tvSelectManually.visibility = View.GONE
                mDataBinding.radioGroupMode.visibility = View.GONE
                selectedMode = 1
            } else {
                mDataBinding.tvSelectManually.visibility = View.VISIBLE
                mDataBinding.radioGroupMode.visibility = View.VISIBLE
                mDataBinding.radioNormalMode.isChecked = true
                selectedMode = 0
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        // Moves the selection icon to whichever of the two radios is checked. Any checked id other
        // than the normal radio maps to 3.
        mDataBinding.radioGroupMode.setOnCheckedChangeListener { radioGroup, checkedId ->
            mDataBinding.radioNormalMode.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (checkedId == R.id.radio_normal_mode) R.mipmap.address_ic_red_select else 0,
                0
            )
            mDataBinding.radioDarkMode.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (checkedId == R.id.radio_dark_mode) R.mipmap.address_ic_red_select else 0,
                0
            )
            selectedMode = if (checkedId == R.id.radio_normal_mode) {
                0
            } else {
                3
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId)
        }

        mDataBinding.tvSave.setOnClickListener {
            val dialog = CommonAlertDialog.newInstance(
                "",
                "New settings will take effect after restarting ExampleShop",
                "Ok",
                "Cancel"
            )
            dialog.show(supportFragmentManager, "dark mode")
            // Only the positive button saves and restarts; dismissing the dialog leaves the stored
            // mode unchanged.
            dialog.setOnPositiveClickListener {
                restartApp(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mDataBinding.tvCancel.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Runs after the listeners are attached, so the checks below pass through them. A saved
        // value other than 0, 1 or 3 leaves the widgets as the layout defines them.
        when (savedDarkMode) {
            1 -> {
                mDataBinding.switchFollowSystem.isChecked = true
                mDataBinding.radioNormalMode.isChecked = true
                mDataBinding.tvSelectManually.visibility = View.GONE
                mDataBinding.radioGroupMode.visibility = View.GONE
                // Needed because checking the normal radio just above fires the radio listener,
                // which resets selectedMode to 0. Trace for saved 1: the switch listener sets 1,
                // the radio listener sets 0, then this line sets 1 again.
                selectedMode = 1
            }

            3 -> {
                mDataBinding.switchFollowSystem.isChecked = false
                mDataBinding.radioDarkMode.isChecked = true
                mDataBinding.tvSelectManually.visibility = View.VISIBLE
                mDataBinding.radioGroupMode.visibility = View.VISIBLE
            }

            0 -> {
                mDataBinding.switchFollowSystem.isChecked = false
                mDataBinding.radioNormalMode.isChecked = true
                mDataBinding.tvSelectManually.visibility = View.VISIBLE
                mDataBinding.radioGroupMode.visibility = View.VISIBLE
            }
        }
    }

    override fun createObserver() {

    }

    private fun restartApp(v: View) {
        // Stored before the relaunch so the new process reads it. It is stored even when no launch
        // intent is found, and in that case no restart happens.
        MMKVManager.saveInt("DARK_MODE_KEY", selectedMode)
        // 重启应用
        val intent  = packageManager.getLaunchIntentForPackage(packageName)
        intent?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this@DarkModeActivity.startActivity(it)
            // The process ends right after the launch intent is started, so the app comes back up
            // fresh and reads the setting when it starts.
            Process.killProcess(Process.myPid())
            System.exit(0)
        }
    }
}
