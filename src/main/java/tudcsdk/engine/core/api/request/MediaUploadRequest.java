/*
 * The fields are filled only in upload(), which reads the whole file into memory and then sends.
 * Calling send() directly posts no name or file.
 */
package tudcsdk.engine.core.api.request;

import android.util.Base64;

import com.telnovel.tudcsdk.midcore.TUDCCenter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Uploads a file (an avatar) as Base64 with its name; the answer's data holds its url. */
public class MediaUploadRequest extends TudcRequest {
    private final String path;

    public MediaUploadRequest(String path, int handle) {
        super(40, "file/upload", handle);
        this.path = path;
    }

    public void upload() {
        try {
            File file = new File(path);
            put("name", file.getName());
            // NO_WRAP keeps the Base64 text free of line breaks inside the JSON string.
            put("file", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            // A read failure reports code 4098 with HTTP code 0 under flag 40, and nothing is
            // sent.
            TUDCCenter.requestResult(handle, 40, 4098, String.valueOf(e.getMessage()), 0, "");
            return;
        }
        send();
    }
}
