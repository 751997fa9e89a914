/*
 * Event carrying a login flag, which stays false when built with the no-argument constructor.
 */
package com.elrotia.data.event;

/**
 * @FileName:com.elrotia.data.event.LogoutEvent.java
 * @Description:退出登录事件
 */

public class LogoutEvent {
    public boolean isLogin = false;

    public LogoutEvent(boolean isLogin) {

        this.isLogin = isLogin;
    }

    public LogoutEvent() {

    }
}
