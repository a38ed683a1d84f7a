/*
 * Checked exception that carries only a message string and no cause.
 */
package com.transsion.camera.utils.exif;

public class ExifInvalidFormatException extends Exception {

    public ExifInvalidFormatException(String msg) {
        super(msg);
    }
}
