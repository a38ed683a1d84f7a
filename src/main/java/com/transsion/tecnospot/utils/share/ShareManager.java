/*
 * Keeps the current share's listener and the application context in one process-wide singleton,
 * and sends share intents. share writes the picture to the cache, hands it out through a
 * FileProvider, and prefers WhatsApp.
 */
package com.transsion.tecnospot.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 分享状态：当前分享的监听和应用上下文
 */
public final class ShareManager {

  private static final ShareManager INSTANCE = new ShareManager();

  private ShareListener shareListener;
  private Context appContext;

  private ShareManager() {
  }

  public static ShareManager getInstance() {
    return INSTANCE;
  }

  public ShareListener getShareListener() {
    return shareListener;
  }

  public void setShareListener(ShareListener shareListener) {
    this.shareListener = shareListener;
  }

  public Context getAppContext() {
    return appContext;
  }

  public void setAppContext(Context context) {
    // Keeps only the application context, so an Activity passed in is not held after it closes.
    // null clears it.
    this.appContext = context == null ? null : context.getApplicationContext();
  }

  /**
   * Shares a picture with its text to WhatsApp (the app's chooser where WhatsApp is missing); the
   * share buttons call it off the main thread, as the picture is downloaded first. Without a
   * picture the text goes alone.
   */
  public void share(Activity activity, Bitmap bitmap, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    if (bitmap != null) {
      // Every share writes to this same file, so a later share overwrites the picture of an
      // earlier one.
      File file = new File(activity.getCacheDir(), "share/share.png");
      // The folder is made on first use. If the file cannot be written, the IOException is caught
      // and the text goes alone.
      file.getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The content URI lets the receiving app read the cached file through the named provider.
        Uri uri = FileProvider.getUriForFile(activity, "com.transsion.tecnospot.share", file);
        // The type and the stream are set only after the picture is written, so a failed write
        // leaves a plain text share.
        intent.setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    intent.setPackage("com.whatsapp");
    // When no installed app takes the WhatsApp-bound intent, the package is dropped and a chooser
    // over the apps that accept the type is shown.
    if (intent.resolveActivity(activity.getPackageManager()) == null) {
      intent.setPackage(null);
      intent = Intent.createChooser(intent, null);
    }
    activity.startActivity(intent);
  }
}
