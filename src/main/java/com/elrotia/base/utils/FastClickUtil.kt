/*
 * Decides per instance whether a click passes, remembering only the last accepted view and its
 * click time; a click on a different view always passes and restarts the timer.
 */
package com.elrotia.base.utils

import android.view.View

/**
@描述 防重复点击、防抖点击工具类（同一个view在n秒内的重复点击会被过滤，点击其他view不受限制。）
 */
class FastClickUtil {

    private val interval = 1000 // n秒禁止重复点击
    private var lastView: View? = null
    private var lastClickTime: Long = 0

    /**
     * 判断是否需要过滤 true正常点击，false重复或抖动点击。
     *
     * @return boolean
     */
    fun notFastClick(view: View): Boolean {
        //如果不是同一个控件，直接放行；如果是同一个view，判断2次点击的时间间隔。
        if (view != lastView) {
            lastView = view
            lastClickTime = System.currentTimeMillis() //记录第一次点击的时间
            return true //不过滤
        } else if (System.currentTimeMillis() - lastClickTime >= interval) {
            //判断从第一次点击开始到现在的时间间隔。
            lastClickTime = System.currentTimeMillis() //时间间隔大于n秒，记录本次点击的时间，以及当前的view
            lastView = view
            return true //不过滤
        }
        // Rejected clicks leave lastClickTime alone, so with clicks at 0, 600 and 1000 ms on one
        // view the second is dropped and the third passes.
        return false //重复或抖动点击，过滤。
    }

}
