/*
 * Holds one theme package's fixed metadata as public final fields and answers questions about its
 * extra key/value data, such as install time, the prebuilt flag, the feature string and CMF colour
 * keys. Each extras accessor checks isRecentAndroidC on every call. When it is true, the accessor
 * reads or writes the Bundle given at construction; otherwise it fetches the package's
 * platform-side object through TranAospThemeManager.getAospPackageInfo(id) and calls a method of
 * the same name on it by reflection. The static comparators sort lists by the install timestamp
 * extra or by enabledOrder, and the type constants convert to bit flags via 1 << type.
 */
package com.transsion.hubsdk.api.resource.theme;

import android.annotation.NonNull;
import android.os.Bundle;

import com.transsion.hubsdk.aosp.resource.theme.TranAospThemeManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.version.TranThubVersionUtil;
import com.transsion.hubsdk.interfaces.resource.theme.ITranThemeManagerAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;

public class TranThemePackageInfo {

    public static final int TYPE_GLOBAL = 0; // 全局
    public static final int TYPE_ICONS = 1; // 图标
    public static final int TYPE_WALLPAPER = 2; // 壁纸
    public static final int TYPE_FONTS = 3; // 字体
    public static final int TYPE_AOD = 4; // AOD
    public static final int TYPE_RINGTONE = 5; // 铃声
    public static final int TYPE_WALLPAPER_DESKTOP = 6;
    public static final int TYPE_WALLPAPER_LOCKSCREEN = 7;
    public static final int TYPE_DYNAMIC_WALLPAPER = 8;
    public static final int TYPE_LOCKSCREEN = 9;
    /**
     * Lockscreen theme with a static wallpaper
     */
    public static final int TYPE_LOCKSCREEN_WITH_STATIC_WALLPAPER = 10;
    /**
     * Lockscreen theme with a dynamic wallpaper
     */
    public static final int TYPE_LOCKSCREEN_WITH_DYNAMIC_WALLPAPER = 11;

    /**
     * Equals the number of TYPE_ constants (0 to 11) and the length of TYPES_ARRAY; adding a type
     * means updating all three.
     */
    public static final int COUNT_OF_TYPE = 12;

    public static final int[] TYPES_ARRAY = {
            TYPE_GLOBAL,
            TYPE_ICONS,
            TYPE_WALLPAPER,
            TYPE_FONTS,
            TYPE_AOD,
            TYPE_RINGTONE,
            TYPE_WALLPAPER_DESKTOP,
            TYPE_WALLPAPER_LOCKSCREEN,
            TYPE_DYNAMIC_WALLPAPER,
            TYPE_LOCKSCREEN,
            TYPE_LOCKSCREEN_WITH_STATIC_WALLPAPER,
            TYPE_LOCKSCREEN_WITH_DYNAMIC_WALLPAPER
    };

    /**
     * Ascending by the install_timestamp extra read through getLong; a package without it counts
     * as -1 and sorts first. On the reflective path each comparison calls into the platform
     * object.
     */
    public static final Comparator<TranThemePackageInfo> SORT_BY_INSTALL_TIME =
            Comparator.comparingLong(TranThemePackageInfo::getInstallTime);
    /**
     * Newest first by negating the timestamp: 200 and 100 become -200 and -100, so 200 comes
     * first. A missing value becomes 1 and sorts last.
     */
    public static final Comparator<TranThemePackageInfo> SORT_BY_INSTALL_TIME_REVERSE =
            Comparator.comparingLong(TranThemePackageInfo::getInstallTimeReverse);
    /**
     * Highest enabledOrder first, by negation; packages from the short constructor carry -1, which
     * becomes 1 and places them after any order of 0 or more.
     */
    public static final Comparator<TranThemePackageInfo> SORT_BY_ENABLE_ORDER_REVERSE =
            Comparator.comparingInt(TranThemePackageInfo::getEnableOrderReverse);

    /**
     * 主题包名
     */
    public final String id;
    /**
     * 作者
     */
    public final String author;
    /**
     * 版本号
     */
    public final int version;
    /**
     * 主题类型
     */
    public final int type;
    /**
     * 主题包在根目录下的文件夹名字
     */
    public final String appDir;
    /**
     * 主题包是否处于运行状态
     */
    public final boolean running;
    /**
     * 描述信息
     */
    public final String description;
    public final int targetUserId;

    public final int typeFlags;
    /**
     * Read by SORT_BY_ENABLE_ORDER_REVERSE; it is -1 when the short constructor is used.
     */
    public final int enabledOrder;
    /**
     * Created lazily by getService; used only to fetch the platform package-info object on the
     * reflective path.
     */
    private TranAospThemeManager mAospService;
    @NonNull
    private final String mRootDir;
    /**
     * Kept as given, not copied, so putString and putLong on the recent path also change the
     * caller's Bundle.
     */
    @NonNull
    private final Bundle mBundle;

