/*
 * Stand-in for Twitter Kit's tweet composer (not served by a registry): Builder(context).text(..)
 * .show() hands the text to the Twitter app's composer when it is installed, else opens the web
 * page that composes a tweet with that text.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class TweetComposer {
    static final String TWITTER_PACKAGE = "com.twitter.android";

    public static class Builder {
        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                    .setPackage(TWITTER_PACKAGE);
            if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
            }
            context.startActivity(intent);
        }
    }
}
