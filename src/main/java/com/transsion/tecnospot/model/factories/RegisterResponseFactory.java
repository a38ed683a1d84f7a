/*
 * Builds the registration-form response. Custom profile fields from three lists inside response
 * are merged into one list, and the forum rules, COPPA rules text and COPPA flag are read from the
 * top-level vbphrase and vboptions objects. Every custom field entry goes through the shared
 * CustomProfileFieldFactory.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.CustomProfileField;
import com.transsion.tecnospot.model.beans.RegisterResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegisterResponseFactory implements ModelFactory {
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String CUSTOMFIELDS_OPTION_JSON_FIELD = "customfields_option";
	private static final String CUSTOMFIELDS_OTHER_JSON_FIELD = "customfields_other";
	private static final String CUSTOMFIELDS_PROFILE_JSON_FIELD = "customfields_profile";
	private static final String VBPHRASE_JSON_FIELD = "vbphrase";
	private static final String VBOPTIONS_JSON_FIELD = "vboptions";
	private static final String FORUM_RULES_DESCRIPTION_JSON_FIELD = "forum_rules_description";
	private static final String COPPA_RULES_DESCRIPTION_JSON_FIELD = "coppa_rules_description";
	private static final String USECOPPA_JSON_FIELD = "usecoppa";
	
	private static RegisterResponseFactory factory = new RegisterResponseFactory();
	public static RegisterResponseFactory getFactory(){
		return factory;
	}
	
	
	@Override
	public RegisterResponse create(JSONObject json) {
		
		RegisterResponse registerresponse;
		if (json != null) {
			registerresponse = new RegisterResponse();
			JSONObject subJosnobj = json.optJSONObject(RESPONSE_JSON_FIELD);
			if (subJosnobj != null) {
				// A single list gathers all three sources, filled in the order profile, other,
				// option; e.g. two profile fields, one other and none under option give three
				// entries in that order.
				List<CustomProfileField> customprofilefields = new ArrayList<CustomProfileField>();
				// opt returns null for an absent key, so each source is skipped when missing and
				// the others are still read.
				Object customfields_profiles = subJosnobj.opt(CUSTOMFIELDS_PROFILE_JSON_FIELD);
				if (customfields_profiles != null) {
					List<JSONObject> subJsonObjs = JsonUtil.optJSONArray(customfields_profiles);
					for(JSONObject subJosnobj2:subJsonObjs){
						CustomProfileField customprofilefield = CustomProfileFieldFactory.getFactory().create(subJosnobj2);
						customprofilefields.add(customprofilefield);
					}
				}
				Object customfields_others = subJosnobj.opt(CUSTOMFIELDS_OTHER_JSON_FIELD);
				if (customfields_others != null) {
					List<JSONObject> subJsonObjs = JsonUtil.optJSONArray(customfields_others);
					for(JSONObject subJosnobj2:subJsonObjs){
						CustomProfileField customprofilefield = CustomProfileFieldFactory.getFactory().create(subJosnobj2);
						customprofilefields.add(customprofilefield);
					}
				}
				Object customfields_options = subJosnobj.opt(CUSTOMFIELDS_OPTION_JSON_FIELD);
				if (customfields_options != null) {
					List<JSONObject> subJsonObjs = JsonUtil.optJSONArray(customfields_options);
					for(JSONObject subJosnobj2:subJsonObjs){
						CustomProfileField customprofilefield = CustomProfileFieldFactory.getFactory().create(subJosnobj2);
						customprofilefields.add(customprofilefield);
					}
				}
				// The merged list is set even when all three sources are absent, giving an empty
				// list; without a response object the setter is not called at all.
				registerresponse.setCustomProfileFields(customprofilefields);
			}
			// vbphrase and vboptions are looked up on the top-level object, not inside response,
			// so they are read even when response is missing.
			JSONObject vbphrasejSONObject = json.optJSONObject(VBPHRASE_JSON_FIELD);
			if (vbphrasejSONObject != null) {
				registerresponse.setForumRules(vbphrasejSONObject.optString(FORUM_RULES_DESCRIPTION_JSON_FIELD));
				registerresponse.setCoppaRules(vbphrasejSONObject.optString(COPPA_RULES_DESCRIPTION_JSON_FIELD));
			}
			JSONObject vboptionsJSONObject = json.optJSONObject(VBOPTIONS_JSON_FIELD);
			if (vboptionsJSONObject != null) {
				// optInt gives 0 when usecoppa is missing or not numeric.
				registerresponse.setUseCoppa(vboptionsJSONObject.optInt(USECOPPA_JSON_FIELD));
			}
		}else{
			registerresponse = null;
		}
		return registerresponse;
	}
}
