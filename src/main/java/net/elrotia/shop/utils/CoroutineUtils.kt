package net.elrotia.shop.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineUtils {
    /**
     * This scope is shared by all callers. With a SupervisorJob, a task that throws does not cancel
     * the scope or the other running tasks.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * 取消所有任务
     */
    fun cancelAllTasks() {
        // This cancels only the running tasks; the scope stays active for tasks launched afterwards.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * 在后台线程执行任务，完成后返回到主线程
     *
     * @param backgroundWork 在后台线程执行的任务
     * @param mainThreadCallback 任务完成后在主线程执行的回调
     */
    fun doBackgroundTask(
        backgroundWork: suspend () -> Unit,
        mainThreadCallback: (() -> Unit)? = null
    ) {
        scope.launch {
            withContext(Dispatchers.IO) {
                // 在这里执行耗时操作
                backgroundWork()
            }
            // 在这里切换回主线程
            mainThreadCallback?.invoke()
        }
    }

    /**
     * 在后台线程执行任务，完成后返回结果到主线程
     *
     * @param backgroundWork 在后台线程执行的任务，返回一个结果
     * @param resultCallback 任务完成后在主线程执行的回调，接收结果
     */
    fun <T> doBackgroundTaskWithResult(
        backgroundWork: suspend () -> T,
        resultCallback: (T) -> Unit
    ) {
        // resultCallback runs on Main only if backgroundWork completes without throwing or being
        // cancelled.
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                // 在这里执行耗时操作并获取结果
                backgroundWork()
            }
            // 在这里切换回主线程并处理结果
            resultCallback(result)
        }
    }
}
