package core.app.main.lifecycle;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.MyApp;

/**
 * What a screen frees as it is destroyed: the pictures that the image loader keeps in memory for
 * it, which the next screen loads again as it needs them.
 */
public final class PageReleaseHelper {

    private PageReleaseHelper() {
    }

    public static void release() {
        Glide.get(MyApp.getInstance()).clearMemory();
    }
}
