/*
 * Single no-argument callback with no result.
 */
package net.elrotia.shop.callback;

public interface SingleCallback {
    void call();
}
