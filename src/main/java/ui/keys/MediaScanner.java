/*
 * Asks the system media scanner to scan one file path. The constructor connects at once, the
 * connected callback starts the scan, and the completion callback disconnects.
 */
package ui.keys;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public final String path;
    public final MediaScannerConnection connection;

    public MediaScanner(FragmentActivity context, String path) {
        this.path = path;
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
        this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null or empty path is never scanned; in that case the connection is released at once.
        if (!TextUtils.isEmpty(path)) {
            // With a null MIME type, the scanner infers the type from the file extension.
            connection.scanFile(path, null);
        } else {
            connection.disconnect();
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
