/*
 * Builds the list of credit rules from a reply whose "data" member is an array of rule objects:
 * create walks the array, and createData copies each known field onto a UserCreditInfo. The list
 * keeps at most the first 13 entries, in array order, and a missing or null "data" gives an empty
 * list, never null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.UserCreditInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCreditFactory implements ModelFactory{
	private static UserCreditFactory	factory	= new UserCreditFactory();

	public static UserCreditFactory getFactory() {
		return factory;
	}
	
	@Override
	public List create(JSONObject response) {
		List<UserCreditInfo> userCreditInfoList = new ArrayList<UserCreditInfo>();

		if (!response.isNull("data")) {
			JSONArray dataJsonArray = response.optJSONArray("data");
			// A present "data" must be an array, because optJSONArray returns null for any other
			// value and length() would then be called on null.
			for (int i = 0; i < dataJsonArray.length(); i++) {
				JSONObject dataObj = dataJsonArray.optJSONObject(i);
				UserCreditInfo userCreditInfo = createData(dataObj);
				// Entries after the thirteenth are still built but not added; with 20 entries the
				// list holds entries 0 to 12.
				if (userCreditInfoList.size() < 13) {
					userCreditInfoList.add(userCreditInfo);
				}
			}
		}
		
		return userCreditInfoList;
	}
	
	private UserCreditInfo createData(JSONObject response) {
		UserCreditInfo item = new UserCreditInfo();

		// Each field is set only when it is present and non-null, so absent fields keep the bean's
		// defaults; optInt also accepts numeric strings such as "5".
		if (!response.isNull("active")) {
			item.setActive(response.optInt("active"));
		}

		if (!response.isNull("creditsValue")) {
			item.setCreditsValue(response.optInt("creditsValue"));
		}

		if (!response.isNull("cycleType")) {
			item.setCycleType(response.optInt("cycleType"));
		}

		if (!response.isNull("intervals")) {
			item.setIntervals(response.optInt("intervals"));
		}

		if (!response.isNull("rewardNum")) {
			item.setRewardNum(response.optInt("rewardNum"));
		}

		if (!response.isNull("ruleDesc")) {
			item.setRuleDesc(response.optString("ruleDesc"));
		}

		if (!response.isNull("ruleId")) {
			item.setRuleId(response.optInt("ruleId"));
		}

		if (!response.isNull("ruleName")) {
			item.setRuleName(response.optString("ruleName"));
		}

		if (!response.isNull("updateTime")) {
			item.setUpdateTime(response.optLong("updateTime"));
		}

		return item;

	}
}
