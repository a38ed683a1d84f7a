/*
 * Builds an AttachmentTypeInfoResponse holding the list of allowed attachment types found under
 * response.attachkeybits. JsonUtil turns that value into a list, and each element is passed to
 * AttachmentTypeInfoFactory, so the per-type parsing and size conversion happen there. A null
 * input gives null, and an input without a "response" object gives a bean with no list set.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.AttachmentTypeInfo;
import com.transsion.tecnospot.model.beans.AttachmentTypeInfoResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Creates {@link AttachmentTypeInfoResponse}s from json object.
 * 
 */
public class AttachmentTypeInfoResponseFactory implements ModelFactory {
    /*
     * Static members
     */

    private final static String ATTACHKEYBITS_JSON_FIELD = "attachkeybits";
    private final static String RESPONSE_JSON_FIELD = "response";
    private static AttachmentTypeInfoResponseFactory factory;

    static {
        factory = new AttachmentTypeInfoResponseFactory();
    }

    /*
     * Public methods
     */

    /**
     * Returns the factory instance.
     * 
     * @return The factory instance
     */
    public static AttachmentTypeInfoResponseFactory getFactory() {
        return factory;
    }

    /**
     * Parses a json object to create a {@link AttachmentTypeInfoResponse}.
     * 
     * @param jAttachmentTypeInfoResponse The json object to parse
     * @return The item parsed
     */
    @Override
    public AttachmentTypeInfoResponse create(final JSONObject jAttachmentTypeInfoResponse) {

        AttachmentTypeInfoResponse attachmentTypeInfoItem = null;
        if (jAttachmentTypeInfoResponse != null) {
            attachmentTypeInfoItem = new AttachmentTypeInfoResponse();
            JSONObject jResponse = jAttachmentTypeInfoResponse.optJSONObject(RESPONSE_JSON_FIELD);
            if (jResponse != null) {
                List<AttachmentTypeInfo> attachmenttypeinfoList = new ArrayList<AttachmentTypeInfo>();

                JSONObject extensionInfoJson;
                // The cast to List<JSONObject> is unchecked, so the element type is only checked
                // when each element is assigned below.
                for (Iterator<JSONObject> iterator = ((List<JSONObject>) JsonUtil.optJSONArray(
                        jResponse.opt(ATTACHKEYBITS_JSON_FIELD))).iterator(); iterator.hasNext();) {
                    extensionInfoJson = iterator.next();
                    // AttachmentTypeInfoFactory returns null for a null element, so such an
                    // element adds a null entry rather than being skipped. Entries keep the order
                    // in which the iterator yields them.
                    attachmenttypeinfoList.add(AttachmentTypeInfoFactory.getFactory().create(
                            extensionInfoJson));
                }
                // The list is set whenever the response object exists, even if the loop added
                // nothing.
                attachmentTypeInfoItem.setAttachmenttypeinfos(attachmenttypeinfoList);
            }
        }

        return attachmentTypeInfoItem;
    }
}
