/*
 * Lets the user enter a forum URL and forum key, and checks them before anything is saved. Valid
 * values are stored through NetworkConfig, and the app then moves to LoginActivity. Invalid values
 * only bring up an alert. An information alert is shown when the screen opens. The back key is
 * swallowed, so saving valid data is the only way forward from this screen.
 */
package com.transsion.tecnospot.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.NetworkConfig;

import java.net.MalformedURLException;
import java.net.URL;

public class Demo extends BaseActivity implements View.OnClickListener {
    private Button saveButton;

    private EditText forumUrlEditText;
    private EditText forumKeyEditText;

    private void goToLogin() {
        NavigationActivityHelper.startActivityWithClearTop(this, LoginActivity.class);
    }

    /**
     * True only when java.net.URL accepts forumURL and forumKey is exactly eight ASCII letters or
     * digits. For example, "abc12345" passes, while "abc1234" (seven characters) and "abc-1234"
     * fail. A URL with no protocol, such as a bare host name, makes the URL constructor throw, so
     * it fails too.
     */
    private boolean verifyForumInfo(String forumURL, String forumKey) {
        try {
            new URL(forumURL);
        } catch (MalformedURLException ex) {
            return false;
        }
        return forumKey.matches("[a-zA-Z0-9]{8}");
    }

    @Override
    public void onClick(View v) {
        // Only the save button is wired to this listener, but the check keeps any other view from
        // triggering a save.
        if (v == saveButton) {
            String forumUrl = forumUrlEditText.getText().toString();
            String forumKey = forumKeyEditText.getText().toString();
            if (verifyForumInfo(forumUrl, forumKey)) {
                NetworkConfig.setDemoForumInfo(getApplicationContext(), forumUrl, forumKey);
                goToLogin();
            } else {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle(getText(R.string.app_name));
                alertBuilder.setMessage(getText(R.string.demo_invalid_foruminfo));
                // A null listener means OK only closes the dialog, and the user stays on this
                // screen to try again.
                alertBuilder.setPositiveButton(R.string.dialog_ok_button_text, (DialogInterface.OnClickListener) null);
                alertBuilder.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo);
        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        forumUrlEditText = findViewById(R.id.username_edittext);
        // The hint shows BrandConstants.BRAND_URL, but the field itself starts empty.
        forumUrlEditText.setHint(BrandConstants.BRAND_URL);
        forumKeyEditText = findViewById(R.id.password_edittext);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(getText(R.string.app_name));
        alertBuilder.setMessage(getText(R.string.demo_alert_message));
        alertBuilder.setPositiveButton(R.string.dialog_ok_button_text, (DialogInterface.OnClickListener) null);
        alertBuilder.show();

        showVBBranding();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so pressing it does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean showMainMenu() {
        return false;
    }
}
