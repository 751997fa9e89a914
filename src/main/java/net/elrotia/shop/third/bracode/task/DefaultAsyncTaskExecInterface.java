package net.elrotia.shop.third.bracode.task;

import android.os.AsyncTask;

/**
 * Runs each task on the shared thread pool, so tasks run side by side rather than one after another.
 */
final class DefaultAsyncTaskExecInterface implements AsyncTaskExecInterface {

  @Override
  public <T> void execute(AsyncTask<T,?,?> task, T... args) {
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
  }

}
