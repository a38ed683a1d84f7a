/*
 * Builds the list of medals from a reply whose "data" array holds medal entries. Each entry has a
 * top-level "imgUrl" and a nested "userMedal" object with the level, time range, points bounds and
 * descriptive fields. create keeps at most the first 25 entries in array order and returns an
 * empty list when "data" is missing or null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.UserMedalInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserMedalFactory implements ModelFactory {
	
	private static UserMedalFactory	factory	= new UserMedalFactory();

	public static UserMedalFactory getFactory() {
		return factory;
	}


	@Override
	public List<UserMedalInfo> create(JSONObject response) {
		List<UserMedalInfo> userMedalInfoList = new ArrayList<UserMedalInfo>();

		if (!response.isNull("data")) {
			JSONArray dataJsonArray = response.optJSONArray("data");
			// A present "data" must be an array and each element an object; otherwise a null
			// reaches length() or createData.
			for (int i = 0; i < dataJsonArray.length(); i++) {
				JSONObject dataObj = dataJsonArray.optJSONObject(i);
				UserMedalInfo usermedalInfo = createData(dataObj);
				// Entries after the 25th are built and then discarded, so a 30-entry array yields
				// entries 0 to 24.
				if (userMedalInfoList.size() < 25) {
					userMedalInfoList.add(usermedalInfo);
				}
			}
		}

		return userMedalInfoList;
	}

	private UserMedalInfo createData(JSONObject response) {
		UserMedalInfo item = new UserMedalInfo();

		// The outer "imgUrl" goes to the medal URL, while the one inside "userMedal" goes to a
		// separate user image URL, so both can be kept.
		if (!response.isNull("imgUrl")) {
			item.setMedalUrl(response.optString("imgUrl"));
		}
		if (!response.isNull("userMedal")) {
			
			// When "userMedal" is absent, only the medal URL is filled; when it is present but not
			// an object, optJSONObject returns null and the next isNull call fails.
			JSONObject userMedal = response.optJSONObject("userMedal");

			if (!userMedal.isNull("beginTime")) {
				item.setUserBeginTime(userMedal.optLong("beginTime"));
			}

			if (!userMedal.isNull("endTime")) {
				item.setUserEndTime(userMedal.optLong("endTime"));
			}

			if (!userMedal.isNull("imgUrl")) {
				item.setUserImgUrl(userMedal.optString("imgUrl"));
			}

			if (!userMedal.isNull("level")) {
				item.setUserLevel(userMedal.optInt("level"));
			}

			if (!userMedal.isNull("medalDesc")) {
				item.setMedalDesc(userMedal.optString("medalDesc"));
			}

			if (!userMedal.isNull("medalId")) {
				item.setMedalId(userMedal.optInt("medalId"));
			}

			if (!userMedal.isNull("medalName")) {
				item.setMedalName(userMedal.optString("medalName"));
			}

			if (!userMedal.isNull("pointsMax")) {
				item.setPointsMax(userMedal.optInt("pointsMax"));
			}

			if (!userMedal.isNull("pointsMin")) {
				item.setPointsMin(userMedal.optInt("pointsMin"));
			}

			if (!userMedal.isNull("updateTime")) {
				item.setUpdateTime(userMedal.optLong("updateTime"));
			}
		}

		return item;

	}

}
