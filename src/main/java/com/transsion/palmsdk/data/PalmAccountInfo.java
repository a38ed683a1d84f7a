/*
 * Holds a full account profile, built from a server JSON object or from a Parcel, and written back
 * to a Parcel. The JSON constructor reads every field with optString, optInt or optBoolean, so a
 * missing key becomes an empty string, 0 or false rather than an error. PalmAuthResult picks this
 * class over PalmUserInfo when the user JSON text contains "phone" or "email". The three inherited
 * base fields go first in the parcel, then the account fields, in one fixed order that
 * writeToParcel and the Parcel constructor must share.
 */
package com.transsion.palmsdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.log.PalmUtils;

import org.json.JSONObject;

class PalmAccountInfo extends PalmUserInfo {
	public String phone; //手机号
	public String birthday; //生日
	public int gender; //性别
	public String state; //省份
	public String city; //城市
	public String country; //国家
	public String profession; //职业
	public String email; //邮箱
	public boolean states;
	public boolean existPassword;// true有密码false无密码
	public String fullName; //全名
	public String signature; //个性签名
	public int usernameModifyRemainTimes;//剩余修改用户名次数
	public String xuanniaoId;
	public boolean haveAddress; //是否有地址
	public String openId; //授权openid
	public String uniqueId; //授权unique_id

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields in exactly the order the Parcel constructor reads them. Each boolean goes as
	 * one byte, 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.nickName);
		dest.writeString(this.userName);
		dest.writeString(this.avatarUrl);
		dest.writeString(this.phone);
		dest.writeString(this.birthday);
		dest.writeInt(this.gender);
		dest.writeString(this.state);
		dest.writeString(this.city);
		dest.writeString(this.country);
		dest.writeString(this.profession);
		dest.writeString(this.email);
		dest.writeByte((byte) (this.states ? 1 : 0));
		dest.writeByte((byte) (this.existPassword ? 1 : 0));
		dest.writeString(this.fullName);
		dest.writeString(this.signature);
		dest.writeInt(this.usernameModifyRemainTimes);
		dest.writeString(this.xuanniaoId);
		dest.writeByte((byte) (this.haveAddress ? 1 : 0));
	}

	public PalmAccountInfo() {
	}

	/**
	 * Reads in the same order writeToParcel writes. Any non-zero byte counts as true.
	 */
	public PalmAccountInfo(Parcel in) {
		this.nickName = in.readString();
		this.userName = in.readString();
		this.avatarUrl = in.readString();
		this.phone = in.readString();
		this.birthday = in.readString();
		this.gender = in.readInt();
		this.state = in.readString();
		this.city = in.readString();
		this.country = in.readString();
		this.profession = in.readString();
		this.email = in.readString();
		this.states = in.readByte() != 0;
		this.existPassword = in.readByte() != 0;
		this.fullName = in.readString();
		this.signature = in.readString();
		this.usernameModifyRemainTimes = in.readInt();
		this.xuanniaoId = in.readString();
		this.haveAddress = in.readByte() != 0;
	}

	/**
	 * Unlike PalmUserInfo, the name keys here are lower case: "nickname" and "username".
	 */
	public PalmAccountInfo(String json){
		try {
			JSONObject object = new JSONObject(json);
			nickName = object.optString("nickname");
			userName = object.optString("username");
			avatarUrl = object.optString("avatarUrl");
			phone = object.optString("phone");
			birthday = object.optString("birthday");
			gender = object.optInt("gender");
			state = object.optString("state");
			city = object.optString("city");
			country = object.optString("country");
			profession = object.optString("profession");
			email = object.optString("email");
			states = object.optBoolean("states");
			existPassword = object.optBoolean("existPassword");// true有密码false无密码
			fullName = object.optString("fullName");
			signature = object.optString("signature");
			usernameModifyRemainTimes = object.optInt("usernameModifyRemainTimes");
			xuanniaoId = object.optString("xuanniaoId");
			haveAddress = object.optBoolean("haveAddress");
			openId = object.optString("openId");
			//先取uniqueId字段，取不到再取unique_id字段
			uniqueId = object.optString("uniqueId");
			// isEmpty covers both a missing key, where optString gives "", and an empty value.
			// Example: {"unique_id":"u1"} first sets uniqueId to "", then falls back to "u1".
			if(TextUtils.isEmpty(uniqueId)){
				uniqueId = object.optString("unique_id");
			}
			PalmUtils.logInfo("Account","解析账号JSON：uniqueId字段="+ PalmUtils.describeEmptiness(uniqueId));
		} catch (Exception e){
			PalmUtils.logException(e, "Account", "解析账号JSON异常");
		}
	}

	/**
	 * Android uses this to rebuild instances through the Parcel constructor. newArray only
	 * allocates.
	 */
	public static final Creator<PalmAccountInfo> CREATOR = new Creator<PalmAccountInfo>() {
		@Override
		public PalmAccountInfo createFromParcel(Parcel in) {
			return new PalmAccountInfo(in);
		}

		@Override
		public PalmAccountInfo[] newArray(int size) {
			return new PalmAccountInfo[size];
		}
	};

}
