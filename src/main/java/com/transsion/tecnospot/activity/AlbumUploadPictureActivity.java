/*
 * Adds one picture to a photo album. The intent supplies the picture path, album id, post hash and
 * post start time, and a server request fetches attachment type limits. The picture is then
 * downsampled to fit those limits, shown as a preview, and written as a PNG to a fixed temporary
 * path by a background task; if the request fails or is canceled, default limits are used. The
 * `compressing` and `upload` flags link the upload button to that task: a click during compression
 * only shows a waiting dialog, and the task's completion then starts the upload itself. The upload
 * is two requests: the temporary file is sent and returns an attachment id, which is then added to
 * the album as a new picture.
 */
package com.transsion.tecnospot.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.beans.AttachmentTypeInfo;
import com.transsion.tecnospot.model.beans.AttachmentTypeInfoResponse;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.utils.DialogHelper;
import com.transsion.tecnospot.utils.ServicesManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Activity for uploading a picture to a photo album.
 */

public class AlbumUploadPictureActivity extends BaseActivity {

    /**
     * Album that receives the picture; 0 means the intent lacked it, and onCreate then finishes
     * without contacting the server.
     */
    private int albumId;
    /**
     * The prepared image is written here, read back by the upload request, and sized by
     * onCreateDialog for the progress maximum; it is deleted after a successful upload.
     */
    private final static String PATH_TEMP_JPEG_IMAGE = "/sdcard/vbulletin_temp_upload.png";
    /**
     * Defaults used when the server lists no "jpg" type or the type request fails or is canceled;
     * a limit of 0 or less disables that check in getBitmap.
     */
    private static int IMAGE_MAX_WIDTH = 1920;
    private static int IMAGE_MAX_HEIGHT = 1200;
    /**
     * Compared against getBitmap's 4-bytes-per-pixel memory estimate, not against the written file
     * size.
     */
    private static int IMAGE_MAX_SIZE = 500000;
    private String filePath;

    /**
     * Set once the attachment type request is started, and cleared when the background PNG write
     * ends; while it is true, an upload click only waits.
     */
    private boolean compressing = false;
    /**
     * Set by the upload button; tells onPostExecute to start the upload as soon as the write
     * finishes.
     */
    private boolean upload = false;
    /**
     * Passed unchanged to every server request this activity makes.
     */
    private String posthash, poststarttime;
    protected AttachmentTypeInfoResponse response;

    /**
     * Upload progress dialog with horizontal style: its maximum is the temporary file's length in
     * bytes, and its progress is the bytes transferred so far.
     */
    private ProgressDialog dialog;
    /**
     * Waiting dialog shown when upload is clicked during compression; dismissed when the upload
     * starts or compression fails.
     */
    private ProgressDialog dialog2;

    private long fileSize;

    private ImageView iView;

    // Compress the picture using the limits of the JPG attachment type, if
    // the server lists one; otherwise the default limits are used
    private void doPNGCompress(AttachmentTypeInfoResponse response) {
        int maxWidth = IMAGE_MAX_WIDTH;
        int maxHeight = IMAGE_MAX_HEIGHT;
        int maxSize = IMAGE_MAX_SIZE;
        // Only the first entry whose extension is exactly "jpg" is used; if none matches, all
        // three defaults remain.
        for (AttachmentTypeInfo e : (List<AttachmentTypeInfo>) response.getAttachmenttypeinfos()) {
            if ("jpg".equals(e.getExtension())){
                maxWidth = e.getWidth();
                maxHeight = e.getHeight();
                maxSize = e.getSize();
                break;
            }
        }
        doPNGCompress(maxWidth, maxHeight, maxSize);
    }

