/*
 * Returns a video link to the caller, either as a URL the user typed or as the result of uploading
 * a picked video file to YouTube through YoutubeUploadService. The activity binds to the service
 * from onStart to onStop to learn whether an upload is already running. From onResume to onPause
 * it registers a receiver for the upload-finished broadcast, whose extras feed onUpload. Uploading
 * needs an OAuth token in the default shared preferences; with no token it opens
 * RequestTokenActivity, otherwise it starts the service with the file path. A text watcher and
 * enableControls keep the two buttons matched to the URL and filename fields.
 */
package com.transsion.tecnospot.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.services.YoutubeUploadService;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.utils.YoutubeHelper;

import java.io.File;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

/**
 * Set the video URL or upload the file on Youtube.
 */

public class AttachVideoActivity extends BaseActivity {
    /**
     * Default user name constant.
     */
    public static final String DEFAULT_USER = "default";
    /**
     * Request codes; only REQUEST_SELECT_FILE changes the chosen file, and REQUEST_AUTHENTICATE
     * only refreshes the progress display.
     */
    private final int REQUEST_AUTHENTICATE = 1001;
    private final int REQUEST_SELECT_FILE = 1000;
    static final String mimeType = "video/3gpp";

    private EditText filename;
    private Button buttonUpload;
    private Button buttonInsert;
    private EditText videoUrl;

    final String TAG = getClass().getName();
    private View progressIndicator;
    private SharedPreferences prefs;

