/*
 * Plain serializable holders for the logged-in apps response: each LoggedAppInfo carries an app
 * id, name, package names, a check result and a logoff flag, while LoggedApp pairs one package
 * name with a logoff flag and compares by package name alone.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Response data of the logged apps.
 */
public class LoggedAppRes implements Serializable {
    public ArrayList<LoggedAppInfo> appInfos;
    public boolean logoffFlag;

    /**
     * Bean of appInfo
     */
    public static class LoggedAppInfo implements Serializable {
        public String appId;
        public String appName;
        public ArrayList<String> appPackageList;
        public String checkResult;
        public boolean logoffFlag;
    }

    /**
     * Bean of logged app.
     * Equality is packageName solely.
     */
    public static class LoggedApp {
        public String packageName;
        public boolean logoffFlag;

        public LoggedApp(String packageName, boolean logoffFlag) {
            this.packageName = packageName;
            this.logoffFlag = logoffFlag;
        }

        /**
         * Only packageName decides equality, so two entries for the same package with different
         * logoffFlag values count as equal and a set keeps just the first one added.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LoggedApp loggedApp = (LoggedApp) o;
            return packageName.equals(loggedApp.packageName);
        }

        /**
         * Hashes packageName alone, which keeps it consistent with equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(packageName);
        }

        public boolean getLogoffFlag() {
            return logoffFlag;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setLogoffFlag(boolean logoffFlag) {
            this.logoffFlag = logoffFlag;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
