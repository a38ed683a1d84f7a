/*
 * Builds an EditProfileResponse from the edit profile reply by going down into response and then
 * HTML. The custom profile fields come from the required and regular lists under customfields,
 * each entry built by CustomProfileFieldFactory, and the parent email and COPPA value come from
 * bbuserinfo. A null input gives null; a missing response or HTML object gives a bean with nothing
 * set.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.CustomProfileField;
import com.transsion.tecnospot.model.beans.EditProfileResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EditProfileResponseFactory implements ModelFactory {

    /**
     * Shared instance returned by getFactory; create keeps no state on it.
     */
    private static EditProfileResponseFactory factory = new EditProfileResponseFactory();

    // constants based on Json data fields
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String HTML_JSON_FIELD = "HTML";
    private static final String BBUSERINFO_JSON_FIELD = "bbuserinfo";
    private static final String BIRTHDAYBIT_JSON_FIELD = "birthdaybit";
    private static final String COPPAUSER_JSON_FIELD = "coppauser";
    private static final String PARENTEMAIL_JSON_FIELD = "parentemail";
    private static final String CUSTOMFIELDS_PROFILE_JSON_FIELD = "customfields";
    private static final String REGULAR_JSON_FIELD = "regular";
    private static final String REQUIRED_JSON_FIELD = "required";

    public static EditProfileResponseFactory getFactory() {
        return factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public EditProfileResponse create(JSONObject src) {
        EditProfileResponse object = null;

        if (src != null) {
            object = new EditProfileResponse();
            JSONObject response = src.optJSONObject(RESPONSE_JSON_FIELD);
            if (response != null) {
                JSONObject html = response.optJSONObject(HTML_JSON_FIELD);
                if (html != null) {
                    // The list is set whenever HTML is present, so a missing customfields object
                    // yields an empty list rather than none.
                    List<CustomProfileField> fields = new ArrayList<>();
                    JSONObject customfields = html.optJSONObject(CUSTOMFIELDS_PROFILE_JSON_FIELD);
                    if (customfields != null) {
                        // Required fields are added before regular ones, so callers see them first
                        // in the list.
                        Object objectRequired = customfields.opt(REQUIRED_JSON_FIELD);
                        if (objectRequired != null) {
                            List<JSONObject> requiredJsonArray = (List<JSONObject>) JsonUtil.optJSONArray(objectRequired);
                            for (JSONObject field : requiredJsonArray) {
                                // Each entry goes through the same factory whether required or
                                // regular; nothing in the built field records which list it came
                                // from.
                                CustomProfileField profile = CustomProfileFieldFactory.getFactory().create(field);
                                fields.add(profile);
                            }
                        }
                        Object objectRegular = customfields.opt(REGULAR_JSON_FIELD);
                        if (objectRegular != null) {
                            List<JSONObject> regularJsonArray = (List<JSONObject>) JsonUtil.optJSONArray(objectRegular);
                            for (JSONObject field : regularJsonArray) {
                                CustomProfileField profile = CustomProfileFieldFactory.getFactory().create(field);
                                fields.add(profile);
                            }
                        }
                    }
                    object.setCustomProfileFields(fields);

                    html.optJSONObject(BIRTHDAYBIT_JSON_FIELD);

                    JSONObject bbuserinfo = html.optJSONObject(BBUSERINFO_JSON_FIELD);
                    if (bbuserinfo!= null) {
                        // These reads are not guarded, so a missing parentemail stores an empty
                        // string and a missing coppauser stores 0.
                        object.setParentEmail(bbuserinfo.optString(PARENTEMAIL_JSON_FIELD));
                        object.setCoppaUser(bbuserinfo.optInt(COPPAUSER_JSON_FIELD));
                    }
                }
            }
        }
        return object;
    }

}
