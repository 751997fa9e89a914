package net.elrotia.shop.common;

import java.io.Serializable;

import com.elrotia.data.event.LogoutEvent;
import com.elrotia.data.manager.UserManager;
import com.elrotia.data.module.user.UserInfoData;

import net.elrotia.shop.ui.mine.LoginNewActivity;

import org.greenrobot.eventbus.EventBus;

public class AuthManager implements Serializable {

    public static void saveUserAuthInfo(String accessToken, long expiresIn, String refreshToken) {
        SpUtil.setString(MyShopApplication.getInstance(), "token", "access_token", accessToken);
        if (expiresIn == 0 && KiliUtils.isEmpty(refreshToken)) {
            // no expiry and no refresh token: store 0
            SpUtil.setLong(MyShopApplication.getInstance(), "token", "expires_in", 0);
        } else {
            //存储时间
            SpUtil.setLong(MyShopApplication.getInstance(), "token", "expires_in", expiresIn * 1000 + System.currentTimeMillis());
        }
        SpUtil.setString(MyShopApplication.getInstance(), "token", "refresh_token", refreshToken);
        // The program's account too, as WelcomeActivity moves an older sign-in over, so the newer pages see it.
        UserInfoData account = UserManager.INSTANCE.getUserInfo();
        account.setAccessToken(accessToken);
        account.setRefreshToken(refreshToken);
        account.setAccessTokenTimeout(getExpiresIn() / 1000);
        UserManager.INSTANCE.setUserInfo(account);
        EventBus.getDefault().postSticky(new LogoutEvent(true));
    }

    public static String getLoginNewToken() {
        String token = SpUtil.getString(MyShopApplication.getInstance(), "token", "access_token");
        if (!KiliUtils.isEmpty(token)) {
            return token;
        }
        // Signed in with the program's account only (KiliUtils.isLogin counts it): its token.
        String account = com.elrotia.data.manager.UserManager.INSTANCE.getUserInfo().getAccessToken();
        return account != null ? account : token;
    }

    public static String getRefreshToken() {
        return SpUtil.getString(MyShopApplication.getInstance(), "token", "refresh_token");
    }

    public static long getExpiresIn() {
        return SpUtil.getLong(MyShopApplication.getInstance(), "token", "expires_in", 0);
    }

    /**
     * 验证鉴权结果
     *
     * @param code status code
     */
    public static void verifyAuthResult(int code, String msg) {
        if (code == 401 && "Unauthenticated.".equals(msg)) {
            exit();
            KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
            ToastUtil.toast("Please Login");
        }
    }


    public static void exit() {
        // The token the older requests sent: the older one, else the program's account's.
        String sent = getLoginNewToken();
        SpUtil.setString(MyShopApplication.getInstance(), "token", "access_token", "");
        SpUtil.getSharePerference(MyShopApplication.getInstance(), "token").edit().clear().apply();
        // The program's account drops that token too, but keeps one renewed since (TokenViewModel).
        UserInfoData account = UserManager.INSTANCE.getUserInfo();
        if (!KiliUtils.isEmpty(sent) && sent.equals(account.getAccessToken())) {
            account.setAccessToken(null);
            account.setRefreshToken(null);
            account.setAccessTokenTimeout(0);
            UserManager.INSTANCE.setUserInfo(account);
        }
    }
}
