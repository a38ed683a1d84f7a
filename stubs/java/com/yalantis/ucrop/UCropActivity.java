/*
 * Stand-in for uCrop's crop screen (see UCrop): crops without a UI, as the request asks.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    /**
     * Crops at once with no screen, unlike uCrop, which lets the user move and zoom the picture
     * first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, source.getWidth());
            float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, source.getHeight());
            // The largest centred region of the given ratio.
            int width = source.getWidth();
            int height = Math.round(width * ratioY / ratioX);
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = Math.round(height * ratioX / ratioY);
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            int maxX = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, width);
            int maxY = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, height);
            float scale = Math.min(1f, Math.min(maxX / (float) width, maxY / (float) height));
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            // Any failure gives RESULT_CANCELED, unlike uCrop, which sets RESULT_ERROR and an
            // error for UCrop.getError.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
