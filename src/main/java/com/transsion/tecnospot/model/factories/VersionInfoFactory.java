/*
 * Parses a version-check reply into an AppInfo. create reads the "data" object through
 * createAppInfoData, which copies package, version, size, URL and checksum fields. It hands
 * "multiDescription" to createAppInfoMultiDescription, which reads the "US" and "CN" texts. Before
 * returning, create passes the result to PhoneDeviceInfo.setAppInfo, and it does so even when
 * "data" is absent and the AppInfo is empty.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.AppInfo;
import com.transsion.tecnospot.model.beans.AppInfo.AppInfoData;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;

import org.json.JSONObject;

public class VersionInfoFactory implements ModelFactory {

	private static VersionInfoFactory factory = new VersionInfoFactory();

	public static VersionInfoFactory getFactory() {
		return factory;
	}

	/**
	 * Only the two language keys are copied; any other keys in the object are ignored, and a
	 * missing key leaves that text unset.
	 */
	public AppInfoData.MultiDescription createAppInfoMultiDescription(
			JSONObject response) {
		AppInfoData.MultiDescription item = new AppInfoData.MultiDescription();

		if (!response.isNull("US")) {
			item.setUS(response.optString("US"));
		}
		if (!response.isNull("CN")) {
			item.setCN(response.optString("CN"));
		}

		return item;
	}

	/**
	 * Each field is set only when it is present and non-null. optInt reads sizes, codes and
	 * statuses as int, so a fractional value such as 3.7 is stored as 3.
	 */
	public AppInfoData createAppInfoData(JSONObject response) {
		AppInfoData item = new AppInfoData();

		if (!response.isNull("modifydate")) {
			item.setModifyDate(response.optString("modifydate"));
		}
		if (!response.isNull("deltaSize")) {
			item.setDeltaSize(response.optInt("deltaSize"));
		}
		if (!response.isNull("packageName")) {
			item.setmPackageName(response.optString("packageName"));
		}
		if (!response.isNull("iconUrl")) {
			item.setmIconUrl(response.optString("iconUrl"));
		}
		if (!response.isNull("appid")) {
			item.setmAppid(response.optInt("appid"));
		}
		if (!response.isNull("versionCode")) {
			item.setmVersionCode(response.optInt("versionCode"));
		}
		if (!response.isNull("deltaUrl")) {
			item.setDeltaUrl(response.optString("deltaUrl"));
		}
		if (!response.isNull("versionName")) {
			item.setmVersionName(response.optString("versionName"));
		}
		if (!response.isNull("packageStatus")) {
			item.setPackageStatus(response.optInt("packageStatus"));
		}
		if (!response.isNull("packageSize")) {
			item.setmPackageSize(response.optInt("packageSize"));
		}
		if (!response.isNull("packageUrl")) {
			item.setmPackageUrl(response.optString("packageUrl"));
		}
		// A "multiDescription" that is not an object reaches createAppInfoMultiDescription as null
		// and fails at its first isNull call.
		if (!response.isNull("multiDescription")) {
			item.setmMultiDescription(createAppInfoMultiDescription(response
					.optJSONObject("multiDescription")));
		}
		if (!response.isNull("signKey")) {
		}
		if (!response.isNull("appName")) {
			item.setmAppName(response.optString("appName"));
		}
		if (!response.isNull("description")) {
			item.setDescription(response.optString("description"));
		}
		if (!response.isNull("md5")) {
			item.setmMD5(response.optString("md5"));
		}
		if (!response.isNull("upgradeStatus")) {
			item.setUpgradeStatus(response.optInt("upgradeStatus"));
		}

		return item;
	}

	@Override
	public Object create(JSONObject response) {
		AppInfo item = new AppInfo();

		if (!response.isNull("status")) {
		}

		// A "data" value that is not an object likewise passes null into createAppInfoData.
		if (!response.isNull("data")) {
			JSONObject jsonObject = response.optJSONObject("data");
			AppInfoData appinfoData = createAppInfoData(jsonObject);
			item.setAppInfoData(appinfoData);
		}

		// This runs on every call, so the device info receives this AppInfo even when no data was
		// set on it.
		PhoneDeviceInfo.setAppInfo(item);
		return item;
	}

}
