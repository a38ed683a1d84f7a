package text;

/** Text sizes of the OS widget library's views. */
public final class TextSizeUtils {

    private TextSizeUtils() {
    }

    /** The size in pixels, at most maxPx, so a large font scale does not outgrow the view. */
    public static float adjustTextSize(float sizePx, float maxPx) {
        return Math.min(sizePx, maxPx);
    }
}
