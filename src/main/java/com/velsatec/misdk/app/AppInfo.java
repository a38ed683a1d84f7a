/*
 * Serializable data holder describing one app package: its version, download locations, sizes,
 * checksum and display text. AppStore's update check fills an instance from the server's JSON and
 * attaches it to the HttpResult it returns. Every field is public, and each getter or setter reads
 * or writes that field directly with no validation, conversion or copying, so callers may use
 * either form. Fields that are never set keep Java defaults: null for strings and lists, zero for
 * numbers.
 */
package com.velsatec.misdk.app;

import java.io.Serializable;
import java.util.List;

public class AppInfo implements Serializable {
	public String mPackageName;
	public String mVersionName;
	/**
	 * Kept as the string the server sent, so comparing versions needs parsing first; as text, "9"
	 * sorts after "10".
	 */
	public String mVersionCode;
	public String mSignKey;
	public String mAppName;
	public String mIconUrl;
	public String mPackageUrl;
	/**
	 * Filled from the "md5" key of the update-check reply.
	 */
	public String mMD5;
	/**
	 * Location of a delta patch, with deltaSize holding its size; both come from the same reply as
	 * the full package URL and size.
	 */
	public String deltaUrl;
	public int mAppid;

	public int getUpgradeStatus() {
		return upgradeStatus;
	}

	public void setUpgradeStatus(int upgradeStatus) {
		this.upgradeStatus = upgradeStatus;
	}

	public String getMultiDescription() {
		return multiDescription;
	}

	public void setMultiDescription(String multiDescription) {
		this.multiDescription = multiDescription;
	}

	/**
	 * The update check takes the entry keyed by the device locale's language code, such as "zh",
	 * and falls back to the "en" entry when that one is missing or empty.
	 */
	public String multiDescription;
	public int packageStatus;


	public String description;
	public int mPackageSize;
    public String noticeIconUrl;
	/**
	 * Taken from the reply's "modifydate" key; it is an empty string, not null, when the key is
	 * absent.
	 */
	public String updateDate;
	public String updateContent;
	public String developer;
	/**
	 * getPhoto and getTags return the stored list itself, so changes made through them show in
	 * this object.
	 */
	public List<String> photo;
	public String introduce;
    public String appSource;
	public int countDownload;
	public List<String> tags;
	public int deltaSize;
	/**
	 * The update check sets 0 here when the reply has no "upgradeStatus" key.
	 */
	public int upgradeStatus;

	public int getmAppid() {
		return mAppid;
	}

	public void setmAppid(int mAppid) {
		this.mAppid = mAppid;
	}

	public int getDeltaSize() {
		return deltaSize;
	}

	public void setDeltaSize(int deltaSize) {
		this.deltaSize = deltaSize;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public int getCountDownload() {
		return countDownload;
	}

	public void setCountDownload(int countDownload) {
		this.countDownload = countDownload;
	}

	public String getNoticeIconUrl() {
		return noticeIconUrl;
	}

	public void setNoticeIconUrl(String noticeIconUrl) {
		this.noticeIconUrl = noticeIconUrl;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public List<String> getPhoto() {
		return photo;
	}

	public void setPhoto(List<String> photo) {
		this.photo = photo;
	}

	public String getAppSource() {
		return appSource;
	}

	public void setAppSource(String appSource) {
		this.appSource = appSource;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public String getmPackageName() {
		return mPackageName;
	}

	public void setmPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}

	public String getmVersionName() {
		return mVersionName;
	}

	public void setmVersionName(String mVersionName) {
		this.mVersionName = mVersionName;
	}

	public String getmVersionCode() {
		return mVersionCode;
	}

	public void setmVersionCode(String mVersionCode) {
		this.mVersionCode = mVersionCode;
	}

	public String getmSignKey() {
		return mSignKey;
	}

	public void setmSignKey(String mSignKey) {
		this.mSignKey = mSignKey;
	}

	public String getmAppName() {
		return mAppName;
	}

	public void setmAppName(String mAppName) {
		this.mAppName = mAppName;
	}

	public String getmIconUrl() {
		return mIconUrl;
	}

	public void setmIconUrl(String mIconUrl) {
		this.mIconUrl = mIconUrl;
	}

	public String getmPackageUrl() {
		return mPackageUrl;
	}

	public void setmPackageUrl(String mPackageUrl) {
		this.mPackageUrl = mPackageUrl;
	}

	public String getmMD5() {
		return mMD5;
	}

	public void setmMD5(String mMD5) {
		this.mMD5 = mMD5;
	}

	public int getmPackageSize() {
		return mPackageSize;
	}

	public void setmPackageSize(int mPackageSize) {
		this.mPackageSize = mPackageSize;
	}

	public String getDeltaUrl() {
		return deltaUrl;
	}

	public void setDeltaUrl(String deltaUrl) {
		this.deltaUrl = deltaUrl;
	}

	public int getPackageStatus() {
		return packageStatus;
	}

	public void setPackageStatus(int packageStatus) {
		this.packageStatus = packageStatus;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
