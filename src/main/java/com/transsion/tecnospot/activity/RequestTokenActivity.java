package com.transsion.tecnospot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.services.YoutubeUploadService;
import com.transsion.tecnospot.utils.YoutubeHelper;

import java.net.URLEncoder;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;

/**
 * Retrieves an OAuth request token, sends the user to the authorization page
 * and handles the redirect back from the OAuth Service Provider.
 * Retrieves the Access Token, persists it to {@link SharedPreferences}, and
 * then starts the upload of the pending file.
 */
public class RequestTokenActivity extends Activity
{
    private static final String OAUTH_CALLBACK_SCHEME = "x-oauthflow";
    private static final String OAUTH_CALLBACK_HOST = "callback";
    private static final String OAUTH_CALLBACK_URL = OAUTH_CALLBACK_SCHEME
            + "://" + OAUTH_CALLBACK_HOST;

    // Google OAuth URIs
    private static final String REQUEST_URL = "https://www.google.com/accounts/OAuthGetRequestToken";
    private static final String ACCESS_URL = "https://www.google.com/accounts/OAuthGetAccessToken";
    private static final String AUTHORIZE_URL = "https://www.google.com/accounts/OAuthAuthorizeToken";

    public static final String SCOPE = "https://gdata.youtube.com";

    private OAuthProvider provider;
    private OAuthConsumer consumer;

    private static final String ENCODING = "UTF-8";

    /**
     * getClass().getName() is the runtime class name, so a subclass logs under its own name.
     */
    final String TAG = getClass().getName();

    private String fileToUpload;

    // sends an upload-finished broadcast carrying the given error code
    private void sendUploadFinishedWithErrorBroadcast(int errorCode) {
        // Used when request-token or access-token retrieval fails. fileToUpload tells receivers
        // which pending upload ended with the error code.
        sendBroadcast(YoutubeHelper.createYoutubeUploadBroadcastIntent(this,
                null, fileToUpload, false, errorCode));
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If construction throws, the error is only logged and consumer/provider stay null.
            // The request-token task below still runs with them and ends inside its own catch.
            consumer = new CommonsHttpOAuthConsumer("", "");
            // Scope and display name are URL-encoded because they are appended as query
            // parameters. For example, the scope becomes "https%3A%2F%2Fgdata.youtube.com".
            provider = new CommonsHttpOAuthProvider(REQUEST_URL + "?scope="
                    + URLEncoder.encode(SCOPE, ENCODING) + "&xoauth_displayname="
                    + URLEncoder.encode(getString(R.string.app_name), ENCODING),
                    ACCESS_URL, AUTHORIZE_URL);

        } catch (Exception e) {
            Log.e(TAG, "Error creating consumer / provider", e);
        }

