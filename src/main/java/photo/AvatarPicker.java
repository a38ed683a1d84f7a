package photo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.account.ui.FileCallback;
import app.account.ui.PhotoPickerClickListener;
import app.dialog.AlertDialogBuilder;
import app.share.AvatarCache;

/**
 * The account screens' avatar picker (the merged androidx.appcompat.widget.a0_2): asks for the
 * camera, offers camera or gallery (PhotoPickerClickListener), and hands the picked picture, kept in
 * {@code d}, to its FileCallback. The screens save a, b_3, c and d across recreation.
 */
public final class AvatarPicker {
    /** Camera permission request. 6004 and 6005 are the gallery and camera results. */
    public static final int REQUEST_CAMERA_PERMISSION = 6003;

    /** The camera picture's path, once g() made it. */
    public Object a;
    /** The camera's MediaStore target, when it writes through MediaStore. */
    public Object b_3;
    /** The crop target. */
    public Object c;
    /** The picked picture's file (pic.jpg in the picture folder). */
    public Object d;
    /** The screen. */
    public final Object e;
    public final FileCallback callback;

    public AvatarPicker(BaseActivity activity, FileCallback callback) {
        this.e = activity;
        this.callback = callback;
    }

    /** Whether the camera may be used; asks for it when not. */
    public final boolean hasPhoto() {
        BaseActivity activity = (BaseActivity) e;
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        return false;
    }

    /** Camera (item 0) or gallery. */
    public final void openPicker() {
        BaseActivity activity = (BaseActivity) e;
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
        builder.params.items = new CharSequence[]{activity.getString(R.string.xn_take_photo), activity.getString(R.string.xn_select_from_album)};
        builder.params.itemClickListener = new PhotoPickerClickListener(this, 0);
        builder.setNegativeButton(activity.getString(R.string.xn_cancel), null);
        builder.show();
    }

    /** The camera's picture file, made in the picture folder; its path is kept in a. */
    public final File g() throws Exception {
        File dir = AvatarCache.getPicturesDir((BaseActivity) e);
        dir.mkdirs();
        File file = File.createTempFile("avatar_", ".jpg", dir);
        a = file.getAbsolutePath();
        return file;
    }

    /** The screen's activity result: a camera or gallery picture goes to d and on to the callback. */
    public final void a(int requestCode, int resultCode, Intent data) {
        if (resultCode != BaseActivity.RESULT_OK || (requestCode != 6004 && requestCode != 6005)) {
            return;
        }
        BaseActivity activity = (BaseActivity) e;
        File out = (File) d;
        try {
            if (requestCode == 6004) {
                if (data == null || data.getData() == null) {
                    return;
                }
                copy(activity.getContentResolver().openInputStream(data.getData()), out);
            } else if (b_3 != null) {
                copy(activity.getContentResolver().openInputStream((Uri) b_3), out);
            } else if (a != null && new File((String) a).length() > 0) {
                copy(new java.io.FileInputStream((String) a), out);
            } else {
                // Without an output target the camera hands back a thumbnail.
                Bundle extras = data != null ? data.getExtras() : null;
                Bitmap bitmap = extras != null ? (Bitmap) extras.get("data") : null;
                if (bitmap == null) {
                    return;
                }
                try (OutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.showToast(activity.getString(R.string.sd_card_not));
            return;
        }
        callback.onFileReady(out);
    }

    /** The camera permission's answer: granted opens the picker, refused offers the settings. */
    public final void b(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker();
            return;
        }
        BaseActivity activity = (BaseActivity) e;
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
        builder.params.title = activity.getString(R.string.xn_camera_permission);
        builder.setPositiveButton(activity.getString(R.string.xn_go_settings), new PhotoPickerClickListener(this, 2));
        builder.setNegativeButton(activity.getString(R.string.xn_cancel), new PhotoPickerClickListener(this, 1));
        builder.show();
    }

    private static void copy(InputStream in, File out) throws Exception {
        out.getParentFile().mkdirs();
        try (InputStream input = in; OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
    }
}
