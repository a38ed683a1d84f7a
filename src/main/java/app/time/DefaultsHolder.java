/*
 * Class initialization reads ConfigConstants.defaultValue only to force ConfigConstants to
 * initialize first; the value is discarded.
 */
package app.time;

import app.config.ConfigConstants;

/**
 * 类加载时读取ConfigConstants的默认值，触发其初始化
 */
public abstract class DefaultsHolder {

    public static final int index = 0;

    static {
        Integer value = ConfigConstants.defaultValue;
    }
}
