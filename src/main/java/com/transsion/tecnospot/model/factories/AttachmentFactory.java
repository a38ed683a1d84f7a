/*
 * Builds an Attachment bean from a JSON object by copying known keys into its setters, one key at
 * a time. Most fields come from a nested "attachment" object, while the picture and download URLs
 * are read from the outer object itself. A key that is absent or JSON null leaves the matching
 * field unset. The single instance is created once in a static block and shared through
 * getFactory. It holds no per-call state, so one instance serves every caller.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Attachment;

import org.json.JSONObject;

/**
 * Creates {@link Attachment}s from json objects.
 *
 */
public class AttachmentFactory implements ModelFactory {
    /*
     * Static members
     */

    private final static String ATTACHMENT_JSON_FIELD = "attachment";
    private final static String ATTACHMENTEXTENSION_JSON_FIELD = "attachmentextension";
    private final static String ATTACHMENTID_JSON_FIELD = "attachmentid";
    private final static String CONTENTID_JSON_FIELD = "contentid";
    private final static String DATELINE_JSON_FIELD = "dateline";
    private final static String FILENAME_JSON_FIELD = "filename";
    private final static String FILESIZE_JSON_FIELD = "filesize";
    private final static String HASTHUMBNAIL_JSON_FIELD = "hasthumbnail";
    private final static String PICTUREURL_JSON_FIELD = "pictureurl";
    private final static String URL_JSON_FIELD = "url";
    /**
     * Shared instance, assigned once when the class loads and returned by getFactory.
     */
    private static AttachmentFactory factory;

    static {
        factory = new AttachmentFactory();
    }

    /*
     * Public methods
     */

    /**
     * Returns the factory instance.
     * 
     * @return The factory instance
     */
    public static AttachmentFactory getFactory() {
        return factory;
    }

    /**
     * Parses a json object to create a {@link Attachment}.
     * 
     * @param jAttachment The json object to parse
     * @return The item parsed
     */
    @Override
    public Attachment create(final JSONObject jAttachment) {
        // The bean is returned even when every key is missing, so callers get an empty Attachment
        // rather than null.
        Attachment attachment = new Attachment();

        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // skips the whole nested block.
        if (!jAttachment.isNull(ATTACHMENT_JSON_FIELD)) {
            JSONObject attItem = jAttachment.optJSONObject(ATTACHMENT_JSON_FIELD);

            if (!attItem.isNull(ATTACHMENTEXTENSION_JSON_FIELD)) {
                attachment.setAttachmentextension(attItem.optString(ATTACHMENTEXTENSION_JSON_FIELD));
            }

            if (!attItem.isNull(ATTACHMENTID_JSON_FIELD)) {
                attachment.setAttachmentid(attItem.optString(ATTACHMENTID_JSON_FIELD));
            }

            if (!attItem.isNull(CONTENTID_JSON_FIELD)) {
                attachment.setContentid(attItem.optString(CONTENTID_JSON_FIELD));
            }

            if (!attItem.isNull(DATELINE_JSON_FIELD)) {
                attachment.setDateline(attItem.optString(DATELINE_JSON_FIELD));
            }

            if (!attItem.isNull(FILENAME_JSON_FIELD)) {
                attachment.setFilename(attItem.optString(FILENAME_JSON_FIELD));
            }

            if (!attItem.isNull(FILESIZE_JSON_FIELD)) {
                attachment.setFilesize(attItem.optString(FILESIZE_JSON_FIELD));
            }

            if (!attItem.isNull(HASTHUMBNAIL_JSON_FIELD)) {
                // Read as an int, unlike the other attachment fields, which are all kept as
                // strings.
                attachment.setHasthumbnail(attItem.optInt(HASTHUMBNAIL_JSON_FIELD));
            }

        }

        // pictureurl and url sit beside the nested attachment object, not inside it, so they are
        // read even when that object is absent.
        if (!jAttachment.isNull(PICTUREURL_JSON_FIELD)) {

            attachment.setPictureurl(jAttachment.optString(PICTUREURL_JSON_FIELD));
        }

        if (!jAttachment.isNull(URL_JSON_FIELD)) {

            attachment.setUrl(jAttachment.optString(URL_JSON_FIELD));
        }
        return attachment;
    }
}
