package com.transsion.tecnospot.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;

/**
 * The dialogs the older screens show through Activity.showDialog(id): id 1 is the modal progress
 * dialog; any other id is the string resource of a message with an OK button.
 */
public class DialogHelper {
    public static final int MODAL_PROGRESS_DIALOG_ID = 1;

    public static Dialog onCreateDialog(Activity activity, int id) {
        if (id == MODAL_PROGRESS_DIALOG_ID) {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(activity.getString(R.string.loading));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            return dialog;
        }
        return messageDialog(activity, activity.getString(id));
    }

    /** Tells the user what went wrong, in the words the error's code maps to. */
    public static void showDialog(Activity activity, AppError error) {
        showDialog(activity, error.getUserMessage());
    }

    public static void showDialog(Activity activity, String message) {
        if (!activity.isFinishing()) {
            messageDialog(activity, message).show();
        }
    }

    private static Dialog messageDialog(Activity activity, String message) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok_button_text, null)
                .create();
    }
}
