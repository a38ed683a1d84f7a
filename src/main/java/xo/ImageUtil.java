package xo;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Sets pictures on image views. */
public class ImageUtil {
    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
