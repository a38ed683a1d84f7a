/*
 * Hashes a string with MD5 after a fixed prefix and returns the digest as lower-case hex.
 */
package com.transsion.tecnospot.model;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Utils {
    public static String md5(String origin) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            String sign = "YOUR_MD5_SALT";
            messageDigest.update(sign.getBytes());
            // Calling update and then digest hashes the prefix bytes followed by the bytes of
            // origin, both in the platform's default charset.
            byte[] digest = messageDigest.digest(origin.getBytes());
            // Lower-case hex, two digits per byte
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF makes byte -1 read as 255, giving "ff"; a byte of 10 gives
                // "a", which is padded to "0a", so the result is always 32 characters.
                String shaHex = Integer.toHexString(b & 0xFF);
                if (shaHex.length() == 1) sb.append('0');
                sb.append(shaHex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Could not find MD5 algorithm", e);
        }
    }
}
