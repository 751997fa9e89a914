/*
 * Holds two public string constants, registrationComplete and sentTokenToServer, and nothing else.
 */
package net.elrotia.shop.third.gcm;

/**
 * 整个 Quickstart 所使用的常量
 */
public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

}
