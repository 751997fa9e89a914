/*
 * Holds a status code, an image URL and a request id, all set once in the constructor and read
 * through getters; an instance cannot change after creation.
 */
package net.elrotia.shop.ui.message;

public class UploadEvent {

    private final int status;
    private final String imageUrl;
    private final String requestId;

    public UploadEvent(int status, String imageUrl, String requestId){
        this.status = status;
        this.imageUrl = imageUrl;
        this.requestId = requestId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatus(){
        return status;
    }
}
