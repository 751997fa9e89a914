package net.elrotia.shop.utils

import android.app.Activity
import android.view.View
import android.widget.PopupWindow

/**
 * PopupWindow 安全处理工具类
 * 用于避免在 Activity 销毁后显示 PopupWindow 导致的崩溃
 */
object PopupWindowSafeHelper {

    /**
     * 检查 Activity 是否仍然有效
     * @param activity 要检查的 Activity
     * @return true 表示 Activity 仍然有效，可以显示 PopupWindow
     */
    fun isActivityValid(activity: Activity?): Boolean {
        // A null window token means the decor view is not attached yet, and a popup anchored to
        // such a window fails, so this case counts as invalid too.
        return activity != null && !activity.isFinishing && !activity.isDestroyed && activity.window?.decorView?.windowToken != null
    }

    /**
     * 检查 View 是否已经附加到窗口
     * @param view 要检查的 View
     * @return true 表示 View 已经附加到窗口
     */
    fun isViewAttachedToWindow(view: View?): Boolean {
        return view != null && view.isAttachedToWindow
    }

    /**
     * 安全显示 PopupWindow
     * 在显示前检查 Activity 和 View 的状态
     *
     * @param popupWindow 要显示的 PopupWindow
     * @param activity 关联的 Activity
     * @param anchorView 锚点 View
     * @param showAction 显示操作的回调
     */
    fun safeShow(
        popupWindow: PopupWindow?,
        activity: Activity?,
        anchorView: View?,
        showAction: () -> Unit
    ) {
        try {
            if (popupWindow == null) return
            if (!isActivityValid(activity)) return
            if (!isViewAttachedToWindow(anchorView)) return
            // A popup that is already showing makes the call a no-op rather than a second show.
            if (popupWindow.isShowing) return

            // Exceptions from showAction are printed and swallowed, so the caller gets no signal
            // that the show failed.
            showAction()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 安全关闭 PopupWindow
     * @param popupWindow 要关闭的 PopupWindow
     */
    fun safeDismiss(popupWindow: PopupWindow?) {
        try {
            if (popupWindow != null && popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 安全更新 PopupWindow
     * @param popupWindow 要更新的 PopupWindow
     * @param activity 关联的 Activity
     * @param updateAction 更新操作的回调
     */
    fun safeUpdate(
        popupWindow: PopupWindow?,
        activity: Activity?,
        updateAction: () -> Unit
    ) {
        try {
            if (popupWindow == null) return
            if (!isActivityValid(activity)) return
            // Updates to a hidden popup are dropped, not deferred.
            if (!popupWindow.isShowing) return

            updateAction()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
