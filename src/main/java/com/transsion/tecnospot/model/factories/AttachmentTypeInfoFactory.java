/*
 * Turns one JSON entry describing an allowed attachment type into an AttachmentTypeInfo holding
 * its extension, pixel dimensions and size. The values live in a nested "extension" object whose
 * size is a display string with an optional unit, and that string is converted to a byte count. A
 * null input gives null, and an entry without the nested object gives an empty bean.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.AttachmentTypeInfo;

import org.json.JSONObject;

public class AttachmentTypeInfoFactory implements ModelFactory {
    /*
     * Static members
     */

    private final static String EXTENSION_JSON_FIELD = "extension";
    private final static String HEIGHT_JSON_FIELD = "height";
    private final static String SIZE_JSON_FIELD = "size";
    private final static String WIDTH_JSON_FIELD = "width";
    private static AttachmentTypeInfoFactory factory;

    static {
        factory = new AttachmentTypeInfoFactory();
    }

    /*
     * Public methods
     */

    /**
     * Returns the factory instance.
     * 
     * @return The factory instance
     */
    public static AttachmentTypeInfoFactory getFactory() {
        return factory;
    }

    /**
     * Parses a json object to create a {@link AttachmentTypeInfo}.
     * 
     * @param jAttachmentTypeInfo The json object to parse
     * @return The item parsed
     */
    @Override
    public AttachmentTypeInfo create(final JSONObject jAttachmentTypeInfo) {
        AttachmentTypeInfo attachmentTypeInfo = null;
        int size;
        if (jAttachmentTypeInfo != null) {
            attachmentTypeInfo = new AttachmentTypeInfo();

            // The nested object uses the same key name as the extension value inside it.
            JSONObject extensionInfo = jAttachmentTypeInfo.optJSONObject(EXTENSION_JSON_FIELD);

            if (extensionInfo != null) {

                attachmentTypeInfo.setExtension(extensionInfo.optString(EXTENSION_JSON_FIELD));
                attachmentTypeInfo.setHeight(extensionInfo.optInt(HEIGHT_JSON_FIELD));
                attachmentTypeInfo.setWidth(extensionInfo.optInt(WIDTH_JSON_FIELD));

                // handle the size "12456 bytes"
                String stringSize = extensionInfo.optString(SIZE_JSON_FIELD);

                // Units are matched case-insensitively and tried in this order. For a byte string
                // the last five characters are cut off, so "12456 bytes" becomes "12456 ", which
                // parseDouble accepts because it trims surrounding spaces.
                if (stringSize.toUpperCase().contains("BYTES")) {
                    size = (int) Double.parseDouble(stringSize
                            .substring(0, stringSize.length() - 5));
                    attachmentTypeInfo.setSize(size);
                } else if (stringSize.toUpperCase().contains("KB")) {
                    // For example "1.5 KB" keeps "1.5 ", and 1024 × 1.5 gives 1536 bytes; the cast
                    // drops any fraction.
                    size = (int) (1024D * Double.parseDouble(stringSize.substring(0,
                            stringSize.length() - 2)));
                    attachmentTypeInfo.setSize(size);
                } else if (stringSize.toUpperCase().contains("MB")) {
                    size = (int) (1024 * 1024D * Double.parseDouble(stringSize.substring(0,
                            stringSize.length() - 2)));
                    attachmentTypeInfo.setSize(size);
                } else if (stringSize.toUpperCase().contains("GB")) {
                    // The product is computed as a double, and casting to int caps results above
                    // Integer.MAX_VALUE, so "2 GB" becomes 2147483647.
                    size = (int) (1024 * 1024 * 1024D * Double.parseDouble(stringSize.substring(0,
                            stringSize.length() - 2)));
                    attachmentTypeInfo.setSize(size);
                } else if (stringSize.contains("-")) {
                    size = 0;
                    attachmentTypeInfo.setSize(size);
                } else {
                    // Anything else should be a plain number; a missing size reaches here as "",
                    // and any value that does not parse is stored as size 0.
                    try {
                        attachmentTypeInfo.setSize((int) Double.parseDouble(stringSize));
                    } catch (NumberFormatException e) {
                        attachmentTypeInfo.setSize(0);
                    }
                }

            }

        }

        return attachmentTypeInfo;
    }
}
