/*
 * Builds a Picture from the object under a "picture" key, copying attachment id, caption preview,
 * thumbnail flag, picture URL and thumbnail dateline. Fields are read with defaults, so missing
 * keys give 0, false or empty strings. A missing or non-object "picture" yields an empty Picture.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Picture;

import org.json.JSONObject;

public class PictureFactory implements ModelFactory {

    // fields
    private static final String PICTURE_JSON_FIELD = "picture";
    private static final String ATTACHMENTID_JSON_FIELD = "attachmentid";
    private static final String CAPTION_PREVIEW_JSON_FIELD = "caption_preview";
    private static final String HASTHUMBNAIL_JSON_FIELD = "hasthumbnail";
    private static final String PICTUREURL_JSON_FIELD = "pictureurl";
    private static final String THUMBNAIL_DATELINE_JSON_FIELD = "thumbnail_dateline";

    private static PictureFactory factory = new PictureFactory();

    public static PictureFactory getFactory()
    {
        return factory;
    }
    @Override
    public Picture create(JSONObject jsonObject) {
        Picture picture = new Picture();
        // The input must not be null; only the inner "picture" value is allowed to be absent.
        JSONObject pictureJson = jsonObject.optJSONObject(PICTURE_JSON_FIELD);
        // Any positive hasthumbnail counts as having a thumbnail: 1 or 2 gives true, while 0 or a
        // missing key gives false.
        if(pictureJson != null)
        {
            // ATTACHMENTID_JSON_FIELD
            picture.setAttachmentId(pictureJson.optInt(ATTACHMENTID_JSON_FIELD));
            // CAPTION_PREVIEW_JSON_FIELD
            picture.setCaptionPreview(pictureJson.optString(CAPTION_PREVIEW_JSON_FIELD));
            // HASTHUMBNAIL_JSON_FIELD
            picture.setHasThumbnail(pictureJson.optInt(HASTHUMBNAIL_JSON_FIELD)>0);
            //PICTUREURL_JSON_FIELD
            picture.setPictureUrl(pictureJson.optString(PICTUREURL_JSON_FIELD));
            // THUMBNAIL_DATELINE_JSON_FIELD
            picture.setThumbnailDateline(pictureJson.optInt(THUMBNAIL_DATELINE_JSON_FIELD));
        }
        return picture;
    }
}
