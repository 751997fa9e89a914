package com.elrotia.widgets.loading

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 安全的 Loading Dialog 管理工具
 */
object SafeLoadingDialogManager {

    /**
     * One tag is shared by show, dismiss and cleanup, so at most one dialog found by this tag is
     * managed.
     */
    private const val LOADING_TAG = "loading"

    /**
     * 检查 LifecycleOwner 是否处于有效状态
     * @param lifecycleOwner 生命周期拥有者
     * @return 如果生命周期处于有效状态返回 true，否则返回 false
     */
    private fun isLifecycleValid(lifecycleOwner: LifecycleOwner): Boolean {
        // Yields false for INITIALIZED and DESTROYED, so no transaction is started on an owner
        // that is not created yet or already gone.
        val state = lifecycleOwner.lifecycle.currentState
        return state.isAtLeast(Lifecycle.State.CREATED) && 
               state != Lifecycle.State.DESTROYED
    }

    /**
     * 安全地移除已存在的 Fragment
     * @param fragmentManager Fragment 管理器
     * @param existingDialog 已存在的 Fragment
     */
    private fun removeExistingDialog(fragmentManager: FragmentManager, existingDialog: Fragment) {
        try {
            // commitAllowingStateLoss does not throw after state is saved, but the removal can be
            // lost on state restore.
            if (existingDialog.isAdded) {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(existingDialog)
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 安全地显示 Loading Dialog
     * @param fragmentManager Fragment 管理器
     * @param lifecycleOwner 生命周期拥有者
     * @param message 自定义消息（可选，当前未使用）
     * @return 是否成功显示
     */
    fun showLoading(
        fragmentManager: FragmentManager?,
        lifecycleOwner: LifecycleOwner?,
        message: String = ""
    ): Boolean {
        // A null manager or owner returns false without touching fragments.
        if (fragmentManager == null || lifecycleOwner == null) return false

        try {
            // 检查生命周期状态
            if (!isLifecycleValid(lifecycleOwner)) {
                return false
            }

            val existingDialog = fragmentManager.findFragmentByTag(LOADING_TAG)
            if (existingDialog != null) {
                // An attached, non-detached dialog counts as shown. No second one is added.
                if (existingDialog.isAdded && !existingDialog.isDetached) {
                    // Dialog 已存在且有效，直接返回
                    return true
                } else {
                    // Dialog 存在但状态无效，先移除
                    removeExistingDialog(fragmentManager, existingDialog)
                }
            }

            // 创建新的 Dialog
            val newDialog = LoadingDialog()
            
            // 安全地添加 Dialog
            val transaction = fragmentManager.beginTransaction()
            transaction.add(newDialog, LOADING_TAG)
            // Commits even after onSaveInstanceState instead of throwing. The add runs
            // asynchronously, so a find right after may not see it yet.
            transaction.commitAllowingStateLoss()
            
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 安全地隐藏 Loading Dialog
     * @param fragmentManager Fragment 管理器
     * @return 是否成功隐藏
     */
    fun dismissLoading(fragmentManager: FragmentManager?): Boolean {
        if (fragmentManager == null) return false

        try {
            val dialog = fragmentManager.findFragmentByTag(LOADING_TAG)
            // A fragment under this tag that is not a LoadingDialog is left alone, and false is
            // returned.
            if (dialog is LoadingDialog) {
                // 只有当 Dialog 仍然添加到 Activity 时才进行操作
                if (dialog.isAdded && !dialog.isDetached) {
                    dialog.dismissAllowingStateLoss()
                }
                // true means the dialog was found, even when it was not attached and nothing was
                // dismissed.
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 强制清理 Loading Dialog 对应的 Fragment
     */
    fun forceCleanup(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) return

        try {
            // 查找并移除 Loading Dialog
            val existingDialog = fragmentManager.findFragmentByTag(LOADING_TAG)
            // Removes whatever fragment holds the tag, whatever its type.
            if (existingDialog != null) {
                removeExistingDialog(fragmentManager, existingDialog)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
