/*
 * Shows a dialog asking the user to turn on notifications, with an accept button and a decline
 * button. A tap outside the dialog does not close it. On Android 13 and later, if
 * POST_NOTIFICATIONS is already granted, the app's notification settings open only when
 * notifications are still switched off. If the permission is not granted, the runtime request is
 * made once, tracked by a stored MMKV flag, and later taps open settings instead. Below Android 13
 * the settings page opens directly. Each button path reports NOTIFICATION_PERMISSION_DIALOG to
 * dismissListener and closes the dialog; onStart then sizes the window.
 */
package com.elrotia.data.dialog

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.elrotia.base.mvvm.base.viewmodel.BaseViewModel
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.databinding.DialogFragmentNotificationPermissionBinding
import com.elrotia.data.dialog.OnDialogDismissListener.Companion.NOTIFICATION_PERMISSION_DIALOG
import com.elrotia.data.manager.MMKVManager
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.permission.PermissionListener
import com.elrotia.widgets.permission.PermissionsUtil

/**
 * 通知权限弹窗
 */
class NotificationPermissionDialogFragment : BaseAppDialogFragment<BaseViewModel, DialogFragmentNotificationPermissionBinding>() {

    /**
     * Set by the host before showing. It receives the NOTIFICATION_PERMISSION_DIALOG id when the
     * user leaves through either button. When it is null, no callback is made.
     */
    var dismissListener: OnDialogDismissListener? = null

    override fun initView(savedInstanceState: Bundle?) {

        mDataBinding.tvTurnOn.setOnClickListener {
            //点击开启通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The runtime permission and the app-level notification switch are checked
                // separately, because the permission can be granted while notifications are
                // switched off in system settings.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    // 系统权限已开启，检查应用通知开关
                    if (!NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {
                        openNotificationSettings(mActivity)
                    }
                    dismissListener?.onDialogDismiss(NOTIFICATION_PERMISSION_DIALOG)
                } else {
                    // 系统权限未开启，申请权限
                    val isRequested = MMKVManager.getBool("request_permission_dialog_key", false)
                    // The flag is written before the first request. Every later tap skips the
                    // system prompt and goes straight to the settings page.
                    if (isRequested) {
                        dismissListener?.onDialogDismiss(NOTIFICATION_PERMISSION_DIALOG)
                        openNotificationSettings(mActivity)
                    } else {
                        // Saved before the request starts, so the runtime prompt is attempted at
                        // most once while the stored flag stays true.
                        MMKVManager.saveBool("request_permission_dialog_key", true)
                        // In this branch the listener is called only from the permission result
                        // callback, so it can fire after dismiss() below has already run.
                        PermissionsUtil.requestPermission(mActivity, object : PermissionListener {
                            override fun permissionGranted(permission: Array<String>) {
                                dismissListener?.onDialogDismiss(NOTIFICATION_PERMISSION_DIALOG)
                            }

                            override fun permissionDenied(permission: Array<String>) {
                                dismissListener?.onDialogDismiss(NOTIFICATION_PERMISSION_DIALOG)
                            }
                        }, arrayOf(Manifest.permission.POST_NOTIFICATIONS), false, null)
                    }
                }
            } else {
                dismissListener?.onDialogDismiss(NOTIFICATION_PERMISSION_DIALOG)
                openNotificationSettings(mActivity)
            }
            // Runs on every branch right after the click, without waiting for the permission
            // result.
            dismiss()
        }

        mDataBinding.tvCruelNo.setOnClickListener {
            //再想想
            dismissListener?.onDialogDismiss(NOTIFICATION_PERMISSION_DIALOG)
            dismiss()
        }

        //点击空白不能消失
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun createObserver() {

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window ?: return
        // Clears the decor view's padding so the width set below is not reduced by an inset.
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes

        // Example: screenWidthDp 411 gives dp2px(400), and screenWidthDp 360 gives MATCH_PARENT.
        attributes.width = if (resources.configuration.screenWidthDp >= 400) {
            //SM尺寸以下用满屏,否则最大400dp
            dp2px(mActivity, 400)
        } else ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER

        window.attributes = attributes
        // A ColorDrawable with no argument has color 0, which is transparent, so only the layout's
        // own background shows.
        window.setBackgroundDrawable(ColorDrawable())
    }


    /**
     * 打开通知设置页面
     */
    fun openNotificationSettings(context: Context) {
        val intent: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0+ 使用应用通知设置页
            intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            // Android 7.x 及以下使用应用详情页
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
        }
        // If no activity handles the first intent, the app details page for the same package is
        // started instead.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val fallbackIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            fallbackIntent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(fallbackIntent)
        }
    }
}
