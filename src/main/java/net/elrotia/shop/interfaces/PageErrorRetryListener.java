/*
 * Single callback invoked when the user retries after a page error.
 */
package net.elrotia.shop.interfaces;

public interface PageErrorRetryListener {
    void errorRetry();
}
