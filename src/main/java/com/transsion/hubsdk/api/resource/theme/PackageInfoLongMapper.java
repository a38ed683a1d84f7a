/*
 * Turns a TranThemePackageInfo into a long picked by mode: mode 0 gives its install time, any
 * other mode its reversed install time.
 */
package com.transsion.hubsdk.api.resource.theme;

import java.util.function.ToLongFunction;

public final class PackageInfoLongMapper implements ToLongFunction {
    public final int mode;

    public PackageInfoLongMapper(int i) {
        this.mode = i;
    }

    @Override
    public final long applyAsLong(Object obj) {
        switch (this.mode) {
            case 0:
                return TranThemePackageInfo.getInstallTime((TranThemePackageInfo) obj);
            default:
                // Any mode other than 0, negative values included, takes this branch.
                return TranThemePackageInfo.getInstallTimeReverse((TranThemePackageInfo) obj);
        }
    }
}
