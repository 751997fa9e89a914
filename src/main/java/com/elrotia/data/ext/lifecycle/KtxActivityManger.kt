/*
 * Keeps an in-memory list of open FragmentActivity instances, with the tail treated as the top, so
 * the most recently pushed activity is the current one. Callers push an activity when it is shown
 * and pop it when it goes away, while the finish methods both remove an entry and call finish().
 * Lookups by class compare exact runtime classes, so subclasses never match.
 */
package com.elrotia.data.ext.lifecycle

import androidx.fragment.app.FragmentActivity
import java.util.LinkedList

object KtxActivityManger {
    //Activity的管理：添加到Activity的集合
    private val activityStack = LinkedList<FragmentActivity>()

    /**
     * Activity 入栈
     */
    fun pushActivity(activity: FragmentActivity) {
        if (activityStack.contains(activity)) {
            // Re-pushing an activity already in the list moves it to the tail, so last() keeps
            // returning the one most recently pushed.
            if (activityStack.last() != activity) {
                activityStack.remove(activity)
                activityStack.add(activity)
            }
        } else {
            activityStack.add(activity)
        }
    }

    /**
     * Activity 出栈
     */
    fun popActivity(activity: FragmentActivity) {
        activityStack.remove(activity)
    }

    /**
     * 关闭所有Activity To 指定的Activity
     */
    fun returnToActivity(cls: Class<*>) {
        // Finishes from the tail until an activity of exactly cls is on top; if none matches,
        // every activity is finished and the list ends up empty.
        while (activityStack.size != 0 && activityStack.peekLast().javaClass != cls) {
            finishActivity(activityStack.peekLast())
        }
    }

    /**
     * 关闭指定的Activity
     */
    fun finishActivity(activity: FragmentActivity?) {
        activity?.let {
            activityStack.remove(it)
            it.finish()
        }
    }

    /**
     * 关闭指定的Activity
     */
    fun finishActivity(clazz: Class<*>) {
        for (activity in activityStack) {
            if (activity.javaClass == clazz) {
                // The break right after this removal matters, because advancing the for-each
                // iterator after the list changes would throw ConcurrentModificationException.
                activityStack.remove(activity)
                activity.finish()
                break
            }
        }
    }

    /**
     * 关闭所有的Activity
     */
    fun finishAllActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    /**
     * 判断某个Activity是否打开
     */
    fun isOpenActivity(cls: Class<*>): Boolean {
        if (activityStack.size == 0) {
            return false
        }
        for (activity in activityStack) {
            if (cls == activity.javaClass) {
                return true
            }
        }
        return false
    }

    /**
     * 获取当前栈顶的Activity
     */
    fun getCurrentActivity(): FragmentActivity? {
        return if (activityStack.isEmpty())
            null
        else
            activityStack.last()
    }

    /**
     * 结束当前的Activity
     */
    fun finishCurrentActivity() {
        // Only calls finish(); the entry stays in the list until popActivity removes it.
        getCurrentActivity()?.finish()
    }
}
