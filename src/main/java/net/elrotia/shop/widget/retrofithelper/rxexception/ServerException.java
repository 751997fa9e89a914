package net.elrotia.shop.widget.retrofithelper.rxexception;

/**
 * A request the server answered with an error code, or that failed on the way (code -1).
 */
public class ServerException extends RuntimeException {

    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
