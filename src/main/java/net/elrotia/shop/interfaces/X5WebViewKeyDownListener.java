/*
 * Declares a key-down callback that takes a key code and event and returns a boolean.
 */
package net.elrotia.shop.interfaces;

import android.view.KeyEvent;

public interface X5WebViewKeyDownListener {
    boolean onX5KeyDown(int keyCode, KeyEvent event);
}
