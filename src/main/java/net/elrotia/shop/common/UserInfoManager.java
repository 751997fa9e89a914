/*
 * Keeps the signed-in user's auth tokens and the "mine" banner list in memory on one shared
 * instance. It also builds a display name from the profile fields held by the application object.
 */
package net.elrotia.shop.common;

import android.text.TextUtils;

import java.util.ArrayList;

import net.elrotia.shop.bean.Banner;

public class UserInfoManager {
    private static UserInfoManager mInsatnce;
    private String accessToken;
    private long expiresIn;
    private String refreshToken;

    private ArrayList<Banner> mBannerList;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * All three values are overwritten together on the shared instance and kept only in memory.
     */
    public void saveUserAuthInfo(String accessToken, long expiresIn, String refreshToken) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
    }

    public void saveMineAdvData(ArrayList<Banner> bannerList) {
        // Stores the caller's list reference rather than a copy, so later changes to that list
        // show through getMineAdvData.
        this.mBannerList = bannerList;
    }

    public ArrayList<Banner> getMineAdvData() {
        return this.mBannerList;
    }

    //display name: full name if known, else the user name with emails and phone numbers half masked
    public static String getUserHideName() {
        String def = "Anonymous User";
        String firstName = MyShopApplication.getInstance().getFirstName();
        String lastName = MyShopApplication.getInstance().getLastName();
        // If anything throws, def keeps its last value, which is "Anonymous User" unless it was
        // already assigned.
        try {
            if (!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName))
                def = TextUtils.isEmpty(firstName) ? lastName : TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName;
            else {
                String userName = MyShopApplication.getInstance().getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    if (StringUtils.isEmailValid(userName) || StringUtils.isPhoneNumber(userName)) {
                        int length = userName.length();
                        int double_length = (int) Math.floor(length / 2);
                        def = userName.substring(0, double_length) + "****";
                    } else {
                        def = userName;
                    }
                }
            }
        } catch (Exception e) {
        }
        return def;

    }


    /**
     * The holder class is first loaded when getInstance is called, so the instance is created
     * lazily, and JVM class initialization creates it only once, even across threads.
     */
    private static class SingletonHolder {
        private static final UserInfoManager INSTANCE = new UserInfoManager();
    }


}
