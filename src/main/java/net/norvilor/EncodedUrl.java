/*
 * Wraps a link string in its percent-encoded form, leaving the characters in PROPER_ENCODE
 * unescaped. Two wrappers are compared by the hex MD5 digest of their encoded text.
 */
package net.norvilor;

import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;

import static codec.HexUtils.binToHex;

/**
 * 字符串链接规范化的包装类
 *
 */
public final class EncodedUrl implements CharsetConstants {

    public final String encodedUrl;

    public volatile byte[] digestCache;

    public EncodedUrl(String url) {
        // Null and empty input both raise NullPointerException, so encodedUrl is never empty.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url must be can not null or empty");
        }
        // Uri.encode escapes every character outside letters, digits, its own unreserved set and
        // PROPER_ENCODE; a space becomes %20, while '/' and '%' pass through unchanged.
        this.encodedUrl = Uri.encode(url, PROPER_ENCODE);
    }

    private static final String PROPER_ENCODE = "@#&=*+-_.,:!?()/~'%";

    //按MD5摘要比较两个链接
    @Override
    public boolean equals(Object o) {
        if (o instanceof EncodedUrl) {
            EncodedUrl fuleUrl = (EncodedUrl) o;
            String digestThis = encodedUrl;
            try {
                // If hashing throws, the raw encoded string is compared instead.
                digestThis = binToHex(MessageDigest.getInstance("MD5").digest(digestThis.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String digestThat = fuleUrl.encodedUrl;
            try {
                digestThat = binToHex(MessageDigest.getInstance("MD5").digest(digestThat.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return digestThis.equals(digestThat);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return encodedUrl.hashCode() * 31;
    }
}