    /**
     * True only while connected; onResume checks it before using mService.
     */
    boolean isBound = false;
    /**
     * Records whether bindService returned true, so that onStop unbinds only a bind that was
     * actually made.
     */
    private boolean bindRequested = false;
    private YoutubeUploadService mService;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The bound upload service hands out a LocalBinder
            YoutubeUploadService.LocalBinder binder = (YoutubeUploadService.LocalBinder) service;
            // mService is kept after unbinding; onActivityResult tests it for null rather than
            // checking isBound.
            mService = binder.getService();
            isBound = true;
            // Restores the progress display for an upload started during an earlier visit.
            if (mService.isUploading()) {
                showInderterminateProgressBar();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            isBound = false;
        }

    };
    private BroadcastReceiver uploadDoneReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            hideInderterminateProgressBar();
            // A missing "success" extra counts as failure, and a missing error code becomes 0,
            // which gets the generic error dialog.
            boolean success = intent.getBooleanExtra("success", false);
            String videoUrl2 = intent.getStringExtra("video_url");
            String fileName = intent.getStringExtra("file_to_upload");
            int errorCode = intent.getIntExtra("error_code", 0);
            onUpload(success, fileName, videoUrl2, errorCode);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attach_video);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        TextView title = findViewById(R.id.title_text);
        title.setText(R.string.publish_add_video_title);

        progressIndicator = findViewById(R.id.progress_indicator);

        filename = findViewById(R.id.text_filename);
        buttonUpload = findViewById(R.id.button_upload);
        buttonInsert = findViewById(R.id.button_insert_video_url);
        videoUrl = findViewById(R.id.text_video_url);

        enableControls();

        TextWatcher tw = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a URL clears the chosen file and disables upload, so only one kind of
                // attachment is pending.
                if (s == videoUrl.getText()) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        filename.setText("");
                        buttonUpload.setEnabled(false);
                    }
                }
                enableControls();
            }
        };

        videoUrl.addTextChangedListener(tw);
        // Leaving by back returns RESULT_CANCELED unless an OK result is set later.
        setResult(RESULT_CANCELED);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; broadcasts sent while paused are missed, and
        // onResume checks the bound service instead.
        unregisterReceiver(uploadDoneReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter uploadFilter = new IntentFilter(YoutubeHelper.getYoutubeUploadAction(this));
        // From API 33 the flagged form is used, so the receiver is not exported to other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(uploadDoneReceiver, uploadFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uploadDoneReceiver, uploadFilter);
        }
        // While the service is uploading, the screen shows that file with upload disabled instead
        // of the user's own selection.
        if (isBound && mService.isUploading()) {

            showInderterminateProgressBar();
            buttonUpload.setEnabled(false);
            filename.setText(mService.getCurrentFile());
        } else {
            enableControls();
        }
    }

    private boolean checkVideoUrl() {
        try {
            return !TextUtils.isEmpty(Uri.parse(videoUrl.getText().toString()).getHost());
        } catch (ParseException e) {
            return false;
        }

    }

    private void doAuthetication() {
        Intent i = new Intent().setClass(this, RequestTokenActivity.class);
        // The file path travels with the authentication request.
        i.putExtra("file_to_upload", filename.getText().toString());
        startActivityForResult(i, REQUEST_AUTHENTICATE);
    }

    private void doUpload() {
        showInderterminateProgressBar();
        buttonUpload.setEnabled(false);
        OAuthConsumer consumer = getConsumer(prefs);

        String file = filename.getText().toString();
        // With no stored token only authentication starts; onActivityResult then just refreshes
        // the progress display, without starting the upload.
        if (TextUtils.isEmpty(consumer.getToken())) {
            doAuthetication();
        } else {
            doYoutubeUpload(consumer, file);
        }

    }

    private void doYoutubeUpload(OAuthConsumer consumer, String fname) {
        Intent i = new Intent(getApplicationContext(), YoutubeUploadService.class);
        i.putExtra("file_to_upload", fname);
        // The service receives only the file path; it reports back through the upload-finished
        // broadcast.
        startService(i);
    }

    /**
     * Upload is enabled exactly when a filename is present, and insert exactly when the URL has a
     * host.
     */
    private void enableControls() {
        if (!TextUtils.isEmpty(filename.getText().toString())) {
            buttonUpload.setEnabled(true);
        } else {
            buttonUpload.setEnabled(false);
        }
        buttonInsert.setEnabled(checkVideoUrl());
    }

    private OAuthConsumer getConsumer(SharedPreferences prefs2) {
        String token = prefs2.getString("oauth_token", "");
        String tokenSecret = prefs2.getString("oauth_token_secret", "");

        // The consumer key and secret are empty; only the stored token pair is set.
        CommonsHttpOAuthConsumer consumer = new CommonsHttpOAuthConsumer("", "");
        consumer.setTokenWithSecret(token, tokenSecret);
        return consumer;
    }

    private void onUpload(boolean success, String fileName, String videoUrl, int errorCode) {
        if (success) {
            // The uploaded video's URL becomes the result data on the caller's intent.
            setResult(RESULT_OK, getIntent().setData(Uri.parse(videoUrl)));
            finish();
        } else {
            // Code 1000 clears the stored YouTube tokens so the next upload authenticates again;
            // 1001 names the file that could not be read.
            if (errorCode == 1000) {
                YoutubeHelper.clearYoutubeTokens(PreferenceManager.getDefaultSharedPreferences(this));
                showDialog(R.string.no_linked_youtube_account);
            } else if (errorCode == 1001) {
                showDialog(getString(R.string.cant_access_file, fileName));
            } else if (errorCode == 1002) {
                // No dialog is shown for this error code
            } else {
                showDialog(R.string.unable_to_upload_video);
            }
            // Upload is re-enabled after every failure so the user can retry.
            buttonUpload.setEnabled(true);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Bind to the upload service
        Intent intent = new Intent(this, YoutubeUploadService.class);
        bindRequested = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bindRequested) {
            unbindService(mConnection);
            bindRequested = false;
            isBound = false;
        }
    }

    private void setSelectedFile(Uri data) {
        String[] proj = { MediaStore.Video.Media.DATA };
        // Looks up the file path in the DATA column; with no cursor or no row, the filename stays
        // unchanged.
        Cursor cursor = managedQuery(data, proj, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }
        String fileToUpload = cursor.getString(0);
        filename.setText(fileToUpload);
    }

    @Override
    protected void hideInderterminateProgressBar() {
        super.hideInderterminateProgressBar();
        // Also hides the indicator view in this layout.
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_FILE) {
            // Only an OK result carrying a content Uri updates the file and buttons.
            if (resultCode == RESULT_OK && data.getData() != null) {
                setSelectedFile(data.getData());
                enableControls();
            }
        } else if (requestCode == REQUEST_AUTHENTICATE) {
            // After authentication, the progress display follows whether the bound service is
            // uploading.
            if (mService != null && mService.isUploading()) {
                showInderterminateProgressBar();
            } else {
                hideInderterminateProgressBar();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Simply close without attach anything.
     */
    public void onClickCancel(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Select a video file.
     */
    public void onClickSelectFile(View v) {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("video/*"), REQUEST_SELECT_FILE);
    }

    /**
     * Return the provided URL if it has a host.
     */
    public void onClickSetUrl(View v) {
        // Does nothing when the URL has no host; the insert button is disabled in that case
        // anyway.
        if (checkVideoUrl()) {
            setResult(RESULT_OK, getIntent().setData(Uri.parse(videoUrl.getText().toString())));
            finish();
        }

    }

    /**
     * Upload the video on Youtube.
     */

    public void onClickUpload(View v) {
        File file = new File(filename.getText().toString());
        // An empty path gives an empty name and shows the "file empty" dialog; a path to a missing
        // file shows the "can't access" dialog with its name.
        if (StringUtils.isEmpty(file.getName())) {

            showDialog(R.string.file_empty);
        } else if (!file.exists()) {
            showDialog(getString(R.string.cant_access_file, file.getName()));
        } else {
            doUpload();
        }
    }

    @Override
    protected void showInderterminateProgressBar() {
        super.showInderterminateProgressBar();
        // Shows the local indicator view alongside the base class bar.
        progressIndicator.setVisibility(View.VISIBLE);
    }
}
