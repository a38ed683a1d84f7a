/*
 * Shows one picture full screen, taking its URL from the intent and finishing at once when that
 * URL is empty. A disk-cache file is named from the hashed URL plus ".0". If that file is
 * non-empty, it is decoded scaled to the window size and shown. Otherwise the picture is
 * downloaded through the HTML image cache, and the listener hides the spinner when the picture
 * arrives. A tap closes the screen and a long press opens a popup menu for the URL.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.polites.android.GestureImageView;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.HtmlDownloadImageListener;
import com.transsion.tecnospot.cache.HtmlImageViewDownloadImageListener;
import com.transsion.tecnospot.menu.PopupMenuManager;
import com.transsion.tecnospot.utils.ConfigUtil;
import com.transsion.tecnospot.utils.DecodeBitmapUtil;
import com.transsion.tecnospot.utils.HashKeyUtil;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

import java.io.File;

public class FullScreenPictureActivity extends Activity {

    private static final String TAG = FullScreenPictureActivity.class.getName();

    /**
     * The key is the class name joined directly to "INTENT_EXTRA_PICTURE_ID" with no separator, so
     * callers must use this constant rather than a literal.
     */
    public static final String INTENT_EXTRA_PICTURE_URL = FullScreenPictureActivity.class.getName() + "INTENT_EXTRA_PICTURE_ID";

    private GestureImageView image;
    private View indeterminateProgressBar;
    private String pictureURL;
    private Bitmap bitmap;

    protected HtmlDownloadImageListener downloadImageListener = null;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ConfigUtil.setTranslucentStatus(this);
        this.setContentView(R.layout.fullscreen_picture);

        this.indeterminateProgressBar = this.findViewById(R.id.indeterminate_progress_bar);

        this.pictureURL = this.getIntent().getStringExtra(INTENT_EXTRA_PICTURE_URL);

        // Finishing and returning here means none of the later setup ever runs with an empty URL.
        if (StringUtils.isEmpty(FullScreenPictureActivity.this.pictureURL)) {
            FullScreenPictureActivity.this.finish();
            return;
        }
        image = findViewById(R.id.picture);
        this.downloadImageListener = new HtmlImageViewDownloadImageListener() {
            @Override
            public void onImageAvailable(final String url, final Object imageView, final Bitmap b) {
                FullScreenPictureActivity.this.indeterminateProgressBar.setVisibility(View.GONE);
                // Hides the spinner before delegating to the parent listener with the same
                // arguments.
                super.onImageAvailable(url, imageView, b);
            }
        };
        this.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                FullScreenPictureActivity.this.finish();
            }
        });

        this.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                PopupMenuManager.showPopupMenu(view, pictureURL);
                return true;
            }
        });

        final String key = HashKeyUtil.hashKeyForDisk(pictureURL);
        // File.length() returns 0 for a missing file, so the next check fails both when the cache
        // has no file and when the file is empty.
        final File file = new File(PhoneDeviceInfo.getDiskCacheDir(this, ""), key + ".0");

        if (file != null && (file.length() > 0)) {
            indeterminateProgressBar.setVisibility(View.GONE);
            // Decodes with sampling bounded by the window width and height, so a large cached
            // picture is not loaded at full size.
            bitmap = DecodeBitmapUtil.decodeSampledBitmapFromFd(file.getAbsolutePath(), PhoneDeviceInfo.getWinWidth(), PhoneDeviceInfo.getWinHeight());
            image.setImageBitmap(bitmap);
            // Returning here skips the network download when the cache hit is used.
            return;
        }
      
        ServicesManager.getHtmlImageCache().asyncDownloadImage(this.pictureURL, downloadImageListener, this.image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a bitmap decoded from the disk cache is stored in this field, so only that one is
        // recycled here.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
