package xo;

import android.content.res.Resources;

/** What kind of screen the app runs on. */
public class DeviceUtil {
    /** A large screen (a tablet, or a foldable opened): 600 dp or more on its short side. */
    public static boolean isExpandDevice() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
