/*
 * Holds one boolean isLogin set by the constructor.
 */
package net.elrotia.shop.event;

/**
 * 登陆和退出
 */
public class UserLoginOrLogout {
    public boolean isLogin;

    public UserLoginOrLogout(boolean isLogin) {
        this.isLogin = isLogin;
    }

}
