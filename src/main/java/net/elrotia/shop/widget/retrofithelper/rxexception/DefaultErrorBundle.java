package net.elrotia.shop.widget.retrofithelper.rxexception;

/**
 * Carries the exception a request ended with to ErrorManager.
 */
public class DefaultErrorBundle {

    private final Exception exception;

    public DefaultErrorBundle(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
