/*
 * Holds one splash entry as a plain mutable bean: each getter returns its field and each setter
 * stores the value unchanged, with no checks or conversion. beginTime is kept as text while
 * endTime is a long, so comparing the two means parsing beginTime first.
 */
package com.transsion.lib_domain.entity;

public class SplashInfoEntityBean {
    private String beginTime; 
    private long endTime; 
    private String image; 
    private String name; 
    /**
     * showTime, status and skipTime are primitives, so when never set they read as 0, false and 0
     * rather than null; the String fields start as null and endTime as 0.
     */
    private int showTime; 
    private boolean status; 
    private String url; 
    private String urlType; 
    private int skipTime;

    public String getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getShowTime() {
        return showTime;
    }


    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public boolean isStatus() {
        return status;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }
}
