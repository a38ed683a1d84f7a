package core.module.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.plate.PlateActivity;
import com.transsion.tecnospot.utils.UserUtils;

/**
 * The older home's publish button: a post or a vote, each started from the board picker
 * (PlateActivity, with "vote" for a vote); a guest is sent to log in first.
 */
public class PublishDialog {
    private final Activity activity;

    public PublishDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        String[] items = {activity.getString(R.string.topic_post), activity.getString(R.string.topic_vote)};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (UserUtils.checkLogin(activity, true)) {
                        activity.startActivity(new Intent(activity, PlateActivity.class).putExtra("vote", which == 1));
                    }
                })
                .show();
    }
}
