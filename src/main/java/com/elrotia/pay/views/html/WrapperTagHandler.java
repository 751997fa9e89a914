package com.elrotia.pay.views.html;

import android.text.Editable;

import androidx.annotation.Nullable;

import org.xml.sax.Attributes;

/**
 * 对标签的自定义处理接口
 */
public interface WrapperTagHandler {
    /**
     * 返回true表示已处理该标签，返回false则交由原有的处理器处理
     */
    boolean handleTag(boolean opening, final String tag, Editable output, @Nullable final Attributes attributes);
}
