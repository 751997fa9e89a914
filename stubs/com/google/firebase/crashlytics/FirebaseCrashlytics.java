/*
 * Plain stand-in for Firebase Crashlytics (crash reporting back end, not rebuilt here; the served
 * SDK needs the app's Firebase project set up). The older set-up only asks for the instance.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
