package xo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;

/** What kind of screen the app runs on. */
public class DeviceUtil {
    /** A large screen (a tablet, or a foldable opened): 600 dp or more on its short side. */
    public static boolean isExpandDevice() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** How capable the device is: its memory in GiB. */
    public static double getPerformanceLevel(Context context) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        return memory.totalMem / (double) (1L << 30);
    }
}
