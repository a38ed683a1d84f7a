/*
 * Stand-in for the OS vendor's system SDK version check (what the vendor's framework gives on its
 * own devices, which can't be had here). The SDK's facades ask whether the device's Thub core
 * implements a given API version; a device without that core, like this one, implements none, so
 * the AOSP implementations are used.
 */
package com.transsion.hubsdk.common.version;

public final class TranVersion {
    private TranVersion() {
    }

    /**
     * Whether the device's Thub core implements the API of the given version ("33.1.8.1"): never
     * here, as this device carries no Thub core.
     */
    public static boolean isIntegratedThubCore(String version) {
        return false;
    }

    /** The API versions of the Thub core, by release. */
    public static final class Core {
        public static final String VERSION_33111 = "33.1.1.1";
        public static final String VERSION_33131 = "33.1.3.1";
        public static final String VERSION_33141 = "33.1.4.1";
        public static final String VERSION_33151 = "33.1.5.1";
        public static final String VERSION_33161 = "33.1.6.1";
        public static final String VERSION_33171 = "33.1.7.1";
        public static final String VERSION_33181 = "33.1.8.1";
        public static final String VERSION_33201 = "33.2.0.1";
        public static final String VERSION_33211 = "33.2.1.1";
        public static final String VERSION_33221 = "33.2.2.1";
        public static final String VERSION_33231 = "33.2.3.1";
        public static final String VERSION_33281 = "33.2.8.1";
        public static final String VERSION_33301 = "33.3.0.1";
        public static final String VERSION_33311 = "33.3.1.1";
        public static final String VERSION_33341 = "33.3.4.1";
        public static final String VERSION_33361 = "33.3.6.1";
        public static final String VERSION_33371 = "33.3.7.1";
        public static final String VERSION_33391 = "33.3.9.1";
        public static final String VERSION_33411 = "33.4.1.1";
        public static final String VERSION_33421 = "33.4.2.1";
        public static final String VERSION_33431 = "33.4.3.1";
        public static final String VERSION_33441 = "33.4.4.1";
        public static final String VERSION_33451 = "33.4.5.1";
        public static final String VERSION_33461 = "33.4.6.1";
        public static final String VERSION_33471 = "33.4.7.1";
        public static final String VERSION_33501 = "33.5.0.1";
        public static final String VERSION_33511 = "33.5.1.1";

        private Core() {
        }
    }
}
