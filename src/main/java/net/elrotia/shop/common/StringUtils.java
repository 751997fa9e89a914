package net.elrotia.shop.common;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Tells whether a user name is an e-mail address or a phone number.
 */
public class StringUtils {

    public static boolean isEmailValid(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** Digits only, optionally with a leading +, 6 to 15 of them. */
    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\+?\\d{6,15}");
    }
}
