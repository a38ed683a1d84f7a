/*
 * Base profile of nickname, username and avatar URL, read from JSON keys "nickName", "userName"
 * and "avatarUrl" or from a Parcel. PalmAccountInfo extends it and writes these three fields first
 * in its own parcel layout.
 */
package com.transsion.palmsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.PalmUtils;

import org.json.JSONObject;

class PalmUserInfo implements Parcelable {
	public String nickName; //用户昵称
	public String userName; //用户名称
	public String avatarUrl; //头像（url模式）

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order must match the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.nickName);
		dest.writeString(this.userName);
		dest.writeString(this.avatarUrl);
	}

	public PalmUserInfo() {
	}

	/**
	 * A missing key gives an empty string. Invalid JSON is logged and leaves all three fields
	 * null.
	 */
	public PalmUserInfo(String json){
		try {
			JSONObject object = new JSONObject(json);
			nickName = object.optString("nickName");
			userName = object.optString("userName");
			avatarUrl = object.optString("avatarUrl");
		} catch (Exception e){
			PalmUtils.logException(e, "Account", "解析用户基本信息JSON异常");
		}
	}

	public PalmUserInfo(Parcel in) {
		this.nickName = in.readString();
		this.userName = in.readString();
		this.avatarUrl = in.readString();
	}

	/**
	 * Android rebuilds instances from a Parcel through this.
	 */
	public static final Creator<PalmUserInfo> CREATOR = new Creator<PalmUserInfo>() {
		@Override
		public PalmUserInfo createFromParcel(Parcel in) {
			return new PalmUserInfo(in);
		}

		@Override
		public PalmUserInfo[] newArray(int size) {
			return new PalmUserInfo[size];
		}
	};
}
