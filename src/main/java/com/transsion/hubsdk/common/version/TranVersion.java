package com.transsion.hubsdk.common.version;

/**
 * Stand-in for the OS vendor's system SDK version check (a device feature that cannot be had
 * here). The SDK's adapters ask whether the device's Thub core implements a given API version;
 * a device without that core, like this one, implements none, so the AOSP adapters are used.
 */
public final class TranVersion {
    /** The Thub core version that the device carries; 0 where there is none. */
    private static final int DEVICE_CORE_VERSION = 0;

    private TranVersion() {
    }

    /** Whether the device's Thub core implements the API of the given version. */
    public static boolean isIntegratedThubCore(int version) {
        return DEVICE_CORE_VERSION != 0 && version <= DEVICE_CORE_VERSION;
    }

    /** The API versions of the Thub core, by release. */
    public static final class Core {
        public static final int VERSION_33111 = 33111;
        public static final int VERSION_33131 = 33131;
        public static final int VERSION_33141 = 33141;
        public static final int VERSION_33151 = 33151;
        public static final int VERSION_33161 = 33161;
        public static final int VERSION_33171 = 33171;
        public static final int VERSION_33181 = 33181;
        public static final int VERSION_33201 = 33201;
        public static final int VERSION_33211 = 33211;
        public static final int VERSION_33221 = 33221;
        public static final int VERSION_33231 = 33231;
        public static final int VERSION_33281 = 33281;
        public static final int VERSION_33301 = 33301;
        public static final int VERSION_33311 = 33311;
        public static final int VERSION_33341 = 33341;
        public static final int VERSION_33361 = 33361;
        public static final int VERSION_33371 = 33371;
        public static final int VERSION_33391 = 33391;
        public static final int VERSION_33411 = 33411;
        public static final int VERSION_33421 = 33421;
        public static final int VERSION_33431 = 33431;
        public static final int VERSION_33441 = 33441;
        public static final int VERSION_33451 = 33451;
        public static final int VERSION_33461 = 33461;
        public static final int VERSION_33471 = 33471;
        public static final int VERSION_33501 = 33501;
        public static final int VERSION_33511 = 33511;

        private Core() {
        }
    }
}
