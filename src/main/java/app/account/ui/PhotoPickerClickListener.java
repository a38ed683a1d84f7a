/*
 * Handles the profile-picture dialogs, chosen by type. Type 0 is the source picker: button 0
 * starts the camera and any other button opens an image chooser. Both report back through
 * startActivityForResult, with request code 6005 for the camera and 6004 for the gallery, so the
 * activity's result handling must use the same codes. Type 1 only logs a Cancel tap under
 * uc_photo_deny_pop_cl. Any other type opens this app's system details page and logs a Settings
 * tap. The activity always comes from helper.e cast to BaseActivity.
 */
package app.account.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;


import analytics.AnalyticsTracker;
import app.share.AvatarCache;
import photo.AvatarPicker;
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import java.io.File;

public final class PhotoPickerClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the dialog this listener serves: 0 the photo source choice, 1 cancel, anything else
     * settings.
     */
    public final int type;
    public final AvatarPicker helper;

    public PhotoPickerClickListener(AvatarPicker helper, int type) {
        this.type = type;
        this.helper = helper;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent;
        File file;
        switch (this.type) {
            case 0:
                AvatarPicker pickHelper = this.helper;
                BaseActivity baseActivity = (BaseActivity) pickHelper.e;
                // which is the tapped button index; every index other than 0 takes the gallery
                // path below.
                if (which == 0) {
                    AnalyticsTracker cameraTracker = AnalyticsTracker.getInstance(baseActivity);
                    cameraTracker.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putString("button", "camera");
                    cameraTracker.logEvent(bundle, "photo_from_cl");
                    // Having no files directory is treated as having no storage: a toast is shown
                    // and nothing is launched.
                    if (baseActivity.getFilesDir() == null) {
                        baseActivity.showToast(baseActivity.getString(R.string.sd_card_not));
                        return;
                    }
                    // helper.d is filled only while null, with pic.jpg in the AvatarCache pictures
                    // directory, so later taps reuse the same File.
                    if (((File) pickHelper.d) == null) {
                        pickHelper.d = new File(AvatarCache.getPicturesDir(baseActivity), "pic.jpg");
                    }
                    if (((File) pickHelper.d) == null) {
                        baseActivity.showToast(baseActivity.getString(R.string.sd_card_not));
                        return;
                    }
                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    captureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // If no installed app can handle IMAGE_CAPTURE, the tap does nothing and shows
                    // no message.
                    if (captureIntent.resolveActivity(baseActivity.getPackageManager()) != null) {
                        try {
                            // If g() throws, the no-storage message is shown; if it returns null,
                            // the capture is dropped silently.
                            file = pickHelper.g();
                        } catch (Exception e) {
                            e.printStackTrace();
                            baseActivity.showToast(baseActivity.getString(R.string.sd_card_not));
                            file = null;
                        }
                        if (file != null) {
                            ApplicationInfo applicationInfo = baseActivity.getApplicationInfo();
                            // Apps that are neither the system uid nor system apps write the capture through MediaStore
                            if (applicationInfo.uid != 1000 && (applicationInfo.flags & 1) == 0) {
                                String name = file.getName();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_display_name", name);
                                contentValues.put("mime_type", "image/jpeg");
                                // Inserting creates a new JPEG entry in shared images named after
                                // the file; its Uri is kept in helper.b_3 even when null.
                                Uri outputUri = baseActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                pickHelper.b_3 = outputUri;
                                // When the insert fails, the camera is still started, just without
                                // the "output" extra that tells it where to write.
                                if (outputUri != null) {
                                    captureIntent.putExtra("output", outputUri);
                                }
                            }
                            baseActivity.startActivityForResult(captureIntent, 6005);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The gallery path runs the same storage checks but only needs helper.d to be set;
                // it does not pass the file to the chooser.
                AnalyticsTracker galleryTracker = AnalyticsTracker.getInstance(baseActivity);
                galleryTracker.getClass();
                Bundle bundle2 = new Bundle();
                bundle2.putString("button", "photo");
                galleryTracker.logEvent(bundle2, "photo_from_cl");
                if (baseActivity.getFilesDir() == null) {
                    baseActivity.showToast(baseActivity.getString(R.string.sd_card_not));
                    return;
                }
                if (((File) pickHelper.d) == null) {
                    pickHelper.d = new File(AvatarCache.getPicturesDir(baseActivity), "pic.jpg");
                }
                if (((File) pickHelper.d) != null) {
                    Intent pickIntent = new Intent();
                    pickIntent.setType("image/*");
                    pickIntent.setAction("android.intent.action.GET_CONTENT");
                    baseActivity.startActivityForResult(Intent.createChooser(pickIntent, "Select Image "), 6004);
                    return;
                }
                baseActivity.showToast(baseActivity.getString(R.string.sd_card_not));
                return;
            case 1:
                AnalyticsTracker cancelTracker = AnalyticsTracker.getInstance((BaseActivity) this.helper.e);
                // Logs the Cancel tap under the same event name that the settings branch uses, so
                // both buttons of that prompt are reported together.
                CommonUtils.sendBundleString(cancelTracker, "button", "Cancel", "uc_photo_deny_pop_cl");
                return;
            default:
                AvatarPicker settingsHelper = this.helper;
                Context context = (BaseActivity) settingsHelper.e;
                intent = new Intent();
                // NEW_TASK starts the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package:" Uri built from this app's name tells APPLICATION_DETAILS_SETTINGS
                // which app's page to open.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                Activity activity = (BaseActivity) settingsHelper.e;
                activity.startActivity(intent);
                // Logging happens only after startActivity returns, so an exception from the
                // launch skips the event.
                AnalyticsTracker settingsTracker = AnalyticsTracker.getInstance(activity);
                settingsTracker.getClass();
                Bundle bundle3 = new Bundle();
                bundle3.putString("button", "Settings");
                settingsTracker.logEvent(bundle3, "uc_photo_deny_pop_cl");
                return;
        }
    }
}
