package utils;

import java.util.Locale;

/** Sizes for people to read. */
public class FormatUtils {

    /** A byte count in B, KB or MB: 1536 gives "1.50KB". */
    public static String formatSize(double bytes) {
        if (bytes < 1024) {
            return String.format(Locale.US, "%.0fB", bytes);
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024 * 1024));
    }
}
