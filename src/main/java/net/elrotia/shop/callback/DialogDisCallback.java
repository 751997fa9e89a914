/*
 * Single no-argument callback for a dialog being dismissed.
 */
package net.elrotia.shop.callback;

public interface DialogDisCallback {
    void dismiss();
}
