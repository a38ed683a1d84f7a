package util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.picturepre.PictureEditActivity;

import android.content.Intent;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Takes one picture's answer from the picture editor's done: a saved path becomes that item's
 * edited (cut) picture with its size, an empty path leaves the item as it was. The editor's done
 * asks the pictures in order, so the last one's answer hands the selection back to the picker
 * that opened the editor, as result 50 with the list under "data".
 */
public final class ImageSaver {
    public static final int RESULT_EDITED = 50;

    public final PictureEditActivity activity;

    public ImageSaver(PictureEditActivity activity) {
        this.activity = activity;
    }

    public void save(int index, String path) {
        ArrayList<LocalMedia> selected = activity.selectedMedia;
        if (!TextUtils.isEmpty(path) && index < selected.size()) {
            LocalMedia media = selected.get(index);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                e.printStackTrace();
            }
            media.setCutPath(path);
            media.setCut(true);
            media.setCropImageWidth(bounds.outWidth);
            media.setCropImageHeight(bounds.outHeight);
        }
        if (index == activity.editItems.size() - 1) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("data", new ArrayList<>(selected));
            activity.setResult(RESULT_EDITED, data);
            activity.finish();
        }
    }
}
