/*
 * Turns an object into an int picked by mode: mode 0 reads TranThemePackageInfo's enable order
 * reverse value, any other mode reads an IndexedItem's index.
 */
package com.transsion.hubsdk.api.resource.theme;

import java.util.function.ToIntFunction;

import tv.IndexedItem;

public final class PackageInfoIntMapper implements ToIntFunction {
    public final int mode;

    public PackageInfoIntMapper(int i) {
        this.mode = i;
    }

    @Override
    public final int applyAsInt(Object obj) {
        switch (this.mode) {
            case 0:
                return TranThemePackageInfo.getEnableOrderReverse((TranThemePackageInfo) obj);
            default:
                // Every mode but 0 lands here, so the object must be an IndexedItem or the cast
                // throws ClassCastException.
                return ((IndexedItem) obj).getIndex();
        }
    }
}
