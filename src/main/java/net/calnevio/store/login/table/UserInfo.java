/*
 * Holds a user's profile fields and carries them across processes as an Android Parcelable. The
 * Parcel constructor and readFromParcel read the fields in the exact order writeToParcel writes
 * them, avatar first and userId last, so a field added or moved must change all three in the same
 * position, or every later field is read from the wrong slot.
 */
package net.calnevio.store.login.table;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    public String nickname;
    public String avatar;
    /**
     * Compared against MALE and FEMALE; the no-argument constructor leaves it 0, which matches
     * neither.
     */
    public int gender;
    public String email;
    public String phone;
    public String country;
    //注册手机号的国家码
    public String phoneCode;
    public String userId;
    public String mcc;

    /**
     * 出生时间
     */
    public long birthday;

    public static final int MALE = 1;
    public static final int FEMALE = 2;


    protected UserInfo(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        email = in.readString();
        phone = in.readString();
        gender = in.readInt();
        country = in.readString();
        birthday = in.readLong();
        phoneCode = in.readString();
        mcc = in.readString();
        userId = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Leaves every field at its default (null strings, gender 0, birthday 0) for callers that fill
     * the fields directly.
     */
    public UserInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Refills an existing instance from a parcel, in the same order the constructor uses.
     */
    public void readFromParcel(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        email = in.readString();
        phone = in.readString();
        gender = in.readInt();
        country = in.readString();
        birthday = in.readLong();
        phoneCode = in.readString();
        mcc = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeInt(gender);
        dest.writeString(country);
        dest.writeLong(birthday);
        dest.writeString(phoneCode);
        dest.writeString(mcc);
        dest.writeString(userId);
    }
}
