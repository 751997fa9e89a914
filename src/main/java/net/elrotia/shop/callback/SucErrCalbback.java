/*
 * Pair of no-argument callbacks, one for success and one for failure.
 */
package net.elrotia.shop.callback;

public interface SucErrCalbback {
    void success();
    void fail();
}
