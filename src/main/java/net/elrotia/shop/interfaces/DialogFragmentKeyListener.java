/*
 * Declares a key callback that gets the dialog, key code and event and returns a boolean.
 */
package net.elrotia.shop.interfaces;

import android.content.DialogInterface;
import android.view.KeyEvent;

public interface DialogFragmentKeyListener {
    boolean  onKey(DialogInterface dialog, int keyCode, KeyEvent event);
}
