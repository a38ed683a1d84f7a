/*
 * Assembles a MemberResponse from a member profile reply by walking the nested response object and
 * delegating each section to another factory. Profile categories, friends and visitor messages go
 * through JsonUtil.optModelObjectList, member details go through MemberInfoFactory, and statistics
 * and user info become extra categories through ProfileCategoryFactory. A separate show object
 * supplies flags that decide which profile actions are available. Every level is checked with
 * isNull and a non-null optJSONObject, so a missing or wrongly typed section is skipped rather
 * than failing the whole build.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.MemberResponse;

import org.json.JSONObject;

public class MemberResponseFactory implements ModelFactory {
	
	private static MemberResponseFactory factory = new MemberResponseFactory();
	
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String BLOCKS_JSON_FIELD = "blocks";
	private static final String CATEGORIES_JSON_FIELD = "fields";
	private static final String FRIENDS_JSON_FIELD = "friends";
	private static final String FRIENDSBITS_JSON_FIELD = "friendbits";
	private static final String STATS_JSON_FIELD = "stats";
	private static final String MEMBERINFO_JSON_FIELD = "prepared";
	private static final String VISITOR_MESSAGING_JSON_FIELD = "visitor_messaging";
	private static final String VISITORMESSAGES_JSON_FIELD = "messagebits";
	private static final String SHOW_JSON_FIELD = "show";
	private static final String POST_VISITOR_MESSAGE_JSON_FIELD = "post_visitor_message";
	private static final String VM_BLOCK_JSON_FIELD = "vm_block";
	private static final String ABOUTME_JSON_FIELD = "aboutme";
	private static final String BLOCK_DATA_JSON_FIELD = "block_data";
	private static final String SHOWVISITORMESSAGES_JSON_FIELD = "vm_block";
	private static final String ADDBUDDYLIST_JSON_FIELD = "addbuddylist";
	private static final String USERINFO_JSON_FIELD = "userinfo";
	
	public static MemberResponseFactory getFactory() {
		return factory;
	}
		
	@Override
	public MemberResponse create(JSONObject jsonObject) {
		MemberResponse memberResponse = null;
		
		if ( jsonObject != null) {
			memberResponse = new MemberResponse();
			
			// A response value that is not an object makes optJSONObject return null, and then no
			// blocks, member info or categories are read.
			if (!jsonObject.isNull(RESPONSE_JSON_FIELD)) {
				JSONObject responseObject = jsonObject.optJSONObject(RESPONSE_JSON_FIELD);
				
				if (responseObject != null) {
					if (!responseObject.isNull(BLOCKS_JSON_FIELD)) {
						JSONObject blocksObject = responseObject.optJSONObject(BLOCKS_JSON_FIELD);
						
						if (blocksObject != null) {
							if (!blocksObject.isNull(ABOUTME_JSON_FIELD)) {
								JSONObject aboutMeObject = blocksObject.optJSONObject(ABOUTME_JSON_FIELD);
								
								if (aboutMeObject != null) {
									if (!aboutMeObject.isNull(BLOCK_DATA_JSON_FIELD)) {
										JSONObject categoriesArrayObject = aboutMeObject.optJSONObject(BLOCK_DATA_JSON_FIELD);
										
										if (categoriesArrayObject != null) {
											if (!categoriesArrayObject.isNull(CATEGORIES_JSON_FIELD)) {
												// optModelObjectList accepts either an array or a
												// single object under fields. It drops array entries
												// that are not objects and any null result from the
												// factory, and it returns an empty list for other
												// value types.
												memberResponse.setProfileCategories(JsonUtil.optModelObjectList(categoriesArrayObject.opt(CATEGORIES_JSON_FIELD), ProfileCategoryFactory.getFactory()));
											}
										}
									}
								}
							}
							
							if (!blocksObject.isNull(FRIENDS_JSON_FIELD)) {
								JSONObject friendsObject = blocksObject.optJSONObject(FRIENDS_JSON_FIELD);
								
								if (friendsObject != null) {
									if (!friendsObject.isNull(BLOCK_DATA_JSON_FIELD)) {
										JSONObject friendsArrayObject = friendsObject.optJSONObject(BLOCK_DATA_JSON_FIELD);
										
										if (friendsArrayObject != null) {
											if (!friendsArrayObject.isNull(FRIENDSBITS_JSON_FIELD)) {
												// Friend entries follow the same nesting rule along
												// the friends, block_data and friendbits path: each
												// intermediate object must exist or the friends list
												// is left untouched.
												memberResponse.setFriends(JsonUtil.optModelObjectList(friendsArrayObject.opt(FRIENDSBITS_JSON_FIELD), FriendFactory.getFactory()));
											}
										}
									}
								}
							}
							
							if (!blocksObject.isNull(STATS_JSON_FIELD)) {
								// Added with addCategory rather than set, so the statistics
								// category is appended alongside the one added later from
								// userinfo, and this one comes first.
								memberResponse.addCategory(ProfileCategoryFactory.getFactory().createStatisticsCategory(blocksObject.optJSONObject(STATS_JSON_FIELD)));
							}
							
							if (!blocksObject.isNull(VISITOR_MESSAGING_JSON_FIELD)) {
								JSONObject vmObject = blocksObject.optJSONObject(VISITOR_MESSAGING_JSON_FIELD);
								
								if (vmObject != null) {
									if (!vmObject.isNull(BLOCK_DATA_JSON_FIELD)) {
										JSONObject vmsObject = vmObject.optJSONObject(BLOCK_DATA_JSON_FIELD);
										
										if (vmsObject != null) {
											if (!vmsObject.isNull(VISITORMESSAGES_JSON_FIELD)) {
												// Visitor messages come from the visitor_messaging,
												// block_data and messagebits path and are built by
												// VisitorMessageFactory.
												memberResponse.setVisitorMessages(JsonUtil.optModelObjectList(vmsObject.opt(VISITORMESSAGES_JSON_FIELD), VisitorMessageFactory.getFactory()));
											}
										}
									}
								}
							}
						}
					}
					
					if (!responseObject.isNull(MEMBERINFO_JSON_FIELD)) {
						// MemberInfoFactory.create returns null if prepared is not a JSON object,
						// so the member info can be set to null.
						memberResponse.setMemberInfo(MemberInfoFactory.getFactory().create(responseObject.optJSONObject(MEMBERINFO_JSON_FIELD)));
					}

					if (!responseObject.isNull(USERINFO_JSON_FIELD)) {
						memberResponse.addCategory(ProfileCategoryFactory.getFactory().createIMCategory(responseObject.optJSONObject(USERINFO_JSON_FIELD)));
					}
				}
			}
			
			if (!jsonObject.isNull(SHOW_JSON_FIELD)) {
				JSONObject responseObject = jsonObject.optJSONObject(SHOW_JSON_FIELD);
				
				if (responseObject != null) {
					// optBoolean defaults to false, so a show object without post_visitor_message
					// disables sending a visitor message.
					memberResponse.setCanSendVisitorMessage(JsonUtil.optBoolean(responseObject, POST_VISITOR_MESSAGE_JSON_FIELD));
					
					if (!responseObject.isNull(VM_BLOCK_JSON_FIELD)) {
						memberResponse.setShowVisitorMessages(JsonUtil.optBoolean(responseObject, VM_BLOCK_JSON_FIELD));
						
					}
					else {
						if (!responseObject.isNull(SHOWVISITORMESSAGES_JSON_FIELD)) {
							memberResponse.setShowVisitorMessages(JsonUtil.optBoolean(responseObject, SHOWVISITORMESSAGES_JSON_FIELD));
							memberResponse.setCanSendVisitorMessage(JsonUtil.optBoolean(responseObject, SHOWVISITORMESSAGES_JSON_FIELD));
						}
					}
					
					// Likewise false when addbuddylist is missing or not a recognised boolean
					// form, such as 2 or "yes".
					memberResponse.setShowAddFriend(JsonUtil.optBoolean(responseObject, ADDBUDDYLIST_JSON_FIELD));
				}
			}
		}
		
		return memberResponse;
	}
}
