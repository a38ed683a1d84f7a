/*
 * Static helpers that each forward one call to an Android platform API: registering a broadcast
 * receiver, setting a Compose view's autofill importance, writing a configuration's color mode,
 * and running ContentResolver queries whose selection, sort and paging come from a Bundle.
 */
package app.concurrent;

import analytics.ReceiverCallback;

import android.app.RemoteAction;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class ContextHelpers {

    public static void registerReceiver(Context context, ReceiverCallback receiver, IntentFilter intentFilter, Handler handler) {
        // The null permission lets any sender through, RECEIVER_NOT_EXPORTED keeps other apps from
        // reaching the receiver, and the handler's thread runs onReceive.
        context.registerReceiver(receiver, intentFilter, null, handler, Context.RECEIVER_NOT_EXPORTED);
    }


    public static void setImportantForAutofillYes(AndroidComposeView composeView) {
        composeView.setImportantForAutofill(AndroidComposeView.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void validateRemoteAction(Object remoteActionObj) {
        RemoteAction remoteAction = (RemoteAction) remoteActionObj;


    }

    public static void setColorMode(Configuration configuration, int mode){
        configuration.colorMode = mode;
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, Bundle args){
        // A null projection returns every column; the caller must close the Cursor, which can be
        // null.
        return contentResolver.query(uri, null, args, null);
    }



    public static Cursor queryImages(ContentResolver contentResolver, Bundle args){
        return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, args, null);

    }
}
