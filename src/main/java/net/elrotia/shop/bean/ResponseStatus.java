package net.elrotia.shop.bean;

public class ResponseStatus {
    public int status;
    public String msg;
    public String error;

    /**
     * Only a status of exactly 1 counts as success, so 0, 2 or -1 all return false.
     */
    public boolean isSuccess() {
        return status == 1;
    }

}
