package com.transsion.tudc.core.request.data.response;

/** The account server's answer to a file check or upload: the file's url where it holds it. */
public class UploadAvatarResponse {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
