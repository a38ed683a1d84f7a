/*
 * Uploads one video file per intent to YouTube on the IntentService worker thread. The request is
 * signed with an OAuth token and secret read from the default shared preferences. onHandleIntent
 * records the path from the "file_to_upload" extra, then doUpload runs the blocking upload and
 * hands the response to onUpload. onUpload sends a broadcast with the video URL, file path,
 * success flag and error code. Bound clients reach the service through LocalBinder and can poll
 * getCurrentFile and isUploading while an upload runs.
 */
package com.transsion.tecnospot.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.transsion.tecnospot.utils.YoutubeHelper;
import com.transsion.tecnospot.utils.YoutubeHelper.ResumableUploadResponse;

import java.io.File;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

public class YoutubeUploadService extends IntentService {
    private static final int NOTIFICAION_ID = 100000;

    public class LocalBinder extends Binder {
        public YoutubeUploadService getService() {
            return YoutubeUploadService.this;
        }
    }

    private final LocalBinder mBinder = new LocalBinder();

    private NotificationManager notificationManager;
    /**
     * Volatile because the worker thread writes these fields while bound clients read them from
     * other threads.
     */
    private volatile boolean isUploading;
    private volatile String filepath;

    /**
     * Runs synchronously on the worker thread. isUploading is set around the uploadVideo call and
     * cleared before onUpload sends the broadcast.
     */
    private ResumableUploadResponse doUpload(String file) {
        isUploading=true;
        YoutubeHelper helper = new YoutubeHelper("");
        String atomXml = YoutubeHelper.createAtomXml("","","","");
        ResumableUploadResponse response = helper.uploadVideo(new
                File(file),getConsumer(PreferenceManager.getDefaultSharedPreferences(this)),atomXml);
        isUploading=false;
        onUpload(response);
        return response;
    }

    /**
     * Builds a consumer holding the stored access token and secret so the upload request can be
     * signed with them.
     */
    private OAuthConsumer getConsumer(SharedPreferences prefs) {
        String oauthToken = prefs.getString("oauth_token", "");
        String oauthTokenSecret = prefs.getString("oauth_token_secret", "");
        CommonsHttpOAuthConsumer consumer = new CommonsHttpOAuthConsumer("", "");
        consumer.setTokenWithSecret(oauthToken, oauthTokenSecret);
        return consumer;
    }

    public YoutubeUploadService() {
        super("YoutubeUploadService");
    }

    /**
     * The broadcast's success flag is the negation of hasError, and the error code is passed along
     * in both cases.
     */
    private void onUpload(ResumableUploadResponse response) {
        if(response.hasError) {
            showUploadFailedNotification();
        } else {
            showUploadSuccessNotification();
        }
        sendBroadcast(YoutubeHelper.createYoutubeUploadBroadcastIntent(this, response.getVideoUrl(), filepath,
                !response.hasError, response.errorCode));
    }

    public String getCurrentFile() {return filepath;}
    public boolean isUploading() {return isUploading;}

    private void showUploadStartNotification() {

    }
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    private void showUploadSuccessNotification() {

    }

    private void showUploadFailedNotification() {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService queues intents and handles them one at a time, so filepath names the file
        // of the current or most recent upload.
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        filepath = intent.getStringExtra("file_to_upload");
        showUploadStartNotification();
        doUpload(filepath);
    }
}
