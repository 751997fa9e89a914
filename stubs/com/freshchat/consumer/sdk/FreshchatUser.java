// Stand-in for Freshchat's FreshchatUser (the Freshchat support-chat SDK, not served here; the chat
// service is not rebuilt): the chat user's details as the app sets them.
package com.freshchat.consumer.sdk;

public class FreshchatUser {

    private String mFirstName;
    private String mPhoneCountryCode;
    private String mPhone;
    private String mEmail;
    private String mRestoreId;

    public FreshchatUser setFirstName(String firstName) {
        mFirstName = firstName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        mEmail = email;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        mPhoneCountryCode = countryCode;
        mPhone = phone;
        return this;
    }

    /** The id that brings back a user's conversations; null until the service issued one. */
    public String getRestoreId() {
        return mRestoreId;
    }

    void setRestoreId(String restoreId) {
        mRestoreId = restoreId;
    }
}
