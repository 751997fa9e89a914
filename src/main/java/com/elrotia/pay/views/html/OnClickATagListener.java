package com.elrotia.pay.views.html;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * 所有<A>标签的点击响应统一处理
 */
public interface OnClickATagListener {
    /**
     * 处理A标签的点击事件
     *
     * @param widget {@link View}
     * @param spannedText paired original text
     * @param href hypertext reference
     * @return true代表已处理
     */
    boolean onClick(View widget, String spannedText, @Nullable String href);
}
