package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

/** A file attached to a post, downloaded from its url. */
public class FileDownloads implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
