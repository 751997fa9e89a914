package net.elrotia.shop;

/** The build's settings that the code reads (Android's build generates this class). */
public final class BuildConfig {
    /** A release build: the environment is production and no environment picker shows. */
    public static final boolean DEBUG = false;
}