    /**
     * Short form: no root dir, empty extras, and -1 for typeFlags and enabledOrder, so on the
     * recent path extras lookups find nothing and getLong returns -1.
     */
    public TranThemePackageInfo(String id, String author, int version, int type, String appDir,
                                String description, boolean running, int targetUserId) {
        this.id = id;
        this.author = author;
        this.version = version;
        this.type = type;
        this.appDir = appDir;
        this.running = running;
        this.description = description;
        this.mRootDir = "";
        this.mBundle = new Bundle();
        this.targetUserId = targetUserId;
        this.typeFlags = -1;
        this.enabledOrder = -1;
    }

    public TranThemePackageInfo(String id, String author, int version, int type, String appDir, String description,
                                @NonNull String rootDir, @NonNull Bundle bundle, boolean running, int targetUserId,
                                int typeFlags, int enabledOrder) {
        this.id = id;
        this.author = author;
        this.version = version;
        this.type = type;
        this.appDir = appDir;
        this.running = running;
        this.description = description;
        this.mRootDir = rootDir;
        this.mBundle = bundle;
        this.targetUserId = targetUserId;
        this.typeFlags = typeFlags;
        this.enabledOrder = enabledOrder;
    }

    private static int getEnableOrderReverse(TranThemePackageInfo packageInfo) {
        return -packageInfo.enabledOrder;
    }

    private static long getInstallTime(TranThemePackageInfo packageInfo) {
        return packageInfo.getLong(TranThemePackageInfo.INSTALL_TIMESTAMP_KEY);
    }

    private static long getInstallTimeReverse(TranThemePackageInfo packageInfo) {
        return -packageInfo.getLong(TranThemePackageInfo.INSTALL_TIMESTAMP_KEY);
    }

    /**
     * Uses the field id and is looked up again on each call, so every reflective accessor fetches
     * the platform object anew.
     */
    private Object getAospPackageInfo() {
        return getService().getAospPackageInfo(id);
    }

    /**
     * 获取主题的根目录
     *
     * @return 根目录
     */
    public File getRootDir() {
        // On the reflective path the result is null when no platform package info is found for id.
        if (TranThubVersionUtil.isRecentAndroidC()) {
            return new File(mRootDir);
        } else {
            return (File) invokeAospPackageInfoMethod("getRootDir", new Class[0]);
        }
    }

    public File getAppDataDir() {
        // If getRootDir returns null, java.io.File treats the parent as absent and the path is
        // appDir alone, not an error.
        return new File(getRootDir(), this.appDir);
    }

    /**
     * 获取主题包的颜色空间
     *
     * @param id cmf_id
     * @return 主题包的颜色空间
     */
    public String getCmfColor(String id) {
        // The parameter shadows the field id: the key uses the CMF id (for example "A1" gives
        // "cmf_id_A1"), while the reflective path still looks the package up by the field.
        String key = CMFID_PREFIX + id;
        if (TranThubVersionUtil.isRecentAndroidC()) {
            return mBundle.getString(key);
        } else {
            return (String)
                    invokeAospPackageInfoMethod("getExtra", new Class[]{String.class}, key);
        }
    }

    /**
     * 获取主题包特性
     *
     * @return 特性
     */
    public String getFeature() {
        return getExtra(FEATURE_KEY);
    }

    /**
     * 是否预置
     *
     * @return 是否预置
     */
    public boolean isPrebuilt() {
        // Only the exact string "1" counts; a missing extra gives null, and equals on null is
        // false.
        return "1".equals(getExtra(PREBUILT_KEY));
    }

    /**
     * 获取扩展字段的值（外部自定义的扩展字段使用）
     *
     * @param key 键，用于区分不同的信息
     * @return 值
     */
    public String getExtra(String key) {
        if (TranThubVersionUtil.isRecentAndroidC()) {
            return mBundle.getString(key);
        } else {
            return (String)
                    invokeAospPackageInfoMethod("getExtra", new Class[]{String.class}, key);
        }
    }

    /**
     * 是否有对应key的扩展字段
     *
     * @param key 键，用于区分不同的信息
     * @return 表示是否有
     */
    public boolean hasExtra(String key) {
        if (TranThubVersionUtil.isRecentAndroidC()) {
            return mBundle.containsKey(key);
        } else {
            Boolean ret = (Boolean)
                    invokeAospPackageInfoMethod("hasExtra", new Class[]{String.class}, key);
            // A null result, including when there is no platform package info, reads as false.
            return ret != null && ret;
        }
    }

    /**
     * 获取主题包的颜色空间
     *
     * @param id cmf_id
     * @return 表示主题是否存在颜色空间定义
     */
    public boolean hasCmfColor(String id) {
        // A null or empty id returns false early, so the bare prefix is never looked up as a key.
        if (id == null || id.isEmpty()) {
            return false;
        }
        String key = CMFID_PREFIX + id;
        if (TranThubVersionUtil.isRecentAndroidC()) {
            return mBundle.containsKey(key);
        }

        Boolean ret = (Boolean)
                invokeAospPackageInfoMethod("hasExtra", new Class[]{String.class}, key);
        return ret != null && ret;
    }

