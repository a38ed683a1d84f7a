/*
 * Previews a picture whose path arrives in the intent extra "PICTURE_DATA" and uploads it as the
 * profile avatar. GIFs are shown through Glide and uploaded as they are. Other files get a
 * compression format from their extension and are compressed asynchronously. The compressing and
 * upload flags make an upload tapped during compression wait for the compression callback.
 * doUpload shows a horizontal progress dialog and starts the avatar request, whose listener moves
 * the progress bar, deletes the file at tempPicturePath on cancel or success, and on success
 * returns RESULT_OK and raises the Constance update flags.
 */
package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.polites.android.GestureImageView;
import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.AttachmentTypeInfoResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.utils.DecodeBitmapUtil;
import com.transsion.tecnospot.utils.DialogHelper;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;

import java.io.File;

import rx.functions.Action1;

public class ProfileUploadPictureActivity extends BaseActivity {
    private String filePath;
    private ImageButton mBackBtn;

    private GestureImageView iView;
    private ImageView gifView;
    private Bitmap bitmap;
    private Bitmap.CompressFormat format;
    private ProgressDialog dialog;
    private ProgressDialog dialog2;
    private long fileSize;
    private static int IMAGE_MAX_SIZE = 200000;

    protected AttachmentTypeInfoResponse response;
    /**
     * True from the start of compression until its callback runs; onUploadButtonClick reads it to
     * choose between uploading now and waiting.
     */
    private boolean compressing = false;

    /**
     * Set to filePath in onCreate, so until compression replaces it, uploads and deletes act on
     * the incoming file itself.
     */
    private String tempPicturePath = null;
    /**
     * 点击上传按钮，但是文件还在压缩中
     */
    private boolean upload = false;

    /**
     * Decodes in two passes: bounds only, then a power-of-two downsampled bitmap. maxSizeKB is
     * compared with file.length(), which is in bytes. Example: a 4000x3000 file of 1,000,000 bytes
     * with maxSizeKB 200000 and a 1080-wide screen gives targets 1920x1440, then 1080x810, and
     * sampleSize 4 (a 1000x750 decode).
     */
    private Bitmap getBitmap(final String path, final int screenWidth, final int screenHeight, final int maxSizeKB) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        int reqWidth = opts.outWidth;
        int reqHeight = opts.outHeight;

        File file = new File(path);
        long size = file.length();
        if (size > maxSizeKB) {
            double pixels = reqWidth * reqHeight * 1.0;
            // Simplifies to maxSizeKB * 2.4 / size, a factor applied to each side, so pixel count
            // scales by its square.
            double compress = maxSizeKB / (size / pixels / 2.4) / pixels;
            reqWidth = (int) (reqWidth * compress);
            reqHeight = (int) (reqHeight * compress);
        }
        // Clamps only when the longer side exceeds the screen, keeping the aspect ratio; square
        // images match neither branch.
        if (opts.outWidth > opts.outHeight && opts.outWidth > screenWidth) {
            reqWidth = Math.min(reqWidth, screenWidth);
            reqHeight = Math.min(reqHeight, (int) (screenWidth * 1.0 / opts.outWidth * opts.outHeight));
        } else if (opts.outHeight > opts.outWidth && opts.outHeight > screenHeight) {
            reqWidth = Math.min(reqWidth, (int) (screenHeight * 1.0 / opts.outHeight * opts.outWidth));
            reqHeight = Math.min(reqHeight, screenHeight);
        }

        // 计算需要的sampleSize
        int sampleSize = 1;
        int outWidth = opts.outWidth;
        int outHeight = opts.outHeight;

        // Halves until both sides are below their targets, so the decoded size ends strictly under
        // reqWidth and reqHeight.
        while (outHeight >= reqHeight || outWidth >= reqWidth) {
            outWidth /= 2;
            outHeight /= 2;
            sampleSize *= 2;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private void doPNGCompress(int width, int height) {
        // When compression finishes, the compressed copy replaces tempPicturePath, so the preview,
        // the upload and the later delete all use it. A null result keeps the file passed in.
        DecodeBitmapUtil.compressWithRx(new File(filePath), new Action1<File>() {
            @Override
            public void call(File file) {
                if (file != null) {
                    tempPicturePath = file.getAbsolutePath();
                    // The preview is decoded to the window size, independent of the compressed
                    // file's resolution.
                    bitmap = DecodeBitmapUtil.decodeBitmap(file.getAbsolutePath(), PhoneDeviceInfo.getWinWidth(), PhoneDeviceInfo.getWinHeight());
                    iView.setImageBitmap(bitmap);
                }
                // Cleared even when compression returned null, so a pending upload then sends the
                // original file.
                compressing = false;
                // An upload pressed while compressing is started here, once compression has ended.
                if (upload) {
                    doUpload();
                }
            }
        }, format);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_upload);

        // title
        mBackBtn = findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.album_upload_title);

