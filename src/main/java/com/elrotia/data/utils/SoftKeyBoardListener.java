/*
 * Detects the soft keyboard opening and closing by watching the height of the window's visible
 * frame. The constructor registers a global layout listener on the activity's decor view, so every
 * layout pass runs checkKeyboardHeight. That method compares the visible height with the last
 * accepted height and reports a large drop as shown and a large rise as hidden to the callback
 * given to setOnSoftKeyBoardChangeListener. onDestroy must be called to unregister, or the decor
 * view keeps calling this object.
 */
package com.elrotia.data.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

/**
 * 软键盘显示隐藏监听
 */
public class SoftKeyBoardListener {

    public View decorView;
    public int lastHeight;
    public OnSoftKeyBoardChangeListener changeListener;

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this::checkKeyboardHeight;

    public SoftKeyBoardListener(FragmentActivity activity) {
        //获取外层View
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * 获取屏幕的高度,默认高度减去当前显示高度，可得出键盘高度
     */
    public final void checkKeyboardHeight() {
        //获取当前可见窗口大小
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int currentHeight = rect.height();
        System.out.println(currentHeight + "");
        // lastHeight starts at 0, so the first layout pass only records a baseline and reports
        // nothing.
        if (lastHeight == 0) {
            lastHeight = currentHeight;
            return;
        }
        if (lastHeight == currentHeight) {
            return;
        }

        //高度减少超过200 显示键盘,高度的改变量为键盘高度
        if (lastHeight - currentHeight > 200) {
            if (changeListener != null) {
                changeListener.keyBoardShow(lastHeight - currentHeight);
            }
            lastHeight = currentHeight;
            //高度增加超过200 隐藏键盘,高度的改变量为键盘高度
        } else if (currentHeight - lastHeight > 200) {
            if (changeListener != null) {
                changeListener.keyBoardHide(currentHeight - lastHeight);
            }
            lastHeight = currentHeight;
        }
    }

    public void onDestroy() {
        if (globalLayoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnSoftKeyBoardChangeListener {

        /**
         * 隐藏键盘
         */
        void keyBoardHide(int height);

        /**
         * 显示键盘 高度为键盘高度
         */
        void keyBoardShow(int height);
    }
}