        // get the file path contained in the extra data of the intent
        fileToUpload = this.getIntent().getStringExtra("file_to_upload");
        Log.i(TAG, "Starting task to retrieve request token.");
        new OAuthRequestTokenTask(this, consumer, provider).execute();
    }

    /**
     * Handles incoming intent from the OAuth redirect.
     * <p>
     * Retrieves the Access Token and persists it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // We need our shared preferences to save some variables
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(RequestTokenActivity.this);

        // first, we set the result of the activity as cancelled.
        setResult(Activity.RESULT_CANCELED);

        Uri uri = intent.getData();
        // Only the scheme is checked, not the host. A null data URI counts as a non-callback
        // intent.
        if (uri != null && OAUTH_CALLBACK_SCHEME.equals(uri.getScheme())) {
            new RetrieveAccessTokenTask(this, consumer, provider, prefs)
                    .execute(uri);
        } else {
            setResult(Activity.RESULT_OK);
        }
        // we also finish the activity and destroy it.
        finish();
    }

    /**
     * Handles retrieval of request token in the background. Once completed,
     * sends the user to the AUTHORIZE URL contained in the response.
     */
    class OAuthRequestTokenTask extends AsyncTask<Void, Object, Object> {
        final String TAG = getClass().getName();

        private Context context;
        private OAuthProvider provider;
        private OAuthConsumer consumer;

        /**
         * We pass the OAuth consumer and provider.
         * 
         * @param context
         *            Required to be able to start the intent to launch the
         *            browser.
         * @param consumer
         *            The OAuthConsumer object
         * @param provider
         *            The OAuthProvider object
         */
        public OAuthRequestTokenTask(Context context,
                OAuthConsumer consumer, OAuthProvider provider) {
            this.context = context;
            this.consumer = consumer;
            this.provider = provider;
        }

        /**
         * Retrieves the request token and opens the authorize URL in a browser
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Log.i(TAG,
                        "Retrieving request token from Google servers");
                // Stores the request token in consumer and returns the authorize URL, which
                // carries the callback URL.
                final String url = provider.retrieveRequestToken(consumer,
                        OAUTH_CALLBACK_URL);

                Log.i(TAG, "Popping a browser with the authorize URL : " + url);
                // NO_HISTORY keeps the authorization page off the back stack once the user leaves
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_FROM_BACKGROUND);

                context.startActivity(intent);

            } catch (Exception e) {
                Log.e(TAG, "Error during OAUth retrieve request token", e);
                sendUploadFinishedWithErrorBroadcast(e instanceof OAuthCommunicationException ? 1002 : 0);
                finish();
            }

            // On failure no browser opens: the pending upload ends with the same error codes as
            // an access-token failure, and the activity closes.
            return null;
        }
    }

    /**
     * Exchanges the authorized request token for an access token, stores it
     * and starts the upload service when a file is waiting to be uploaded.
     */
    class RetrieveAccessTokenTask extends AsyncTask<Uri, Object, Object> {

        final String TAG = getClass().getName();

        private Context context;
        private OAuthProvider provider;
        private OAuthConsumer consumer;
        private SharedPreferences prefs;

        public RetrieveAccessTokenTask(Context context,
                OAuthConsumer consumer, OAuthProvider provider,
                SharedPreferences prefs) {
            this.context = context;
            this.consumer = consumer;
            this.provider = provider;
            this.prefs = prefs;
        }

        /**
         * Retrieve the OAuth Access Token and persist it
         * 
         * @param params
         *            the URI containing the OAuth Verifier
         */
        @Override
        protected Void doInBackground(Uri... params) {
            // params[0] is the callback URI from onNewIntent. oauth_verifier is null when the
            // query lacks it.
            final Uri uri = params[0];
            final String oauth_verifier = uri
                    .getQueryParameter("oauth_verifier");

            try {
                provider.retrieveAccessToken(consumer, oauth_verifier);

                // commit() writes synchronously, which this background thread can afford. The
                // token is then read back and loaded into consumer.
                final SharedPreferences.Editor edit = prefs.edit();
                edit.putString("oauth_token", consumer.getToken());
                edit.putString("oauth_token_secret",
                        consumer.getTokenSecret());
                edit.commit();

                String token = prefs.getString("oauth_token", "");
                String secret = prefs.getString("oauth_token_secret", "");

                consumer.setTokenWithSecret(token, secret);

                Log.i(TAG, "OAuth - Access Token Retrieved");

                // we start the youtube upload service only if there is a file
                // to upload and when we are sure to be logged
                if (!TextUtils.isEmpty(consumer.getToken())
                        && !TextUtils.isEmpty(fileToUpload)) {
                    final Intent youtubeServiceIntent = new Intent(
                            getApplicationContext(), YoutubeUploadService.class);
                    youtubeServiceIntent.putExtra("file_to_upload",
                            fileToUpload);
                    startService(youtubeServiceIntent);
                }
            } catch (OAuthCommunicationException e) {
                // Error code 1002 is sent for communication failures and 0 for anything else. The
                // upload service is not started on either path.
                Log.e(TAG,
                        "OAuth - Access Token Retrieval Error", e);
                sendUploadFinishedWithErrorBroadcast(1002);
            } catch (Exception e) {
                Log.e(TAG, "Unknown exception", e);
                sendUploadFinishedWithErrorBroadcast(0);
            }

            return null;
        }
    }

}
