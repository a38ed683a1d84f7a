package sysprop;

/** Reads the device's system properties (android.os.SystemProperties, which the SDK hides). */
public final class SystemPropertyUtils {

    /** The property's value, or "" when it is unset or can't be read. */
    public static String get(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
