/*
 * Receives download state callbacks. Progress, pending, paused and running have empty defaults, so
 * subclasses override only what they need, while success, which gets the Uri and File, and failure
 * must be implemented.
 */
package net.elrotia.shop.interfaces;

import android.net.Uri;

import java.io.File;

public abstract class DownLoadListener  {

    /**
     * 某个本地文件处于PROGRESS状态的进度百分比
     */
    public void onProgress(float progress) {
    };

    /**
     * 某个本地文件已经新建任务等待下载
     */
    public void onPending() {
    };

    /**
     * 暂停或被强制暂停
     */
    public void onPaused() {
    };

    /**
     * 开始下载
     */
    public void onRunning() {
    };

    /**
     * 下载成功, 文件状态为SUCCESS
     */
    public abstract void onSuccess(Uri downloadUrl, File file) ;

    /**
     * 下载失败, 文件状态为FAILED
     */
    public abstract void onFailed() ;

}
