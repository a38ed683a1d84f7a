/*
 * Hands the pick to the system's picture chooser or camera and answers its caller with a list of
 * file paths. onCreate reads the camera flag and starts the one outside activity; onActivityResult
 * starts from the paths the caller passed in, appends a JPEG of the camera bitmap or a cache copy
 * of each chosen picture through copy, and finishes.
 */
package net.quamebex.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Runs the pick for ImageSelector: the system's picture chooser or camera, then answers with the
 * paths of the pictures, each copied into the app's cache (the camera's picture as it hands it back).
 */
public class ImageSelectorActivity extends Activity {
    private static final int PICK = 1;
    /** When the comment box was last opened; it closes on a resume that comes later than 500 ms after. */
    public static long showTime;
    private boolean camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity is already waiting for the chooser's answer, so it must not start
        // a second one.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        camera = getIntent().getBooleanExtra(ImageSelector.EXTRA_CAMERA, false);
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(ImageSelector.EXTRA_MULTI, false));
        }
        startActivityForResult(intent, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(ImageSelector.EXTRA_RESULT);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        // Any other result finishes without setResult, so the caller gets RESULT_CANCELED and no
        // list.
        if (resultCode == RESULT_OK) {
            // Without an output location the camera hands back only a small Bitmap under the extra
            // "data"; it is saved here as a JPEG at quality 90.
            if (camera && data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    paths.add(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data != null) {
                int count = getIntent().getIntExtra(ImageSelector.EXTRA_COUNT, 1);
                if (data.getClipData() != null) {
                    // The limit counts the paths passed in too: with 7 of them and a count of 9,
                    // only the first 2 chosen items are tried. A single item from getData is added
                    // without this check.
                    for (int i = 0; i < data.getClipData().getItemCount() && paths.size() < count; i++) {
                        copy(data.getClipData().getItemAt(i).getUri(), paths);
                    }
                } else if (data.getData() != null) {
                    copy(data.getData(), paths);
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths));
        }
        finish();
    }

    private void copy(Uri uri, ArrayList<String> paths) {
        // The list size is part of the name so copies made within the same millisecond do not
        // overwrite each other.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The path is added only after the whole copy succeeds; on any exception it is logged
            // and the picture is left out of the answer.
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
