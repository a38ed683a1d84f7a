/*
 * Carries an application record as a status code plus one nested AppInfoData holding package
 * identity, version, download links, checksum, sizes, descriptive text, images and tags. Every
 * field is public and also has a getter and setter that read or write it directly, so both access
 * paths see the same value. AppInfoData nests MultiDescription, a pair of strings with the same
 * accessor pattern.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

public class AppInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Public and unchecked; it reads as 0 until set.
	 */
	public int mStatus;
	/**
	 * Null until set; getAppInfoData hands back the stored reference itself.
	 */
	public AppInfoData appInfoData;

	public AppInfoData getAppInfoData() {
		return appInfoData;
	}

	public void setAppInfoData(AppInfoData appInfoData) {
		this.appInfoData = appInfoData;
	}

	public int getmStatus() {
		return mStatus;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	/**
	 * Static nested class, so instances can be created and filled without any AppInfo around them.
	 */
	public static class AppInfoData {
		public int mAppid;
		public String mPackageName;
		public int mVersionCode;
		public String mVersionName;
		public String mIconUrl;
		public String mAppName;
		public String mMD5;
		public String mSignKey;
		/**
		 * Held as an int, so a size can be at most 2147483647; the same limit applies to
		 * deltaSize.
		 */
		public int mPackageSize;
		public int packageStatus;
		public int countDownload;
		public String mPackageUrl;
		public String description;
		/**
		 * Two separate description stores exist: mMultiDescription holds a MultiDescription
		 * object, while multiDescription below is a plain string, and setting one leaves the other
		 * unchanged.
		 */
		public MultiDescription mMultiDescription;
		public int deltaSize;
		public String deltaUrl;
		public List<String> photo;
		public String appSource;
		public String updateDate;
		public String updateContent;
		public String developer;
		public String introduce;
		public String noticeIconUrl;
		public List<String> tags;
		
		public String multiDescription;
		
		public int upgradeStatus;
		public String modifydate;
		

		/**
		 * The m prefix stays in the accessor name here; getMultiDescription, without the prefix,
		 * reads the string field instead.
		 */
		public MultiDescription getmMultiDescription() {
			return mMultiDescription;
		}

		public void setmMultiDescription(MultiDescription mMultiDescription) {
			this.mMultiDescription = mMultiDescription;
		}

		/**
		 * The accessor pair is spelled ModifyDate but reads and writes the lowercase modifydate
		 * field.
		 */
		public String getModifyDate() {
			return modifydate;
		}

		public void setModifyDate(String modifyDate) {
			this.modifydate = modifyDate;
		}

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

		/**
		 * The list is stored by reference, so later changes made through the caller's list show up
		 * here; photo behaves the same way.
		 */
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

		/**
		 * The parameter spelled mpackageName is written to the mPackageName field.
		 */
		public void setmPackageName(String mpackageName) {
			this.mPackageName = mpackageName;
		}

		public String getmVersionName() {
			return mVersionName;
		}

		public void setmVersionName(String mVersionName) {
			this.mVersionName = mVersionName;
		}

		public int getmVersionCode() {
			return mVersionCode;
		}

		public void setmVersionCode(int mVersionCode) {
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

		


		/**
		 * Holds two private strings, US and CN, reachable only through their getters and setters;
		 * both stay null until set.
		 */
		public static class MultiDescription {
			private String US;
			private String CN;

			public String getUS() {
				return US;
			}

			public void setUS(String US) {
				this.US = US;
			}

			public String getCN() {
				return CN;
			}

			public void setCN(String CN) {
				this.CN = CN;
			}

		}
	}
}
