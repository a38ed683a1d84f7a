/*
 * Keeps one process-wide TsConfig, set through init and read by isDebuggable and isLoggable. Both
 * getters return false when init has not been called or was passed null. A TsConfig is built
 * through TsConfigBuilder's chained setters, and init also switches TLog's log mode based on the
 * loggable flag.
 */
package com.transsion.tecnospot;

import com.transsion.api.TLog;

/**
 * Helper class to check the app Debugbility
 */
public class TSManager {

    private static TsConfig sConfig;

    /**
     * A null config clears the stored one, so both getters return false, but TLog's log mode is
     * left as it was.
     */
    public static void init(TsConfig config) {
        TSManager.sConfig = config;
        if (null != sConfig) {
            // Log mode 1 when logging is enabled, 0 otherwise.
            if (sConfig.loggable) {
                TLog.setLogMode(MyApp.getGlobalContext(), 1);
            } else {
                TLog.setLogMode(MyApp.getGlobalContext(), 0);
            }
        }
    }

    public static boolean isDebuggable() {
        if (sConfig != null)
            return sConfig.isDebug;
        return false;
    }

    public static boolean isLoggable() {
        if (sConfig != null) {
            return sConfig.loggable;
        } else {
            return false;
        }
    }

    public static class TsConfig {
        private boolean loggable = false;
        private boolean isDebug = false;

        /**
         * Copies both flags from the builder, so changing the builder afterwards does not affect
         * this config.
         */
        public TsConfig(TsConfigBuilder builder) {
            this.loggable = builder.loggable;
            this.isDebug = builder.isDebug;
        }
    }

    public static class TsConfigBuilder {
        private boolean loggable = false;
        private boolean isDebug = false;

        public TsConfigBuilder setLoggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public TsConfigBuilder setDebuggable(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public TsConfig build() {
            return new TsConfig(this);
        }
    }
}
