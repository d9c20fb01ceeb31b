package com.netease.lottery;

/**
 * Build constants, as the Android build would generate them (flavor f_online, version 2.9.1 build 291).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "f_online";
    public static final int VERSION_CODE = 291;
    public static final String VERSION_NAME = "2.9.1";
}
