/*
 * Computes lowercase hex MD5 digests of strings, either directly or after turning every code point
 * above 255 into a decimal HTML entity. md5 hashes the UTF-8 bytes and passes the 16-byte digest
 * to convertToHex, while md5StringToHtmlEntity first rewrites the text with stringToHtmlEntity and
 * then calls md5.
 */
package com.transsion.tecnospot.client.httprequest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {
    public static final String UTF8 = "UTF8";

    public static final String MD5 = "MD5";

    public static final String ENCODING = UTF8;

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, so an MD5 digest becomes 32
     * characters. The unsigned shift works on the sign-extended int, and the mask keeps only one
     * nibble: byte 0xA3 (-93) yields 0xA and then 0x3, giving "a3".
     */
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            // The loop body runs twice per byte, first for the high nibble and then, once
            // two_halfs has gone from 0 to 1, for the low nibble.
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    public static String md5(String text){
        try {
            MessageDigest md;
            md = MessageDigest.getInstance(MD5);
            byte[] md5hash;
            // Both checked exceptions are rethrown unchecked, so callers never handle them; a null
            // text fails here with a NullPointerException.
            md.update(text.getBytes(ENCODING));
            md5hash = md.digest();
            return convertToHex(md5hash);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Characters above 255 become decimal entities before hashing; e.g. "€" (8364) is hashed as
     * "&#8364;", while "é" (233) is hashed unchanged.
     */
    public static String md5StringToHtmlEntity(String text) {
        return md5(stringToHtmlEntity(text));
    }

    /**
     * Converts a string to the compatible html entity
     */
    private static String stringToHtmlEntity(String orig) {
        StringBuilder strBuilder = new StringBuilder();
        int sz = orig.length();
        for (int i = 0; i < sz; i++) {
            // A surrogate pair is read as one code point and i skips its second unit, so an emoji
            // becomes one entity; code points up to 255 occupy a single char, so charAt(i) copies
            // them unchanged.
            int cp = orig.codePointAt(i);
            i += Character.charCount(cp) - 1;
            if (cp > 255) { // beyond Latin-1
                String unicode = "";
                // convert string's unicode character to decimal
                while(cp >= 1){
                    unicode = "0123456789".charAt(cp%10) + unicode;
                    cp /= 10;
                }
                if("".equals(unicode)){
                    unicode = "0";
                }
                unicode = "&#" + unicode + ";";
                strBuilder.append(unicode);
            }
            else {
                strBuilder.append(orig.charAt(i));
            }
        }
        return strBuilder.toString();
    }
}
