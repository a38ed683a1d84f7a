/*
 * Holds an access token and related values. They come from one of two JSON shapes, a copy of
 * another instance, or a Parcel. The parcel and toJson carry only the access token, refresh token
 * and openid.
 */
package com.transsion.palmsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.PalmUtils;

import org.json.JSONObject;

public class PalmTokenInfo extends PalmAuthInfo implements Parcelable {

	public String access_token;
	//刷新令牌凭证
	public String refresh_token;
	//授权时长，单位秒，默认7199
	public int expires_in;
	public String openid;
	public String uniqueId;

	private long update_time; //更新时间

	public PalmTokenInfo(String json){
		try {
			JSONObject token = new JSONObject(json);
			//token/refreshToken格式的JSON
			if(token.has("token")){
				access_token = token.optString("token");
				refresh_token = token.optString("refreshToken");
				return;
			}
			//access_token格式的JSON
			access_token = token.optString("access_token");
			refresh_token = token.optString("refresh_token");
			// Defaults to 7199 when the key is absent.
			expires_in = token.optInt("expires_in", 7199);
			openid = token.optString("open_id");
			// A missing key gives 0.
			update_time = token.optLong("update_time");

			//解析unique_id字段
			uniqueId = token.optString("unique_id");
			PalmUtils.logInfo("Token","解析令牌JSON：uniqueId字段="+PalmUtils.describeEmptiness(uniqueId));

		} catch (Exception e){
			PalmUtils.logException(e, "Token", "解析令牌JSON异常");
		}
	}

	/**
	 * Copies field by field. A null argument throws NullPointerException.
	 */
	public PalmTokenInfo(final PalmTokenInfo tokenInfo){
		access_token = tokenInfo.access_token;
		expires_in = tokenInfo.expires_in;
		refresh_token = tokenInfo.refresh_token;
		openid = tokenInfo.openid;
		update_time = tokenInfo.update_time;
		uniqueId = tokenInfo.uniqueId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public long getExpireTime(){
		// Converts seconds to milliseconds; the long literal keeps the product out of int
		// overflow. Example: 7199 gives 7199000.
		return expires_in*1000L;
	}

	public long getLastUpdateTime() {
		return update_time;
	}

	/**
	 * Uses the keys of the constructor's second shape, so the output parses back, with expires_in
	 * defaulting to 7199. Returns null if building fails.
	 */
	public String toJson(){
		try {
			return new JSONObject()
					.put("access_token", access_token)
					.put("refresh_token", refresh_token)
					.put("open_id", openid)
					.toString();
		} catch (Exception e){
			PalmUtils.logException(e, "Token", "令牌序列化为JSON异常");
		}
		return null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor.
		dest.writeString(this.access_token);
		dest.writeString(this.refresh_token);
		dest.writeString(this.openid);
	}

	public PalmTokenInfo(Parcel in) {
		this.access_token = in.readString();
		this.refresh_token = in.readString();
		this.openid = in.readString();
	}

	public static final Creator<PalmTokenInfo> CREATOR = new Creator<PalmTokenInfo>() {
		@Override
		public PalmTokenInfo createFromParcel(Parcel in) {
			return new PalmTokenInfo(in);
		}

		@Override
		public PalmTokenInfo[] newArray(int size) {
			return new PalmTokenInfo[size];
		}
	};
}
