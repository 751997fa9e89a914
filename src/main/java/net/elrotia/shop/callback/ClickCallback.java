/*
 * Single no-argument callback for a click.
 */
package net.elrotia.shop.callback;

public interface ClickCallback {
    void clickCall();
}
