/*
 * Streams a file through an MD5 digest in 8 KB chunks and returns the 32-character hex digest. Any
 * read failure, including a missing file, gives an empty string.
 */
package sdk.core.account.base.util.file;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 of a file's content, as lower-case hex; empty when the file can't be read. */
public final class FileHashUtil {
    private FileHashUtil() {
    }

    public static String md5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros, so a byte of 0x0a gives "0a" and every byte gives two
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
