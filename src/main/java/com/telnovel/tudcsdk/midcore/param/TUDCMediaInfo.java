package com.telnovel.tudcsdk.midcore.param;

/** A file to upload, by its path on the device. */
public class TUDCMediaInfo {
    public String path;
}
