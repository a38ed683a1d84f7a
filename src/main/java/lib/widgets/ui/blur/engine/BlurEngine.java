package lib.widgets.ui.blur.engine;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in Java: each pixel becomes the mean of the pixels within
 * the radius around it, one pass along the rows and one along the columns (mode 0, a box blur);
 * any other mode takes three such passes, which comes near a Gaussian blur. A scale below 1 blurs a
 * copy that much smaller and brings it back to the bitmap's size.
 */
public final class BlurEngine {
    private int radius = 2;
    private int mode;
    private float scale = 1f;

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** A blurred copy of the bitmap, at its size. */
    public Bitmap blur(Bitmap source) {
        int width = Math.max(1, Math.round(source.getWidth() * Math.min(scale, 1f)));
        int height = Math.max(1, Math.round(source.getHeight() * Math.min(scale, 1f)));
        Bitmap work = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        work.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = mode == 0 ? 1 : 3; pass > 0 && radius > 0; pass--) {
            pixels = boxPass(pixels, width, height, 1, width);
            pixels = boxPass(pixels, height, width, width, 1);
        }
        work.setPixels(pixels, 0, width, 0, 0, width, height);
        return width == source.getWidth() && height == source.getHeight()
                ? work : Bitmap.createScaledBitmap(work, source.getWidth(), source.getHeight(), true);
    }

    /** Means each channel over the radius along lines of the given length and pixel step. */
    private int[] boxPass(int[] in, int length, int lines, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius);
                for (int j = from; j <= to; j++) {
                    int c = in[start + j * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
