/*
 * Two no-argument callbacks, one for submit and one for cancel.
 */
package net.elrotia.shop.callback;

public interface PopUpAdvCallBack {
    void onSubmit();
    void onCanceld();
}
