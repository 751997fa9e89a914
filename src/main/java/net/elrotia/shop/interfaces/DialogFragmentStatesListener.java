/*
 * Callback passing the DialogInterface when a dialog fragment is dismissed.
 */
package net.elrotia.shop.interfaces;

import android.content.DialogInterface;

/**
 * 获取弹窗关闭事件监听
 */
public interface DialogFragmentStatesListener {
    void onDismiss(DialogInterface dialog);
}
