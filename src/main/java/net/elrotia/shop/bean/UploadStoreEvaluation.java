/*
 * Holds two store ratings, service and dispatch, both of type UploadServiceEvaluation, behind
 * getters and setters; each getter returns null until its setter is called.
 */
package net.elrotia.shop.bean;

public class UploadStoreEvaluation {
    private UploadServiceEvaluation service;
    private UploadServiceEvaluation dispatch;

    public UploadServiceEvaluation getService() {
        return service;
    }

    public void setService(UploadServiceEvaluation service) {
        this.service = service;
    }

    public UploadServiceEvaluation getDispatch() {
        return dispatch;
    }

    public void setDispatch(UploadServiceEvaluation dispatch) {
        this.dispatch = dispatch;
    }
}
