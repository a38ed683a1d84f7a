/*
 * Carries an authorization code and its openid, read from JSON keys "auth_code" and "open_id" or
 * from a Parcel. PalmAuthResult holds it as one of two PalmAuthInfo kinds.
 */
package com.transsion.palmsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.PalmUtils;

import org.json.JSONObject;

class PalmAuthCodeInfo extends PalmAuthInfo implements Parcelable {

	public String authCode;
	public String openid;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order authCode then openid must match the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.authCode);
		dest.writeString(this.openid);
	}

	public PalmAuthCodeInfo(Parcel in) {
		this.authCode = in.readString();
		this.openid = in.readString();
	}

	/**
	 * A missing key yields an empty string. Invalid JSON is logged and leaves both fields null.
	 */
	public PalmAuthCodeInfo(String json){
		try {
			JSONObject object = new JSONObject(json);
			authCode = object.optString("auth_code");
			openid = object.optString("open_id");
		} catch (Exception e){
			PalmUtils.logException(e, "Auth", "解析授权码JSON失败");
		}
	}

	public static final Creator<PalmAuthCodeInfo> CREATOR = new Creator<PalmAuthCodeInfo>() {
		@Override
		public PalmAuthCodeInfo createFromParcel(Parcel in) {
			return new PalmAuthCodeInfo(in);
		}

		@Override
		public PalmAuthCodeInfo[] newArray(int size) {
			return new PalmAuthCodeInfo[size];
		}
	};

}
