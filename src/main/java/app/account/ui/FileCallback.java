/*
 * Callback that receives a File once the caller has one ready.
 */
package app.account.ui;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
