/*
 * Maps one entry of a subscription list to a BasicContentItem. The avatar URL comes from key "0"
 * of the root's avatar object, and everything else comes from its nested thread object. A null
 * root gives null. A root without a usable thread object gives an item with at most an avatar URL
 * and no type set.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.BasicContentItem;

import org.json.JSONObject;

public class SubscriptionBasicContentItemFactory implements ModelFactory
{
	private static SubscriptionBasicContentItemFactory factory = new SubscriptionBasicContentItemFactory();
	
	public static SubscriptionBasicContentItemFactory getFactory()
	{
		return factory;
	}
	
	/* Fields used by basic content item in the subscriptions. */
	private static final String AVATAR_JSON_FIELD = "avatar";
	
	private static final String AVATARURL_JSON_FIELD = "0";
	
	private static final String ID_JSON_FIELD = "threadid";
	
	private static final String PREVIEW_JSON_FIELD = "preview";
	
	private static final String REPLYCOUNT_JSON_FIELD = "replycount";
	
	private static final String THREAD_JSON_FIELD = "thread";
	
	private static final String TIME_JSON_FIELD = "lastposttime";
	
	private static final String TITLE_JSON_FIELD = "threadtitle";
	
	private static final String USERID_JSON_FIELD = "postuserid";
	
	private static final String USERNAME_JSON_FIELD = "postusername";
	
	private static final String VIEWCOUNT_JSON_FIELD = "views";

	@Override
	public BasicContentItem create(JSONObject root)
	{
		BasicContentItem model = null;
		
		if(root != null)
		{
			model = new BasicContentItem();
			
			if(!root.isNull(AVATAR_JSON_FIELD))
			{
				// optJSONObject returns null when the value is not a JSON object, such as a string
				// or an array, so the null check below skips such avatars instead of failing.
				JSONObject avatar = root.optJSONObject(AVATAR_JSON_FIELD);
				
				if(avatar != null)
				{
					if(!avatar.isNull(AVATARURL_JSON_FIELD))
					{
						model.setAvatarurl(avatar.optString(AVATARURL_JSON_FIELD));
					}
				}
			}
			
			if(!root.isNull(THREAD_JSON_FIELD))
			{
				// Same guard as for the avatar: a thread value that is not an object leaves every
				// thread-derived field unset, including the type.
				JSONObject thread = root.optJSONObject(THREAD_JSON_FIELD);
				
				if(thread != null)
				{
					if(!thread.isNull(TIME_JSON_FIELD))
					{
						// optLong yields 0 for a value it cannot read as a number, and that 0 is
						// what JsonUtil.optDate then receives.
						model.setTime(JsonUtil.optDate(thread.optLong(TIME_JSON_FIELD)));
					}
					
					if(!thread.isNull(USERID_JSON_FIELD))
					{
						model.setUserid(thread.optString(USERID_JSON_FIELD));
					}
					
					if(!thread.isNull(USERNAME_JSON_FIELD))
					{
						model.setUsername(thread.optString(USERNAME_JSON_FIELD));
					}
					
					if(!thread.isNull(REPLYCOUNT_JSON_FIELD))
					{
						// Counts use optInt, so "12" becomes 12 and unreadable text becomes 0; ids
						// and names are kept as strings.
						model.setReplycount(thread.optInt(REPLYCOUNT_JSON_FIELD));
					}
					
					if(!thread.isNull(ID_JSON_FIELD))
					{
						model.setId(thread.optString(ID_JSON_FIELD));
					}
					
					if(!thread.isNull(TITLE_JSON_FIELD))
					{
						model.setTitle(thread.optString(TITLE_JSON_FIELD));
					}
					
					if(!thread.isNull(VIEWCOUNT_JSON_FIELD))
					{
						model.setViewcount(thread.optInt(VIEWCOUNT_JSON_FIELD));
					}
					
					if(!thread.isNull("canlike"))
					{
						model.setCanlike(thread.optInt("canlike"));
					}
					
					if(!thread.isNull("sticky"))
					{
						// Only 1 marks a sticky item; any other number is false.
						model.setSticky(thread.optInt("sticky") == 1);
					}
					
					if(!thread.isNull(PREVIEW_JSON_FIELD))
					{
						model.setPreview(thread.optString(PREVIEW_JSON_FIELD));
					}
					
					if(!thread.isNull("countryid"))
					{
						model.setCountryid(thread.optInt("countryid"));
					}
					
					if(!thread.isNull("countryname"))
					{
						model.setCountryname(thread.optString("countryname"));
					}
					
					if(!thread.isNull("votes"))
					{
						model.setVotes(thread.optInt("votes"));
					}
					
					// Items built from a thread object get type 1
					model.setType(1);
				}
			}
		}
		
		return model;
	}

}
