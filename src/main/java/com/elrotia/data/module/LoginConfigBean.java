/*
 * Serializable login settings: a flag for third-party account binding and a default login method
 * held as an int.
 */
package com.elrotia.data.module;

import java.io.Serializable;

public class LoginConfigBean implements Serializable {



    /**
     * 是否支持第三方线上绑定账号功能
     */
    public boolean enableBinding;

    /**
     * 默认的登录方式
     */
    public int defaultMethod;

}
