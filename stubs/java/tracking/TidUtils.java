/*
 * Stand-in for the analytics (Athena) SDK's tracking-id helper (see handler.TrackHandler): a tid
 * of 4, 8 or 12 digits starts with the four-digit app id that it belongs to.
 */
package tracking;

public class TidUtils {
    public static final String tag = "Athena";

    public static int appIdOf(long tid) {
        long id = tid;
        while (id > 9999L) {
            id /= 10000L;
        }
        return (int) id;
    }
}
