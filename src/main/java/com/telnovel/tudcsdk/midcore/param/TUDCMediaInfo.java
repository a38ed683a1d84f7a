package com.telnovel.tudcsdk.midcore.param;

/**
 * A file to upload: its path and name on the device, its MD5 (the server's check), the upload and
 * file types, the thumbnail size, and the key its result is matched by.
 */
public class TUDCMediaInfo {
    public String path;
    public String file_name;
    public String file_md5;
    public int upload_type;
    public int file_type;
    public String UUID;
    public int thumb_width;
    public int thumb_height;
    public int not_checksum;
}