    /**
     * Do the async Bitmap compress method and update the imageview to show a
     * preview of what is going to be uploaded.
     */
    private void doPNGCompress(int maxWidth, int maxHeight, int maxSize) {
        // Decoding runs on the calling thread before the task starts, so the preview shows exactly
        // the downsampled bitmap that gets written.
        Bitmap bitmap = getBitmap(filePath, maxWidth, maxHeight, maxSize);
        iView = findViewById(R.id.album_upload_image_view);
        iView.setImageBitmap(bitmap);
        AsyncTask<Integer, Object, Boolean> task = new AsyncTask<Integer, Object, Boolean>() {

            @Override
            protected Boolean doInBackground(Integer... params) {
                try {
                    File tmpfile = new File(PATH_TEMP_JPEG_IMAGE);
                    if (!tmpfile.exists())
                        tmpfile.createNewFile();
                    // PNG is lossless, so the quality value 100 has no effect. Write failures are
                    // logged and reported as false.
                    FileOutputStream out = new FileOutputStream(tmpfile);
                    try {
                        // A false result from compress, or any exception (including a null bitmap
                        // from a failed decode), makes the task return false.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
                            return false;
                    } finally {
                        out.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                // Only reached when the write succeeded.
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Cleared on both outcomes; on failure a toast is shown and the activity finishes.
                compressing = false;
                if (!result) {
                    if (dialog2 != null)
                        dialog2.dismiss();
                    showToast("Picture could not be prepared.", new Runnable() {

                        @Override
                        public void run() {
                            finish();
                        }
                    });
                    return;
                }
                // Covers a click made during compression; a click made after this point calls
                // doUpload directly from onUploadButtonClick.
                if (upload)
                    doUpload();
            }
        };
        // The limits are passed as task parameters, but doInBackground works only on the captured
        // bitmap.
        task.execute(maxWidth, maxHeight, maxSize);
    }

    private void doUpload() {
        if (dialog2 != null)
            dialog2.dismiss();
        // Managed dialogs are created once per id, so the progress maximum comes from the
        // temporary file's length at the first show.
        showDialog(R.string.album_upload_progress_dialog);
        ServicesManager.getServerRequestBuilder().buildAlbumUploadPictureRequest(albumId, PATH_TEMP_JPEG_IMAGE, poststarttime, posthash,
                new IServerRequest.UploadServerRequestListener() {

                    @Override
                    public void onServerRequestError(AppError error) {
                        dialog.dismiss();
                        showDialog(error);
                    }

                    @Override
                    public void onPostFileTransferredChanged(long totalSize) {
                        // Progress is in bytes, the same unit as the maximum set in
                        // onCreateDialog.
                        dialog.setProgress((int) totalSize);
                    }

                    @Override
                    public void onServerRequestCanceled() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onServerRequestSuccess(final Object response) {
                        // The upload response is expected to be the Integer attachment id; any
                        // other type throws ClassCastException here.
                        int attachmentId = (Integer) response;
                        showInderterminateProgressBar();
                        ServicesManager.getServerRequestBuilder()
                                .buildAlbumNewPictureRequest(albumId, attachmentId, null, poststarttime, posthash, new IServerRequest.ServerRequestListener() {

                                    @Override
                                    public void onServerRequestError(AppError error) {
                                        hideInderterminateProgressBar();
                                        showDialog(error);
                                    }

                                    @Override
                                    public void onServerRequestCanceled() {
                                        hideInderterminateProgressBar();
                                    }

                                    @Override
                                    public void onServerRequestSuccess(final Object response) {
                                        // The upload is complete, so the temporary PNG is removed.
                                        File tmp = new File (PATH_TEMP_JPEG_IMAGE);
                                        tmp.delete();
                                        
                                        // When the picture came from this fixed capture path, that
                                        // source file is removed as well.
                                        if (filePath.contains("/sdcard/temppicture.jpg")) {
                                            tmp = new File ("/sdcard/temppicture.jpg");
                                            tmp.delete();
                                        }
                                        hideInderterminateProgressBar();   
                                        setResult(RESULT_OK, getIntent());
                                        finish();
                                    }
                                })
                                .asyncExecute();
                        // The upload dialog closes as soon as the second request is queued; from
                        // then on the indeterminate bar shows progress.
                        dialog.dismiss();
                    }

                })
                .asyncExecute();
    }

    /*
     * Return a bitmap sampled down until it fits the given limits and into
     * the memory that is still available.
     */
    private Bitmap getBitmap(String pathName, int maxWidth, int maxHeight, int maxSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap and fills only outWidth and outHeight.
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
        int pixels = opts.outWidth * opts.outHeight;
        // Estimates decoded size at 4 bytes per pixel.
        int memory = pixels * 4;
        long free = Runtime.getRuntime().maxMemory() - Debug.getNativeHeapAllocatedSize();
        int scale = 1;
        // Each doubling of the sample size halves both sides and quarters the memory estimate.
        // Example, 4000x3000 with 1920x1200 and 500000: scale 2 because 4000>1920, scale 4 because
        // 2000>1920, then memory is 3,000,000, so scale 8 (750,000) and scale 16 (187,500); the
        // result is 250x187.
        while ((maxWidth > 0 && opts.outWidth / scale > maxWidth)
                || (maxHeight > 0 && opts.outHeight / scale > maxHeight)
                || (maxSize > 0 && memory > maxSize)) {
            memory /= 4;
            scale *= 2;
        }
        // New options, so inJustDecodeBounds is off for the real decode.
        opts = new BitmapFactory.Options();
        while (memory > 0 && memory > free) {
            Log.e("something", memory + "b " + free + "f " + maxSize + "m");
            memory /= 2;
            scale *= 2;
        }
        // The scale is always a power of two, which is the form BitmapFactory applies exactly.
        opts.inSampleSize = scale;
        // Returns null if the file cannot be decoded; the background write then fails and the
        // activity finishes.
        bitmap = BitmapFactory.decodeFile(pathName, opts);
        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.album_upload);

        TextView title = findViewById(R.id.title_text);
        title.setText(R.string.album_upload_title);
        Intent i = getIntent();
        filePath = i.getStringExtra("PICTURE_DATA");
        posthash = i.getStringExtra("INTENT_EXTRA_POSTHASH");
        poststarttime = i.getStringExtra("INTENT_EXTRA_POSTSTARTTIME");

        albumId = i.getIntExtra("com.transsion.tecnospot.INTENT_EXTRA.album_id", 0);
        // A missing path or album id shows a toast and finishes the activity; no request or
        // compression runs.
        if (filePath == null || albumId == 0) {
            showToast("Intent data passing failed.", new Runnable() {

                @Override
                public void run() {
                    finish();

                }
            });
        } else {
            // Get an AttachmentTypeInfo object from the server, used to check
            // the allowed picture dimensions
            ServicesManager.getServerRequestBuilder().buildAttachmentTypeInfoRequest(albumId, poststarttime, posthash, new IServerRequest.ServerRequestListener() {

                @Override
                public void onServerRequestError(AppError error) {
                    // The no-pictures error code falls back to the defaults silently; any other
                    // error is shown, but the picture is still prepared with the defaults.
                    if (error.getCode().equals(ErrorCodes.NOSELECT_PICTURES_ERROR_CODE)) {
                        doPNGCompress(IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT, IMAGE_MAX_SIZE);
                    } else {
                        showDialog(error);
                        doPNGCompress(IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT, IMAGE_MAX_SIZE);
                    }
                }

                @Override
                public void onServerRequestCanceled() {
                    doPNGCompress(IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT, IMAGE_MAX_SIZE);
                }

                @Override
                public void onServerRequestSuccess(Object response) {
                    doPNGCompress((AttachmentTypeInfoResponse) response);
                }
            }).asyncExecute();
            compressing = true;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case R.string.album_upload_progress_dialog:
                dialog = new ProgressDialog(this);
                // Reads the length of the temporary file that exists at the first show; this is
                // why doUpload only runs after the write completes.
                fileSize = new File(PATH_TEMP_JPEG_IMAGE).length();
                dialog.setMax((int) fileSize);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage(getString(R.string.album_upload_progress_dialog));
                return dialog;
            case R.string.album_compress_progress_dialog:
                dialog2 = new ProgressDialog(this);
                dialog2.setMessage(getString(R.string.album_compress_progress_dialog));
                return dialog2;

            default:
                // All other ids, including error dialogs, are built by DialogHelper.
                return DialogHelper.onCreateDialog(this, id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onUploadButtonClick(View v) {
        // Set before the check so that an upload requested mid-compression is started by
        // onPostExecute.
        upload = true;
        if (!compressing) {
            doUpload();
        } else {
            showDialog(R.string.album_compress_progress_dialog);
        }
    }
}
