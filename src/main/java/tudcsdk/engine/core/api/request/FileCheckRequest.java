package tudcsdk.engine.core.api.request;

/** Asks whether the server holds a file, by its MD5. */
public class FileCheckRequest extends TudcRequest {
    public FileCheckRequest(String md5, int handle) {
        super(39, "file/check", handle);
        put("md5", md5);
    }
}
