/*
 * Form for creating an album: onClickSubmit checks that the title, description and selected type
 * are non-empty, then disables the submit button, shows the progress dialog and sends an
 * album-update request asynchronously. The anonymous listener re-enables the button on cancel or
 * error. Success goes through onSendSuccess, which records albumListDirty in shared preferences
 * and finishes the screen through the toast callback.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;

public class NewAlbumFormActivity extends BaseActivity {
    protected Spinner type;
    protected EditText title;
    protected EditText description;
    private Button submit;

    /**
     * Takes a View so it can act as a click handler. When any check fails, it returns with no
     * message and no request; values are not trimmed, so a title of only spaces passes.
     */
    public void onClickSubmit(View v) {
        if (!"".equals(description.getText().toString()) &&
                type.getSelectedItem() != null && !"".equals(type.getSelectedItem().toString()) &&
                !"".equals(title.getText().toString())) {
            // Disabled before sending, so repeated taps cannot start a second request; only cancel
            // and error enable it again, since success closes the screen.
            submit.setEnabled(false);
            showModalProgressDialog();
            ServicesManager.getServerRequestBuilder()
                    .buildAlbumUpdateAlbumServerRequest(
                            title.getText().toString(),
                            description.getText().toString(),
                            type.getSelectedItem().toString(),
                            new IServerRequest.ServerRequestListener<Boolean>() {
                                @Override
                                public void onServerRequestCanceled() {
                                    submit.setEnabled(true);
                                    hideModalProgressDialog();
                                }

                                @Override
                                public void onServerRequestError(AppError appError) {
                                    submit.setEnabled(true);
                                    onSendError(appError);
                                }

                                @Override
                                public void onServerRequestSuccess(Boolean user) {
                                    onSendSuccess();
                                }
                            })
                    .asyncExecute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_album_form);
        ((TextView)findViewById(R.id.title_text)).setText(R.string.new_album_title);
        description = findViewById(R.id.new_album_description);
        type = findViewById(R.id.new_album_type);
        title = findViewById(R.id.new_album_title);
        submit = findViewById(R.id.submit_button);
    }

    /**
     * Overridable; hides the progress dialog and shows the error through BaseActivity's dialog.
     */
    protected void onSendError(AppError appError) {
        hideModalProgressDialog();
        showDialog(appError);
    }

    protected void onSendSuccess() {
        hideModalProgressDialog();
        // Stored as true under albumListDirty before the toast; finish is passed to showToast as a
        // Runnable rather than called here.
        SharedPreferencesHelper.setPreference(getApplicationContext(), "albumListDirty", true);
        showToast(R.string.new_album_created, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
