/*
 * Wraps an UpdateApkBean as a single event object and keeps whatever is passed in, null included.
 */
package net.elrotia.shop.bean;

public class UpdateApkEvent {

    public UpdateApkBean updateApkBean;

    public UpdateApkEvent(UpdateApkBean info) {
        this.updateApkBean = info;
    }
}
