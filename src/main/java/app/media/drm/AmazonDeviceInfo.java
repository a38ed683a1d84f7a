package app.media.drm;

import android.os.Build;

import device.DeviceCheck;

/** A {@link DeviceCheck} flagging the Amazon "AFTM" and "AFTB" models. */
public abstract class AmazonDeviceInfo implements DeviceCheck {
    /**
     * Evaluated once at class load; the manufacturer and model must match exactly, including case.
     */
    public static final boolean IS_AMAZON_FIRE_TV =
            "Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));

}
