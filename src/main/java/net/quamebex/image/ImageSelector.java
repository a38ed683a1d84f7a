package net.quamebex.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Picks pictures for a post: from the gallery (one or up to a count) or straight from the camera.
 * The screen that starts it gets the picked files' paths back in onActivityResult, as the string
 * list extra "select_result".
 */
public class ImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_COUNT = "count";

    private boolean showCamera;
    private boolean openCamera;
    private boolean multi = true;
    private int count = 9;
    private ArrayList<String> origin = new ArrayList<>();

    public static ImageSelector create(Context context) {
        return new ImageSelector();
    }

    public ImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    /** Takes the picture with the camera instead of choosing one. */
    public ImageSelector openCamera(boolean open) {
        openCamera = open;
        return this;
    }

    public ImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public ImageSelector single() {
        multi = false;
        return this;
    }

    public ImageSelector multi() {
        multi = true;
        return this;
    }

    /** The pictures picked before, which the answer starts from. */
    public ImageSelector origin(ArrayList<String> origin) {
        this.origin = origin;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_CAMERA, openCamera);
        intent.putExtra(EXTRA_MULTI, multi && count > 1);
        intent.putExtra(EXTRA_COUNT, count);
        intent.putStringArrayListExtra(EXTRA_RESULT, origin);
        activity.startActivityForResult(intent, requestCode);
    }
}
