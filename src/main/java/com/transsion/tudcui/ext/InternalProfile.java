/*
 * Parcelable copy of a profile's ten string fields, without the open id, used to return profile
 * data over the binder. writeToParcel writes all ten as one string array in a fixed order. The
 * Parcel constructor reads them back into a ten-slot array in that same order.
 * Parcel.readStringArray fails when the written length differs from the array's length. Adding a
 * field therefore means changing the array, its size and both index orders together.
 */
package com.transsion.tudcui.ext;

import android.os.Parcel;
import android.os.Parcelable;

import com.transsion.tudcui.bean.Profile;

public class InternalProfile  implements Parcelable {
	/**
	 * The profile must be non-null; sex takes the source's value, replacing the "F" default even
	 * with null.
	 */
	public  InternalProfile(Profile profile){
		this.nickname=profile.getNickname();
		this.email=profile.getEmail();
		this.sex=profile.getSex();
		this.avatar=profile.getAvatar();
		this.birthdate=profile.getBirthdate();
		this.country=profile.getCountry();
		this.state=profile.getState();
		this.city=profile.getCity();
		this.phone=profile.getPhone();
		this.cc=profile.getCc();
	}


	@Override
	public int describeContents() {

		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The index order here (nickname=0 … cc=9) is the contract that the Parcel constructor
		// reads back.
		String values[] = { nickname, email,sex,avatar,birthdate,country,state,city,phone,cc};
		dest.writeStringArray(values);
	}

	/**
	 * Required by the Parcelable mechanism to rebuild instances on the receiving side.
	 */
	public static final  Creator CREATOR = new Creator() {

		@Override
		public InternalProfile createFromParcel(Parcel source) {
			return new InternalProfile(source);
		}

		@Override
		public InternalProfile[] newArray(int size) {
			return new InternalProfile[size];
		}
	};

	public InternalProfile(Parcel source) {
		// Fixed size of 10 must equal the count written by writeToParcel.
		String[] values =new String[10];
		source.readStringArray(values);
		nickname=values[0];
		email=values[1];
		sex=values[2];
		avatar=values[3];
		birthdate=values[4];
		country=values[5];
		state=values[6];
		city=values[7];
		phone=values[8];
		cc=values[9];

	}
	private String nickname;
	private String email;
	private String sex = "F";
	private String avatar;
	private String birthdate;
	private String country;
	private String state;
	private String city;
	private String phone;
	private String cc;
	public String getAvatar() {
		return avatar;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public String getCc() {
		return cc;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getEmail() {
		return email;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getSex() {
		return sex;
	}

	public String getState() {
		return state;
	}
	@Override
	public String toString() {
		return "InternalProfile{" +
				"nickname='" + nickname + '\'' +
				"country='" + country + '\'' +
				"birthdate='" + birthdate + '\'' +
				"city='" + city + '\'' +
				"state='" + state + '\'' +
				"cc='" + cc + '\'' +
				"email='" + email + '\'' +
				"sex='" + sex + '\'' +
				"phone='" + phone + '\'' +
				'}';
	}
}
