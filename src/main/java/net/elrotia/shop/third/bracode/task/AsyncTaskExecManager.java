/*
 * Gives PlatformSupportManager DefaultAsyncTaskExecInterface as the default implementation for
 * AsyncTaskExecInterface.
 */
package net.elrotia.shop.third.bracode.task;

public final class AsyncTaskExecManager extends PlatformSupportManager<AsyncTaskExecInterface> {

  public AsyncTaskExecManager() {
    super(AsyncTaskExecInterface.class, new DefaultAsyncTaskExecInterface());
  }

}
