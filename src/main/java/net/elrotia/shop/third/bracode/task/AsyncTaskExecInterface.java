/*
 * Contract for starting an AsyncTask with its typed parameter arguments.
 */
package net.elrotia.shop.third.bracode.task;

import android.os.AsyncTask;

public interface AsyncTaskExecInterface {

  <T> void execute(AsyncTask<T,?,?> asyncTask, T... args);

}