        Intent intent = getIntent();
        filePath = intent.getStringExtra("PICTURE_DATA");
        tempPicturePath = filePath;
        iView = findViewById(R.id.picture);
        gifView = findViewById(R.id.gif_avatar);
        // The toast's Runnable finishes the activity, so nothing is previewed or uploaded.
        if (filePath == null) {// not passing the intent data corretly
            ShowToastUtil.showToast(R.string.intent_data_passing_failed, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            // read the picture file for displaying in the image view with
            // certain definition
            final String end_gif = "gif";
            // The "gif" test is case-sensitive, unlike the lowercased checks below, so a ".GIF"
            // name takes the compression path as WEBP.
            String end = getLast(filePath);
            if (end_gif.equals(end)) {
                iView.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                Glide.with(this).asGif().load(filePath).error(R.drawable.btn_report_disable).diskCacheStrategy(DiskCacheStrategy.DATA).into(gifView);
                // 表情包不需要压缩
                compressing = false;
                if (upload) {
                    doUpload();
                }
            } else {// PNGs/JPEGs
                String last = getLast(filePath);
                if ("png".equals(last.toLowerCase())) {
                    format = Bitmap.CompressFormat.PNG;
                } else if ("jpg".equals(last.toLowerCase()) || "jpeg".equals(last.toLowerCase())) {
                    format = Bitmap.CompressFormat.JPEG;
                } else {
                    // Any extension other than png, jpg or jpeg is compressed as WEBP.
                    format = Bitmap.CompressFormat.WEBP;
                }
                iView.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                // Raised before compression starts so an upload tapped meanwhile is deferred to
                // the callback.
                compressing = true;
                doPNGCompress(PhoneDeviceInfo.getWinWidth(), PhoneDeviceInfo.getWinHeight());
            }
        }
    }

    /**
     * Returns the text after the last dot, or the whole string when there is none.
     */
    private String getLast(String fileName) {
        String[] names = fileName.split("\\.");
        return names[names.length - 1];
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Dialogs are keyed by their string resource ids. showDialog builds each id only once
            // per activity, so the upload dialog's max is the length of tempPicturePath when first shown,
            // truncated to int.
            case R.string.album_compress_progress_dialog:
                dialog2 = new ProgressDialog(this);
                dialog2.setMessage(getString(R.string.album_compress_progress_dialog));
                return dialog2;
            case R.string.album_upload_progress_dialog:
                dialog = new ProgressDialog(this);
                File file = new File(tempPicturePath);
                fileSize = file.length();

                dialog.setMax((int) fileSize);

                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                return dialog;
        }
        // Any other id is built by DialogHelper.
        return DialogHelper.onCreateDialog(this, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deletes the file at tempPicturePath, which is the incoming file when compression did not
     * replace it.
     */
    public void onCancelButtonClick(View v) {
        if (tempPicturePath != null) {
            if (new File(tempPicturePath).exists()) {
                new File(tempPicturePath).delete();
            }
        }
        finish();
    }

    /**
     * Same cleanup as the cancel button, bound to the back button.
     */
    public void onClickbackButton(View v) {
        if (tempPicturePath != null) {
            if (new File(tempPicturePath).exists()) {
                new File(tempPicturePath).delete();
            }
        }
        finish();
    }

    public void onUploadButtonClick(View view) {
        // Set before the check so the compression callback sees the pending upload.
        this.upload = true;
        if (!compressing) {
            doUpload();
        } else {
            showDialog(R.string.album_compress_progress_dialog);
        }
    }

    private void doUpload() {
        // dialog2 exists only when upload was tapped during compression; it is replaced by the
        // upload dialog.
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        showDialog(R.string.album_upload_progress_dialog);

        // The listener below drives the upload dialog and the outcome.
        ServicesManager.getServerRequestBuilder().buildProfileUpdateAvatarRequest(tempPicturePath, new AddImageToAlbumListener()).asyncExecute();
    }

    private class AddImageToAlbumListener implements IServerRequest.UploadServerRequestListener<Boolean> {

        @Override
        public void onPostFileTransferredChanged(long bytesPosted) {
            // Bytes posted map onto the dialog's max, which is the file length.
            dialog.setProgress((int) bytesPosted);
        }

        @Override
        public void onServerRequestCanceled() {
            if (tempPicturePath != null) {
                if (new File(tempPicturePath).exists()) {
                    new File(tempPicturePath).delete();
                }
            }
            dialog.dismiss();
        }

        @Override
        public void onServerRequestError(AppError error) {
            // On error the file is kept and the screen stays open, so the user can tap upload
            // again.
            dialog.dismiss();
            ShowToastUtil.showToast(error.getUserMessage());
        }

        @Override
        public void onServerRequestSuccess(Boolean response) {
            if (tempPicturePath != null) {
                if (new File(tempPicturePath).exists()) {
                    new File(tempPicturePath).delete();
                }
            }
            // Returns the launching intent unchanged as the result data.
            setResult(Activity.RESULT_OK, getIntent());
            finish();
            dialog.dismiss();
            Constance.UPDATE_AVATAR_SUCCESS = true;
            Constance.UPDATE_PROFILE_SUCCESS = true;
        }
    }

}
