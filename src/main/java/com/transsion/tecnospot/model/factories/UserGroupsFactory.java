/*
 * Maps one user-group object to a UserGroupsInfo by copying its scalar fields. When a "users"
 * array is present, createUserInfo builds one UserInfo per element and the list is stored on the
 * group. Fields that are absent or null in the JSON keep the bean's defaults.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.UserGroupsInfo;
import com.transsion.tecnospot.model.beans.UserGroupsInfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserGroupsFactory implements ModelFactory {

	private static UserGroupsFactory factory = new UserGroupsFactory();
	
	public static UserGroupsFactory getFactory() {
		return factory;
	}

	@Override
	public Object create(JSONObject response) {
		UserGroupsInfo item = new UserGroupsInfo();
		
		if (!response.isNull("usergroupid")){
			item.setUsergroupid(response.optString("usergroupid"));
		}
		
		if (!response.isNull("title")){
			item.setUsertitle(response.optString("title"));
		}
		
		if (!response.isNull("description")){
			item.setDescription(response.optString("description"));
		}
		if (!response.isNull("usertitle")){
			item.setUsertitle(response.optString("usertitle"));
		}
		
		if (!response.isNull("usercount")){
			item.setUsercount(response.optInt("usercount"));
		}
		
		// An empty "users" array still sets an empty list, while a missing or null one leaves the
		// list unset; a value that is not an array makes optJSONArray return null before length()
		// is read.
		if (!response.isNull("users")){
			JSONArray jsonArray = response.optJSONArray("users");
			int length = jsonArray.length();
			List<UserInfo> userInfolist = new ArrayList<UserGroupsInfo.UserInfo>();
			// Members are added in array order, and each element must be an object because
			// createUserInfo calls isNull on it directly.
			for (int i = 0; i < length; i++) {
				JSONObject object = jsonArray.optJSONObject(i);
				UserInfo info = createUserInfo(object);
				userInfolist.add(info);
			}
			
			item.setUsersList(userInfolist);
		}
		
		return item;
	}
	/**
	 * Reads the id, name and avatar URL of one member as strings, so a numeric userid such as 42
	 * is stored as "42".
	 */
	private UserGroupsInfo.UserInfo createUserInfo(JSONObject object){
		UserInfo userInfo = new UserInfo();
		
		if (!object.isNull("userid")){
			userInfo.setUserId(object.optString("userid"));
		}
		
		if (!object.isNull("username")){
			userInfo.setUserName(object.optString("username"));
		}
		
		if (!object.isNull("avatarurl")){
			userInfo.setUserAvatarUrl(object.optString("avatarurl"));
		}
		
		return userInfo;
		
	}

}