    /**
     * 判断当前主题是否拥有颜色空间
     *
     * @return true 当前主题拥有颜色空间, false 当前主题未定义颜色空间
     */
    public boolean hasCmfColor() {
        if (TranThubVersionUtil.isRecentAndroidC()) {
            // Any key starting with the prefix counts, whatever its value; on the other path the
            // platform object's own hasCmfColor decides.
            for (String s : mBundle.keySet()) {
                if (s != null && s.startsWith(CMFID_PREFIX)) {
                    return true;
                }
            }
            return false;
        } else {
            Boolean ret = (Boolean) invokeAospPackageInfoMethod("hasCmfColor", new Class[0]);
            return ret != null && ret;
        }
    }

    /**
     * 获取 long 类型的扩展字段值
     *
     * @param key 键
     * @return 值，不存在时为 -1
     */
    public long getLong(String key) {
        if (TranThubVersionUtil.isRecentAndroidC()) {
            // Bundle.getLong also returns the default -1 when the key holds a value that is not a
            // long.
            return mBundle.getLong(key, -1);
        } else {
            Long ret = (Long) invokeAospPackageInfoMethod("getLong", new Class[]{String.class}, key);
            return ret == null ? -1 : ret;
        }
    }

    /**
     * 设置值
     *
     * @param key key
     * @param value value
     */
    public void putString(String key, String value) {
        if (TranThubVersionUtil.isRecentAndroidC()) {
            mBundle.putString(key, value);
        } else {
            // On this path the write goes to the platform object fetched just now; if none is
            // found, the write is skipped without notice.
            invokeAospPackageInfoMethod("putString", new Class[]{String.class, String.class}, key,
                    value);
        }
    }

    /**
     * 设置值
     *
     * @param key key
     * @param value value
     */
    public void putLong(String key, long value) {
        if (TranThubVersionUtil.isRecentAndroidC()) {
            mBundle.putLong(key, value);
        } else {
            invokeAospPackageInfoMethod("putLong", new Class[]{String.class, long.class}, key,
                    value);
        }
    }

    /**
     * @param typeArray 主题类型数组
     * @return 对应的位
     */
    public static int typeArrayToBitFlags(int... typeArray) {
        if (typeArray == null) {
            return 0;
        }
        int flags = 0;
        // Duplicate types set the same bit; for example TYPE_ICONS and TYPE_FONTS give 2 | 8 = 10,
        // and an empty array gives 0.
        for (int type : typeArray) {
            flags |= getTypeFlag(type);
        }
        return flags;
    }



    public static int getTypeFlag(int type) {
        // Java masks the shift count to its low five bits, so only types 0 to 31 map to distinct
        // bits; the defined types 0 to 11 fit.
        return 1 << type;
    }


    public com.transsion.hubsdk.interfaces.resource.theme.ITranThemeManagerAdapter getService() {
        // Each TranThemePackageInfo builds its own adapter rather than sharing TranThemeManager's.
        if (mAospService == null) {
            mAospService = new TranAospThemeManager();
        }
        return mAospService;
    }

    @Override
    public String toString() {
        // Prints only id, version, author, type, running and enabledOrder; extras, directories and
        // the user id are left out.
        return "TranThemePackageInfo {"
                + " id=" + id
                + " version=" + version
                + " author='" + author + "'"
                + " type=" + type
                + " running=" + running
                + " enableOrder=" + enabledOrder + " "
                + "}";
    }

    private <T> T invokeAospPackageInfoMethod(String name, Class<?>[] paramTypes,
                                              Object... params) {
        // Returns null without any reflection when the platform has no package info for this id;
        // callers turn that into null, false or -1.
        Object packageInfo = getAospPackageInfo();
        if (packageInfo == null) {
            return null;
        }

        Class<?> cls = packageInfo.getClass();
        Method method = TranDoorMan.getMethod(cls, name, paramTypes);
        // The cast to T is unchecked, so a mismatched return type fails with ClassCastException at
        // the caller's cast, not here.
        return (T) TranDoorMan.invokeMethod(method, packageInfo, params);
    }

    /**
     * Read as a long by the install-time comparators; a missing value counts as -1.
     */
    public static final String INSTALL_TIMESTAMP_KEY = "install_timestamp";
    public static final String INSTALL_SOURCE_KEY = "install_source";
    /**
     * Joined with a CMF id to form the extras keys used by getCmfColor and both hasCmfColor forms.
     */
    private static final String CMFID_PREFIX = "cmf_id_";
    public static final String FEATURE_KEY = "feature";
    public static final String PREBUILT_KEY = "prebuilt";
    public static final String FEATURE_COLOERD_ICON = "colored_icon";
    public static final String FEATURE_POVA7_PREBUILT = "pova7_prebuilt";
}
