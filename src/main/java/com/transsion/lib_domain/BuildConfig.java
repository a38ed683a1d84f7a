package com.transsion.lib_domain;

public final class BuildConfig {
    public static final int API_ENV_TYPE = 0;
    public static final boolean API_SECURE_PROTOCOL = true;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean IS_DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.transsion.lib_domain";
    public static final int _TEST_IM_ID = 1741000042;

    public BuildConfig() {
    }
}
