/*
 * A GSYVideoPlayer subclass that replaces the library's mobile-data warning with a dialog built
 * from the app's own strings. When no network is available at all, it skips the dialog and starts
 * playback at once. Otherwise playback starts only after the user confirms.
 */
package com.transsion.tecnospot.mvvm.ui.videoPlayer;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.transsion.tecnospot.R;

public class StandardGSYVideoPlayerFixed extends StandardGSYVideoPlayer {
    public StandardGSYVideoPlayerFixed(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayerFixed(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void showWifiDialog() {
        // With no network available there is nothing to warn about, so playback starts straight
        // away.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }
        // The builder uses the activity context because an AlertDialog needs an activity window to
        // attach to.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi2));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm2), (dialog, which) -> {
            dialog.dismiss();
            startPlayLogic();
        });
        // Cancel only closes the dialog; playback is never started from this button.
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel2), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

}
