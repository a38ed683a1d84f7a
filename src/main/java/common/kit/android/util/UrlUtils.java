package common.kit.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/** Pictures from the network. */
public class UrlUtils {

    /** The picture at the address, fetched on the calling thread; null when it can't be had. */
    public static Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
