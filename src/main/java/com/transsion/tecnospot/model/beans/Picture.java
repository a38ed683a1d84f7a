/*
 * Describes one picture: its album and attachment ids, a caption preview, its URL, whether it has
 * a thumbnail, and an integer thumbnail dateline.
 */
package com.transsion.tecnospot.model.beans;

public class Picture {
    private int albumId;
    private int attachmentId;
    private String captionPreview;
    private boolean hasThumbnail;
    private String pictureUrl;
    /**
     * The dateline is held as an int, not a Date, and no conversion is done here.
     */
    private int thumbnailDateline;

    /**
     * A new Picture has its ids and dateline at 0, hasThumbnail false and both strings null until
     * set.
     */
    public Picture() {
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public String getCaptionPreview() {
        return captionPreview;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getThumbnailDateline() {
        return thumbnailDateline;
    }

    /**
     * The boolean getter is isHasThumbnail, built from the is prefix plus the hasThumbnail field
     * name.
     */
    public boolean isHasThumbnail() {
        return hasThumbnail;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setCaptionPreview(String captionPreview) {
        this.captionPreview = captionPreview;
    }

    public void setHasThumbnail(boolean hasThumbnail) {
        this.hasThumbnail = hasThumbnail;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setThumbnailDateline(int thumbnailDateline) {
        this.thumbnailDateline = thumbnailDateline;
    }
}
